/*
 * Abstract trick play: move picks an AI's card, and type picks a game type.
 */
package ferp.core.ai.strategy;

import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.player.offline.AI;

public abstract class Tricking {
  public abstract Card move(AI ai);
  public abstract Game.Type type(Game game);
}
