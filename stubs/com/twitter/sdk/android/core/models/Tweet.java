// Stand-in for Twitter Kit's tweet model (see Twitter); no tweet is ever made here.
package com.twitter.sdk.android.core.models;

public class Tweet {
}
