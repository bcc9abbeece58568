// Stand-in for Twitter Kit's session store (see Twitter): sign-in never succeeds here, so it never
// holds a session.
package com.twitter.sdk.android.core;

public class SessionManager<T> {

  private T activeSession;

  public T getActiveSession() {
    return activeSession;
  }

  public void clearActiveSession() {
    activeSession = null;
  }
}
