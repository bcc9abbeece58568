// Stand-in for Google Identity Services' authorization result (play-services-auth): granted, so
// no resolution is needed.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public final class AuthorizationResult {
  private final List<Scope> granted;

  AuthorizationResult(List<Scope> granted) {
    this.granted = granted;
  }

  public List<Scope> getGrantedScopes() {
    return granted;
  }

  public boolean hasResolution() {
    return false;
  }

  public PendingIntent getPendingIntent() {
    return null;
  }
}
