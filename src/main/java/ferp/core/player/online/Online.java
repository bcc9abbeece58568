/*
 * Base for networked seats that keeps Human's input handling and adds a Transport, set after
 * construction. It assigns each seat a role in an offer exchange and records the catcher choice in
 * misere confirmation. Accepted offers are applied by writing claimed tricks straight into the
 * game's tallies, always returning true.
 */
package ferp.core.player.online;

import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.game.Transport;
import ferp.core.player.Player;
import ferp.core.player.offline.Human;

public class Online extends Human {
	protected Transport transport;
	
	public Online(int id, String name) {
		super(id, name);
	}
	
	@Override
	public boolean check10() {			return false;			}	

	@Override
	public Player.OfferRole getOfferRole(Game game, Settings settings) {
		// The mover is checked first, so a declarer or opponent who is also the mover is
		// INITIATOR; only seats that are neither become SLAVE.
		return game.mode().mover(game, settings) == this ?
				Player.OfferRole.INITIATOR :	(this == game.declarer() || this == game.opponent()) ?
				Player.OfferRole.ACCEPTOR :	Player.OfferRole.SLAVE;
	}
	
	@Override
	public void misereConfirm(Game game, Settings settings) {
		Player catcher = game.next(game.declarer());
		if (this == catcher) {
			// Only the bid type is copied from the game's input into the existing bid object.
			game.getBid(id()).current.type = game.input.bid.type;   // store potential catcher choice
		}
		else if (this == game.previous(game.declarer())) {
			// Take over the catch when the next player passed
			if (game.getBid(catcher.id()).current.isPass()) {
				// The seat before the declarer becomes catcher only if the next seat's current bid
				// is a pass.
				game.getBid(id()).current = Bid.misereCatch();
			}
		}
	}	
	
	@Override
	public boolean offerMisere(Game game, Input input) {
		// The offer's distance from MISERE_0 becomes the declarer's tricks, and the next seat then
		// receives whatever is left of the 10 after all three tallies, for example 10 - (2 + 3 +
		// 1) = 4 added.
		game.setTricks(game.player.declarer, input.offer.ordinal() - Input.Offer.MISERE_0.ordinal());
		game.addTricks(Game.next(game.player.declarer), 10 - game.getTricks(0) - game.getTricks(1) - game.getTricks(2));
		return true;
	}
	
	@Override
	public boolean offerPassing(Game.Listener listener, Game game, Settings settings, Input input) {
		Player winner = game.mode().mover(game, settings);
		if (!isHuman(winner)) {
			listener.onPassingOfferAccepted();
		}
		// The mover at acceptance time gets every remaining trick, for example 10 - 6 rounds = 4.
		game.addTricks(winner.id(), 10 - game.rounds);
		return true;
	}
	
	@Override
	public boolean offerTricking(Game game, Input input) {
		switch (input.offer) {
		case NO_MORE_TRICKS:
			game.addTricks(game.player.opponent, 10 - game.rounds);
			break;
		case REST_TRICKS_ARE_MINE:
			game.addTricks(game.player.declarer, 10 - game.rounds);
			break;
		default:
			int declarerTricks = game.getDeclarerBid().current.tricks;
			// The offer's distance from TRICKS_BY_CONTRACT shifts the contract, so a contract of 6
			// with an offer two bits above gives 8.
			declarerTricks += input.offer.ordinal() - Input.Offer.TRICKS_BY_CONTRACT.ordinal();
			game.setTricks(game.player.declarer, declarerTricks);
			// With one whister the opponent takes what the declarer and passer leave; otherwise
			// the next seat takes what the declarer and previous seat leave.
			if (game.whisters == 1) {
				game.setTricks(game.opponent().id(), 10 - game.getDeclarerTricks() - game.getTricks(game.passer().id()));
			}
			else {
				game.setTricks(Game.next(game.declarer().id()), 10 - declarerTricks - game.getTricks(Game.previous(game.declarer().id())));
			}
			break;
		}
		return true;
	}	
	
	@Override
	public boolean setInitialGame() {	return false;		}
	
    public void setTransport(Transport transport) {
    	this.transport = transport;
    }	

	@Override
	public boolean supportsSkipGameOnPass() { return false; }
}
