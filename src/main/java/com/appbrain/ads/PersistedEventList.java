/*
 * Keeps a list of ProtoMessage events that lives in memory but is mirrored to preferences under
 * "SendAppEvents" as newline-separated Base64 strings. The list is loaded lazily by ensureLoaded
 * on the first call of any List method, decoding each stored line with the parser given at
 * construction. Each mutating call loads, mutates, trims to 32 entries by dropping from the front,
 * and then rewrites the whole stored string. Views such as iterators and subLists change only the
 * in-memory list, so their edits are saved only by a later mutating call.
 */
package com.appbrain.ads;

import android.util.Base64;

import com.appbrain.core.AppBrainPrefs;
import com.appbrain.core.CoreUtils;
import com.appbrain.core.PrefStore;
import com.appbrain.proto.ProtoMessage;
import com.appbrain.proto.ProtoMessage.EventParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class PersistedEventList implements List<ProtoMessage> {
  public final EventParser store;
  /**
   * Stays null until ensureLoaded runs; save reads it directly, so save must only be called after
   * loading.
   */
  public ArrayList<ProtoMessage> events;

  public PersistedEventList(EventParser store) {
    this.store = store;
  }

  /**
   * Caps the list at 32 by removing the oldest entries at index 0 and reporting the overflow with
   * the calling place; e.g. a size of 35 reports once and drops three.
   */
  public void trimEvents(String place) {
    if (events.size() > 32) {
      CoreUtils.reportError("Collection size was " + events.size() + ", > 32 @" + place);
      events.size();
      while (events.size() > 32) {
        events.remove(0);
      }
    }
  }

  @Override
  public boolean add(ProtoMessage object) {
    ensureLoaded();
    boolean res = events.add(object);
    trimEvents("add");
    save();
    return res;
  }

  @Override
  public boolean addAll(int index, Collection<? extends ProtoMessage> collection) {
    ensureLoaded();
    if (events.addAll(index, collection)) {
      trimEvents("addAll");
      save();
      return true;
    } else {
      return false;
    }
  }

  /**
   * Serializes every event with Base64 NO_WRAP, so no encoded string contains a newline and the
   * separator "\n" splits them back apart unambiguously on load.
   */
  public void save() {
    StringBuilder protoList = new StringBuilder();

    for (ProtoMessage msg : events) {
      if (protoList.length() > 0) {
        protoList.append("\n");
      }
      protoList.append(Base64.encodeToString(msg.toByteArray(), Base64.NO_WRAP));
    }
    String value = protoList.toString();
    AppBrainSettings settings = AppBrainSettings.Holder.INSTANCE;
    // Rewrites the whole stored value and commits it, so the cost of a save grows with the list
    // size.
    PrefStore result = AppBrainPrefs.Loader.load(AppBrainPrefs.instance.preferences);
    PrefStore.PrefEditor editor = new PrefStore.PrefEditor(result);
    editor.putString("SendAppEvents", value);
    AppBrainPrefs.commitEditor(editor);
  }

  @Override
  public void clear() {
    ensureLoaded();
    events.clear();
    save();
  }

  @Override
  public boolean contains(Object object) {
    ensureLoaded();
    return events.contains(object);
  }

  @Override
  public boolean containsAll(Collection<?> collection) {
    ensureLoaded();
    return events.containsAll(collection);
  }

  @Override
  public ProtoMessage get(int index) {
    ensureLoaded();
    return events.get(index);
  }

  @Override
  public int indexOf(Object object) {
    ensureLoaded();
    return events.indexOf(object);
  }

  @Override
  public boolean isEmpty() {
    ensureLoaded();
    return events.isEmpty();
  }

  @Override
  public Iterator<ProtoMessage> iterator() {
    ensureLoaded();
    return events.iterator();
  }

  @Override
  public int lastIndexOf(Object object) {
    ensureLoaded();
    return events.lastIndexOf(object);
  }

  @Override
  public ListIterator<ProtoMessage> listIterator() {
    ensureLoaded();
    return events.listIterator();
  }

  @Override
  public boolean remove(Object object) {
    ensureLoaded();
    // Saves only when the list actually changed, so failed removals cause no preference write.
    if (events.remove(object)) {
      save();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean removeAll(Collection<?> collection) {
    ensureLoaded();
    if (events.removeAll(collection)) {
      save();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean retainAll(Collection<?> collection) {
    ensureLoaded();
    if (events.retainAll(collection)) {
      save();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public ProtoMessage set(int index, ProtoMessage object) {
    ensureLoaded();
    // Does not trim, because replacing an element cannot grow the list; it always saves, even if
    // the same element was set again.
    ProtoMessage res = events.set(index, object);
    save();
    return res;
  }

  @Override
  public int size() {
    ensureLoaded();
    return events.size();
  }

  @Override
  public List<ProtoMessage> subList(int start, int end) {
    ensureLoaded();
    return events.subList(start, end);
  }

  @Override
  public Object[] toArray() {
    ensureLoaded();
    return events.toArray();
  }

  @Override
  public ListIterator<ProtoMessage> listIterator(int index) {
    ensureLoaded();
    return events.listIterator(index);
  }

  @Override
  public <T> T[] toArray(T[] otherArray) {
    ensureLoaded();
    return events.toArray(otherArray);
  }

  @Override
  public ProtoMessage remove(int index) {
    ensureLoaded();
    // An out-of-range index throws from the ArrayList before anything is saved.
    ProtoMessage res = events.remove(index);
    save();
    return res;
  }

  @Override
  public void add(int index, ProtoMessage object) {
    ensureLoaded();
    events.add(index, object);
    // An insert at any index can push the size past 32, and trimming then drops from the front,
    // which may remove the element just inserted if index was 0.
    trimEvents("add_index");
    save();
  }

  @Override
  public boolean addAll(Collection<? extends ProtoMessage> collection) {
    ensureLoaded();
    if (events.addAll(collection)) {
      trimEvents("addAll");
      save();
      return true;
    } else {
      return false;
    }
  }

  public void ensureLoaded() {
    if (events == null) {
      events = new ArrayList<ProtoMessage>();
      AppBrainSettings settings = AppBrainSettings.Holder.INSTANCE;
      // Splits the stored string on newlines and skips any line that the parser cannot turn into a
      // message, so corrupt entries are discarded rather than failing the load.
      for (String item : AppBrainPrefs.Loader.load(AppBrainPrefs.instance.preferences).getString("SendAppEvents", "").split("\n")) {
        ProtoMessage event = AlarmScheduler.decodeProto(store, item);
        if (event != null) {
          events.add(event);
        }
      }
      // Trims again after loading, in case more than 32 entries had been stored.
      trimEvents("init");
    }
  }
}
