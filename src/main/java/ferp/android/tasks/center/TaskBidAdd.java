/*
 * Sends a record of the human player's bid to the server on a background thread. The record holds
 * the seat, cards, bids, settings and totals from the profile's statistics. Any exception is
 * logged and the request is dropped.
 */
package ferp.android.tasks.center;

import ferp.android.tasks.Task;
import ferp.center.client.Action;
import ferp.center.network.request.RequestBidAdd;
import ferp.core.ai.nn.Adaptation;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Statistics;
import ferp.core.log.Log;
import ferp.core.player.Player;
import ferp.core.player.Profile;

public class TaskBidAdd extends Task.Background {
	
	//
	// fields
	//
	
	private final Game game;
	private final Bid gameCurrentBid;
	private final Profile profile;

	public TaskBidAdd(Profile profile, Game game) {
		this.profile = profile;
		this.game = game;
		// The game's bid is captured at construction, so the request reports the bid as it was
		// when the task was created.
		gameCurrentBid = game.bid;
	}
	
	//
	// Thread
	//
	
	@Override
	public void run() {
		try {
			RequestBidAdd param = new RequestBidAdd();
			Player p = game.human();
			Statistics.V2 statistics = profile.getStatistics();
			int hand = 0;
			// hand counts the seats from the starting player to the human. It is 0 when the human
			// starts, 2 when two players come before.
			for (Player i = game.starting(); i != p; i = game.next(i))
				hand++;
			param.profile = profile.centerId;
			param.configuration = profile.getConfiguration();
			param.hand = hand;
			param.cards = game.getHumanHand().initial;
			param.penalty = Adaptation.getPenalty(game, profile.settings);
			param.result = RequestBidAdd.type(game.getHumanBid().current.type);
			// The human starts when hand is 0, so '-' marks that case, and '*' marks the case
			// where no current bid existed.
			param.last =
					hand == 0 ? '-' : 
					gameCurrentBid == null ? '*' :
					RequestBidAdd.type(gameCurrentBid.type);
			param.starting = game.getStartingTricks(profile.settings);
			param.pool = statistics.totalPool;
			param.score = statistics.totalAmount;
			Action.execute("bid/add", param, Boolean.class);
		} catch(Exception e) {
			Log.error("FERP/C", e);
		}
	}

}
