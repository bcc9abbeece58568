/*
 * Scores possible outcomes for the AI. Each method clones the game and fills in bids, roles or
 * trick counts. It then runs the Calculator for settings.gameFlavor on the clone and returns the
 * AI's balance2.delta. SimpleDropping compares the results of without3 and play to choose between
 * them.
 */
package ferp.core.ai.strategy.simple;

import ferp.core.calc.Calculator;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.offline.AI;

public class Simulate {
  public static long pass(Game game, Settings settings, AI ai) {
    final Calculator calculator = Calculator.get(settings.gameFlavor);
    final int myTricks = Estimate.passes(game.getHand(ai.id()).current);
    // The opponent takes half of the AI's estimated tricks, rounded down, and the dealer takes the
    // rest of ten: 3 gives 1 and 6.
    final int opponentTricks = myTricks / 2;
    final int dealerTricks = 10 - myTricks - opponentTricks;
    final Game simulation = Game.clone(game);

    simulation.setTricks(ai.id(), myTricks);
    simulation.setTricks(Game.next(ai.id()), opponentTricks);
    simulation.setTricks(Game.previous(ai.id()), dealerTricks);

    calculator.passing(simulation, settings);
    //noinspection UnnecessaryLocalVariable
    long delta = simulation.getScore(ai.id()).balance2.delta;
    Log.debug("FERP", "simulated pass delta: " + delta + ", estimated tricks: " + myTricks);
    return delta;
  }

  public static long play(Game game, Settings settings, AI ai, Bid minBid, Bid tableBid) {
    long delta;
    final Calculator calculator = Calculator.get(settings.gameFlavor);
    final Bid realBid = new Bid(tableBid);
    final Bid passBid = Bid.pass();
    final Game simulation = Game.clone(game);
    realBid.adjust(minBid);
    // The whister is credited with every trick the adjusted contract leaves.
    final Bid whistBid = Bid.whist(10 - realBid.tricks);

    // setup table
    simulation.passers = simulation.whisters = 1;
    simulation.player.declarer = ai.id();
    simulation.setBid(ai.id(), realBid, realBid);
    simulation.player.opponent = Game.next(simulation.player.declarer);
    simulation.setBid(simulation.player.opponent, whistBid, whistBid);
    simulation.player.passer = Game.next(simulation.player.opponent);
    simulation.setBid(simulation.player.passer, passBid, passBid);

    // put the number of planned tricks and proceed
    simulation.bid = realBid;
    // Tricks come from tableBid while the contract is realBid, so if adjust changed the trick
    // count, the score is for making tableBid.tricks against that contract.
    simulation.setTricks(ai.id(), tableBid.tricks);
    simulation.setTricks(simulation.player.opponent, 10 - tableBid.tricks);

    calculator.tricking(simulation, settings);
    //noinspection UnnecessaryLocalVariable
    delta = simulation.getScore(ai.id()).balance2.delta;
    Log.debug("FERP", "simulated play delta: " + delta + ", estimated tricks: " + tableBid.tricks);
    return delta;
  }

  public static long without3(Game game, Settings settings, AI ai, Bid minBid, Bid tableBid) {
    long delta;
    final Calculator calculator = Calculator.get(settings.gameFlavor);
    final Bid realBid = new Bid(tableBid);
    final Game simulation = Game.clone(game);
    realBid.adjust(minBid);

    // setup table
    simulation.player.declarer = ai.id();
    simulation.setBid(ai.id(), realBid, realBid);

    // put the number of planned tricks and proceed
    simulation.bid = realBid;

    calculator.trickingWithout3(simulation, settings);
    //noinspection UnnecessaryLocalVariable
    delta = simulation.getScore(ai.id()).balance2.delta;
    Log.debug("FERP", "simulated without3 delta: " + delta + ", estimated tricks: " + tableBid.tricks);
    return delta;
  }
}
