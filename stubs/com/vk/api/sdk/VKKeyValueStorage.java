// Stand-in for the VK Android SDK's token store (see VK): strings in the app's preferences, the
// file VkConnector writes the token's fields to.
package com.vk.api.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class VKKeyValueStorage {

  private final SharedPreferences preferences;

  public VKKeyValueStorage(Context context) {
    preferences = context.getSharedPreferences("com.vkontakte.android_pref_name", Context.MODE_PRIVATE);
  }

  public void put(String key, String value) {
    if (value == null)
      remove(key);
    else
      preferences.edit().putString(key, value).apply();
  }

  public String get(String key) {
    return preferences.getString(key, null);
  }

  public void remove(String key) {
    preferences.edit().remove(key).apply();
  }
}
