/*
 * Abstract move chooser for misere play, returning one card for an AI.
 */
package ferp.core.ai.strategy;

import ferp.core.card.Card;
import ferp.core.player.offline.AI;

public abstract class Misere {
  public abstract Card move(AI ai);
}
