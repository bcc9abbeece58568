// Stand-in for Google Identity Services' authorization (play-services-auth): a sign-in service,
// not rebuilt here. An authorization request is granted at once while the app has an account
// signed in (the credential stand-in keeps it); else it answers with its resolution, the
// AuthorizationActivity page to pick one of the device's accounts.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public final class Identity {
  public static AuthorizationClient getAuthorizationClient(Activity activity) {
    return new AuthorizationClient(activity);
  }

  public static final class AuthorizationClient {
    private final Activity activity;

    AuthorizationClient(Activity activity) {
      this.activity = activity;
    }

    public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
      if (activity.getSharedPreferences("play_services_signed_in", Context.MODE_PRIVATE).contains("account"))
        return Tasks.forResult(new AuthorizationResult(request.getRequestedScopes(), null));
      Intent page = new Intent(activity, AuthorizationActivity.class);
      return Tasks.forResult(new AuthorizationResult(Collections.emptyList(), PendingIntent.getActivity(activity, 0, page, PendingIntent.FLAG_IMMUTABLE)));
    }
  }
}
