/*
 * Scores a played trick contract with one or two whisters. update takes the two defenders in
 * seating order after the declarer. It credits the declarer's pool on a made contract or charges
 * the mountain per undertrick, writes the defenders' whists against the declarer, and adds
 * mountain penalties when defenders fall short of the expected whist count. getMissedWhists
 * measures that shortfall for one of two whisters. statistics repeats the same decisions to count
 * whist sets, passes and successes per player.
 */
package ferp.core.calc.scorer;

import ferp.core.calc.Calculator;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.game.Statistics;
import ferp.core.player.Player;

public class Tricking extends Scorer {
    public static final Tricking instance = new Tricking();
    
    @Override
    public final void update(Game game, Settings settings, Calculator calculator) {
        // first and second are the defenders in turn order after the declarer; statistics uses the
        // same order as player0 and player1.
        Player first = game.next(game.declarer());
        Player second = game.next(first);
        int contract = game.contract();
        int firstW = game.getTricks(first.id());
        int secondW = game.getTricks(second.id());
        // The defenders' combined tricks are compared against the expected open whists for the
        // contract.
        int openW = firstW + secondW;
        
        if (game.getDeclarerTricks() >= contract) {
            int openWhists = Calculator.getExpectedOpenWhists(contract);            
    
            calculator.writeToPool(game, settings, game.declarer(), 
                    calculator.getPlayCostSuccess(contract));
            
            // Two whisters: each writes whists only for its own tricks.
            if (game.whisters == 2) {
                if (openW >= openWhists) {
                    calculator.writeToWhists(game, first, game.declarer(), 
                            calculator.getWhistCostSuccess(contract) * firstW);
                    calculator.writeToWhists(game, second, game.declarer(), 
                            calculator.getWhistCostSuccess(contract) * secondW);
                }
                else {
                    // When the pair falls short together, each whister is measured against the
                    // standing-whist count, offset by the partner's surplus.
                    int standingWhists = Calculator.getExpectedStandingWhists(contract);
                    int firstMissed = getMissedWhists(standingWhists, firstW, secondW);
                    int secondMissed = getMissedWhists(standingWhists, secondW, firstW);
                    
                    calculator.writeToWhists(game, first, game.declarer(), 
                            calculator.getWhistCostSuccess(contract) * firstW);
                    calculator.writeToWhists(game, second, game.declarer(), 
                            calculator.getWhistCostSuccess(contract) * secondW);
                    
                    // The first defender is penalised only below contract level 8; statistics
                    // applies the same rule when counting success.
                    if (firstMissed > 0 && contract < 8) {
                        calculator.writeToMountain(game, first, 
                                calculator.getWhistCostFailure(contract) * firstMissed);
                    }
                    
                    if (secondMissed > 0) {
                        calculator.writeToMountain(game, second, 
                                calculator.getWhistCostFailure(contract) * secondMissed);
                    }
                }
            }
            else {
                // One whister: the opponent writes whists on all defending tricks, including the
                // passer's, and alone bears the shortfall, e.g. expecting 4 with 3 taken charges
                // one trick at whist failure cost.
                if (openW >= openWhists) {
                    calculator.writeToWhists(game, game.opponent(), game.declarer(), 
                            calculator.getWhistCostSuccess(contract) * openW);
                }
                else {
                    calculator.writeToWhists(game, game.opponent(), game.declarer(), 
                            calculator.getWhistCostSuccess(contract) * openW);
                    calculator.writeToMountain(game, game.opponent(),
                            (openWhists - openW) * calculator.getWhistCostFailure(contract));
                } 
            }
        }
        else {
            // Undertricks, e.g. contract 7 with 5 taken gives dTricks 2, each charged at the play
            // failure cost.
            int dTricks = contract - game.getDeclarerTricks();
            
            calculator.writeToMountain(game, game.declarer(), 
                    dTricks * calculator.getPlayCostFailure(contract));
            
            if (game.whisters == 2) {
                // Each whister writes whists for its own tricks plus the missed-trick cost for
                // every undertrick.
                calculator.writeToWhists(game, first, game.declarer(), 
                        calculator.getWhistCostSuccess(contract) * firstW +
                        calculator.getMissedTrickCost(contract) * dTricks);
                calculator.writeToWhists(game, second, game.declarer(), 
                        calculator.getWhistCostSuccess(contract) * secondW +
                        calculator.getMissedTrickCost(contract) * dTricks);
            }
            else {
                Player opponent = game.opponent();
                Player passer = game.passer();
                
                // GREEDY and GENTLEMAN settle the same total: GREEDY gives the opponent whists for
                // both defenders' tricks plus one undertrick amount and leaves the passer only the
                // other undertrick amount. GENTLEMAN splits that total in half, and integer
                // division drops one point from an odd sum.
                switch (settings.whistType) {
                    case GREEDY:
                        calculator.writeToWhists(game, opponent, game.declarer(),
                                calculator.getWhistCostSuccess(contract) * 
                                (game.getTricks(opponent.id()) + 
                                game.getTricks(passer.id())) + 
                                calculator.getMissedTrickCost(contract) * dTricks);
                        calculator.writeToWhists(game, passer, game.declarer(), 
                                calculator.getMissedTrickCost(contract) * dTricks);
                        break;
                    case GENTLEMAN:
                        int sum = calculator.getWhistCostSuccess(contract) * 
                                (game.getTricks(opponent.id()) + 
                                game.getTricks(passer.id())) + 
                                2 * calculator.getMissedTrickCost(contract) * dTricks;
                        calculator.writeToWhists(game, opponent, game.declarer(),
                                sum / 2);
                        calculator.writeToWhists(game, passer, game.declarer(), 
                                sum / 2);
                        break;
                }
            }
        }
    }
    
