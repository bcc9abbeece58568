/*
 * Base of the game's phases, each kept as one shared instance and registered by class name so get
 * can find it. A caller drives a phase through initialize, then on each turn calls fill to compute
 * input options, show to present them and process to apply the input. process moves to the next
 * hand and player through next, or leaves the round through exit. summarize closes each round and
 * calls done once isSetOver holds. With the defaults, a set ends after one round of three turns.
 */
package ferp.core.mode;

import ferp.core.calc.Calculator;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Player;
import ferp.core.player.Profile;
import ferp.core.state.State;
import ferp.core.tutorial.Scenario;

import java.util.HashMap;

public abstract class Mode {
    /**
     * Result of act. NEXT moves to the next turn or ends the round, DONE calls done, and STAY
     * changes nothing.
     */
    public enum Act {
        NEXT, STAY, DONE
    }

    /**
     * This map must stay declared before the instances below, because static fields initialize in
     * source order and each constructor puts into it. A second instance of the same class replaces
     * the first entry.
     */
    private static HashMap<String, Mode> modes = new HashMap<>();
    public static final Dealing dealing = new Dealing();
    public static final Bidding bidding = new Bidding();
    public static final Dropping dropping = new Dropping();
    public static final Contracting contracting = new Contracting();
    public static final MisereConfirm misereConfirm = new MisereConfirm();
    public static final Misere misere = new Misere();
    public static final Passing passing = new Passing();
    public static final Tricking tricking = new Tricking();
    public static final Tricking10 tricking10 = new Tricking10();

    public Mode() {
        modes.put(getClass().getName(), this);
    }

    /**
     * Returns null for a class name that was never registered.
     */
    public static Mode get(String key) {
        return modes.get(key);
    }

    public static boolean isMoving(Mode mode) {
        return mode == misere || mode == passing || mode == tricking || mode == tricking10;
    }

    public Act act(Game.Listener listener, Game game, Settings settings, Input input) {
        return Act.NEXT;
    }

    public void analyze(Game.Listener listener, Game game, Settings settings) {
        // Default implementation =)
    }

    public int chill(Game.Listener listener, Game game, Settings settings) {
        return 1;
    }

    public void done(Game.Listener listener, Game game, Settings settings) {
        // Default implementation =)
    }

    public final void exit(Game game) {
        game.set(State.chill);
    }

    /**
     * At the start of a round (hand 0), prepare runs and the turn goes to getFirstPlayer. In a
     * tutorial, a computer mover with no note gets result 1, while a note makes a computer mover
     * wait for a touch. A human mover gets its expected play marked.
     */
    public final int fill(Game.Listener listener, Game game, Settings settings, Input input) throws Game.Error {
        if (game.hand == 0) {
            prepare(listener, game, settings);
            game.player.current = getFirstPlayer(game);
        }
        Log.debug("FERP", game.player(game.player.current) + ": getting input options");
        int result = options(listener, game, settings, input);
        if (game.tutorial()) {
            boolean human = Player.isHuman(mover(game, settings));
            Scenario.Note note = getOptionsNote(game, settings);
            if (note == null) {
                if (!human) {
                    result = 1;
                }
            }
            else {
                if (!human) {
                    game.options.set(Input.Options.WAIT_FOR_TOUCH);
                }
                listener.showNote(note);
            }
            if (human) {
                mark(listener, game);
            }
        }
        return result;
    }

    public int getFirstPlayer(Game game) {
        return game.player.starting;
    }

    public Scenario.Note getOptionsNote(Game game, Settings settings) {
        return null;
    }

    public Scenario.Note getSetOverNote(Game game) {
        return null;
    }

    public int getStartingPlayer(Game game) {
        return Game.next(game.player.dealer);
    }

    public Card.State getTalonCardState(Game game, Settings settings, int index) {
        return Card.State.FACE_DOWN;
    }

    public int initialize(Game.Listener listener, Profile profile, Game game, Settings settings) throws Game.Error {
        // Resets the round and hand counters and fixes the starting player, which fill later reads
        // through getFirstPlayer.
        game.rounds = 0;
        game.hand = 0;
        game.player.starting = getStartingPlayer(game);
        return 1;
    }

    public boolean isRoundOver(Game game) {
        // hand counts 0, 1, 2 through a round, so the third NEXT ends it.
        return game.hand >= 2;
    }

    public boolean isSetOver(Game game) {
        return true;
    }

    public void mark(Game.Listener listener, Game game) {
        // Default implementation =)
    }

    public Player mover(Game game, Settings settings) {
        return game.player(game.player.current);
    }

