package ferp.android.activities.online;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.UUID;

import ferp.android.Host;
import ferp.android.activities.online.table.Event;
import ferp.core.game.Statistics;

/** Another player's client: writes into the database what the app writes for its player. */
final class Remote {
  final String uid = UUID.randomUUID().toString();
  final Player.Brief brief = new Player.Brief(uid);

  Remote(String name, long centerId) {
    brief.name = name;
    brief.centerId = centerId;
    brief.statistics = new Statistics.V2.Slice();
    brief.reliability = ferp.center.shared.Player.RELIABILITY_MAXIMUM;
  }

  /** Joins a queue ("list" or "private") as FirebaseManager's arrangement does. */
  void join(String kind, String qid) throws InterruptedException {
    root().child("queues").child(kind).child(qid).child("members").child(uid).setValue(brief);
    Host.idle(200);
  }

  /** The table the server seated this player at. */
  String table() throws InterruptedException {
    return (String) read(FirebaseDatabase.getInstance().getReference("players").child(uid).child("online").child("table"));
  }

  /** Sends a table event as FirebaseManager's send does. */
  void send(String table, Event event) throws InterruptedException {
    root().child("events").child(table).push().setValue(event);
    Host.idle(200);
  }

  static DatabaseReference root() {
    return FirebaseDatabase.getInstance().getReference("online").child(String.valueOf(OnlineHost.VERSION));
  }

  static Object read(DatabaseReference ref) throws InterruptedException {
    Object[] value = { null };
    ref.addListenerForSingleValueEvent(new ValueEventListener() {
      @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
      @Override public void onCancelled(DatabaseError error) {}
    });
    Host.idle(50);
    return value[0];
  }
}
