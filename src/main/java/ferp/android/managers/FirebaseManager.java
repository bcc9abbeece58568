/*
 * Connects the online card game to a Firebase Realtime Database. It covers three stages: finding
 * and joining public or private queues in the hall, waiting to be given a table, and relaying game
 * events between the players at that table. One shared manager holds the current table id, the
 * seated players, the hall and online screen listeners (reset to no-op defaults on teardown) and
 * the Root references picked after a server version check. QueueList, PrivateQueue and OnlineGame
 * each track their own Firebase listeners and onDisconnect hooks and drop them together on
 * destroy. Moves go out through send onto events/<tableId>; incoming ones pass through Event.queue
 * and come back through the Event.Listener callbacks here.
 */
package ferp.android.managers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.OnDisconnect;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import ferp.android.R;
import ferp.android.TheApp;
import ferp.android.activities.online.Player;
import ferp.android.activities.online.hall.Table;
import ferp.android.activities.online.table.Event;
import ferp.android.activities.tracked.Analytics;
import ferp.center.network.request.RequestGameAdd;
import ferp.center.network.response.ResponseConfigGet;
import ferp.center.network.response.ResponseOnlineGameAdd;
import ferp.center.shared.Filter;
import ferp.core.Version;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Statistics;
import ferp.core.game.Transformation;
import ferp.core.game.Transport;
import ferp.core.log.Log;
import ferp.core.player.Profile;
import ferp.core.player.online.Online;
import ferp.core.state.Rendezvous;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the Transport that core game code calls to publish the local player's moves, and as
 * the Event.Listener that Event calls back with decoded incoming events. Both directions use the
 * events node of the current table.
 */
public class FirebaseManager implements Transport, Event.Listener {

    private static final String TAG = "FERP/Firebase";
    private static FirebaseManager instance;

    private final FirebaseAuth auth;
    private final FirebaseDatabase db;

    /**
     * Mirrors the database's .info/connected flag through the listener registered in the
     * constructor. reconnect() and onFinalScore read it.
     */
    private boolean connected = false;
    private String tableId;
    /**
     * -1 means no player is recorded as having left. Otherwise it holds that player's index in
     * players, where index 0 is the local user. onHallCreate resets it.
     */
    private int     guilty = -1;
    /**
     * Completion listener of the latest send only. OnlineGame.destroy disables this one, while
     * listeners from earlier sends keep their enabled flag.
     */
    private EventsCompletionListener ecl;
    /**
     * Both listeners start as no-op singletons, so callbacks that arrive while no screen is
     * registered go nowhere. The initialize methods replace them, and onHallDestroy and
     * onOnlineDestroy restore the defaults.
     */
    private HallListener  hall   = DefaultHallListener.instance;
    private OnlineListener online = DefaultOnlineListener.instance;
    /**
     * Becomes true only after OnlineGame has read the table, subscribed to its events and sent the
     * avatar event. onOnlineDestroy and onHallCreate clear it.
     */
    private boolean tableReady;

    private Root root = new Root();
    private QueueList queueList = new QueueList();
    private PrivateQueue privateQueue = new PrivateQueue();
    private OnlineGame onlineGame = new OnlineGame();
    /**
     * Points to events/<tableId> under root.current and is set while the table is being restored.
     * send pushes onto it, so sending requires a completed restore.
     */
    private DatabaseReference events;

    /**
     * Seated players in the table's sorted order, rotated so that index 0 is the local user.
     * Indexes here match the positions passed to setAvatar and the statistics slice indexes.
     */
    private ArrayList<Player.Brief> players;
    /**
     * The table's master player, found before rotation and then used to derive the dealer's index
     * after rotation.
     */
    private Player.Brief master;

    /**
     * Only the most recently started avatar download, which is the only one onOnlineDestroy can
     * terminate.
     */
    private AvatarThread at;
    /**
     * Stays default-constructed until configure is called. Its reconnect field selects the
     * strategy used by reconnect().
     */
    private ResponseConfigGet.Online configuration = new ResponseConfigGet.Online();

    public interface OnlineListener {
        void onTableReady(Table table);
        void onRestoreFailure();
        void onDeal();
        void onInput();
        void onOfferRequest(Event.Offer.Request e);
        void onOfferResponse(Event.Offer.Response e);
        void onRendezvous(boolean self, Rendezvous.Info e);
        void onPlayerLeft(String id);
        void onInternalError();
        void onChat(String message);
        void onEventCompleted();
        void onError();
        void setAvatar(int position, Bitmap b);
    }

    public interface HallListener {
        void onOnlineStatsChange(ResponseOnlineGameAdd.Status status);
        void onPrivateQueueCreated(String qid, Table.Conventions c);
        void onPrivateQueueCreationFailed();
        void onPrivateQueueSizeChanged(long size);
        void onPublicQueueSizeChanged(String qid, long size);
        void onQueuesSearchStart();
        void onQueuesSearchEnd();
        void onQueuesSearchCancelled();
        void onVersionNotAvailable();
        void onQueueError();
        void onTableArrangement(String tableId, Table.Conventions conventions);
        void addPlayer(Player.Brief p, boolean me);
        void removePlayer(Player.Brief p);
        void onQueueAdd(String qid, Table.Conventions conventions);
    }

    /**
     * Creates the single manager on the first call. Later calls ignore the context and return the
     * same object, so FirebaseApp is initialized and the connection listener is registered only
     * once.
     */
    public static FirebaseManager instance(Context context) {
        if(instance == null)
            instance = new FirebaseManager(context);
        return instance;
    }

    public void configure(ResponseConfigGet.Online configuration) {
        this.configuration = configuration;
    }

    public FirebaseUser user() {
        return auth.getCurrentUser();
    }

    /**
     * Requires a signed-in user, since user() returns the current user. The profile update is not
     * awaited and its result is not observed.
     */
    public void updateDisplayName(String displayName) {
        user().updateProfile(
            new UserProfileChangeRequest.Builder().setDisplayName(displayName).build()
        );
    }

    public void setGuilty(int i) {
        guilty = i;
    }

