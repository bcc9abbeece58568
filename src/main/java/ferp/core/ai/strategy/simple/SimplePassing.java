/*
 * Passing move step whose move returns null for every AI.
 */
package ferp.core.ai.strategy.simple;

import ferp.core.ai.strategy.Passing;
import ferp.core.card.Card;
import ferp.core.player.offline.AI;

public class SimplePassing extends Passing {
  public Card move(AI ai) {
    return null;
  }
}
