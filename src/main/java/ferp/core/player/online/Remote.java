/*
 * Seat whose choices arrive over the network. Each input-option hook, and deal, sets only
 * WAIT_FOR_NETWORK and returns 0, except that the seat before the misere declarer returns 1 during
 * confirmation. Generic input options are ignored, automatic moves are refused, and reset passes
 * false and is final.
 */
package ferp.core.player.online;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;

public class Remote extends Online {
	public Remote(int id, String name) {
		super(id, name);
	}

	@Override
	public boolean allowAutomaticMoves() {
		return false;
	}

	@Override
	public int deal(Game.Listener listener, Game game) {
		// No cards are dealt locally; the game waits for the deal from the network.
		game.options.set(Input.Options.WAIT_FOR_NETWORK);
		return 0;
	}

    @Override
    public final void reset(Game game) {
    	reset(game, false);
    }

	@Override
	public int setBiddingInputOptions(Game game, Input.Options options) {
		game.options.set(Input.Options.WAIT_FOR_NETWORK);
		return 0;
	}

	@Override
	public int setContractingInputOptions(Game game, Input.Options options) {
		game.options.set(Input.Options.WAIT_FOR_NETWORK);
		return 0;
	}

	@Override
	public int setContractingInputOptionsCheck10(Input.Options options) {
		options.set(Input.Options.WAIT_FOR_NETWORK);
		// Sets the confirm bit as well as the wait bit, so the 10-trick check is marked as a
		// confirmation answered from the network.
		options.set(Input.Options.TRICKING_10_CONFIRM);
		return 0;
	}

	@Override
	public int setDroppingInputOptions(Game game, Settings settings, Input input, Input.Options options) {
		game.options.set(Input.Options.WAIT_FOR_NETWORK);
		return 0;
	}

	@Override
	public void setInputOptions(Game game, long options) {
		// remote player takes no local input options
	}
	
	@Override
	public int setMisereConfirmInputOptions(Game game) {
		// Like Local, the seat before the declarer returns 1 without waiting on the network.
		if (this == game.previous(game.declarer())) {
			return 1;
		}
		game.options.set(Input.Options.WAIT_FOR_NETWORK);
		return 0;
	}
	
	@Override
	public void setMisereInputOptions(Game.Listener listener, Game game) throws Game.Error {
		game.options.set(Input.Options.WAIT_FOR_NETWORK);
	}

	@Override
	public void setPassingInputOptions(Game.Listener listener, Game game) throws Game.Error {
		game.options.set(Input.Options.WAIT_FOR_NETWORK);
	}

	@Override
	public int setStandInputOptions(Input.Options options) {
		options.set(Input.Options.WAIT_FOR_NETWORK);
		return 0;
	}

	@Override
	public void setTrickingInputOptions(Game.Listener listener, Game game) throws Game.Error {
		game.options.set(Input.Options.WAIT_FOR_NETWORK);
	}
}