    public int guilty() {
        return guilty;
    }

    public String tableId() {
        return tableId;
    }

    /**
     * Entry for the public-queue hall. All earlier state is wiped first. QueueList then checks the
     * server version and, on a match, searches with the filter.
     */
    public void onHallCreate(HallListener hall, Filter filter) {
        onHallCreate();
        queueList.initialize(hall, filter);
    }

    /**
     * Entry for joining a known private queue. After the reset, PrivateQueue checks the version,
     * then joins qid if that node exists and reports onQueueError if it does not.
     */
    public void onHallCreate(HallListener hall, Profile profile, String qid, boolean debug) {
        onHallCreate();
        privateQueue.initialize(hall, profile, qid, debug);
    }

    /**
     * Once root is resolved from an earlier version check, the search can run at once; search
     * itself drops the previous search listeners but keeps the stats subscription. Without a
     * resolved root, the whole version check is restarted. The private queue is torn down in both
     * cases.
     */
    public void onHallFilterChange(HallListener hall, Filter filter) {
        privateQueue.destroy();
        if(root.resolved()) {
            hall.onQueuesSearchStart();
            queueList.search(filter);
        } else {
            queueList.destroy();
            queueList.initialize(hall, filter);
        }
    }

    public void onHallSearchCancelled() {
        queueList.destroy();
        hall.onQueuesSearchCancelled();
    }

    /**
     * Only the currently registered hall can tear down. A late destroy from an older screen,
     * arriving after a new hall has registered, is ignored.
     */
    public void onHallDestroy(HallListener hall) {
        if(this.hall == hall) {
            queueList.destroy();
            privateQueue.destroy();
            this.hall = DefaultHallListener.instance;
        }
    }

    /**
     * Writes three fields under players/<uid>/online/stats, which the stats listener in
     * QueuesManagement reads back. Slice 0 is used because statistics slice indexes follow players
     * indexes, and index 0 is the local user. Each value is a separate write.
     */
    public void updateOnlineStats(Profile profile) {
        DatabaseReference r = db.getReference().child("players").child(user().getUid()).child("online").child("stats");
        r.child("rating").setValue(profile.rating);
        r.child("reliability").setValue(profile.reliability);
        r.child("penalty").setValue(profile.getStatistics().slices[0].penalty);
    }

    public boolean isTableReady() {
        return tableReady;
    }

    /**
     * Depends on root.current having been chosen by an earlier version check, because create
     * builds the queue path from it.
     */
    public void createPrivateQueue(Profile profile, int snapshot) {
        Analytics.onOnlineQueueCreate(profile.settings);
        queueList.destroy();
        privateQueue.destroy();
        privateQueue.create(profile, snapshot);
    }

    /**
     * conventions may be null. joinQueue then reads them from the queue node before writing the
     * membership.
     */
    public void joinPublicQueue(Profile profile, String qid, Table.Conventions conventions) {
        Analytics.onOnlineQueueJoin(profile.settings);
        privateQueue.destroy();
        queueList.joinQueue(profile, qid, conventions);
    }

    public void leavePrivateQueue(String qid) {
        if(qid != null) {
            Analytics.onOnlineQueueLeave(qid);
            privateQueue.leaveQueue(qid);
        }
    }

    public void leavePublicQueue(String qid) {
        Analytics.onOnlineQueueLeave(qid);
        queueList.leaveQueue(qid);
    }

    /**
     * Publishes a left event for the local uid, with no completion callback. Reporting the abandon
     * to analytics is skipped when there is no game.
     */
    public void leaveTable(Game game) {
        if(game != null)
            Analytics.onOnlineGameAbandon(game);
        send(Event.left(user().getUid()));
    }

    /**
     * Clears hall state and any earlier game state before restoring the table whose id was stored
     * during queue arrangement.
     */
    public void onOnlineCreate(OnlineListener online, Profile profile) {
        queueList.destroy();
        privateQueue.destroy();
        onlineGame.destroy();
        onlineGame.initialize(online, profile);
    }

    /**
     * Guarded like onHallDestroy. The avatar thread is also stopped, so a late download cannot set
     * a bitmap on the next screen.
     */
    public void onOnlineDestroy(OnlineListener online) {
        if(this.online == online) {
            if(at != null) {
                at.terminate();
                at = null;
            }
            onlineGame.destroy();
            tableReady = false;
            this.online = DefaultOnlineListener.instance;
        }
    }

    /**
     * Logs the wait and hands this manager and the local uid to Event.process.
     */
    public void onWaitForNetwork(Game game) {
        Game.log(game, online, "waiting for network...");
        Event.process(this, game, user().getUid());
    }

    public Player.Brief getPlayer(int position) {
        return players.get(position);
    }

    /**
     * Linear search that returns null for an id not seated at the table. onBeforeEvent and
     * onPlayerDisconnect dereference the result directly, so the sender must be a seated player.
     */
    public Player.Brief getPlayer(String id) {
        for(Player.Brief p : players) {
            if(p.id.equals(id))
                return p;
        }
        return null;
    }

    /**
     * Sent with completion set, so the online screen gets onEventCompleted once the server
     * confirms the write. input does the same.
     */
    @Override
    public void deal(Game game) {
        Event e = Event.deal(game, user().getUid());
        send(e, true);
    }

    @Override
    public void input(Input input) {
        Event e = Event.input(user().getUid(), input);
        send(e, true);
    }

    @Override
    public void offerRequest(Game game, Input.Offer offer) {
        Event e = Event.offer(game, user().getUid(), offer);
        send(e);
    }

    /**
     * Only an accepted response asks for completion. A rejection is sent without it.
     */
    @Override
    public void offerResponse(Game game, boolean accepted) {
        Event e = Event.offer(game, user().getUid(), accepted);
        send(e, accepted);
    }

    /**
     * Besides pushing the event, passes the same event straight to Event.queue with both flags
     * true. Events that arrive through the table listener are queued with both flags false.
     */
    public void rendezvous(Game game, Rendezvous.Type t, boolean on) {
        Event e = Event.rendezvous(game, user().getUid(), t, on);
        send(e);
        Event.queue( this, game, user().getUid(), e, true, true);
    }

