/*
 * Abstract move chooser for passing play, returning a card for an AI.
 */
package ferp.core.ai.strategy;

import ferp.core.card.Card;
import ferp.core.player.offline.AI;

public abstract class Passing {
  public abstract Card move(AI ai);
}
