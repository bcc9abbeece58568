// Stand-in for Firebase Realtime Database's DataSnapshot (not served here): the data found at a
// location of the in-memory tree, turned into the caller's classes by Gson.
package com.google.firebase.database;

public class DataSnapshot {

  private final DatabaseReference ref;
  private final Object value;

  DataSnapshot(DatabaseReference ref, Object value) {
    this.ref = ref;
    this.value = value;
  }

  public boolean exists() {
    return value != null;
  }

  public Object getValue() {
    return value;
  }

  public <T> T getValue(Class<T> type) {
    return value == null ? null : FirebaseDatabase.gson.fromJson(FirebaseDatabase.gson.toJsonTree(value), type);
  }

  public DatabaseReference getRef() {
    return ref;
  }

  public String getKey() {
    return ref.getKey();
  }

  @Override
  public String toString() {
    return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
  }
}
