/*
 * Bundles the six decision components an AI consults, with one getter each; SIMPLE holds one
 * shared SimpleStrategy instance.
 */
package ferp.core.ai.strategy;

import ferp.core.ai.strategy.simple.SimpleStrategy;

public abstract class Strategy {
  public abstract Bidding bidding();
  public abstract Contracting contracting();
  public abstract Dropping dropping();
  public abstract Misere misere();
  public abstract Passing passing();
  public abstract Tricking tricking();

  public static final SimpleStrategy SIMPLE = new SimpleStrategy();
}
