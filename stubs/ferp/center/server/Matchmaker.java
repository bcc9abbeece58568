// Stand-in for the server side of online play (the game's server, not in the tree), working on the
// Firebase Realtime Database stand-in as the app's FirebaseManager reads it: it publishes
// online/version, keeps the public queues it is given under online/<version>/queues/list with
// their index by game flavor (index/gf) and move timeout (index/to), counts each public and private
// queue's members into its size, and once a queue has three players forms a table of them under
// tables/<id> (the queue's conventions, the players as they joined, the first to join as master),
// takes them out of the queue (a private queue is used up) and points each one's
// players/<uid>/online/table at the table. Tables stay, so the results the players write to
// tables/<id>/results are kept; each results written is carried to the center (Action's
// online/game/add), and the status the center answers for each player goes to the player's
// players/<uid>/online/stats, where the hall hears it.
package ferp.center.server;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import ferp.android.activities.online.hall.Table;
import ferp.center.client.Action;
import ferp.center.network.request.RequestGameAdd;
import ferp.core.game.Game;

public final class Matchmaker implements ValueEventListener {

  public final DatabaseReference root;
  // the members of each queue in the order they joined
  private final Map<String, LinkedHashSet<String>> arrivals = new HashMap<>();
  // the results last carried to the center, by table
  private final Map<String, Object> carried = new HashMap<>();

  private Matchmaker(int version) {
    DatabaseReference online = FirebaseDatabase.getInstance().getReference("online");
    online.child("version").setValue(version);
    root = online.child(String.valueOf(version));
    root.child("queues").addValueEventListener(this);
    root.child("tables").addValueEventListener(this);
  }

  public static Matchmaker start(int version) {
    return new Matchmaker(version);
  }

  /** Opens a public queue with the given conventions; returns its id. */
  public String queue(Table.Conventions conventions) {
    DatabaseReference queues = root.child("queues");
    String qid = queues.child("list").push().getKey();
    queues.child("list").child(qid).child("conventions").setValue(conventions);
    queues.child("index").child("gf").child(String.valueOf(conventions.gf)).child(qid).setValue(true);
    queues.child("index").child("to").child(String.valueOf(conventions.to)).child(qid).setValue(true);
    return qid;
  }

  @Override
  public void onDataChange(DataSnapshot snapshot) {
    if (snapshot.getKey().equals("tables")) {
      results((Map<?, ?>) snapshot.getValue());
      return;
    }
    Map<?, ?> queues = (Map<?, ?>) snapshot.getValue();
    for (String kind : new String[] { "list", "private" }) {
      Map<?, ?> list = queues == null ? null : (Map<?, ?>) queues.get(kind);
      if (list != null)
        for (Map.Entry<?, ?> queue : list.entrySet())
          arrange(kind, (String) queue.getKey(), (Map<?, ?>) queue.getValue());
    }
  }

  @Override
  public void onCancelled(DatabaseError error) {
  }

  // results new at a table go to the center on a thread of their own, as a server's request does
  private void results(Map<?, ?> tables) {
    if (tables != null)
      for (Map.Entry<?, ?> table : tables.entrySet()) {
        Object results = ((Map<?, ?>) table.getValue()).get("results");
        if (results != null && !results.equals(carried.put((String) table.getKey(), results)))
          new Thread(() -> carry(Game.gson.fromJson((String) results, RequestGameAdd.class))).start();
      }
  }

  private static void carry(RequestGameAdd results) {
    try {
      JsonObject statuses = Action.execute(Action.ONLINE_GAME_ADD, results, JsonObject.class).getAsJsonObject("statuses");
      for (String uid : statuses.keySet())
        FirebaseDatabase.getInstance().getReference("players").child(uid).child("online").child("stats").setValue(statuses.get(uid));
    } catch (IOException e) {
      System.err.println("matchmaker: results not carried to the center: " + e);
    }
  }

  private void arrange(String kind, String qid, Map<?, ?> queue) {
    DatabaseReference ref = root.child("queues").child(kind).child(qid);
    Map<?, ?> members = queue.get("members") instanceof Map ? (Map<?, ?>) queue.get("members") : new TreeMap<>();
    LinkedHashSet<String> joined = arrivals.computeIfAbsent(qid, k -> new LinkedHashSet<>());
    joined.retainAll(members.keySet());
    for (Object uid : members.keySet())
      joined.add((String) uid);
    if (joined.size() < 3) {
      Object size = queue.get("size");
      if (size == null || ((Number) size).longValue() != joined.size())
        ref.child("size").setValue(joined.size());
      return;
    }
    List<String> players = new ArrayList<>(joined).subList(0, 3);
    List<String> sorted = new ArrayList<>(players);
    Collections.sort(sorted);
    Map<String, Object> table = new HashMap<>();
    Map<String, Object> seats = new HashMap<>();
    for (String uid : players)
      seats.put(uid, members.get(uid));
    table.put("conventions", queue.get("conventions"));
    table.put("players", seats);
    table.put("master", sorted.indexOf(players.get(0)));
    table.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
    DatabaseReference tables = root.child("tables");
    String tid = tables.push().getKey();
    tables.child(tid).setValue(table);
    joined.removeAll(players);
    if (kind.equals("private")) {
      arrivals.remove(qid);
      ref.removeValue();
    } else {
      for (String uid : players)
        ref.child("members").child(uid).removeValue();
      ref.child("size").setValue(joined.size());
    }
    for (String uid : players)
      FirebaseDatabase.getInstance().getReference("players").child(uid).child("online").child("table").setValue(tid);
  }
}
