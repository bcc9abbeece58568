package com.appbrain.core;

/**
 * Abstract subclass of CoreUtils that adds no members of its own.
 */
public abstract class DefaultCoreUtils extends CoreUtils {
}
