/*
 * Deals the cards at the start of a set and then hands control to bidding. initialize resets the
 * game, has the dealer deal, by shuffling through offline or from the tutorial scenario, and sets
 * chill; chill notifies the listener and sets bidding. Online games return 0 from initialize
 * rather than the dealer's result.
 */
package ferp.core.mode;

import ferp.core.card.Deck;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Hand;
import ferp.core.player.Player;
import ferp.core.player.Profile;
import ferp.core.state.State;
import ferp.core.tutorial.Scenario;

public class Dealing extends Mode {

	public static int offline(Game game) {
		Player p = game.starting();
		Deck deck = Deck.instance();
		deck.shuffle();
		int c, d = 0;
		// two cards to each player in turn, the last two cards go to the talon
		for (c = 0; c < 30;) {
			// Example: deck positions 0 to 29 go out two at a time around three players, so each
			// gets 10, and positions 30 and 31 become the talon; initial and current hands are set
			// together.
			for (int i = 0; i < 2; i++, c++) {
				game.getHand(p.id()).initial = game.getHand(p.id()).current =
						Hand.add(game.getHand(p.id()).current, deck.card(c).hash);
			}
			p = game.next(p);
		}
		for (int i = 0; i < 2; i++, d++) {
			game.setTalon(i, deck.card(d + 30).hash);
		}
		return 1;
	}
	
	public static int tutorial(Game game) {
		final Scenario scenario = game.scenario();
		for (Player player : game.players()) {
			game.getHand(player.id()).initial = game.getHand(player.id()).current = 
					scenario.hand(player.id());
		}
		for (int i = 0; i < 2; i++) {
			game.setTalon(i, scenario.talon(i));
		}
		return 1;
	}
	
	@Override
	public int chill(
			Game.Listener listener, Game game, Settings settings) {
		listener.hideClock();
		listener.onAfterDeal(game);
		game.set(bidding);
		return super.chill(listener, game, settings);
	}
	
	@Override
	public int initialize(
			Game.Listener listener, 
			Profile profile,
			Game game,
			Settings settings) throws Game.Error {
		super.initialize(listener, profile, game, settings);
		game.reset();
		int next = game.dealer().deal(listener, game);
		if (game.dealer().setInitialGame()) {
			profile.setInitialGame();
		}
		game.set(State.chill);
		listener.startDealingTimer(game.dealer().id());
		return game.online() 
    			? 0
    			: next;
	}

	@Override
	public int options(
			Game.Listener listener, Game game, Settings settings, Input input) {
		return 1;
	}

}
