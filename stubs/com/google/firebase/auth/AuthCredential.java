// Stand-in for Firebase Authentication's AuthCredential (not served here): carries the Google ID
// token to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public class AuthCredential {

  final String idToken;

  AuthCredential(String idToken) {
    this.idToken = idToken;
  }
}
