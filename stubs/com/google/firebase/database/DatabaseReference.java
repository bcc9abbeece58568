// Stand-in for Firebase Realtime Database's DatabaseReference (not served here): reads and writes
// a location of the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

  public interface CompletionListener {
    void onComplete(DatabaseError error, DatabaseReference ref);
  }

  DatabaseReference(List<String> path) {
    super(path, null, null);
  }

  public DatabaseReference child(String path) {
    List<String> child = new ArrayList<>(this.path);
    // Unlike Firebase, keys with . # $ [ ] are not rejected.
    for (String key : path.split("/"))
      if (!key.isEmpty())
        child.add(key);
    return new DatabaseReference(child);
  }

  public DatabaseReference push() {
    return child(FirebaseDatabase.getInstance().pushKey());
  }

  public Task<Void> setValue(Object value) {
    FirebaseDatabase.getInstance().write(path, value);
    return Tasks.forResult(null);
  }

  public void setValue(Object value, CompletionListener listener) {
    setValue(value);
    FirebaseDatabase.getInstance().post(() -> listener.onComplete(null, this));
  }

  public Task<Void> removeValue() {
    return setValue(null);
  }

  public OnDisconnect onDisconnect() {
    return new OnDisconnect(path);
  }

  public String getKey() {
    return path.isEmpty() ? null : path.get(path.size() - 1);
  }

  public DatabaseReference getParent() {
    return path.isEmpty() ? null : new DatabaseReference(path.subList(0, path.size() - 1));
  }

  @Override
  public String toString() {
    // Firebase gives the location's full URL; here, only its path.
    return "/" + TextUtils.join("/", path);
  }
}