    public void internalError() {
        Event e = Event.internalError(user().getUid());
        send(e);
    }

    /**
     * Any event from a sender clears that player's disconnect timestamp, which onPlayerDisconnect
     * sets.
     */
    @Override
    public void onBeforeEvent(Game game, String sender) {
        getPlayer(sender).disconnectedTimestamp = 0;
    }

    /**
     * Starts a new download thread for each avatar event; the field keeps only the latest thread.
     */
    @Override
    public void onAvatar(Game game, String sender, String link) {
        at = new AvatarThread(sender, link);
        at.start();
    }

    /**
     * The payload is an int array. Entries 0 to 2 are the hands of game.players()[0 to 2] and
     * entries 3 and 4 are the two talon values; fewer than five entries is reported as an internal
     * error. For example, [a,b,c,d,e] gives players()[0] the hand a (both initial and current),
     * talon 0 the value d and talon 1 the value e. The dealer's id then selects the
     * transformation: id 1 uses Next, any other id uses Previous.
     */
    @Override
    public void onDeal(Game game, String json) {
        int cards[] = Game.gson.fromJson(json, int[].class);
        if(cards == null || cards.length < 5) {
            Log.error(TAG, "invalid deal event, json=" + json);
            online.onInternalError();
            return;
        }
        for(int i = 0; i < 3; i++) {
            ferp.core.player.Player p = game.players()[i];
            game.getHand(p.id()).initial = game.getHand(p.id()).current = cards[i];
        }
        for(int i = 0; i < 2; i++) {
            game.setTalon(i, cards[i + 3]);
        }
        if(game.dealer().id() == 1) {
            Transformation.Next.instance.deal(game);
        } else {
            Transformation.Previous.instance.deal(game);
        }
        online.onDeal();
    }

    @Override
    public void onInput(Game game, String json) {
        game.input = Game.gson.fromJson(json, Input.class);
        online.onInput();
    }

    /**
     * A full JSON request is used when present. Otherwise v carries the Input.Offer ordinal and
     * the request is rebuilt from the game.
     */
    @Override
    public void onOfferRequest(Game game, String v, String json) {
        Event.Offer.Request r;
        if(json != null && json.length() > 0)
            r = Game.gson.fromJson(json, Event.Offer.Request.class);
        else {
            Input.Offer offer = offer(v);
            if(offer == null) {
                Log.error(TAG, "invalid offer request event, v=" + v);
                online.onInternalError();
                return;
            }
            r = new Event.Offer.Request(game, offer);
        }
        online.onOfferRequest(r);
    }

    /**
     * Turns an ordinal string into an offer. For example, "1" gives values[1] when there are at
     * least two constants. A negative number, an out-of-range number, non-numeric text and null
     * all give null.
     */
    private static Input.Offer offer(String v) {
        try {
            int i = Integer.parseInt(v);
            Input.Offer[] values = Input.Offer.values();
            return i >= 0 && i < values.length ? values[i] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Without JSON the answer comes from Boolean.parseBoolean, so only "true" in any letter case
     * counts as accepted. Any other value, including null, counts as rejected.
     */
    @Override
    public void onOfferResponse(Game game, String v, String json) {
        Event.Offer.Response r = (json != null && json.length() > 0) ?
            Game.gson.fromJson(json, Event.Offer.Response.class) :
            new Event.Offer.Response(
                game, Boolean.parseBoolean(v));
        online.onOfferResponse(r);
    }

    /**
     * self is true when the sender is the local user, so the screen can tell its own echoed
     * rendezvous from other players'.
     */
    @Override
    public void onRendezvous(Game game, String sender, String json) {
        online.onRendezvous(
            user().getUid().equals(sender),
            Game.gson.fromJson(json, Rendezvous.Info.class)
        );
    }

    /**
     * A type that cannot be parsed, including null, is treated as 2. Type 1 means the player left:
     * their index is recorded as guilty (it stays -1 if they are not seated), game state is torn
     * down and the screen is told. Type 2 only stamps the disconnect time. For example, "1" ends
     * the game, "x" stamps the time, and "3" does nothing.
     */
    @Override
    public void onPlayerDisconnect(Game game, String sender, String type) {
        int _type = 2;
        try {
            _type = Integer.parseInt(type);
        } catch (NumberFormatException ignored) {}
        if(_type == 1) {
            for(int i = 0; i < players.size(); i++)
                if(players.get(i).id.equals(sender)) {
                    setGuilty(i); break;
                }
            onlineGame.destroy();
            online.onPlayerLeft(sender);
        }
        else if(_type == 2) {
            getPlayer(sender).disconnectedTimestamp = System.currentTimeMillis();
        }
    }

    @Override
    public void chat(String message) {
    }

    @Override
    public void onInternalError() {
        online.onInternalError();
    }

    /**
     * Reads the table once, with a plain listener that onlineGame does not track, so the destroy
     * at the end does not cancel it. Results are written only if the client is connected and the
     * table node exists. They are serialized to a JSON string under the table's results child,
     * with statistics keyed by each player's centerId using the slice at the same index. The
     * player's table pointer is removed and game state torn down right away, without waiting for
     * that read.
     */
    public void onFinalScore(Profile profile) {
        root.current.child("tables").child(tableId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if(connected && snapshot.exists()) {

                    RequestGameAdd game = new RequestGameAdd();
                    HashMap<Long, Statistics.V2.Slice> statistics = new HashMap<>();
                    Statistics.V2 s = profile.getStatistics();
                    for (int i = 0; i < players.size(); i++)
                        statistics.put(players.get(i).centerId, s.slices[i]);

                    game.table = tableId;
                    game.profile = profile.centerId;
                    game.statistics = statistics;
                    game.version = Version.instance();
                    game.configuration = profile.getConfiguration();
                    game.games = s.numOfGames;
                    game.pool = s.totalPool;
                    game.cash = s.totalAmount;

                    Log.debug("FERP", "sending game results...");
                    reconnect();
                    snapshot.getRef().child("results").setValue(Game.gson.toJson(game));

                } else
                    Log.error("FERP", "table does not exist - game results not sent");
            }
            @Override public void onCancelled(DatabaseError e) {
                Log.error("FERP", e.toException());
            }
        });
        db.getReference("players").child(user().getUid()).child("online").child("table").removeValue();
        onlineGame.destroy();
    }

