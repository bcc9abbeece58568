/*
 * Abstract bidding step: bid chooses a player's bid against a forced bid, and risk judges a play
 * bid.
 */
package ferp.core.ai.strategy;

import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.Player;

public abstract class Bidding {
  public abstract Bid bid(Game game, Settings settings, Player player, Bid forcedBid);
  public abstract boolean risk(Game game, Player player, Bid playBid);
}
