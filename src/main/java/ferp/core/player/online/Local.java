/*
 * Networked seat played on this device. It deals through Human's offline dealing and then sends
 * the deal over the transport. For misere confirmation the declarer defers to Human and the next
 * seat is given the catch, while the remaining seat returns 1. The misere, passing and tricking
 * setters publish move candidates without asking the listener for a score, and they add claim
 * offers only when game.offer allows them.
 */
package ferp.core.player.online;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.log.Log;

public class Local extends Online {	
	public Local(int id, String name) {
		super(id, name);
	}
	
	@Override
	public int deal(Game.Listener listener, Game game) {
		Log.debug("FERP", "dealer=" + id());
		// The dealing result is returned as is, but the deal is sent over the transport even when
		// it reports an error; setTransport must have been called before this.
		int error = super.deal(listener, game);
		transport.deal(game);
		return error;
	}
	
	@Override
	public int setMisereConfirmInputOptions(Game game) {
		if (this == game.declarer()) {
			// Online does not override this, so the declarer gets Human's MISERE_CONFIRM bit.
			return super.setMisereConfirmInputOptions(game);
		}
		else if (this == game.next(game.declarer())) {
			game.options.set(Input.Options.MISERE_CATCH);
			return 0;
		}
		return 1;
	}
	
	@Override
	public void setMisereInputOptions(Game.Listener listener, Game game) throws Game.Error {
		setMovingInputOptions(game);
		if (game.offer.isAllowed()) {
			if (game.rounds > 0 || game.hand == 2) {
				int declarerTricks = game.getTricks(game.player.declarer);
				int nextTricks = game.getTricks(Game.next(game.player.declarer));
				// Claims are offered only after at least one round or when game.hand equals 2. The
				// range runs from 0 to the MISERE_3 to MISERE_0 ordinal distance, starting at the
				// MISERE_0 bit, and the upper bound is the same as Human's ourMax.
				setOffers(game, declarerTricks, game.getTricks(Game.previous(game.player.declarer)) + 10 - nextTricks, 0, Input.Offer.MISERE_3.ordinal() - Input.Offer.MISERE_0.ordinal(), Input.Options.MISERE_0);
			}
		}
	}	
	
	@Override
	public void setPassingInputOptions(Game.Listener listener, Game game) throws Game.Error {
		setMovingInputOptions(game);
		if (game.offer.isAllowed()) {
			game.options.set(Input.Options.REST_TRICKS_ARE_MINE);
		}
	}	
	
	@Override
	public void setTrickingInputOptions(Game.Listener listener, Game game) throws Game.Error {
		setMovingInputOptions(game);
		if (game.offer.isAllowed()) {
			setTrickingOffers(game);
		}
	}
}
