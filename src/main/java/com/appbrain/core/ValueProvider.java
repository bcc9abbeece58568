/*
 * A single-method interface whose get call returns some Object value.
 */
package com.appbrain.core;

public interface ValueProvider {
  Object get();
}
