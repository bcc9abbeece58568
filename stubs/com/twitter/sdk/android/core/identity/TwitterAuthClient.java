// Stand-in for Twitter Kit's sign-in client (see Twitter): Twitter can't be reached from here, so
// sign-in fails at once, on the main thread.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

  public void authorize(Activity activity, Callback<TwitterSession> callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.failure(new TwitterException("Twitter can't be reached")));
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // authorize starts no activity
  }
}
