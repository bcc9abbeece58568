/*
 * Sends the human player's answer to the current bid to the center, together with the human's
 * seat, cards and running totals. It runs as a fire-and-forget background task whose errors are
 * only logged.
 */
package ferp.android.tasks.center;

import ferp.android.tasks.Task;
import ferp.center.client.Action;
import ferp.center.network.request.RequestWhistAdd;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Statistics;
import ferp.core.log.Log;
import ferp.core.player.Player;
import ferp.core.player.Profile;

public class TaskWhistAdd extends Task.Background {
	private final Profile profile;
	private final Game game;
	private final Bid whist;

	@Override
	public void run() {
		try {
			RequestWhistAdd a = new RequestWhistAdd();
			Player h = game.human();
			Statistics.V2 s = profile.getStatistics();
			Player p = game.starting();
			int hand = 0;

			// position of the human counted from the starting player
			while (p != h) {
				p = game.next(p);
				hand++;
			}

			a.profile = profile.centerId;
			a.configuration = profile.getConfiguration();
			a.hand = hand;
			a.cards = game.getHumanHand().initial;
			a.tricks = game.bid.tricks;
			a.trump = game.bid.trump;
			a.result = RequestWhistAdd.type(game.getHumanBid().current.type);
			a.pool = s.totalPool;
			a.score = s.totalAmount;

			Action.execute("bid/add", a, Boolean.class);
		}
		catch (Exception e) {
			Log.error("FERP/C", e);
		}
	}


	public TaskWhistAdd(Profile p, Game game, Bid w) {
		profile = p;
		this.game = game;
		whist = w;
	}
}
