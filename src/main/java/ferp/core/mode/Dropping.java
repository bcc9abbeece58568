/*
 * Handles the declarer taking the talon and discarding two cards. initialize adds both talon cards
 * to the declarer's current hand, act either applies without3 or removes the two dropped cards,
 * and done moves to scoring, misereConfirm or contracting. The static adjust, mustBeAdjusted and
 * undo are called from Contracting to change or cancel the discard later, working from the hand's
 * initial value, which holds no talon cards.
 */
package ferp.core.mode;

import ferp.core.calc.Calculator;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Hand;
import ferp.core.player.Player;
import ferp.core.player.Profile;
import ferp.core.state.State;
import ferp.core.tutorial.Scenario;

public class Dropping extends Mode {
	
	public static Act adjust(
			Game.Listener listener, Game game, Settings settings, Input input) {
		Game.HandData data = game.getDeclarerHand();
		game.setDrop(input.drop);
		// The hand is rebuilt from initial plus both talon cards minus the new drops, so repeated
		// changes never compound: 10 cards plus 2 talon minus 2 drops leaves 10.
		data.current = Hand.remove(
				Hand.add(data.initial, game.getTalonHash(0) | game.getTalonHash(1)),
				input.drop[0] | input.drop[1]);
		listener.showPlayerCards(game, settings, game.player.declarer);
		// STAY keeps the same player acting.
		return Act.STAY;
	}
	
	public static boolean mustBeAdjusted(Input input) {
		// A zero first drop card means no discard was given.
		return input.drop[0] != 0;
	}

	public static void undo(Game.Listener listener, Game game) {
		Game.HandData data = game.getDeclarerHand();
		// Resetting to initial removes the talon cards too; both drop slots and the options are
		// cleared and every bid is redisplayed.
		data.current = data.initial;
		for (int i = 0; i < 2; i++) {
			game.setDrop(i, 0);
		}
		game.options.clear();
		game.set(dropping);
		for (Player player : game.players()) {
			listener.showBid(player, game.getBid(player.id()), false);
		}
	}
	
	@Override
	public final Act act(
			Game.Listener listener, Game game, Settings settings, Input input) {
		if (input.bid.isWithout3()) {
			game.declarer().without3(game);
			listener.onPlayerContract(game.declarer(), game.getDeclarerBid());
		} else {
			game.declarer().drop(game, input);
			for (int i = 0; i < 2; i++) {
				// The dropped hashes were stored by declarer().drop just before.
				game.getDeclarerHand().current = Hand.remove(
						game.getDeclarerHand().current, game.getDropHash(i));
			}
			listener.onPlayerDrop(game, settings, game.declarer());
		}
		return Act.NEXT;
	}
	
	@Override
	public final void done(Game.Listener listener, Game game, Settings settings) {
		Bid bid = game.getDeclarerBid().current;
		if (bid.isWithout3()) {
			game.score();
		} else {
			game.set(bid.isMisere() ? misereConfirm : contracting);
		}
	}
	
	@Override
	public final Scenario.Note getOptionsNote(Game game, Settings s) {
		return game.scenario().getDroppingOptionsNote();
	}

	@Override
	public final int getStartingPlayer(Game game) {
		return game.player.declarer;
	}
	
	@Override
	public Card.State getTalonCardState(Game game, Settings settings, int index) {
		// Talon cards are face up only while the game is in the initialize state.
		boolean face_up = game.state() == State.initialize;
		return face_up ? Card.State.FACE_UP : Card.State.HIDDEN;
	}

	@Override
	public int initialize(
			Game.Listener listener, 
			Profile profile, 
			Game game,
			Settings settings) throws Game.Error {
		int calls = super.initialize(listener, profile, game, settings);
		int index;
		for (index = 0; index < 2; index++) {
			game.getDeclarerHand().current = Hand.add(
					game.getDeclarerHand().current, game.getTalonHash(index));
		}
		listener.onTalonTaken(game, settings);
		if (game.bid.isMisere() && game.declarer() != game.human()) {
			listener.showMisereDesk(game, settings, game.getDeclarerHand().current);
		}
		return calls;
	}
	
	@Override
	public final boolean isRoundOver(Game game) {
		// Dropping is a single step, so every act ends the round.
		return true;
	}

	@Override
	public void mark(Game.Listener listener, Game game) {
		int[] drop = game.scenario().drop();
		int index = 0;
		for (int card : drop) {
			// Each scripted drop card is marked with its position.
			listener.markCard(game.player.current, Card.card(card), index++);
		}
		listener.markDrop();
	}
	
	@Override
	public final int options(
			Game.Listener listener, Game game, Settings settings, Input input) {
		listener.startMoveTimer(game.current().id());
		return game.current().setDroppingInputOptions(game, settings, input, game.options);
	}

	@Override
	public void score(Game game, Settings settings) {
		// Scoring here is the without3 calculation, and the passing counter resets only if
		// settings count a failed game as interrupting passing.
		Calculator.get(settings.gameFlavor).trickingWithout3(game, settings);
		if (settings.isPassingInterruptedByFailedGame()) {
			game.consequentPassingSets = 0;
		}
	}
	
	@Override
	public final boolean validate(
			Game.Listener listener, Game game, Settings settings, Input input) {
		int[] expected = game.scenario().drop();
		boolean valid = 
			(input.drop[0] | input.drop[1]) == (expected[0] | expected[1]);
		if (!valid) listener.onInvalidDrop();
		return valid;
	}

}
