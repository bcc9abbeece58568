// Stand-in for Twitter Kit's core (see Twitter).
package com.twitter.sdk.android.core;

/**
 * One shared core whose session store stays empty.
 */
public class TwitterCore {

  private static final TwitterCore instance = new TwitterCore();

  private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();
  private final TwitterApiClient apiClient = new TwitterApiClient();

  public static TwitterCore getInstance() {
    return instance;
  }

  public SessionManager<TwitterSession> getSessionManager() {
    return sessionManager;
  }

  public TwitterApiClient getApiClient() {
    return apiClient;
  }
}
