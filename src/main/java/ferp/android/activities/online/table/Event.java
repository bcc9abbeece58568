/*
 * Represents a message exchanged at an online table: a type code t, the sender id s, and one or
 * two string payloads, most of them Gson JSON. Static factories build each kind of event. queue()
 * drops events whose per-sender key has not increased, and drops most of the player's own echoes.
 * It then dispatches an event at once or parks game-flow events in a static FIFO. process() hands
 * out one parked event each time the game's WAIT_FOR_NETWORK option is set. The queue and key map
 * are static and shared, and clear() resets both.
 */
package ferp.android.activities.online.table;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.log.Log;
import ferp.core.player.Hand;
import ferp.core.state.Rendezvous;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * A table event.
 */
public class Event {

    @SuppressWarnings("unused")
    public static final class DisconnectReason {
        /**
         * Sent as text in the payload of a DISCONNECTED event: left() uses 1 and disconnected()
         * uses 2.
         */
        public static final int LEFT = 1;
        public static final int DISCONNECTED = 2;
    }

    /**
     * dispatch calls onBeforeEvent with the sender id, then at most one type-specific method,
     * passing the payload strings unparsed.
     */
    public interface Listener {

        public void onAvatar(Game game, String playerId, String avatar);

        public void onBeforeEvent(Game game, String playerId);

        public void onDeal(Game game, String cards);

        public void onInput(Game game, String input);

        public void onOfferRequest(Game game, String offer, String request);

        public void onOfferResponse(Game game, String accepted, String response);

        public void onPlayerDisconnect(Game game, String playerId, String reason);

        public void onInternalError();

        public void onRendezvous(Game game, String playerId, String info);
    }

    /**
     * Captures the game's sets and rounds when the offer is made; isValid lets the receiver reject
     * an offer made at a different point, such as a request made in round 5 that arrives in round
     * 6.
     */
    public abstract static class Offer {
        private int sets;
        private int rounds;

        public Offer() {
        }

        public Offer(Game game) {
            this.sets = game.sets;
            this.rounds = game.rounds;
        }

        public final boolean isValid(Game game) {
            return this.sets == game.sets && this.rounds == game.rounds;
        }

        public int sets() {
            return this.sets;
        }

        public static final class Response extends Offer {
            private boolean accepted;

            public Response() {
            }

            public Response(Game game, boolean accepted) {
                super(game);
                this.accepted = accepted;
            }

            public final boolean accepted() {
                return this.accepted;
            }
        }

        public static final class Request extends Offer {
            private int offer;

            public Request() {
            }

            public Request(Game game, Input.Offer offer) {
                super(game);
                // Stored as an ordinal, and offer() maps it back through values(), so Input.Offer
                // must have the same order on both sides.
                this.offer = offer.ordinal();
            }

            public Input.Offer offer() {
                return Input.Offer.values()[this.offer];
            }
        }
    }

    // Static

    private static LinkedList<Event> queue;
    // Keys of the last TRUSTED events by player
    private static HashMap<String, String> keys;

    static {
        queue = new LinkedList<Event>();
        keys = new HashMap<String, String>();
    }

    public static Event avatar(String playerId, String avatar) {
        return new Event(AVATAR, playerId, avatar, null);
    }

    public static void clear() {
        queue.clear();
        keys.clear();
    }

    public static Event connected(String playerId, boolean gonnaRestore) {
        return new Event(CONNECTED, playerId, String.valueOf(gonnaRestore), null);
    }

    public static Event deal(Game game, String playerId) {
        ArrayList<Integer> arr = new ArrayList<Integer>(5);

        // Builds the payload as the current cards of each hand followed by the talon cards, all
        // sent as one JSON integer array.
        for (Game.HandData data : game.player.hands) {
            arr.add(data.current);
            Log.debug("FERP", "hand: " + Hand.dump(data.current));
        }
        for (int talon : game.talon()) {
            arr.add(talon);
            Log.debug("FERP", "talon: " + Hand.dump(talon));
        }

        return new Event(DEAL, playerId, Game.gson.toJson(arr), null);
    }

    public static Event disconnected(String playerId) {
        return new Event(
                DISCONNECTED,
                playerId,
                String.valueOf(DisconnectReason.DISCONNECTED),
                null
        );
    }

    public static void dispatch(Listener listener, Game game, Event event) {
        // Runs for every event; a type with no case below, such as CONNECTED, gets only this call.
        listener.onBeforeEvent(game, event.s);
        switch (event.t) {
            case DEAL:
                listener.onDeal(game, event.p);
                break;
            case DISCONNECTED:
                listener.onPlayerDisconnect(game, event.s, event.p);
                break;
            case INPUT:
                listener.onInput(game, event.p);
                break;
            case INTERNAL_ERROR:
                listener.onInternalError();
                break;
            case AVATAR:
                listener.onAvatar(game, event.s, event.p);
                break;
            case OFFER_REQUEST:
                listener.onOfferRequest(game, event.p, event.p2);
                break;
            case OFFER_RESPONSE:
                listener.onOfferResponse(game, event.p, event.p2);
                break;
            case RENDEZVOUS:
                listener.onRendezvous(game, event.s, event.p);
                break;
        }
    }

