// Stand-in for Twitter Kit's logger (see Twitter); the stand-in writes no log of its own.
package com.twitter.sdk.android.core;

public class DefaultLogger {

  public DefaultLogger(int logLevel) {
  }
}
