/*
 * Runs the phase in which the declarer fixes the contract and the other players whist, half-whist
 * or pass. act applies each choice and updates the passers and whisters counts and the passer,
 * opponent and half indexes, which initialize resets to zero and -1. Once passers plus whisters
 * reach 2, done picks the next state: scoring for a without3 contract or two passes, tricking10 or
 * ttc for check-10 contracts, otherwise tricking. score then picks the calculator routine from the
 * same counts. Discard changes arriving here are handed to Dropping.
 */
package ferp.core.mode;

import ferp.core.calc.Calculator;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Player;
import ferp.core.player.Profile;
import ferp.core.state.State;
import ferp.core.tutorial.Scenario;

public class Contracting extends Mode {

	@Override
	public final Act act(
			Game.Listener listener, Game game, Settings settings, Input input) {
		// An undo restores the hand and returns the game to dropping through Dropping.undo.
		if (input.undoDrop) {
			Dropping.undo(listener, game);
			return Act.DONE;
		}
		// The listener is told before the declarer's bid is reset to the old highest bid and
		// game.bid becomes the without3 bid; DONE lets done go to scoring.
		if (input.bid.isWithout3()) {
			game.declarer().without3(game);
			listener.onPlayerContract(game.declarer(), game.getDeclarerBid());
			game.setBid(
					game.declarer().id(), game.bid, game.bid);
			game.bid = Bid.without3();
			return Act.DONE;
		} else if (Dropping.mustBeAdjusted(input)) {
			return Dropping.adjust(listener, game, settings, input);
		}
		final Bid bid = game.current().contract(game, settings, input);
		game.setBid(game.player.current, bid, bid);
		// When the declarer's contract meets check10, every hand is opened and shown.
		if (game.current() == game.declarer() && game.getDeclarerBid().current.check10(settings)) {
			for (Player player : game.players()) {
				game.getHand(player.id()).open = true;
				listener.showPlayerCards(game, settings, player.id());
			}
		}
		// Against a Stalingrad contract any other player's choice is forced to whist.
		if (game.player.current != game.player.declarer 
				&& game.getDeclarerBid().current.isStalingrad(settings)) {
			game.getCurrentPlayerBid().current.type = Bid.Type.WHIST;
		}
		if (game.getCurrentPlayerBid().current.isPass()) {
			game.player.passer = game.player.current;
			game.passers++;
		} else if (game.getCurrentPlayerBid().current.isWhist()) {
			game.player.opponent = game.player.current;
			game.whisters++;
		} else if (game.getCurrentPlayerBid().current.isHalfWhist()) {
			game.player.half = game.player.current;
		}
		// Other players' choices are announced only when the game is not check10 or the declarer's
		// check10 fails.
		if (game.current() == game.declarer() || !game.check10(settings) 
				|| !game.declarer().check10()) {
			listener.onPlayerContract(game.current(), game.getCurrentPlayerBid());
		}
		return Act.NEXT;
	}
	
	@Override
	public final void done(Game.Listener listener, Game game, Settings settings) {
		if (game.bid.isWithout3()) {
			game.score();
		} else if (game.check10(settings)) {
			game.set(tricking10);
			if (game.declarer().check10()) {
				game.set(State.ttc);
			}
		} else if (game.whisters == 0 && game.passers == 0 && game.player.half == -1) {
			return;
		} else {
			// Two whisters make the game standing and clear the passer and opponent indexes.
			if (game.whisters == 2) {
				game.type = Game.Type.STANDING;
				game.player.opponent = game.player.passer = -1;
			} 
			// With fewer than two passers play goes to tricking, and a recorded half-whister is
			// first turned into the passer with a PASS bid and announced; two passers go straight
			// to scoring.
			if (game.passers < 2) {
				if (game.player.half != -1) {
					game.player.passer = game.player.half;
					game.getHalfBid().current.type = Bid.Type.PASS;
					listener.onPlayerContract(game.passer(), game.getPasserBid());
				}
				game.set(tricking);
			} else {
				game.score();
			}
		}
	}

	@Override
	public final int getFirstPlayer(Game game) {
		// With a half-whister, play starts with the player after the declarer and hand is set to
		// 1.
		if (game.player.half == -1) return game.player.starting;
		game.hand = 1;
		return Game.next(game.player.declarer);
	}
	
	@Override
	public final Scenario.Note getOptionsNote(Game game, Settings s) {
		return game.scenario().getContractingOptionsNote(game.rounds, game.player.current);
	}
	
