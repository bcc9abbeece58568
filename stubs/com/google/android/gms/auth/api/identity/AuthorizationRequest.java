// Stand-in for Google Identity Services' authorization request (play-services-auth).
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public final class AuthorizationRequest {
  private final List<Scope> scopes;

  private AuthorizationRequest(List<Scope> scopes) {
    this.scopes = scopes;
  }

  public static Builder builder() {
    return new Builder();
  }

  public List<Scope> getRequestedScopes() {
    return scopes;
  }

  public static final class Builder {
    private List<Scope> scopes;

    public Builder setRequestedScopes(List<Scope> scopes) {
      // The library rejects null or empty scopes; this stub keeps any list.
      this.scopes = scopes;
      return this;
    }

    public AuthorizationRequest build() {
      return new AuthorizationRequest(scopes);
    }
  }
}
