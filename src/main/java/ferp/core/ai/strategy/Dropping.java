/*
 * Abstract discard step: isWithout3 chooses between playing and without3, misere sets a misere
 * discard, and tricks writes two chosen cards into mask.
 */
package ferp.core.ai.strategy;

import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.offline.AI;

public abstract class Dropping {
  public abstract boolean isWithout3(Game game, AI ai, Settings settings);
  public abstract void misere(Game game, AI ai);
  public abstract void tricks(int hand, boolean firstHand, int seed, int[] mask);
}