    // tricks a whister fell short of, less whatever the partner took beyond the expected count
    public static int getMissedWhists(int whist, int own, int other) {
        if (own >= whist) {
            return 0;
        }
        else {
            if (other <= whist) {
                return whist - own;
            }
            else {
                // e.g. whist 2, own 0, partner 5 gives 2-0-3 = -1, so the result can be negative;
                // update charges only values above zero.
                return whist - own - (other - whist);
            }
        }
    }

    @Override
    public final void statistics(Game game) {
        int contract = game.contract();
        final Player player0 = game.next(game.declarer());
        final Player player1 = game.next(player0);
        Statistics.V2 stat = game.getStatistics();
        // Records the declarer's contract and tricks; each defender then counts as a whist set or
        // a pass according to its current bid type.
        stat.add(game.declarer().id(), contract, game.getDeclarerTricks());
        
        if (game.getBid(player0.id()).current.type == Bid.Type.WHIST) {
            ++stat.slices[player0.id()].whists.sets;
        }
        else {
            ++stat.slices[player0.id()].passes;
        }
        
        if (game.getBid(player1.id()).current.type == Bid.Type.WHIST) {
            ++stat.slices[player1.id()].whists.sets;
        }
        else {
            ++stat.slices[player1.id()].passes;
        }
        
        if (game.getDeclarerTricks() >= contract) {
            final int openTricks = game.getTricks(player0.id()) + game.getTricks(player1.id());
            final int openWhists = Calculator.getExpectedOpenWhists(contract);
            final int standingWhists = Calculator.getExpectedStandingWhists(contract);
            
            if (game.whisters == 2) {
                // Success counting mirrors update: both whisters succeed when the open tricks
                // suffice; otherwise a whister succeeds only with zero missed whists, and the
                // first one always does from contract 8 upward.
                if (openTricks >= openWhists) {
                    ++stat.slices[player0.id()].whists.success;
                    ++stat.slices[player1.id()].whists.success;
                }
                else {
                    int firstMissed = getMissedWhists(standingWhists, 
                            game.getTricks(player0.id()), game.getTricks(player1.id()));
                    int secondMissed = getMissedWhists(standingWhists,
                            game.getTricks(player1.id()), game.getTricks(player0.id()));
                    
                    if (firstMissed == 0 || contract >= 8) {
                        ++stat.slices[player0.id()].whists.success;
                    }
                    if (secondMissed == 0) {
                        ++stat.slices[player1.id()].whists.success;
                    }
                }
            }
            else {
                // With one whister only the opponent is tracked, and it succeeds when the
                // defending tricks reach the expected open count.
                if (openTricks >= openWhists) {
                    ++stat.slices[game.opponent().id()].whists.success;
                }
            }
        }
        else {
            // A failed contract counts as a success for every whister.
            if (game.whisters == 2) {
                ++stat.slices[player0.id()].whists.success;
                ++stat.slices[player1.id()].whists.success;
            }
            else {
                ++stat.slices[game.opponent().id()].whists.success;
            }
        }
    }
}
