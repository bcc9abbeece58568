// Stand-in for Firebase Realtime Database's OnDisconnect (not served here): writes that the
// in-memory FirebaseDatabase makes when it goes offline.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class OnDisconnect {

  private final List<String> path;

  OnDisconnect(List<String> path) {
    this.path = path;
  }

  public Task<Void> setValue(Object value) {
    FirebaseDatabase.getInstance().onDisconnect(path, value);
    return Tasks.forResult(null);
  }

  public Task<Void> removeValue() {
    return setValue(null);
  }

  public Task<Void> cancel() {
    FirebaseDatabase.getInstance().cancelOnDisconnect(path);
    return Tasks.forResult(null);
  }
}