	@Override
	public final Scenario.Note getSetOverNote(Game game) {
		return game.scenario().getContractingSetOverNote();
	}

	@Override
	public final int getStartingPlayer(Game game) {
		return game.player.declarer;
	}
	
	@Override
	public Card.State getTalonCardState(Game game, Settings settings, int index) {
		return Card.State.HIDDEN;
	}

	@Override
	public int initialize(
		Game.Listener listener, 
		Profile profile, 
		Game game,
		Settings settings) throws Game.Error {
		int calls = super.initialize(listener, profile, game, settings);
		game.passers = 0;
		game.whisters = 0;
		game.player.half = game.player.opponent = game.player.passer = -1;
		listener.hideBids(game);
		return calls;
	}
	
	@Override
	public final boolean isSetOver(Game game) {
		return game.passers + game.whisters == 2;
	}

	@Override
	public void mark(Game.Listener listener, Game game) {
		Bid bid = game.scenario().contract(game.rounds, game.human().id());
		switch (bid.type) {
		case PASS:
			listener.markWhistPass();
			break;
		case WHIST:
			listener.markWhistFull();
			break;
		case HALF_WHIST:
			listener.markWhistHalf();
			break;
		default:
			break;
		}
	}

	@Override
	public final void next(Game game) {
		// After the first round the phase exits rather than moving to the next player.
		if (game.rounds > 0) {
			exit(game);
		} else {
			super.next(game);
		}
	}

	@Override
	public final int options(
			Game.Listener listener, Game game, Settings settings, Input input) {
		final Player player = game.current();
		// The declarer gets only DECLARE, with the highest bid as the suggestion.
		if (player == game.declarer()) {
			player.setInputOptions(game, Input.Options.DECLARE);
			game.options.bid.assign(game.bid);
			listener.startMoveTimer(player.id());
		} else {
			final Bid declarer = game.getDeclarerBid().current;
			// Against Stalingrad other players get no options, matching act's forced whist.
			if (declarer.isStalingrad(settings)) return 1;
			listener.startMoveTimer(player.id());
			if (declarer.check10(settings)) {
				return player.setContractingInputOptionsCheck10(game.options);
			}
			player.setInputOptions(game, Input.Options.WHIST_FULL | Input.Options.WHIST_PASS);
			final Player previous = game.previous(player);
			// Half-whist is offered only when the game allows it and the previous player passed,
			// and it then replaces the pass option.
			if (game.canHalfWhist() && game.getBid(previous.id()).current.isPass()) {
				player.setInputOptions(game, Input.Options.WHIST_HALF);
				game.options.clear(Input.Options.WHIST_PASS);
			}
		}
		return player.setContractingInputOptions(game, game.options);
	}
	
	@Override
	public void score(Game game, Settings settings) {
		final Calculator calc = Calculator.get(settings.gameFlavor);
		if (game.bid.isWithout3()) {
			calc.trickingWithout3(game, settings);
		} else if (game.whisters == 0) {
			// Two passes and no half-whister credit the declarer with exactly the contract; with a
			// half-whister, if the expected standing whists are t, the half-whister gets t tricks
			// and the declarer 10 - t.
			if (game.passers == 2 && game.player.half == -1) {
				game.setTricks(game.player.declarer, game.contract());
				calc.trickingTwoPasses(game, settings);
			} else {
				final int tricks = Calculator.getExpectedStandingWhists(game.contract());
				game.setTricks(game.player.half, tricks);
				game.setTricks(game.player.declarer, 10 - tricks);
				calc.trickingHalfWhist(game, settings);
			}
			if (settings.isPassingInterruptedByNonWhistedGame()) {
				game.consequentPassingSets = 0;
			}
		} else {
			calc.tricking(game, settings);
			// After whisted play the passing counter is reset, except when the declarer fell short
			// and settings do not count a failed game as interrupting passing.
			if (game.getDeclarerTricks() < game.contract() 
					&& !settings.isPassingInterruptedByFailedGame()) return;
			game.consequentPassingSets = 0;
		}
	}
	
	@Override
	public final boolean validate(
			Game.Listener listener, Game game, Settings settings, Input input) {
		// An undo is accepted in the tutorial without matching the scripted contract.
		boolean valid = input.undoDrop || input.bid.equals(
				game.scenario().contract(game.rounds, game.human().id()));
		if (!valid) listener.onInvalidContract();
		return valid;
	}

}
