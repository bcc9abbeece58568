// Stand-in for the VK Android SDK's yes/no request (see VK): answers whether a token is held.
package com.vk.api.sdk.requests;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.internal.ApiCommand;

public class VKBooleanRequest extends ApiCommand<Boolean> {

  @Override
  public Boolean onExecute(VKApiManager manager) {
    return VK.isLoggedIn();
  }
}
