// Stand-in for the VK Android SDK's unreadable-answer exception (see VK).
package com.vk.api.sdk.exceptions;

public class VKApiIllegalResponseException extends VKApiException {

  public VKApiIllegalResponseException(Throwable cause) {
    super(cause);
  }
}
