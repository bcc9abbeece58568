// Stand-in for the Firebase Realtime Database (not served here): one JSON tree in this process's
// memory. Writes land at once; listeners hear of each change on the main thread, as with Firebase.
// onDisconnect writes run when the database goes offline.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Holds the whole tree as one value that each write replaces, and after every write posts each
 * registered listener's delivery to the main thread, where deliver sends nothing if the listener's
 * view equals the last one it was sent.
 */
public class FirebaseDatabase {

  // Firebase's key order: keys that are 32-bit integers first, by value, then the others as text
  static final Comparator<String> KEYS = (a, b) -> {
    Long x = integer(a), y = integer(b);
    return x != null && y != null ? Long.compare(x, y) : x != null ? -1 : y != null ? 1 : a.compareTo(b);
  };
  // values map to and from classes by their public fields, as Firebase's class mapper does
  static final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PRIVATE, Modifier.STATIC, Modifier.TRANSIENT).create();

  private static final List<String> CONNECTED = Arrays.asList(".info", "connected");
  private static FirebaseDatabase instance;

  private final Handler main = new Handler(Looper.getMainLooper());
  private final List<Registration> registrations = new ArrayList<>();
  private final Map<List<String>, Object> disconnectWrites = new LinkedHashMap<>();
  // nodes are never changed in place, so a snapshot keeps the data it was given
  private Object root;
  private long pushes;

  public static synchronized FirebaseDatabase getInstance() {
    if (instance == null) {
      instance = new FirebaseDatabase();
      // .info/connected reads true as soon as the instance exists, with no wait for a server
      // connection.
      instance.write(CONNECTED, true);
    }
    return instance;
  }

  public DatabaseReference getReference() {
    return new DatabaseReference(new ArrayList<>());
  }

  public DatabaseReference getReference(String path) {
    return getReference().child(path);
  }

  public void goOnline() {
    write(CONNECTED, true);
  }

  public void goOffline() {
    Map<List<String>, Object> writes;
    synchronized (this) {
      writes = new LinkedHashMap<>(disconnectWrites);
      disconnectWrites.clear();
    }
    for (Map.Entry<List<String>, Object> w : writes.entrySet())
      write(w.getKey(), w.getValue());
    write(CONNECTED, false);
  }

  /**
   * Unlike Firebase's 20-character push keys with random bits, these are digits after "-K"; within
   * one millisecond their order rests on a counter that restarts after 999999.
   */
  synchronized String pushKey() {
    // increasing keys, so children added by push() come in the order they were added
    return String.format(Locale.ROOT, "-K%013d%06d", System.currentTimeMillis(), ++pushes % 1000000);
  }

  void write(List<String> path, Object value) {
    Object plain = plain(value);
    synchronized (this) {
      root = with(root, path, 0, plain);
    }
    for (Registration r : registrationsCopy())
      main.post(() -> deliver(r));
  }

  synchronized void onDisconnect(List<String> path, Object value) {
    disconnectWrites.put(path, plain(value));
  }

  synchronized void cancelOnDisconnect(List<String> path) {
    Iterator<List<String>> i = disconnectWrites.keySet().iterator();
    while (i.hasNext()) {
      List<String> p = i.next();
      if (p.size() >= path.size() && p.subList(0, path.size()).equals(path))
        i.remove();
    }
  }

  void listen(Query query, Object listener, boolean once) {
    Registration r = new Registration(query, listener, once);
    synchronized (this) {
      registrations.add(r);
    }
    main.post(() -> deliver(r));
  }

  synchronized void unlisten(Object listener) {
    Iterator<Registration> i = registrations.iterator();
    while (i.hasNext())
      if (i.next().listener == listener)
        i.remove();
  }

  void post(Runnable runnable) {
    main.post(runnable);
  }

  private synchronized List<Registration> registrationsCopy() {
    return new ArrayList<>(registrations);
  }

  private void deliver(Registration r) {
    Object before, now;
    synchronized (this) {
      if (!registrations.contains(r))
        return;
      now = r.query.view(at(r.query.path));
      if (r.delivered && Objects.equals(now, r.last))
        return;
      before = r.last;
      r.last = now;
      r.delivered = true;
      if (r.once)
        registrations.remove(r);
    }
    DatabaseReference ref = r.query.getRef();
    // No security rules are checked here, so onCancelled is never called on any listener.
    if (r.listener instanceof ValueEventListener) {
      ((ValueEventListener) r.listener).onDataChange(new DataSnapshot(ref, now));
      return;
    }
    ChildEventListener listener = (ChildEventListener) r.listener;
    Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : new TreeMap<>();
    Map<?, ?> current = now instanceof Map ? (Map<?, ?>) now : new TreeMap<>();
    for (Map.Entry<?, ?> e : old.entrySet())
      if (!current.containsKey(e.getKey()))
        listener.onChildRemoved(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
    String previous = null;
    for (Map.Entry<?, ?> e : current.entrySet()) {
      String key = (String) e.getKey();
      DataSnapshot child = new DataSnapshot(ref.child(key), e.getValue());
      if (!old.containsKey(key))
        listener.onChildAdded(child, previous);
      else if (!e.getValue().equals(old.get(key)))
        listener.onChildChanged(child, previous);
      previous = key;
    }
  }

  private synchronized Object at(List<String> path) {
    Object node = root;
    for (String key : path)
      node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    return node;
  }

  private static Object with(Object node, List<String> path, int i, Object value) {
    if (i == path.size())
      return value;
    Map<String, Object> copy = new TreeMap<>(KEYS);
    if (node instanceof Map)
      for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet())
        copy.put((String) e.getKey(), e.getValue());
    Object child = with(copy.get(path.get(i)), path, i + 1, value);
    if (child == null)
      copy.remove(path.get(i));
    else
      copy.put(path.get(i), child);
    return copy.isEmpty() ? null : copy;
  }

  // what Firebase keeps of a value: maps of strings, longs, doubles and booleans, with no nulls
  static Object plain(Object value) {
    if (value == null || value instanceof String || value instanceof Boolean)
      return value;
    // Non-private instance fields are mapped, so getters are ignored and protected or package
    // fields are kept, unlike Firebase's mapper, which uses public fields and getters.
    return plain(value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
  }

  private static Object plain(JsonElement e) {
    if (e.isJsonNull())
      return null;
    if (e.isJsonPrimitive()) {
      JsonPrimitive p = e.getAsJsonPrimitive();
      if (!p.isNumber())
        return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
      try {
        return Long.parseLong(p.getAsString());
      } catch (NumberFormatException notLong) {
        return p.getAsDouble();
      }
    }
    Map<String, Object> map = new TreeMap<>(KEYS);
    if (e.isJsonArray())
      for (int i = 0; i < e.getAsJsonArray().size(); i++)
        putPlain(map, String.valueOf(i), e.getAsJsonArray().get(i));
    else
      for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet())
        putPlain(map, entry.getKey(), entry.getValue());
    return map.isEmpty() ? null : map;
  }

  private static void putPlain(Map<String, Object> map, String key, JsonElement e) {
    Object value = plain(e);
    if (value != null)
      map.put(key, value);
  }

  private static Long integer(String key) {
    if (!key.matches("-?[1-9][0-9]{0,9}|0"))
      return null;
    long value = Long.parseLong(key);
    return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? value : null;
  }

  private static final class Registration {
    final Query query;
    final Object listener;
    final boolean once;
    boolean delivered;
    Object last;

    Registration(Query query, Object listener, boolean once) {
      this.query = query;
      this.listener = listener;
      this.once = once;
    }
  }
}
