// Stand-in for the VK Android SDK's API configuration (see VK).
package com.vk.api.sdk;

public class VKApiConfig {

  static final String DEFAULT_API_VERSION = "5.131";

  private final int appId;
  private final String version;

  public VKApiConfig(int appId, String version) {
    this.appId = appId;
    this.version = version;
  }

  public int getAppId() {
    return appId;
  }

  public String getVersion() {
    return version;
  }
}
