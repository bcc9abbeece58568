// Stand-in for the VK Android SDK's failed-call exception (see VK): the API's error code and
// message, or the cause when the call failed before an answer.
package com.vk.api.sdk.exceptions;

public class VKApiExecutionException extends VKApiException {

  public VKApiExecutionException(int code, String apiMethod, String errorMessage) {
    super(apiMethod + ": error " + code + ", " + errorMessage);
  }

  public VKApiExecutionException(Throwable cause) {
    super(cause);
  }
}
