/*
 * Makes bidding decisions with a neural network and falls back to a table. init converts a string
 * with Convert.s2b, inflates it and deserializes an NN that all instances share under one lock.
 * bid returns misere when Estimate accepts the hand. Otherwise it computes a table bid, and when
 * the network answers 'T' it may raise to the minimum allowed bid, but only within a per-level
 * trick margin of the table bid.
 */
package ferp.core.ai.strategy.simple;

import ferp.core.ai.nn.Adaptation;
import ferp.core.ai.nn.NN;
import ferp.core.ai.strategy.Bidding;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Player;
import ferp.core.util.Convert;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class SimpleBidding extends Bidding {

  // NN declared static to implicitly share it between all instances of this class
  private static NN nn;
  /**
   * Guards both the swap of nn in init and every use of it in bid, so a reload cannot replace the
   * network while bid is evaluating it.
   */
  private static final Object lock = new Object();

  /**
   * Returns whether a network is available afterwards, so it can return true on bad input when an
   * earlier call already loaded one; deserialization failures are logged rather than thrown.
   */
  public static boolean init(String nnInitData) {
    if (nnInitData != null) {
      final byte[] rawNNData = Convert.s2b(nnInitData);
      if (rawNNData != null) {
        try {
          final Inflater inflater = new Inflater();
          NN newNN;
          try (ObjectInputStream in = new ObjectInputStream(
              new InflaterInputStream(
                  new ByteArrayInputStream(rawNNData), inflater))) {
            newNN = (NN) in.readObject();
          } finally {
            // The inflater is ended in finally so its native resources are released even when
            // reading throws.
            inflater.end();
          }
          // Only a non-null result replaces the shared network; otherwise the previous one stays
          // in place.
          if (newNN != null) {
            synchronized (lock) {
              nn = newNN;
            }
          }
          Log.debug("FERP", "bid NN " + (newNN != null ? "loaded " + rawNNData.length + " bytes" : "failed to deserialize"));
        }
        catch (Exception e) {
          Log.error("FERP", e);
        }
      }
      else Log.debug("FERP", "bid NN: de-hex failed");
    }
    else Log.debug("FERP", "bid NN: no config data");

    return nn != null;
  }

  /**
   * minBid is the lowest bid allowed here; the result is misere, the table bid, or a play bid with
   * minBid's trump and tricks.
   */
  public Bid bid(Game game, Settings settings, Player player, Bid minBid) {

    // misere has highest priority, no matter what nn suggests
    if (Estimate.misere(game.getHand(player.id()).current)) {
      return Bid.misere();
    }

    final boolean firstHand = player.isFirstHand(game);
    // prepare the bid which according to the table is min to play on
    final Bid tableBid = Estimate.tricks(game.getHand(player.id()).current, Estimate.trump(game.getHand(player.id()).current, firstHand), firstHand, Bid.play());

    synchronized (lock) {
      if (nn != null) {
        // if it's possible to try NN, activate NN and decide on bidding

        final double[] v = Adaptation.bid2nni(game.getHand(player.id()).initial, game.hand, game.getStartingTricks(settings), Adaptation.getLastBid(game.hand, game.bid), Adaptation.getPenalty(game, settings));
        final double[] result = nn.process(v);
        // Only the first output is read; Adaptation.getResult maps it to a letter, and 'T' is
        // handled as play.
        final char nnResult = Adaptation.getResult(result[0]);

        if (nnResult == 'T') {
          Log.debug("FERP", "NN suggests PLAY, min bid is [" + minBid + "], table bid is [" + tableBid + "]");
          // A raise is considered only when the minimum bid is above the table bid; otherwise the
          // table bid already satisfies it and is returned.
          if (minBid.greater(tableBid)) {
            // Indexed by minBid.tricks - 6, so minBid must have 6 to 10 tricks. Example: minBid 8
            // against table 7 uses index 2, which allows 1, and 8-7=1 passes, so 8 is bid in
            // minBid's trump; minBid 9 against table 8 allows 0 and falls back to the table bid.
            final int maxDeltaForTricks[] = new int[] { 2, 2, 1, 0, 0 };
            final int minTricksAllowed = minBid.tricks;
            Log.debug("FERP", "allowed delta for " + minTricksAllowed + " is " + maxDeltaForTricks[minTricksAllowed - 6] + ", actual " + (minTricksAllowed - tableBid.tricks));
            if (minTricksAllowed - tableBid.tricks <= maxDeltaForTricks[minTricksAllowed - 6]) {
              final Bid r = Bid.play(minBid.trump, minTricksAllowed);
              return r;
            }
          }
        } else Log.debug("FERP", "NN suggests PASS, trying table method...");

      }
      // otherwise apply the table bidding method

      return tableBid;
    }
  }

  /**
   * True only while no declarer is set and playBid.tricks is no more than one below
   * options.bid.tricks; with options at 8, a play bid of 7 or more counts.
   */
  public boolean risk(Game game, Player player, Bid playBid) {
    return game.player.declarer == -1 && playBid.tricks >= game.options.bid.tricks - 1;
  }
}
