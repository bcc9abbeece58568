// Stand-in for Twitter Kit's exception (see Twitter).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

  public TwitterException(String message) {
    super(message);
  }
}
