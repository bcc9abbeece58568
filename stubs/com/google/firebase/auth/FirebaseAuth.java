// Stand-in for Firebase Authentication (not served here): signs the user in locally with the
// Google ID token it is given and keeps that user in memory until sign-out.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

  private static final FirebaseAuth instance = new FirebaseAuth();

  private FirebaseUser user;

  public static FirebaseAuth getInstance() {
    return instance;
  }

  public FirebaseUser getCurrentUser() {
    return user;
  }

  public Task<AuthResult> signInWithCredential(AuthCredential credential) {
    FirebaseUser signedIn = user = new FirebaseUser(credential.idToken);
    return Tasks.forResult(() -> signedIn);
  }

  public void signOut() {
    user = null;
  }
}
