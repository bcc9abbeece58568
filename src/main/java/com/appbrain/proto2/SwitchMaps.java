/*
 * Static lookup tables filled once at class load. The message classes index methodCases with an
 * ordinal to pick their dispatch case, and threeValueCases maps ordinals 0, 1 and 2 to 1, 2 and 3.
 */
package com.appbrain.proto2;

// Maps enum ordinals onto the case labels used by the message classes.
public abstract class SwitchMaps {

  public static final int[] threeValueCases = new int[3];
  public static final int[] methodCases;

  static {
    try {
      threeValueCases[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      threeValueCases[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      threeValueCases[2] = 3;
    } catch (NoSuchFieldError e) {}
    // The mapping is ordinal 4 → 1 (new instance), 0 → 2 (defaultInstance), 3 → 3, 5 → 4, 1 → 5
    // (merge), 2 → 6 (parse), 6 → 7 and 7 → 8 (parser), so all eight slots are filled.
    methodCases = new int[8];
    try {
      methodCases[4] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      methodCases[0] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      methodCases[3] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      methodCases[5] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      methodCases[1] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      methodCases[2] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      methodCases[6] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      methodCases[7] = 8;
    } catch (NoSuchFieldError e) {}
  }
}
