/*
 * Makes contract-phase decisions. tricks takes the trump and trick count Estimate gives for a
 * hand, then lowers the count by one for a few trump holdings. tryToWhist applies per-contract
 * whist thresholds. whists adds up per-suit estimates from the Estimate.Whists tables and rounds
 * them, then picks whist, half whist or pass according to game.hand.
 */
package ferp.core.ai.strategy.simple;

import ferp.core.ai.strategy.Contracting;
import ferp.core.calc.Calculator;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Hand;
import ferp.core.player.offline.AI;

public class SimpleContracting extends Contracting {

  /**
   * At most one trick is removed, and only for suit contracts of 8, 9 or 10; no-trump bids and
   * other levels are returned unchanged.
   */
  public Bid tricks(int hand, boolean firstHand) {
    final Card.Suit trump = Estimate.trump(hand, firstHand);
    final Bid bid = Estimate.tricks(hand, trump, firstHand, Bid.play());

    if (bid.trump != Card.Suit.NONE) {
      int trumpCards = Card.Set.get(hand, bid.trump), trumpCardCount = Hand.size(trumpCards);

      // Example: a 9-trick bid with trump A K 10 9 fails the AKQ test because it has no queen,
      // falls through, matches the AK-without-Q test and becomes 8.
      switch (bid.tricks) {
        case  9:
        case 10:
          // AKQ without J in a 4 card trump suit
          if (trumpCardCount == 4 &&
            Hand.contains(trumpCards, Card.Mask.ACE) &&
            Hand.contains(trumpCards, Card.Mask.KING) &&
            Hand.contains(trumpCards, Card.Mask.QUEEN) && !Hand.contains(trumpCards, Card.Mask.JACK)) {
            // Decrements the Bid returned by Estimate.tricks in place; the break keeps the 8-trick
            // test from lowering it a second time.
            bid.tricks--;
            break;
          }

          // fallthrough
        case 8:
          // AK without Q in a 4 or 5 card trump suit
          if ((trumpCardCount == 4 || trumpCardCount == 5) &&
            Hand.contains(trumpCards, Card.Mask.ACE) &&
            Hand.contains(trumpCards, Card.Mask.KING) &&
            !Hand.contains(trumpCards, Card.Mask.QUEEN)) {
            bid.tricks--;
            break;
          }

          break;
        default:
      }
    }

    return bid;
  }

  /**
   * Whists with totalWhists when the contract's threshold is met, else passes; trump whists count
   * only for contracts of 8 to 10. Example: contract 8 with trumpWhists 0 and totalWhists 2 gives
   * whist(2), while contract 6 needs 3 in total. Levels outside 6..10 always pass.
   */
  public static Bid tryToWhist(int tricks, int trumpWhists, int totalWhists) {
    switch (tricks) {
      case 10:
      case 9:
        if (trumpWhists >= 1 || totalWhists >= 3) return Bid.whist(totalWhists);
        break;
      case 8:
        if (trumpWhists >= 1 || totalWhists >= 2) return Bid.whist(totalWhists);
        break;
      case 7:
        if (totalWhists >= 2) return Bid.whist(totalWhists);
        break;
      case 6:
        if (totalWhists >= 3) return Bid.whist(totalWhists);
        break;
    }

    return Bid.pass();
  }

  public Bid whists(Game game, Settings options, AI ai) {
    // The declarer's current bid fixes both the trump used for weighting and the trick count
    // behind the expected whists.
    final Bid declarerBid = game.getDeclarerBid().current;

    // whist table
    final int expectedWhists = Calculator.getExpectedStandingWhists(declarerBid.tricks);
    final int hand = game.getHand(ai.id()).current;
    final Card.Suit trump = declarerBid.trump;
    float whistEstimate = 0, trumpWhistEstimate = 0;

    // Each suit's card set indexes a lookup table, the trump table for the declared trump and the
    // regular table otherwise; the sum is then rounded, so 2.4 becomes 2 and 2.5 becomes 3.
    for (Card.Suit suit : Card.Suit.rising) {
      int suitCards = Card.Set.get(hand, suit);
      whistEstimate += suit == trump ? Estimate.Whists.trump[suitCards] : Estimate.Whists.regular[suitCards];
    }
    Log.debug("FERP", String.format("%s's estimated total whists %f", ai.name(), whistEstimate));
    int totalWhists = Math.round(whistEstimate);
    {
      // With no trump, trumpWhistEstimate stays 0, so trump whists never help meet the thresholds
      // in tryToWhist.
      if (trump != Card.Suit.NONE) {
        int suitCards = Card.Set.get(hand, trump);
        trumpWhistEstimate = Estimate.Whists.trump[suitCards];
      }
    }
    Log.debug("FERP", String.format("%s's estimated whists in trump %s %f", ai.name(), trump, trumpWhistEstimate));
    int trumpWhists = Math.round(trumpWhistEstimate);

    // bidding sequence
    switch (game.hand) {
      case 1: {
        // When game.player.half is set, whist as soon as the rounded total meets the calculator's
        // expected standing whists, even if it is below tryToWhist's thresholds.
        if (game.player.half != -1 && totalWhists >= expectedWhists) return Bid.whist(totalWhists);
        return tryToWhist(declarerBid.tricks, trumpWhists, totalWhists);
      }

      case 2:
        final Bid bid = tryToWhist(declarerBid.tricks, trumpWhists, totalWhists);
        if (bid.isWhist()) return bid;
        // With the WHIST_HALF option set, a failed threshold gives a half whist and the later
        // checks are skipped.
        if (game.options.isSet(Input.Options.WHIST_HALF)) return Bid.halfWhist(totalWhists);

        switch (declarerBid.tricks) {
          case 6:
          case 7:
            if (totalWhists >= expectedWhists) return Bid.whist(totalWhists);
            break;
          default:
            // For contracts of 8 or more, the whist count offered is trumpWhists, not the total.
            if (trumpWhists > 0) return Bid.whist(trumpWhists);
            break;
        }

        break;
    }

    return Bid.pass();
  }
}
