/*
 * Supplies the simple implementation of each strategy component. Each component is created once
 * per SimpleStrategy, and every getter call returns that same instance. SimpleBidding's network
 * and SimpleDropping's evaluators are static, so they are shared even between separate
 * SimpleStrategy objects.
 */
package ferp.core.ai.strategy.simple;

import ferp.core.ai.strategy.Bidding;
import ferp.core.ai.strategy.Contracting;
import ferp.core.ai.strategy.Dropping;
import ferp.core.ai.strategy.Misere;
import ferp.core.ai.strategy.Passing;
import ferp.core.ai.strategy.Strategy;
import ferp.core.ai.strategy.Tricking;

public class SimpleStrategy extends Strategy {

  private final SimpleBidding bidding = new SimpleBidding();
  private final SimpleDropping dropping = new SimpleDropping();
  private final SimpleContracting contracting = new SimpleContracting();
  private final SimpleMisere misere = new SimpleMisere();
  private final SimplePassing passing = new SimplePassing();
  private final SimpleTricking tricking = new SimpleTricking();

  public Bidding bidding() {
    return bidding;
  }

  public Dropping dropping() {
    return dropping;
  }

  public Contracting contracting() {
    return contracting;
  }

  public Misere misere() {
    return misere;
  }

  public Passing passing() {
    return passing;
  }

  public Tricking tricking() {
    return tricking;
  }

}
