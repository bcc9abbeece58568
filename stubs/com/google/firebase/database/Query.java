// Stand-in for Firebase Realtime Database's Query (not served here): a location of the in-memory
// tree of FirebaseDatabase, optionally narrowed to the children whose keys lie in a range.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every query is ordered by key through KEYS, whether or not orderByKey is called.
 */
public class Query {

  final List<String> path;
  private final String start, end;

  Query(List<String> path, String start, String end) {
    this.path = path;
    this.start = start;
    this.end = end;
  }

  public Query orderByKey() {
    return new Query(path, start, end);
  }

  public Query equalTo(String key) {
    return new Query(path, key, key);
  }

  public Query startAt(String key) {
    return new Query(path, key, end);
  }

  public Query endAt(String key) {
    return new Query(path, start, key);
  }

  public DatabaseReference getRef() {
    return new DatabaseReference(path);
  }

  public ValueEventListener addValueEventListener(ValueEventListener listener) {
    FirebaseDatabase.getInstance().listen(this, listener, false);
    return listener;
  }

  public void addListenerForSingleValueEvent(ValueEventListener listener) {
    FirebaseDatabase.getInstance().listen(this, listener, true);
  }

  public ChildEventListener addChildEventListener(ChildEventListener listener) {
    FirebaseDatabase.getInstance().listen(this, listener, false);
    return listener;
  }

  /**
   * This removes the listener from every query it was added to, not only this one.
   */
  public void removeEventListener(ValueEventListener listener) {
    FirebaseDatabase.getInstance().unlisten(listener);
  }

  public void removeEventListener(ChildEventListener listener) {
    FirebaseDatabase.getInstance().unlisten(listener);
  }

  Object view(Object node) {
    if (start == null && end == null)
      return node;
    Map<String, Object> children = new TreeMap<>(FirebaseDatabase.KEYS);
    if (node instanceof Map)
      for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
        String key = (String) e.getKey();
        if ((start == null || FirebaseDatabase.KEYS.compare(key, start) >= 0) && (end == null || FirebaseDatabase.KEYS.compare(key, end) <= 0))
          children.put(key, e.getValue());
      }
    return children.isEmpty() ? null : children;
  }
}
