// Stand-in for Google Identity Services' authorization (play-services-auth): a sign-in service,
// not rebuilt here; an authorization request is granted at once.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Identity {
  public static AuthorizationClient getAuthorizationClient(Activity activity) {
    return new AuthorizationClient();
  }

  public static final class AuthorizationClient {
    public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
      return Tasks.forResult(new AuthorizationResult(request.getRequestedScopes()));
    }
  }
}