    /** instantiation */

    private FirebaseManager(Context app) {
        FirebaseApp.initializeApp(app);
        auth = FirebaseAuth.getInstance();
        db = FirebaseDatabase.getInstance();
        // A permanent listener that keeps the connected flag current for the life of the process.
        // It is never removed.
        db.getReference(".info/connected").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot s) {
                // A missing value counts as disconnected.
                Boolean value = s.getValue(Boolean.class);
                connected = value != null && value;
                Log.debug("FERP", connected ? "### connected ###" : "### connection lost ###");
            }
            @Override
            public void onCancelled(DatabaseError e) {
                Log.debug("FERP", "own disconnect listener was cancelled");
            }
        });
    }

    /**
     * Resets the per-session fields, calls Event.clear, and drops every listener and onDisconnect
     * hook of all three states, so a new hall starts from nothing.
     */
    private void onHallCreate() {
        guilty = -1;
        tableReady = false;
        Event.clear();
        queueList.destroy();
        privateQueue.destroy();
        onlineGame.destroy();
    }

    /** helpers */

    private void reconnect() {
        // Mode 1 goes online only when the cached flag says the client is disconnected. Mode 2
        // always forces the client offline and back online. Any other value does nothing. This
        // runs before sends, queue joins and result writes.
        switch (configuration.reconnect) {
            case 1:
                if(!connected) //noinspection deprecation
                    db.goOnline(); break;
            case 2:
                //noinspection deprecation
                db.goOffline();
                //noinspection deprecation
                db.goOnline();
                break;
        }
    }

    private void send(Event e) {
        send(e, false);
    }

    /**
     * Each send gets a new completion listener, which replaces the one held in ecl. push() creates
     * a unique child key that orders chronologically, so the events are appended in order under
     * the table's events node.
     */
    private void send(Event e, boolean completion) {
        Game game = ProfileManager.online().getCurrentProfile(TheApp.instance()).game();
        Game.log(game, online, "sending event, e=" + Game.gson.toJson(e));
        ecl = new EventsCompletionListener(completion);
        reconnect();
        events
            .push()
            .setValue(e, ecl);
    }

    /** online game manager */

    private final class OnlineGame extends State {

        final FirebaseManager outer() {
            return FirebaseManager.this;
        }

        /**
         * The base error logs the error and drops every tracked listener and hook; the online
         * screen is then told.
         */
        void error(DatabaseError e) {
            super.error(e);
            online.onError();
        }

        /**
         * The listener and the transport of every online player are set before validation. A
         * missing profile, game, resolved root or table id ends in onRestoreFailure. Otherwise the
         * table node is read once and the rest of the setup runs in that callback.
         */
        private void initialize(OnlineListener online, Profile profile) {
            FirebaseManager.this.online = online;
            for(Online o : ferp.core.player.Player.online)
                o.setTransport(FirebaseManager.this);
            if(profile == null || profile.game() == null || root.current == null || tableId == null) {
                online.onRestoreFailure();
                return;
            }
            DatabaseReference dr = root.current.child("tables").child(tableId);
            new DefaultSingleValueEventListener(onlineGame, dr) {
                @Override
                void onSingleDataChange(DataSnapshot s) {
                    Table table = s.getValue(Table.class);
                    final DatabaseReference drp = root.current.child("tables").child(tableId).child("players");
                    final Game game = profile.game();
                    if(game == null || table == null) {
                        FirebaseManager.this.online.onRestoreFailure();
                        return;
                    }
                    // master is picked by table.master from the sorted order before the rotation.
                    // For example, with sorted [A,B,C], local user C and master A, rotating by -2
                    // gives [C,A,B], so the dealer index is 1.
                    players = table.getSortedPlayers();
                    master = players.get(table.master);
                    Collections.rotate(players, -players.indexOf(new Player.Brief(user().getUid())));
                    game.player.dealer = players.indexOf(master);
                    // Opponents 1 and 2 get their statistics copied into profile slices 1 and 2,
                    // and show the default human bitmap until an avatar download replaces it.
                    Resources r = TheApp.instance().getResources();
                    Bitmap human = ((BitmapDrawable)r.getDrawable(R.drawable.human, null)).getBitmap();
                    for (int i = 1; i < 3; i++) {
                        Player.Brief p = players.get(i);
                        profile.setStatistics(i, p.statistics);
                        p.setAvatar(human);
                        online.setAvatar(i, human);
                    }
                    // The listener on the players child only logs additions and removals. It is
                    // still tracked so destroy removes it.
                    new DefaultChildEventListener(onlineGame, drp) {
                        @Override
                        public void onChildAdded(DataSnapshot s, String prevChildKey) {
                            Log.debug(TAG, "player added, " + s);
                        }
                        @Override
                        public void onChildRemoved(DataSnapshot s) {
                            Log.debug(TAG, "player removed, " + s);
                        }
                    };
                    events = root.current.child("events").child(tableId);
                    // Firebase also delivers children that already exist when the listener
                    // attaches, so earlier events of the table are queued as well. An event whose
                    // parent key differs from the current tableId is logged and skipped instead of
                    // being applied.
                    new DefaultChildEventListener(onlineGame, events) {
                        @Override
                        public void onChildAdded(DataSnapshot s, String previousName) {
                            Game.log(game, FirebaseManager.this.online, "received event, " + s);
                            Event e = s.getValue(Event.class);
                            if(e != null) {
                                String tableId = s.getRef().getParent().getKey();
                                if(tableId.equals(FirebaseManager.this.tableId)) {
                                    e.setKey(s.getKey());
                                    Event.queue(FirebaseManager.this, game, user().getUid(), e, false, false);
                                } else {
                                    Game.log(game, FirebaseManager.this.online, "skipped event received from another table, event table id=" +
                                        tableId + ", current table id=" + FirebaseManager.this.tableId);
                                }
                            }
                        }
                    };
                    // Asks the server to append a disconnected event for the local user if this
                    // client drops. The hook is tracked in disconnects, so destroy cancels it.
                    onDisconnect(events.push()).setValue(Event.disconnected(user().getUid()));
                    // The avatar event carries the user's photo URL, or null when there is no user
                    // or no photo.
                    FirebaseUser user = auth.getCurrentUser();
                    Uri link = user == null ? null : user.getPhotoUrl();
                    send(Event.avatar(user().getUid(), user != null && link != null ? link.toString() : null));
                    // The table is marked ready, and the screen told, only after every listener is
                    // in place.
                    tableReady = true;
                    FirebaseManager.this.online.onTableReady(table);
                }
            };
        }

        /**
         * Disables the latest send's completion listener, so a write confirmed after teardown
         * cannot reach the online screen or call error.
         */
        void destroy(EventListener listener) {
            Log.debug(TAG, "### disabling completion listener...");
            if(ecl != null)
                ecl.enabled = false;
            super.destroy(listener);
        }
    }

    /**
     * Downloads one player's avatar off the main thread. The bitmap is posted back through a
     * Handler bound to the looper of the thread that created it. The result is applied only if the
     * online listener is still the one captured at creation and terminate has not been called.
     */
    private final class AvatarThread extends Thread {

        private Handler handler = new Handler();
        private boolean terminated;
        /**
         * Captures the online listener current at construction. The posted runnable compares it
         * with the live field, so a bitmap meant for an earlier screen is dropped.
         */
        private final OnlineListener listener = online;
        private String sender, link;

        private AvatarThread(String s, String l) {
            sender = s;
            link = l;
        }

        private void terminate() {
            terminated = true;
        }

        /**
         * Any failure, such as a malformed link or a network error, is logged and the placeholder
         * avatar stays. The connection is closed whether or not decoding succeeds.
         */
        public void run() {
            try {
                URL url = new URL(link);
                HttpURLConnection c = (HttpURLConnection)url.openConnection();
                Bitmap b;
                try {
                    b = BitmapFactory.decodeStream(
                        new BufferedInputStream(c.getInputStream())
                    );
                } finally {
                    c.disconnect();
                }
                set(b);
            } catch (Exception e) {
                Log.error(TAG, e);
            }
        }

        /**
         * A failed decode yields a null bitmap and nothing happens. The update is posted only for
         * the sender's current index, and only if the sender is seated.
         */
        private void set(final Bitmap b) {
            if(b == null)
                return;
            for(int i = 0; i < players.size(); i++) {
                final Player.Brief p = players.get(i);
                if(p.id.equals(sender)) {
                    final int ii = i;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(online == listener && !terminated) {
                                p.setAvatar(b);
                                online.setAvatar(ii, b);
                            }
                        }
                    });
                    return;
                }
            }
        }

    }

    private final class CreatePrivateQueueCompletionListener extends DefaultCompletionListener {

        private final Profile profile;
        private final Table.Conventions conventions;
        private final String qid;

        private CreatePrivateQueueCompletionListener(Profile profile, Table.Conventions conventions, String qid) {
            this.profile = profile;
            this.conventions = conventions;
            this.qid = qid;
        }

        /**
         * On success the hall learns the new queue id, and the creator joins the queue as its
         * first member. On failure the hall is told and nothing is joined.
         */
        void onSafeComplete(DatabaseError e, DatabaseReference dr) {
            if(e == null) {
                Log.debug("FERP", "private queue [" + qid + "] has been successfully created");
                hall.onPrivateQueueCreated(qid, conventions);
                privateQueue.joinQueue(profile, qid, conventions);
            }
            else {
                Log.error("FERP", e.toException());
                hall.onPrivateQueueCreationFailed();
            }
        }
    }

    private final class EventsCompletionListener extends DefaultCompletionListener {

        private final boolean completion;

        private EventsCompletionListener(boolean completion) {
            this.completion = completion;
        }

        /**
         * A successful write notifies the screen only if the sender asked for completion. Any
         * write error tears down the online game through onlineGame.error.
         */
        void onSafeComplete(DatabaseError e, DatabaseReference dr) {
            Log.debug(TAG, "event completed: completion=" + completion + ", error=" + e + ", dr=" + dr);
            if(e == null) {
                if(completion)
                    online.onEventCompleted();
            }
            else {
                onlineGame.error(e);
            }
        }

    }

    /**
     * References to the server nodes holding queues and tables: the node of the online version
     * matching the app, the debugging node, and the one currently in use.
     */
    private static final class Root {

        /**
         * prod stays null until a version check succeeds; that is what resolved() tests. current
         * is set to either prod or debug by a search or a private-queue version match, and every
         * queue and table path is built from it.
         */
        private DatabaseReference
            prod,
            debug,
            current;

        private boolean resolved() {
            return prod != null;
        }

    }

    /**
     * Basic listener base class.
     * Adds itself to the listeners collection of its state upon creation.
     */
    private abstract class EventListener {

        State state;
        Query query;

        abstract void destroy();

        public void onCancelled(DatabaseError e) {
            state.error(e);
        }

        /**
         * Registers itself in the owning state's set before subclass constructors attach it to
         * Firebase, so destroy can always find it.
         */
        private EventListener(State state, Query query) {
            this.state = state;
            this.query = query;
            state.listeners.add(this);
        }

    }

    /**
     * A value listener that runs once. It leaves its state's set and detaches from the query
     * before calling onSingleDataChange, so the callback never runs twice and can freely create
     * new listeners.
     */
    private abstract class DefaultSingleValueEventListener extends DefaultValueEventListener {

        abstract void onSingleDataChange(DataSnapshot s);

        public final void onDataChange(DataSnapshot s) {
            state.listeners.remove(this);
            destroy();
            onSingleDataChange(s);
        }

        private DefaultSingleValueEventListener(State state, Query query) {
            super(state, query);
        }

    }

    private abstract class DefaultValueEventListener extends EventListener implements ValueEventListener {

        void destroy() {
            query.removeEventListener(this);
        }

        /**
         * Attaches to Firebase as soon as it is constructed, so creating an anonymous subclass is
         * all it takes to subscribe.
         */
        private DefaultValueEventListener(State state, Query query) {
            super(state, query);
            query.addValueEventListener(this);
        }

    }

    /**
     * A child listener that, like the value listener, subscribes on construction. Changes and
     * moves are ignored unless a subclass overrides them.
     */
    private abstract class DefaultChildEventListener extends EventListener implements ChildEventListener {

        void destroy() {
            query.removeEventListener(this);
        }

        public void onChildChanged(DataSnapshot s, String prevChildKey) {}
        public void onChildMoved(DataSnapshot s, String prevChildKey) {}
        public void onChildRemoved(DataSnapshot s) {}

        private DefaultChildEventListener(State state, Query query) {
            super(state, query);
            query.addChildEventListener(this);
        }

    }

    /**
     * Firebase offers no way to remove a pending write's completion callback, so the enabled flag
     * lets a state mute one after teardown.
     */
    private static abstract class DefaultCompletionListener implements DatabaseReference.CompletionListener {

        boolean enabled = true;

        abstract void onSafeComplete(DatabaseError e, DatabaseReference dr);

        public final void onComplete(DatabaseError e, DatabaseReference dr) {
            if(enabled) onSafeComplete(e, dr);
        }

    }

    private abstract class State {

        /**
         * disconnects is keyed by the reference's last path segment. A second reference with the
         * same key replaces the first one in the map.
         */
        Set listeners = new HashSet();
        HashMap disconnects = new HashMap();

        OnDisconnect onDisconnect(DatabaseReference dr) {
            OnDisconnect ondd = dr.onDisconnect();
            disconnects.put(dr.getKey(), dr);
            return ondd;
        }

        /**
         * Removes the reference from tracking and cancels its server-side onDisconnect operations.
         */
        void cancelOnDisconnect(DatabaseReference dr) {
            disconnects.remove(dr.getKey());
            dr.onDisconnect().cancel();
        }

        /**
         * Logs the error and tears down the whole state; subclasses add their own notifications.
         */
        void error(DatabaseError e) {
            Log.error("FERP/Firebase", e.toException());
            destroy();
        }

        void remove(DefaultChildEventListener list) {
            listeners.remove(list);
            list.destroy();
        }

        void destroy() {
            destroy(null);
        }

        /**
         * Detaches and removes every tracked listener except the one given, which stays tracked
         * and attached. It then cancels every tracked onDisconnect hook and empties the map.
         * search passes stats here so the stats subscription survives a new search.
         */
        void destroy(EventListener exception) {
            Iterator i = listeners.iterator();
            while(i.hasNext()) {
                EventListener el = (EventListener)i.next();
                if (el != exception){
                    i.remove();
                    el.destroy();
                }
            }
            for (Object obj : disconnects.values()) {
                ((DatabaseReference)obj).onDisconnect().cancel();
            }
            disconnects.clear();
        }

    }

    /** online queue manager */

    private abstract class QueuesManagement extends State {

        /**
         * members watches the members of the queue that was joined, and leaveQueue removes it.
         * stats watches the user's own online stats and is kept across searches.
         */
        DefaultChildEventListener members;
        DefaultValueEventListener stats;

        abstract String getListNodeName();
        abstract void onVersionMatch();
        abstract void onQueueSizeChanged(String qid, long size);

        final FirebaseManager outer() {
            return FirebaseManager.this;
        }

        /**
         * Reads online/version once. A missing value, or a version newer than the app outside
         * debug mode, reports onVersionNotAvailable. For example, server 12 with app code 11 fails
         * unless debug is set. On a match the user's stats are watched, prod becomes
         * online/<version>, debug becomes online/debug, and the subclass continues in
         * onVersionMatch.
         */
        void initialize(final HallListener hall, final boolean debug) {
            FirebaseManager.this.hall = hall;
            final DatabaseReference versions = db.getReference("online");
            DatabaseReference ver = versions.child("version");
            new DefaultSingleValueEventListener(this, ver) {
                @Override void onSingleDataChange(DataSnapshot s) {
                    Integer v = s.getValue(Integer.class);
                    if(v == null) {
                        hall.onVersionNotAvailable();
                        return;
                    }
                    // a server version newer than the app is only accepted in debug mode
                    if(debug || v <= Version.instance().code) {
                        DatabaseReference ref = outer().db.getReference("players")
                            .child(user().getUid()).child("online").child("stats");
                        stats = new DefaultValueEventListener(QueuesManagement.this, ref) {
                            @Override public void onDataChange(DataSnapshot s) {
                                if(s.exists())
                                    hall.onOnlineStatsChange(s.getValue(ResponseOnlineGameAdd.Status.class));
                            }
                        };
                        root.prod = versions.child(String.valueOf(v));
                        root.debug = versions.child("debug");
                        onVersionMatch();
                    } else
                        hall.onVersionNotAvailable();
                }
            };
        }

        /**
         * With no conventions, they are read once from the queue node before the membership is
         * written.
         */
        void joinQueue(Profile profile, String qid, Table.Conventions conventions) {
            DatabaseReference queue = root.current.child("queues").child(getListNodeName()).child(qid);
            reconnect();
            if(conventions == null) {
                new DefaultSingleValueEventListener(this, queue.child("conventions")) {
                    @Override void onSingleDataChange(DataSnapshot s) {
                        Table.Conventions challengerConventions = s.getValue(Table.Conventions.class);
                        arrangement(profile, qid, challengerConventions);
                    };
                };
            } else
                arrangement(profile, qid, conventions);
        }

        /**
         * The onDisconnect removal of the member entry is cancelled first and the entry is then
         * deleted directly. Watching the members list stops as well.
         */
        void leaveQueue(String qid) {
            DatabaseReference member = root.current.child("queues").child(getListNodeName()).child(qid).child("members").child(user().getUid());
            cancelOnDisconnect(member);
            member.removeValue();
            remove(members);
        }

        /**
         * A missing size node is reported as 0.
         */
        void subscribeForSize(final String qid) {
            DatabaseReference ref = root.current.child("queues").child(getListNodeName()).child(qid).child("size");
            new DefaultValueEventListener(this, ref) {
                @Override public void onDataChange(DataSnapshot s) {
                    Long size = s.getValue(Long.class);
                    onQueueSizeChanged(qid, size != null ? size : 0);
                }
            };
        }

        /**
         * Writes the user's brief under the queue's members and asks the server to remove it if
         * the client drops. It then watches the members list for the hall and the user's
         * players/<uid>/online/table pointer.
         */
        private void arrangement(final Profile profile, final String qid, final Table.Conventions conventions) {
            final Player.Brief p = new Player.Brief(user().getUid(), profile);
            final DatabaseReference queue = root.current.child("queues").child(getListNodeName()).child(qid);
            final DatabaseReference member = queue.child("members").child(p.id);
            member.setValue(p);
            onDisconnect(member).removeValue();

            members = new DefaultChildEventListener(this, queue.child("members")) {
                @Override
                public void onChildAdded(DataSnapshot s, String prevChildKey) {
                    Player.Brief p = Player.Brief.from(s);
                    hall.addPlayer(p, p.id.equals(user().getUid()));
                } @Override
                public void onChildRemoved(DataSnapshot s) {
                    Player.Brief p = Player.Brief.from(s);
                    hall.removePlayer(p);
                }
            };

            final DatabaseReference tableRef;
            tableRef = db.getReference("players").child(p.id).child("online").child("table");
            new DefaultValueEventListener(this, tableRef) {
                @Override
                public void onDataChange(DataSnapshot s) {
                    tableId = s.getValue(String.class);
                    if(tableId != null) {
                        tableRef
                            .removeEventListener(this);
                        tableRef
                            .removeValue();
                        cancelOnDisconnect(member);
                        hall.onTableArrangement(tableId, conventions);
                    }
                }
                // Cancels the member's disconnect removal before the base handling tears the state
                // down.
                @Override
                public void onCancelled(DatabaseError e) {
                    cancelOnDisconnect(member);
                    super.onCancelled(e);
                }
            };
        }

    }

    private final class QueueList extends QueuesManagement {

        private Filter filter;

        /**
         * After the base teardown, the hall is told that the queue operation failed.
         */
        void error(DatabaseError e) {
            super.error(e);
            hall.onQueueError();
        }

        /**
         * Runs the search with the filter stored by initialize.
         */
        void onVersionMatch() {
            search(filter);
        }

        String getListNodeName() {
            return "list";
        }

        void onQueueSizeChanged(String qid, long size) {
            hall.onPublicQueueSizeChanged(qid, size);
        }

        /**
         * The filter is stored before the version check, because onVersionMatch runs
         * asynchronously and searches with it.
         */
        private void initialize(HallListener hall, Filter filter) {
            this.filter = filter;
            hall.onQueuesSearchStart();
            super.initialize(hall, filter.debug);
        }

        /**
         * Picks prod or debug by the filter and drops earlier search listeners, keeping stats. The
         * search then intersects two index lookups: queues/index/gf by flavor values, and
         * queues/index/to by a timeout range.
         */
        private void search(final Filter filter) {
            root.current = filter.debug ? root.debug : root.prod;

            final DatabaseReference r = root.current.child("queues").child("index");
            DatabaseReference gf = r.child("gf");
            DatabaseReference to = r.child("to");

            destroy(stats);

            new FilterBuilder()
                .and("flavors", gf, filter.flavors)
                .and(to, filter.timeout);
        }

        /**
         * Each and() adds one term, and each term eventually produces one set of queue ids. When
         * every term has reported, add intersects the sets and shows the queues that remain.
         */
        private final class FilterBuilder {

            /**
             * Number of terms; add compares the count of arrived sets with it.
             */
            private int
                and;
            /**
             * For each section, the number of equalTo lookups that have completed. A term reports
             * only when this reaches the number of filter values.
             */
            private HashMap mapOr = new HashMap();
            private List results = new LinkedList();

            FilterBuilder and(final String section, DatabaseReference r, List f) {
                and++;
                or(section, r, f);
                return this;
            }

            FilterBuilder and(DatabaseReference index, final Filter.Timeout timeout) {
                and++;
                or(index, timeout);
                return this;
            }

            /**
             * Runs one exact-key lookup per filter value and unions the queue-id keys of every
             * match into one shared set. Firebase returns integer-keyed children as a List, which
             * is why both shapes are handled. For example, values [1,3] run two lookups, and when
             * the second completes the union is passed to add. An empty lookup adds a null entry,
             * which add removes.
             */
            private void or(final String section, DatabaseReference index, final List f) {
                final Set results = new HashSet();
                for (Object i : f) {
                    int ff = (int) i;
                    Query dr = index.orderByKey().equalTo(String.valueOf(ff));
                    new DefaultSingleValueEventListener(queueList, dr) {
                        @Override
                        public void onSingleDataChange(DataSnapshot s) {
                            Object data = s.getValue();
                            if(data == null) {
                                results.add(null);
                            } else {
                                Object qq = data instanceof List ? (List) data : ((Map)s.getValue()).values();
                                for (Object q : (Collection) qq)
                                    if(q != null)
                                        results.addAll(((Map)q).keySet());
                            }
                            Integer oo = (Integer) mapOr.get(section);
                            int n = 1 + (oo != null ? oo : 0);
                            mapOr.put(section, n);
                            if(n == f.size()) add(results);
                        }
                    };
                }
            }

            /**
             * A single key-range lookup from t.minimum to t.maximum. The queue-id keys of every
             * matching child are collected, and the set is reported even when it is empty.
             */
            private void or(DatabaseReference index, final Filter.Timeout t) {
                Query dr = index.orderByKey().startAt(String.valueOf(t.minimum)).endAt(String.valueOf(t.maximum));
                new DefaultSingleValueEventListener(queueList, dr) {
                    @Override
                    public void onSingleDataChange(DataSnapshot s) {
                        Set results = new HashSet();
                        Object data = s.getValue();
                        if(data != null) {
                            Object qq = data instanceof List ? (List) data : ((Map) s.getValue()).values();
                            for (Object q : (Collection) qq)
                                if (q != null)
                                    results.addAll(((Map) q).keySet());
                        }
                        add(results);
                    }
                };
            }

            /**
             * Once every term has reported, the sets are intersected in arrival order with null
             * entries dropped. For example, {q1,q2,q3} and {q2,q3,q4} leave {q2,q3}. Each queue
             * that remains has its conventions read, is shown to the hall and gets a size
             * subscription. An empty result ends the search with onQueuesSearchEnd.
             */
            private void add(Set s) {
                results.add(s);
                if(results.size() == and) {
                    Set r = null;
                    for (Object ss : results) {
                        Set sss = (Set) ss;
                        sss.remove(null);
                        if(r == null)
                            r = sss;
                        else
                            r.retainAll(sss);
                    }
                    if(r != null && ! r.isEmpty())
                        for (Object o : r) {
                            String qid = (String) o;
                            DatabaseReference queue = root.current.child("queues").child(getListNodeName()).child(qid);
                            new DefaultSingleValueEventListener(queueList, queue.child("conventions")) {
                                @Override
                                void onSingleDataChange(DataSnapshot s) {
                                    Log.debug(TAG, "showing queue: " + s);
                                    // The queue id is recovered from the parent of the conventions
                                    // node, because the callback only receives the snapshot.
                                    String qid = s.getRef().getParent().getKey();
                                    Table.Conventions conventions = s.getValue(Table.Conventions.class);
                                    hall.onQueueAdd(qid, conventions);
                                    subscribeForSize(qid);
                                }
                            };
                        }
                    else
                        hall.onQueuesSearchEnd();
                }
            }

        }

    }

    private final class PrivateQueue extends QueuesManagement {

        /**
         * Completion listener of the latest create, which destroy disables so a late result cannot
         * join a queue after teardown.
         */
        private CreatePrivateQueueCompletionListener cpqcl;
        private Profile profile;
        private String qid;
        private boolean debug;

        /**
         * After the version check, picks prod or debug and confirms the queue exists. The join
         * passes null conventions, so they are read from the server.
         */
        void onVersionMatch() {
            FirebaseManager.this.root.current = debug ? root.debug : root.prod;
            new DefaultSingleValueEventListener(this, FirebaseManager.this.root.current.child("queues").child(getListNodeName()).child(qid)) {
                @Override void onSingleDataChange(DataSnapshot s) {
                    if(s.exists())
                        joinQueue(profile, qid, null);
                    else
                        hall.onQueueError();
                }
            };
        }

        String getListNodeName() {
            return "private";
        }

        void onQueueSizeChanged(String qid, long size) {
            hall.onPrivateQueueSizeChanged(size);
        }

        /**
         * Unlike the public list, where sizes are subscribed during the search, a private queue
         * starts watching its size when it is joined.
         */
        void joinQueue(Profile profile, String qid, Table.Conventions conventions) {
            super.joinQueue(profile, qid, conventions);
            subscribeForSize(qid);
        }

        void destroy(EventListener listener) {
            if(cpqcl != null)
                cpqcl.enabled = false;
            super.destroy(listener);
        }

        /**
         * The queue id comes from a locally generated push key. Only the conventions are written,
         * and the completion listener joins the queue once the write succeeds.
         */
        void create(Profile profile, int snapshot) {
            final Table.Conventions conventions = Table.Conventions.from(profile, snapshot);
            final String qid = FirebaseManager.this.root.current.child("queues").child(getListNodeName()).push().getKey();
            FirebaseManager.this.root.current.child("queues").child(getListNodeName()).child(qid).child("conventions").setValue(conventions, cpqcl = new CreatePrivateQueueCompletionListener(profile, conventions, qid));
        }

        private void initialize(HallListener hall, Profile profile, String qid, boolean debug) {
            this.profile = profile;
            this.qid = qid;
            this.debug = debug;
            super.initialize(hall, debug);
        }

    }

    /** defaults */

    private static final class DefaultHallListener implements HallListener {

        /**
         * Shared no-op hall listener that stands in whenever no hall screen is registered.
         */
        private static final DefaultHallListener instance = new DefaultHallListener();

        public void onOnlineStatsChange(ResponseOnlineGameAdd.Status status) {}
        public void onPrivateQueueCreated(String qid, Table.Conventions conventions) {}
        public void onPrivateQueueCreationFailed() {}
        public void onPrivateQueueSizeChanged(long size) {}
        public void onPublicQueueSizeChanged(String qid, long size) {}
        public void onQueueAdd(String qid, Table.Conventions conventions) {};
        public void onQueueError() {}
        public void onQueuesSearchCancelled() {}
        public void onQueuesSearchEnd() {}
        public void onQueuesSearchStart() {};
        public void onVersionNotAvailable() {}
        public void onTableArrangement(String tableId, Table.Conventions conventions) {}
        public void addPlayer(Player.Brief p, boolean me) {}
        public void removePlayer(Player.Brief p) {}

    }

    private static final class DefaultOnlineListener implements OnlineListener {

        /**
         * Shared no-op online listener that stands in whenever no game screen is registered.
         */
        private static final DefaultOnlineListener instance = new DefaultOnlineListener();

        public void onTableReady(Table table) {};
        public void onRestoreFailure() {};
        public void onDeal() {}
        public void onInput() {}
        public void onOfferRequest(Event.Offer.Request e) {}
        public void onOfferResponse(Event.Offer.Response e) {}
        public void onRendezvous(boolean self, Rendezvous.Info e) {}
        public void onPlayerLeft(String id) {}
        public void onInternalError() {}
        public void onChat(String message) {}
        public void onEventCompleted() {}
        public void onError() {}
        public void setAvatar(final int position, final Bitmap b) {}

    }

}
