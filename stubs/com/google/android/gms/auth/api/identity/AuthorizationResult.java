// Stand-in for Google Identity Services' authorization result (play-services-auth): granted, or
// its resolution (the page to pick an account) to send.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public final class AuthorizationResult {
  private final List<Scope> granted;
  private final PendingIntent resolution;

  AuthorizationResult(List<Scope> granted, PendingIntent resolution) {
    this.granted = granted;
    this.resolution = resolution;
  }

  public List<Scope> getGrantedScopes() {
    return granted;
  }

  public boolean hasResolution() {
    return resolution != null;
  }

  public PendingIntent getPendingIntent() {
    return resolution;
  }
}
