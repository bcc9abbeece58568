// Stand-in for Twitter Kit's signed-in session (see Twitter); none is ever made here.
package com.twitter.sdk.android.core;

public class TwitterSession {
}