    public void next(Game game) {
        // The modulo keeps hand in 0..3. With the default isRoundOver, exit happens at hand 2, so
        // next is not reached there.
        game.hand = (game.hand + 1) % 4;
        game.player.current = Game.next(game.player.current);
        Log.debug("FERP", "current player: " + game.player.current);
    }

    public abstract int options(Game.Listener listener, Game game, Settings settings, Input input);

    public void prepare(Game.Listener listener, Game game, Settings settings) {
        // Default implementation =)
    }

    public final int process(Game.Listener listener, Game game, Settings settings, Input input) throws Game.Error {
        // In a tutorial, a human's input counts only when validate accepts it. Rejected input
        // still returns 1, and so does STAY; neither changes the state.
        if (!game.tutorial() || (!Player.isHuman(mover(game, settings)) || validate(listener, game, settings, input))) {
            switch (act(listener, game, settings, input)) {
                case NEXT: {
                    if (isRoundOver(game)) {
                        exit(game);
                    }
                    else {
                        next(game);
                    }
                    return 1;
                }
                case DONE: {
                    done(listener, game, settings);
                    return 1;
                }
            }
        }
        return 1;
    }

    public void score(Game game, Settings settings) {
        Log.debug("FERP", "'score' method called for wrong mode " + getClass().getName());
    }

    public void show(Game.Listener listener, Game game, Settings settings) {
        Input.Options options = game.options;
        listener.onBeforeShowInputOptions(game, settings);
        // Waiting for a touch or for the network hides every other option, so these checks come
        // first.
        if (options.isSet(Input.Options.WAIT_FOR_TOUCH)) {
            listener.waitForTouch();
            return;
        }
        if (options.isSet(Input.Options.WAIT_FOR_NETWORK)) {
            listener.waitForNetwork();
            return;
        }
        if (options.isSet(Input.Options.PLAY)) {
            listener.showBidPlay(options.bid);
        }
        if (options.isSet(Input.Options.MISERE)) {
            listener.showBidMisere();
        }
        if (options.isSet(Input.Options.PASS)) {
            // The trick cost is shown only before any bid exists and when settings.isRostov() is
            // false.
            if (game.bid == null && !settings.isRostov()) {
                listener.showBidPass(ferp.core.calc.scorer.Passing.getTrickCost(game, settings));
            }
            else {
                listener.showBidPass();
            }
        }
        if (options.isSet(Input.Options.DROP)) {
            listener.showDrop();
        }
        if (options.isSet(Input.Options.WITHOUT3)) {
            listener.showWithout3();
        }
        if (options.isSet(Input.Options.DECLARE)) {
            listener.showContractPlay(game, options.bid);
        }
        if (options.isSet(Input.Options.WHIST_FULL)) {
            listener.showWhistFull(Calculator.getExpectedOpenWhists(game.contract()));
        }
        if (options.isSet(Input.Options.WHIST_HALF)) {
            listener.showWhistHalf(Calculator.getExpectedStandingWhists(game.contract()));
        }
        if (options.isSet(Input.Options.WHIST_PASS)) {
            listener.showWhistPass();
        }
        if (options.isSet(Input.Options.STAND)) {
            listener.showOpenStand();
        }
        if (options.isSet(Input.Options.TRICKING_10_CONFIRM)) {
            listener.showTricking10Confirm();
        }
        if (options.isSet(Input.Options.MISERE_CONFIRM)) {
            listener.showMisereConfirm(game);
        }
        if (options.isSet(Input.Options.MISERE_CATCH)) {
            listener.showMisereCatch();
        }
        if (options.isOfferSet()) {
            listener.showOffer();
        }
        int hand = options.hand;
        // A zero hand value enables no cards.
        if (hand != 0) {
            listener.enableCards(game.player.current, hand);
        }
    }

    public boolean showFirstHand(Game game, Settings settings) {
        return true;
    }

    /**
     * Runs after each round: analyze first, then the round counter advances and hand resets for
     * the next round. Returns 0 when the options now set need human input, and 1 otherwise.
     */
    public final int summarize(Game.Listener listener, Game game, Settings settings) {
        analyze(listener, game, settings);
        game.rounds++;
        game.hand = 0;
        if (isSetOver(game)) {
            if (game.tutorial()) {
                Scenario.Note note = getSetOverNote(game);
                if (note != null) {
                    listener.showNote(note);
                    game.options.set(Input.Options.WAIT_FOR_TOUCH);
                }
            }
            done(listener, game, settings);
        }
        return game.options.isHumanInputRequired() ? 0 : 1;
    }

    public boolean validate(Game.Listener listener, Game game, Settings settings, Input input) {
        return true;
    }
}
