/*
 * Keeps a String-to-ProtoMessage map that is persisted in preferences under "InstallTrackingMap",
 * one "key Base64" pair per line. ensureLoaded parses the stored string on first access, and each
 * mutating call then rewrites the whole stored value through save. Unlike the event list, the map
 * has no size limit, and the saved line order follows HashMap iteration order.
 */
package com.appbrain.ads;

import android.util.Base64;

import com.appbrain.core.AppBrainPrefs;
import com.appbrain.core.PrefStore;
import com.appbrain.proto.ProtoMessage;
import com.appbrain.proto.ProtoMessage.EventParser;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PersistedInstallMap implements Map<String, ProtoMessage> {
  public final EventParser store;
  public HashMap<String, ProtoMessage> entries;

  public PersistedInstallMap(EventParser store) {
    this.store = store;
  }

  /**
   * Splits each line at its first space only, so the key is everything before it and the Base64
   * value everything after; lines without a space, with an empty key or with an undecodable value
   * are skipped.
   */
  public void ensureLoaded() {
    if (entries == null) {
      entries = new HashMap<String, ProtoMessage>();
      AppBrainSettings settings = AppBrainSettings.Holder.INSTANCE;
      for (String item : AppBrainPrefs.Loader.load(AppBrainPrefs.instance.preferences).getString("InstallTrackingMap", "").split("\n")) {
        String[] parts = item.split(" ", 2);
        if (parts.length == 2) {
          String key = parts[0];
          ProtoMessage value = AlarmScheduler.decodeProto(store, parts[1]);
          if (key.length() > 0 && value != null) {
            entries.put(parts[0], value);
          }
        }
      }
    }
  }

  /**
   * Keys must not contain spaces or newlines, or the stored text will not parse back into the same
   * pairs on the next load.
   */
  public void save() {
    StringBuilder protoList = new StringBuilder();
    for (Entry<String, ProtoMessage> entry : entries.entrySet()) {
      if (protoList.length() > 0) {
        protoList.append("\n");
      }
      protoList.append(entry.getKey());
      protoList.append(" ");
      protoList.append(Base64.encodeToString(entry.getValue().toByteArray(), Base64.NO_WRAP));
    }
    String value = protoList.toString();
    AppBrainSettings settings = AppBrainSettings.Holder.INSTANCE;
    PrefStore result = AppBrainPrefs.Loader.load(AppBrainPrefs.instance.preferences);
    PrefStore.PrefEditor editor = new PrefStore.PrefEditor(result);
    editor.putString("InstallTrackingMap", value);
    AppBrainPrefs.commitEditor(editor);
  }

  @Override
  public void clear() {
    ensureLoaded();
    entries.clear();
    save();
  }

  @Override
  public boolean containsKey(Object key) {
    ensureLoaded();
    return entries.containsKey(key);
  }

  @Override
  public boolean containsValue(Object value) {
    ensureLoaded();
    return entries.containsValue(value);
  }

  @Override
  public Set<Entry<String, ProtoMessage>> entrySet() {
    ensureLoaded();
    return entries.entrySet();
  }

  @Override
  public ProtoMessage get(Object key) {
    ensureLoaded();
    return entries.get(key);
  }

  @Override
  public boolean isEmpty() {
    ensureLoaded();
    return entries.isEmpty();
  }

  @Override
  public Set<String> keySet() {
    ensureLoaded();
    return entries.keySet();
  }

  @Override
  public ProtoMessage put(String key, ProtoMessage value) {
    ensureLoaded();
    // Always saves, even when the new value equals the old one.
    ProtoMessage old = entries.put(key, value);
    save();
    return old;
  }

  @Override
  public void putAll(Map<? extends String, ? extends ProtoMessage> map) {
    ensureLoaded();
    entries.putAll(map);
    save();
  }

  @Override
  public ProtoMessage remove(Object key) {
    ensureLoaded();
    // Saves even when the key was absent and nothing was removed.
    ProtoMessage res = entries.remove(key);
    save();
    return res;
  }

  @Override
  public int size() {
    ensureLoaded();
    return entries.size();
  }

  @Override
  public Collection<ProtoMessage> values() {
    // Edits made through the returned views reach only the in-memory map until a later put, remove
    // or clear saves.
    ensureLoaded();
    return entries.values();
  }
}