    public static Event input(String playerId, Input input) {
        return new Event(INPUT, playerId, Game.gson.toJson(input), null);
    }

    public static Event internalError(String playerId) {
        return new Event(INTERNAL_ERROR, playerId, "", null);
    }

    public static Event left(String playerId) {
        return new Event(DISCONNECTED, playerId, String.valueOf(DisconnectReason.LEFT), null);
    }

    public static Event offer(Game game, String playerId, Input.Offer req) {
        return new Event(
                OFFER_REQUEST,
                playerId, String.valueOf(req.ordinal()),
                Game.gson.toJson(new Offer.Request(game, req))
        );
    }

    public static Event offer(Game game, String playerId, boolean accepted) {
        return new Event(
                OFFER_RESPONSE,
                playerId, String.valueOf(accepted),
                Game.gson.toJson(new Offer.Response(game, accepted))
        );
    }

    /**
     * Dispatch queued events while the Game's options wait for network.
     *
     * @param listener Events' listener.
     * @param game     The current game.
     * @param playerId The current player Id.
     */
    public static void process(Listener listener, Game game, String playerId) {

        // The flag is cleared before each dispatch, so a handler must set WAIT_FOR_NETWORK again
        // to receive the next queued event. For example, with DEAL and INPUT queued, if onDeal
        // leaves the flag clear, INPUT waits for a later process call.
        while (game.options.isSet(Input.Options.WAIT_FOR_NETWORK) && queue.size() > 0) {
            Game.log(game, listener, "processing events from queue, size: " + queue.size());

            game.options.clear(Input.Options.WAIT_FOR_NETWORK);
            dispatch(listener, game, queue.removeFirst());
        }
    }

    public static void queue(
            Listener listener,
            Game game,
            String playerId,
            Event event,
            boolean forMaster,
            boolean inFront
    ) {
        boolean trusted = true;
        boolean valid = false;
        // The last trusted key of the player for this event
        String last = keys.get(event.s);
        // The event's key
        String thisKey = event.key;

        // A key must be strictly greater, as a string, than the sender's last trusted key. For
        // example, after "b", both "a" and "b" are untrusted. A missing key, or no earlier key,
        // counts as trusted.
        if (thisKey != null && last != null && thisKey.compareTo(last) <= 0) {
            trusted = false;
        }
        // Disconnects are accepted whatever their key.
        if (event.t == DISCONNECTED) {
            valid = true;
        } else if (trusted) {
            // The player's own echoed events are rejected except AVATAR, and RENDEZVOUS when
            // forMaster is set.
            if (event.s.equals(playerId)) {
                valid = event.t == AVATAR || (event.t == RENDEZVOUS && forMaster);
            } else {
                valid = true;
            }
        }
        if (trusted && event.key != null) {
            // The key is recorded for any trusted event, even one rejected as an own echo, so
            // later keys are compared against it.
            keys.put(event.s, event.key);
        }

        if (valid) {
            // Game-flow events wait for WAIT_FOR_NETWORK through the queue, and inFront puts one
            // ahead of those already waiting. AVATAR, DISCONNECTED, INTERNAL_ERROR and CONNECTED
            // are dispatched at once.
            if (event.t == DEAL || event.t == INPUT || event.t == OFFER_REQUEST
                    || event.t == OFFER_RESPONSE || event.t == RENDEZVOUS) {
                if (inFront) {
                    queue.addFirst(event);
                } else {
                    queue.addLast(event);
                }
                process(listener, game, playerId);
            } else {
                dispatch(listener, game, event);
            }
        } else {
            // Logs with the trust result, so a stale key can be told apart from a rejected own
            // echo.
            Game.log(
                    game,
                    listener,
                    "skipped event, k=" + event.key +
                            ", s=" + event.s +
                            ", t=" + event.t +
                            ", valid key=" + trusted
            );
        }
    }

    public static Event rendezvous(
            Game game,
            String playerId,
            Rendezvous.Type type,
            boolean sync
    ) {
        return new Event(
                RENDEZVOUS,
                playerId,
                Game.gson.toJson(new Rendezvous.Info(game, type, sync)),
                null
        );
    }

    // Event types

    public static final int AVATAR = 1;
    /**
     * Type codes are stored in t and switched on in dispatch and queue; they are declared out of
     * numeric order.
     */
    public static final int DEAL = 2;
    public static final int DISCONNECTED = 8;
    public static final int INPUT = 3;
    public static final int INTERNAL_ERROR = 9;
    public static final int CONNECTED = 7;
    public static final int OFFER_REQUEST = 4;
    public static final int OFFER_RESPONSE = 5;
    public static final int RENDEZVOUS = 6;

    // -----

    // The event type
    public int t;
    // Not serialized
    private transient String key;
    // The id of the player the event comes from
    public String s;
    // The first payload
    public String p;
    // The second payload (if any)
    public String p2;

    public Event() {
    }

    public Event(int t, String s, String p, String p2) {
        this.t = t;
        this.s = s;
        this.p = p;
        this.p2 = p2;
    }

    /**
     * Sets the ordering key that queue checks. It is transient, so it is never part of the
     * serialized event.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
