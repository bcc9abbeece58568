// Stand-in for Twitter Kit (discontinued, not served here). Twitter can't be reached from here:
// sign-in always fails (TwitterAuthClient), so there is never an active session, and a status
// update answers HTTP 503 (services.StatusesService).
package com.twitter.sdk.android.core;

public class Twitter {

  public static void initialize(TwitterConfig config) {
    // nothing to set up: the stand-in talks to no server
  }
}
