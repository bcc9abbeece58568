// Stand-in for the VK Android SDK's base exception (see VK).
package com.vk.api.sdk.exceptions;

public class VKApiException extends Exception {

  public VKApiException(String message) {
    super(message);
  }

  public VKApiException(Throwable cause) {
    super(cause);
  }
}
