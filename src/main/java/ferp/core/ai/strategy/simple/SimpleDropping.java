/*
 * Chooses which two cards to discard. An Evaluator scores every two-card discard of a hand and
 * groups the pairs in a TreeMap by score. It keeps that grouping until the hand, trump or seat
 * changes. Each call then walks the groups from the lowest key, filters them by the talon and drop
 * masks, and picks one remaining pair by seed. The tricking evaluator keys by estimated tricks
 * kept and the misere evaluator by Estimate.misere; both are static instances used by the public
 * methods.
 */
package ferp.core.ai.strategy.simple;

import ferp.core.ai.strategy.Dropping;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Hand;
import ferp.core.player.offline.AI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class SimpleDropping extends Dropping {

  public static abstract class Evaluator {
    /**
     * The hand the cached groups were built for; together with trump and firstHand it decides
     * whether execute must rebuild them.
     */
    public int hash;
    private Card.Suit trump;
    private boolean firstHand;
    /**
     * Maps each evaluation score to the list of pair masks with that score; the map is raw-typed,
     * so its values are ArrayLists of Integer.
     */
    public final TreeMap groups = new TreeMap();

    // allocate once
    public final ArrayList accepted = new ArrayList();

    /**
     * Returns the chosen pair as one combined card mask, or 0 when every candidate is filtered
     * out.
     */
    public final int execute(int hash, Card.Suit trump, boolean firstHand, int talon, int seed, int drop) {

      if (this.hash != hash || this.trump != trump || this.firstHand != firstHand) {
        // recalculate if the hand, trump or seat has changed

        this.hash = hash;
        this.trump = trump;
        this.firstHand = firstHand;
        groups.clear();

        // build the list of all possible discards
        int rest = hash;
        // Each pass removes one card as first and pairs it with every card still in rest, so each
        // pair is built only once, in the pass of its earlier card.
        for (int group = 0; group < MAX_GROUPS; group++) {
          int first = Hand.first(rest);
          rest = Hand.remove(rest, first);
          for (int second = Hand.first(rest); second != 0; second = Hand.next(rest, second)) {
            int e = evaluate(hash, trump, firstHand, first, second);
            ArrayList a;
            if (null == (a = (ArrayList)groups.get(e))) {
              groups.put(e, a = new ArrayList());
            }

            // Keys the pair by its score so that pairs with equal scores share a group.
            a.add(first | second);
          }
        }
      }

      // walk the groups in ascending order of their evaluation
      int groupIndex = 0;
      // TreeMap iterates its keys in ascending order, so lower scores are preferred.
      for (Iterator it = groups.entrySet().iterator(); it.hasNext(); groupIndex++) {
        Map.Entry group = (Map.Entry) it.next();
        Iterator jt;

        // verify if it is fine to discard
        ArrayList firstGroup = (ArrayList)group.getValue();
        accepted.clear();
        for (jt = firstGroup.iterator(); jt.hasNext();) {
          int candidate = (Integer) jt.next();
          // A candidate must avoid every talon card and include every drop card, and with talon
          // and drop both 0 every pair passes. Example: a drop holding one card keeps only the
          // pairs that contain it.
          if ((candidate & talon) == 0 && (candidate | drop) == candidate) {
            accepted.add(candidate);
          }
        }

        // the list might get smaller after optional filtering above, make sure to skip the empty groups here
        if (accepted.size() > 0) {
          // pick a hand from the group by seed
          final int _drop = (Integer)accepted.get(seed % accepted.size());
          final String
            percent = String.valueOf(group.getKey()),
            size = String.valueOf(accepted.size()),
            index = String.valueOf(seed % accepted.size()),
            cards = Hand.dump(_drop);
          Log.debug("FERP", "drop group #" + groupIndex + " with delta " + percent + " of size " + size + "; selected index " + index + ", cards " + cards);

          return _drop;
        }
      }

      // Reached only if no group holds an accepted pair.
      return 0;
    }

    public abstract int evaluate(int hash, Card.Suit trump, boolean firstHand, int first, int second);
  }

  private static final class TrickingEvaluator extends Evaluator {

    /**
     * A Bid that is reused and passed to Estimate.tricks for every evaluation.
     */
    public final Bid bid = Bid.play();

    public final int evaluate(int hand, Card.Suit trump, boolean firstHand, int first, int second) {
      // Tricks are estimated on the kept cards in units of 1/10000 of a trick.
      int e = Estimate.tricks(Hand.remove(hand, first | second), trump, firstHand, bid).t10000;
      // Each discarded trump costs one full trick. Example: an estimate of 72000 with one trump
      // dropped gives 62000 and a key of 100000-62000=38000, so higher estimates get lower keys
      // and are tried first.
      if (Card.card(first).suit == trump) e -= ONE_TRICK_10000;
      if (Card.card(second).suit == trump) e -= ONE_TRICK_10000;
      return MAX_TRICKS_10000 - e; // reverse sort
    }

  }

  private static final class MisereEvaluator extends Evaluator {

    public final int evaluate(int hand, Card.Suit trump, boolean firstHand, int first, int second) {
      // The key is Estimate.misere for the kept cards given the dropped pair, and lower values are
      // tried first.
      return Estimate.misere(Hand.remove(hand, first | second), first | second, firstHand);
    }

  }

  /**
   * MAX_GROUPS bounds the passes of the pair loop; MAX_TRICKS_10000 is ten tricks on the same
   * scale as t10000.
   */
  private static final int
    MAX_GROUPS = 11,
    ONE_TRICK_10000 = 10000,
    MAX_TRICKS_10000 = 10 * ONE_TRICK_10000;
  /**
   * Static, so every SimpleDropping shares one cache per evaluator.
   */
  private final static Evaluator
    tricking = new TrickingEvaluator(),
    misere = new MisereEvaluator();

  /**
   * True when the simulated without3 score delta is strictly higher than the simulated play delta
   * for the estimated bid.
   */
  public boolean isWithout3(Game game, AI ai, Settings settings) {
    int[] mask = new int[2];

    // prepare hand
    final int hand = game.getHand(ai.id()).current;
    // game.sets serves as the seed, and mask receives the two cards discarded before the bid is
    // estimated.
    tricks(hand, ai.isFirstHand(game), game.sets, mask);

    // prepare bid
    final Bid estimatedBid = ai.strategy().contracting().tricks(Hand.remove(hand, mask), ai.isFirstHand(game));
    Log.debug("FERP", "estimated bid for calculating without3: " + estimatedBid);

    return
      Simulate.without3(game, settings, ai, game.bid, estimatedBid) >
      Simulate.play(game, settings, ai, game.bid, estimatedBid);
  }

  /**
   * Drops the two talon cards unchanged, whatever the hand holds.
   */
  public void misere(Game game, AI ai) {
    // drop the talon cards
    for (int index = 0; index < 2; index++) {
      game.setDrop(index, game.getTalonHash(index));
    }
  }

  public void tricks(int hand, boolean firstHand, int seed, int[] mask) {
    // There is no talon or drop constraint, so the first nonempty group, which is the best-scoring
    // one, is used.
    int elected = tricking.execute(hand, Estimate.trump(hand, firstHand), firstHand, 0, seed, 0);

    // Hand.first and Hand.last split the chosen pair into its two cards.
    mask[0] = Hand.first(elected);
    mask[1] = Hand.last(elected);
  }

  /**
   * Unlike tricks with a mask, these overloads pass the talon and drop constraints through and
   * return the combined pair mask.
   */
  public int misere(int hand, Card.Suit trump, boolean firstHand, int talon, int seed, int drop) {
    return misere.execute(hand, trump, firstHand, talon, seed, drop);
  }

  public int tricks(int hand, Card.Suit trump, boolean firstHand, int talon, int seed, int drop) {
    return tricking.execute(hand, trump, firstHand, talon, seed, drop);
  }
}
