// Stand-in for the VK Android SDK's API callback (see VK).
package com.vk.api.sdk;

import com.vk.api.sdk.exceptions.VKApiExecutionException;

public interface VKApiCallback<T> {

  void onSuccess(T result);

  void onFail(VKApiExecutionException error);
}
