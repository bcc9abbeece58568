/*
 * Fixed, unmodifiable list of two host names; any attempt to change it throws
 * UnsupportedOperationException.
 */
package com.appbrain.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class TrustedHosts {
  public static final List trustedHosts = Collections.unmodifiableList(
      Arrays.asList("ggpht.com", "googleusercontent.com"));
}
