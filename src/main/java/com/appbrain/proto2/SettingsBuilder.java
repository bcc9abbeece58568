/*
 * Builder that Settings2's case 4 creates from Settings2.defaultInstance.
 */
package com.appbrain.proto2;

public final class SettingsBuilder extends
    com.appbrain.e.l$a {
  public SettingsBuilder(com.appbrain.e.l buildee) {
    super(buildee);
  }
}
