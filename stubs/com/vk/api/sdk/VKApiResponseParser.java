// Stand-in for the VK Android SDK's response parser (see VK).
package com.vk.api.sdk;

import com.vk.api.sdk.exceptions.VKApiException;

public interface VKApiResponseParser<T> {

  T parse(String response) throws VKApiException;
}
