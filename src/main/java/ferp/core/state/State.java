/*
 * Defines the base of a state machine for a card game. Each state is one shared instance held in a
 * static field and registered by its class name, so get can map a stored name back to the
 * instance. execute is the common entry point: it routes to timeout or process depending on the
 * input's timeout flag. On a SHOW_OPTIONS result it asks the game's mode to show options.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Profile;

import java.io.IOException;
import java.util.HashMap;

/**
 * State base class.
 */
public abstract class State {
	/**
	 * Must be declared before the state fields below, because static fields initialize in order
	 * and each state constructor writes into this map.
	 */
	private final static HashMap<String, State> states = new HashMap<>();

	public static final Resume resume = new Resume();
	public static final State replay = new Replay();
	public static final State fastMoving = new FastMoving();
	public static final State ttc = new TrickingTenCheck();
	public static final State introduction = new Introduction();
	public static final State initialize = new Initialize();
	public static final State gio = new GetInputOptions();
	public static final State am = new ActorMoving();
	public static final State process = new Process();
	public static final State chill = new Chill();
	public static final State summarize = new Summarize();
	public static final State score = new Score();
	public static final State showPool1 = new ShowPool1();
	public static final State showPool2 = new ShowPool2();
	public static final State showInitialPosition = new ShowInitialPosition();
	public static final State end = new End();
	public static final Rendezvous rendezvousTalon = new Rendezvous.Talon();
	public static final Rendezvous rendezvousSetOver = new Rendezvous.SetOver();

	/**
	 * Registers under the concrete subclass name, so a second instance of the same class would
	 * replace the first in the map.
	 */
	public State() {
		states.put(getClass().getName(), this);
	}

	/**
	 * Returns null for a name that no state registered.
	 */
	public static State get(String state) {
		return states.get(state);
	}

	public static void save(Profile profile) {
		try {
			String text = "saving the game"
					+ "; state=" + (profile.game() == null ? "null" : profile.game().state)
					+ ", mode=" + (profile.game() != null ? profile.game().mode : "null");
			Log.debug("FERP", text);
			profile.save();
		} catch (IOException e) {
			Log.error("FERP", e);
		}
	}

	public int execute(Game.Listener listener, Profile profile, Game game, Settings settings, Input input)
			throws Game.Error {
		// Timeouts take priority: when input.timeout is set, process is not called at all.
		int rc = input.timeout ? timeout(listener, profile, game, settings, input) :
				process(listener, profile, game, settings, input);
		if (rc == State.Result.SHOW_OPTIONS)
			game.mode().show(listener, game, settings);
		return rc;
	}

	public State next() {
		return null;
	}

	/**
	 * This default is for states that cannot accept a rendezvous. It marks the game as waiting for
	 * network and reports false.
	 */
	public boolean rendezvous(Game game, boolean forShuffle, Rendezvous.Info info) {
		Game.log(game, null, "rendezvous event does not fit - skipped");
		game.options.set(Input.Options.WAIT_FOR_NETWORK);
		return false;
	}

	public void tap(Game.Listener listener, Game game, Settings settings) {
		listener.onTap(game);
	}

	public void next(State next) {
		// Does nothing by default.
	}

	/**
	 * Sets game.input.timeout and notifies the listener; execute checks the timeout flag of the
	 * input it receives to choose the timeout path.
	 */
	public void timeout(Game.Listener listener, Game game) {
		game.input.timeout = true;
		listener.onTimerTimeout(game);
	}

	/**
	 * The default handling only notifies the listener and asks execute to show options again.
	 */
	public int timeout(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) {
		listener.onMoveTimeout();
		return Result.SHOW_OPTIONS;
	}

	public abstract int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input)
			throws Game.Error;

	/**
	 * Return codes of process and timeout; only SHOW_OPTIONS makes execute do extra work.
	 */
	public static final class Result {
		public static final int SHOW_OPTIONS = 0;
		public static final int SCHEDULE = 1;
	}
}
