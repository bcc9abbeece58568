/*
 * Comma-separated value list whose raw text and optional second value can each be replaced by
 * strings from the internal preference store. splitValues combines each element with the second
 * value through a helper when one is present. The copy constructor marks the copy as kind 0, and
 * only kind 0 makes toString return the first split element.
 */
package com.appbrain.core;

import androidx.media3.common.Format$$ExternalSyntheticOutline0;

import java.util.ArrayList;

public final class ValueList {
  public final int kind;

  public final String primaryValue;

  public boolean enabled;
  public String primaryKey;
  public String secondaryKey;
  public String secondaryValue;
  public int index;

  public ValueList(String value) {
    kind = 1;
    primaryValue = value;
  }

  public ValueList(ValueList toCopy) {
    kind = 0;
    primaryValue = toCopy.primaryValue;
    secondaryValue = toCopy.secondaryValue;
    index = toCopy.index;
    enabled = toCopy.enabled;
    primaryKey = toCopy.primaryKey;
    secondaryKey = toCopy.secondaryKey;
  }

  public ArrayList splitValues() {
    String rawValues = primaryValue;
    if (primaryKey != null) {
      // A string stored under primaryKey, if present, replaces the built-in primaryValue.
      rawValues = AppBrainPrefs.PrefHolder.awaitPrefs(AppBrainPrefs.INSTANCE.intPrefs)
          .getString(primaryKey, rawValues);
    }
    String localSecondaryValue = secondaryValue;
    if (secondaryKey != null) {
      localSecondaryValue = AppBrainPrefs.PrefHolder.awaitPrefs(AppBrainPrefs.INSTANCE.intPrefs)
          .getString(secondaryKey, localSecondaryValue);
    }
    // split drops trailing empty strings, so "a,b," gives [a, b], while "" gives one empty
    // element.
    String[] values = rawValues.split(",");
    ArrayList result = new ArrayList(values.length);
    for (String value : values) {
      if (localSecondaryValue != null) {
        value = Format$$ExternalSyntheticOutline0.m(value, localSecondaryValue);
      }
      result.add(value);
    }
    return result;
  }

  @Override
  public String toString() {
    switch (kind) {
      case 0:
        ArrayList arrayList = splitValues();
        // Only kind 0 uses the split values; other kinds fall back to Object.toString.
        return (String) arrayList.get(0);
    }
    return super.toString();
  }
}
