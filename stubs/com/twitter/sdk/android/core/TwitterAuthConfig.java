// Stand-in for Twitter Kit's app keys (see Twitter).
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

  public TwitterAuthConfig(String consumerKey, String consumerSecret) {
  }
}
