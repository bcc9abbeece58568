/*
 * A single-method interface whose produce call returns some Object.
 */
package com.appbrain.core;

public interface Producer {
  Object produce();
}
