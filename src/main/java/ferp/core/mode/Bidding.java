/*
 * Runs the bidding phase of a set. options prepares the current player's allowed bids and a
 * suggested bid, act records the bid the player makes, and done moves the game on once isSetOver
 * holds. The game's passers count, its highest bid and its declarer index carry the state between
 * these calls. Two passers and a bid lead to showing the talon and then dropping, or a talon
 * rendezvous when online; three passers lead to passing. In tutorial games, mark and validate
 * compare the human's input against the scenario's scripted bid.
 */
package ferp.core.mode;

import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Player;
import ferp.core.player.Profile;
import ferp.core.state.State;
import ferp.core.tutorial.Scenario;

public class Bidding extends Mode {

	@Override
	public final Act act(
			Game.Listener listener, Game game, Settings settings, Input input) {
		final Player player = game.current();
		final Bid bid = game.getBid(player.id()).current;
		// A player who has already passed is skipped without being asked again, so each player
		// adds to passers at most once.
		if (bid != null && bid.isPass()) return Act.NEXT;
		player.bid(listener, game, settings, input);
		// The bid is read back after player.bid has stored it; a pass raises the passer count,
		// while a play or misere bid becomes the highest bid and its maker the declarer.
		final Bid newBid = game.getBid(player.id()).current;
		if (newBid.isPass()) {
			game.passers++;
		} else if (newBid.isPlay() || newBid.isMisere()) {
			game.bid = game.getBid(player.id()).current;
			game.player.declarer = player.id();
		}
		listener.onPlayerBid(player, game.getBid(player.id()));
		return Act.NEXT;
	}
	
	@Override
	public final void done(Game.Listener listener, Game game, Settings settings) {
		// Only counts of two and three passers cause a transition; any other count leaves the
		// state unchanged.
		switch (game.passers) {
		case 2:
			game.options.set(Input.Options.WAIT_FOR_TOUCH);
			if (game.online()) {
				listener.startTalonTimer(game.human().id());
				State.rendezvousTalon.enter(listener, game);
			} else {
				game.set(dropping);
			}
			listener.onTalonShow(game, settings);
			break;
		case 3:
			game.set(passing);
			break;
		}
	}

	@Override
	public final Scenario.Note getOptionsNote(Game game, Settings s) {
		return game.scenario().getBiddingOptionsNote(game.rounds, game.player.current);
	}

	@Override
	public final Scenario.Note getSetOverNote(Game game) {
		return game.scenario().getBiddingSetOverNote();
	}
	
	@Override
	public Card.State getTalonCardState(Game game, Settings settings, int index) {
		if (game.state() == State.rendezvousTalon) return Card.State.FACE_UP;
		return super.getTalonCardState(game, settings, index);
	}
	
	@Override
	public int initialize(
		Game.Listener listener, 
		Profile profile, 
		Game game,
		Settings settings) throws Game.Error {
		int state = super.initialize(listener, profile, game, settings);
		// During an all-pass every bid is set to pass and passers to 3, so isSetOver is already
		// true and the state jumps straight to summarize.
		boolean allPassInProgress =  
				game.isInitialAllPassInProgress(settings) || game.finalAllPassInProgress;
		if (allPassInProgress) {
			for (int p = 0; p < 3; p++) {
				game.setBid(p, Bid.pass(), Bid.pass());
			}
			game.passers = 3;
			game.set(State.summarize);
		}
		// Example: with passingCircles 2, this holds when sets reaches 6, and the consecutive
		// passing sets counter is reset at that point.
		boolean allPassingStarted = (settings.passingCircles > 0 && game.sets == settings.passingCircles * 3);
		if (allPassingStarted) {
			game.consequentPassingSets = 0;
		}
		listener.onBiddingStart(game, allPassInProgress, allPassingStarted);
		return state;
	}

	@Override
	public final boolean isRoundOver(Game game) {
		return game.hand >= 2 || isSetOver(game);
	}

	@Override
	public final boolean isSetOver(Game game) {
		// Two passes with no bid yet keep bidding going, because the last player has not bid.
		return (game.passers == 3) || (game.passers == 2 && game.bid != null);
	}

	@Override
	public void mark(Game.Listener listener, Game game) {
		Bid bid = game.scenario().bid(game.rounds, game.human().id());
		switch (bid.type) {
		case PASS:
			listener.markBidPass();
			break;
		case PLAY:
			listener.markBidPlay();
			break;
		case MISERE:
			listener.markBidMisere();
			break;
		default:
			break;
		}
	}
	
	@Override
	public final int options(
		Game.Listener listener, 
		Game game, 
		Settings settings, 
		Input input) {
		final Player player = game.current();
		final Bid bid = game.getBid(player.id()).current;
		int stage = player.setBiddingInputOptions(game, game.options);
		if (bid != null) {
			// A player who has passed gets no options and stage 1 is returned.
			if (bid.isPass()) return 1;
			// A player whose bid is misere may only pass from now on.
			if (bid.isMisere()) {
				player.setInputOptions(game, Input.Options.PASS);
				listener.startMoveTimer(player.id());
				return stage;
			}
		}
		listener.startMoveTimer(player.id());
		player.setInputOptions(game, Input.Options.PASS | Input.Options.PLAY);
		// Misere is offered only as a player's first bid, and only while there is no highest bid
		// or it is a non-misere bid of fewer than 9 tricks.
		if (bid == null && (game.bid == null 
				|| (!game.bid.isMisere() && game.bid.tricks < 9))) {
			player.setInputOptions(game, Input.Options.MISERE);
		}
		// With no bid yet, the suggestion is a PLAY bid in spades with the talon, at the starting
		// trick count from settings.
		if (game.bid == null) {
			game.options.bid.type = Bid.Type.PLAY;
			game.options.bid.trump = Card.Suit.SPADES;
			game.options.bid.tricks = game.getStartingTricks(settings);
			game.options.bid.talon = true;
		} else {
			// After a non-passing previous player, or over a misere or Stalingrad bid, the
			// suggestion is the next higher bid, and PLAY is withdrawn when no higher bid exists;
			// otherwise the suggestion is the current highest bid itself.
			if (!game.getBid(game.previous(player).id()).current.isPass() ||
					game.bid.isMisere() || game.bid.isStalingrad(settings)) {
				Bid next = game.bid.next(game);
				if (next == null) {
					game.options.clear(Input.Options.PLAY);
				} else {
					game.options.bid.assign(next);
				}
			} else {
				game.options.bid.assign(game.bid);
			}
		}
		return stage;
	}
	
	@Override
	public final boolean validate(
		Game.Listener listener, 
		Game game, 
		Settings settings, 
		Input input) {
		// The input must equal the scenario's bid for this round and the human player.
		boolean valid = input.bid.equals(game.scenario().bid(game.rounds, game.human().id()));
		if (!valid) listener.onInvalidBid();
		return valid;
	}

}
