// Stand-in for the VK Android SDK's API manager (see VK): answers the calls of a logged-in user
// from memory. wall.post keeps the post (its arguments, in wall) and answers with its id, as the
// VK API does.
package com.vk.api.sdk;

import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.api.sdk.exceptions.VKApiExecutionException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VKApiManager {

  VKApiConfig config;

  public final List<Map<String, String>> wall = new ArrayList<>();

  public VKApiConfig getConfig() {
    return config;
  }

  public void setCredentials(String accessToken, String secret) {
    VK.authManager.keyValueStorage.put("access_token", accessToken);
    VK.authManager.keyValueStorage.put("secret", secret);
  }

  public <T> T execute(VKMethodCall call, VKApiResponseParser<T> parser) throws VKApiException {
    if (!VK.isLoggedIn())
      throw new VKApiExecutionException(5, call.getMethod(), "User authorization failed: no access token");
    if (!"wall.post".equals(call.getMethod()))
      throw new VKApiExecutionException(3, call.getMethod(), "Unknown method passed");
    int postId;
    synchronized (wall) {
      wall.add(new LinkedHashMap<>(call.getArgs()));
      postId = wall.size();
    }
    return parser.parse("{\"response\":{\"post_id\":" + postId + "}}");
  }
}
