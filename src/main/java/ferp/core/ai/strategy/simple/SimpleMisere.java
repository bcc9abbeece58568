/*
 * Misere move step whose move returns null for every AI.
 */
package ferp.core.ai.strategy.simple;

import ferp.core.ai.strategy.Misere;
import ferp.core.card.Card;
import ferp.core.player.offline.AI;

public class SimpleMisere extends Misere {
  public Card move(AI ai) {
    return null;
  }
}
