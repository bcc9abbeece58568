/*
 * Abstract contract step: tricks estimates a play bid for an int hand and seat, and whists picks
 * an AI's whist response.
 */
package ferp.core.ai.strategy;

import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.offline.AI;

public abstract class Contracting {
  public abstract Bid tricks(int hand, boolean firstHand);
  public abstract Bid whists(Game game, Settings options, AI ai);
}
