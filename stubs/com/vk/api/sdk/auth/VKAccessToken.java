// Stand-in for the VK Android SDK's access token (see VK), read from the fields of a login
// result; "access_token" is required. expirationDate is 0 for a token that does not expire.
package com.vk.api.sdk.auth;

import java.util.Map;

/**
 * Numbers that are missing default to 0, or to now for created, and non-numeric ones throw; for
 * example, created 1000 and expires_in 60 give an expirationDate of 61000 ms.
 */
public class VKAccessToken {

  private final String accessToken, secret, email, phone, phoneAccessKey;
  private final boolean httpsRequired;
  private final long userId, created, expirationDate;

  public VKAccessToken(Map<String, String> params) {
    accessToken = params.get("access_token");
    if (accessToken == null)
      throw new IllegalArgumentException("no access_token");
    secret = params.get("secret");
    email = params.get("email");
    phone = params.get("phone");
    phoneAccessKey = params.get("phone_access_key");
    httpsRequired = "1".equals(params.get("https_required"));
    userId = number(params.get("user_id"), 0);
    created = number(params.get("created"), System.currentTimeMillis());
    long expiresIn = number(params.get("expires_in"), 0);
    expirationDate = expiresIn > 0 ? created + expiresIn * 1000 : 0;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getSecret() {
    return secret;
  }

  public boolean getHttpsRequired() {
    return httpsRequired;
  }

  public long getCreated() {
    return created;
  }

  public long getExpirationDate() {
    return expirationDate;
  }

  public long getUserId() {
    return userId;
  }

  public String getEmail() {
    return email;
  }

  public String getPhone() {
    return phone;
  }

  public String getPhoneAccessKey() {
    return phoneAccessKey;
  }

  private static long number(String value, long otherwise) {
    return value == null ? otherwise : Long.parseLong(value);
  }
}
