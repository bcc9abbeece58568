// Stand-in for the VK Android SDK's auth manager (see VK): owns the token store.
package com.vk.api.sdk.auth;

import com.vk.api.sdk.VKKeyValueStorage;

public class VKAuthManager {

  public VKKeyValueStorage keyValueStorage;

  public void clearAccessToken() {
    keyValueStorage.remove("access_token");
    keyValueStorage.remove("secret");
  }
}
