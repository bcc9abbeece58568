/*
 * Plays a seat by handing every decision to a Strategy and writing the result straight into the
 * Game. In bid, the strategy's bidding part sets a ceiling once. Each later turn compares that
 * ceiling with the offered level, and when nothing has been bid yet it runs simulations before
 * passing. Contracting, dropping and game type are also read from the strategy. The input-option
 * setters return 1 and set no choices for a user, while Human returns 0 from them and leaves those
 * steps to user input.
 */
package ferp.core.player.offline;

import ferp.core.ai.strategy.Strategy;
import ferp.core.ai.strategy.simple.Simulate;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.mode.Dealing;
import ferp.core.player.Player;

/**
 * Player whose decisions are made by a strategy.
 */
public class AI extends Player {
	/**
	 * Supplies the bidding, contracting, dropping and tricking sub-strategies that the methods
	 * below query.
	 */
	private Strategy strategy;

	public AI(int id, String name, Strategy strategy) {
		super(id, name);
		this.strategy = strategy;
	}

	@Override
	public void bid(Game.Listener listener, Game game, Settings settings, Input input) {

		// Setup bidding and hand evaluation
		if (game.getBid(id()).max == null) {
			// The ceiling is computed only while it is still null, so later bid calls reuse the
			// stored value instead of re-evaluating the hand.
			game.setMaxBid(id(), strategy.bidding().bid(game, settings, this, game.options.bid));
		}

		// Misere: bid it if it is allowed, otherwise pass
		Bid maxBid = game.getBid(id()).max;
		boolean misere = maxBid.isMisere();
		Input.Options options = game.options;
		// A misere ceiling always ends the turn here, so the level-comparison and simulation paths
		// below only ever see non-misere ceilings.
		if (misere) {
			if (options.isSet(Input.Options.MISERE)) {
				game.setCurrentBid(id(), maxBid);
			}
			else {
				game.setCurrentBid(id(), Bid.pass());
			}
			return;
		}

		// Bid the offered level when the max bid reaches it
		// or the strategy accepts the risk
		if (maxBid.equals(options.bid) || maxBid.greater(game.options.bid) ||
				strategy.bidding().risk(game, this, maxBid)) {
			// The bid is built from the offered level, not from maxBid, so even a higher ceiling
			// only answers what is currently offered.
			game.setCurrentBid(id(), new Bid(game.options.bid));
		}

		// Otherwise pass, unless nothing has been bid yet
		// and the simulation shows that playing beats passing
		else if (game.bid != null) {
			// Simulation runs only when game.bid is null; once any bid exists, a ceiling below the
			// offer that the strategy will not risk simply passes.
			game.setCurrentBid(id(), Bid.pass());
		}
		else {
			// The passing score is computed once and compared with two ways of playing at the
			// offered level; either one beating it is enough, and a tie passes.
			long passing = Simulate.pass(game, settings, this);
			if (Simulate.play(game, settings, this, game.options.bid, maxBid) > passing ||
					Simulate.without3(game, settings, this, game.options.bid, maxBid) > passing) {
				game.setCurrentBid(id(), new Bid(game.options.bid));
			}
			else {
				game.setCurrentBid(id(), Bid.pass());
			}
		}
	}

	@Override
	public Bid contract(Game game, Settings settings, Input input) {
		if (game.options.isSet(Input.Options.TRICKING_10_CHECK)) {
			// In the 10-trick check, the AI whists with zero tricks only against a human declarer
			// and passes against anyone else.
			return Player.isHuman(game.declarer()) ? Bid.whist(0) : Bid.pass();
		}
		else if (game.options.isSet(Input.Options.WHIST_PASS | Input.Options.WHIST_HALF | Input.Options.WHIST_FULL)) {
			// When whist choices are offered the whisting strategy answers; otherwise the strategy
			// estimates tricks from the current hand and first-hand position, adjusted by
			// game.bid.
			return strategy.contracting().whists(game, settings, this);
		}
		return strategy.contracting().tricks(game.getHand(id()).current, isFirstHand(game)).adjust(game.bid);
	}

	@Override
	public int deal(Game.Listener listener, Game game) {
		return Dealing.offline(game);
	}

	@Override
	public void drop(Game game, Input input) {
		// The drop method is chosen by this player's own current bid: misere dropping or trick
		// dropping with the game's sets and drop.
		if (game.getBid(id()).current.isMisere()) {
			strategy.dropping().misere(game, this);
		}
		else {
			strategy.dropping().tricks(game.getHand(id()).current, isFirstHand(game), game.sets, game.drop());
		}
	}

	@Override
	public final void reset(Game game) {
		// Passes false where Human passes true; final keeps subclasses from changing it.
		reset(game, false);
	}

	@Override
	public int setBiddingInputOptions(Game game, Input.Options options) {
		return 1;
	}

	@Override
	public int setContractingInputOptions(Game game, Input.Options options) {
		return 1;
	}

	@Override
	public int setContractingInputOptionsCheck10(Input.Options options) {
		options.set(Input.Options.TRICKING_10_CHECK);
		return 1;
	}

	@Override
	public int setDroppingInputOptions(Game game, Settings settings, Input input, Input.Options options) {
		// The AI takes without-three itself by writing input.bid, and does so only for a
		// non-misere declarer bid, with the setting on and the strategy agreeing. Human instead
		// offers the WITHOUT3 option to the user.
		if (!game.getDeclarerBid().current.isMisere() && settings.without3 && strategy.dropping().isWithout3(game, this, settings)) {
			input.bid = Bid.without3();
		}
		return 1;
	}

	@Override
	public void setGameType(Game game, Input input) {
		// Open or standing play is decided by the tricking strategy rather than by input.
		game.type = strategy.tricking().type(game);
	}

	@Override
	public int setStandInputOptions(Input.Options options) {
		return 1;
	}

	public Strategy strategy() {
		return strategy;
	}
}
