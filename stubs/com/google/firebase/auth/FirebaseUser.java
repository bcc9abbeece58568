// Stand-in for Firebase Authentication's FirebaseUser (not served here): the user named by the
// claims of a Google ID token (a JWT): "sub" gives the uid, "name" and "picture" the profile.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {

  private final String uid;
  private final Uri photoUrl;
  private String displayName;

  FirebaseUser(String idToken) {
    JsonObject claims = claims(idToken);
    // Firebase assigns its own uid; here it is the token's sub, else a token UUID.
    uid = claims.has("sub") ? claims.get("sub").getAsString()
        : UUID.nameUUIDFromBytes(idToken.getBytes(StandardCharsets.UTF_8)).toString();
    displayName = claims.has("name") ? claims.get("name").getAsString() : null;
    photoUrl = claims.has("picture") ? Uri.parse(claims.get("picture").getAsString()) : null;
  }

  public String getUid() {
    return uid;
  }

  public String getDisplayName() {
    return displayName;
  }

  public Uri getPhotoUrl() {
    return photoUrl;
  }

  public Task<Void> updateProfile(UserProfileChangeRequest request) {
    // Unlike Firebase, a request without a name clears it.
    displayName = request.getDisplayName();
    return Tasks.forResult(null);
  }

  private static JsonObject claims(String token) {
    try {
      byte[] payload = Base64.decode(token.split("\\.")[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
      return JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
    } catch (RuntimeException notJwt) {
      return new JsonObject();
    }
  }
}
