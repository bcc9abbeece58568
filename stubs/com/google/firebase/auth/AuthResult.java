// Stand-in for Firebase Authentication's AuthResult (not served here).
package com.google.firebase.auth;

public interface AuthResult {

  FirebaseUser getUser();
}
