// Stand-in for the VK Android SDK's API command (see VK): the work VK.execute runs, given the
// API manager.
package com.vk.api.sdk.internal;

import com.vk.api.sdk.VKApiManager;

public abstract class ApiCommand<T> {

  public abstract T onExecute(VKApiManager manager) throws Exception;
}
