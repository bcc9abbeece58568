/*
 * Scores and narrows card moves for the card-play search tree, through three shared evaluators for
 * misere, passing and trick-taking deals. For a position, filter chains rule-based filters over a
 * hand bitmask, and start and next walk the cards that survive. doGetMoveCandidates gives the
 * cards the following player may answer with. isBetter compares two packed Score values when
 * picking a child, and guess hands drop guesses to the simple dropping strategy. Passing and
 * Misere share Min's reply rules and walk direction, while Tricking walks the other way and has
 * its own reply rules.
 */
package ferp.core.ai.tree2;

import ferp.core.ai.filter.FilterAndroidPlaysMisere;
import ferp.core.ai.filter.FilterDeclarerFirstHandMove;
import ferp.core.ai.filter.FilterDeclarerFirstHandMoveOpen;
import ferp.core.ai.filter.FilterHumanPlaysMisere;
import ferp.core.ai.filter.FilterMissingSuits;
import ferp.core.ai.filter.FilterPlayerNonFirstHandMove;
import ferp.core.ai.filter.FilterSameSuitConsecutiveCards;
import ferp.core.ai.filter.FilterSecondPlusKingTrick;
import ferp.core.ai.filter.FilterThirdQueenTrick;
import ferp.core.ai.filter.FilterWhisterAfterDeclarerMove;
import ferp.core.ai.filter.FilterWhisterAfterDeclarerMoveOpen;
import ferp.core.ai.filter.FilterWhisterFirstHandMove;
import ferp.core.ai.strategy.Strategy;
import ferp.core.ai.strategy.simple.SimpleDropping;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Trick;
import ferp.core.log.Log;
import ferp.core.player.Hand;

public abstract class Evaluator {

    // constants for accessing the array of evaluators
    public static final int MISERE = 0;
    /**
     * The index constants must stay in step with the order of the evaluators array: 0 is Misere, 1
     * is Passing and 2 is Tricking.
     */
    public static final int PASSING = 1;
    public static final int TRICKING = 2;

    // evaluators to be used
    public static final Evaluator evaluators[] = {
            new Misere(),
            new Evaluator.Passing(),
            new Evaluator.Tricking()
    };

    /**
     * Runs this evaluator's filters on the hand bitmask and returns only the starting card of what
     * survives, as start picks it: Hand.last for Tricking and Hand.first for the Min-based
     * evaluators.
     */
    public int getSingleCandidate(int hand, int[] game_hands, int current_player, int sequence, Card.Suit trump, int move, int phase, int declarer, boolean open) {
        return start(filter(hand, game_hands, current_player, sequence, trump, move, phase, declarer, open));
    }

    /**
     * Returns a subset of hand; callers treat 0 as an empty set.
     */
    public abstract int filter(int hand, int[] game_hands, int current_player, int sequence, Card.Suit trump, int move, int phase, int declarer, boolean open);
    /**
     * next and start must walk in the same direction, so that start followed by repeated next
     * calls visits the filtered cards in one consistent order.
     */
    public abstract int next(int hand, int cards);
    public abstract int start(int hand);
    /**
     * Gives the set of cards next_player may consider in reply; some branches cut this to a single
     * card to shrink the search.
     */
    public abstract int doGetMoveCandidates(int[] game_hands, int next_player, int new_sequence, Card.Suit trump, int new_phase, int new_trick, int declarer, boolean open);

    /**
     * Logs the full hand, the trump, any current trick and the discarded cards, then forwards with
     * friend set when player equals position; the player index itself is not passed on.
     */
    public int guess(int player, int hand, Card.Suit trump, int position, int moves, int declarer, int current_trick) {
        Log.debug("FERP", "guessing drop for player #"+player+
                                ", full hand: ["+ Hand.dump(hand)+"]"+
                                ", trump: "+trump+(current_trick != 0?Hand.dump(current_trick):"")+
                                ", trash: ["+Hand.dump(moves)+"]");
        return guess(hand, trump, player == position, moves, declarer, current_trick);
    }
    public abstract int guess(int hand, Card.Suit trump, boolean friend, int moves, int declarer, int currentTrick);

    /**
     * root and leaf choose which 4-bit per-player field of the packed Score is read, so the two
     * sides of the search compare different fields.
     */
    public abstract boolean isBetter(short a, short b, byte root, int leaf);

    ///////////////////////////////////////////////////////////////////////////
    public static final class Passing extends Evaluator.Min {

        @Override
        public final int filter(int hand, int[] game_hands, int current_player, int sequence, Card.Suit trump, int move, int phase, int declarer, boolean open) {
            // FilterMissingSuits narrows the hand first, and its result goes to the max
            // consecutive-cards filter, which receives ~Hand.merge of the three hands, that is
            // every card none of them holds.
            int result = FilterMissingSuits.apply(hand, game_hands, current_player, phase);

            result = FilterSameSuitConsecutiveCards.max.apply(result, ~Hand.merge(game_hands));

            return result;
        }

        @Override
        public final boolean isBetter(short child, short best, byte root, int leaf) {
            // Passing minimises at every level: a child wins only with a strictly lower root
            // field, e.g. 2 against a best of 4, and an equal field keeps the existing best.
            return Score.get(child, root) < Score.get(best, root);
        }

        @Override
        public final int guess(int player, Card.Suit trump, boolean friend, int moves, int declarer, int currentTrick) {
            // Passing makes no drop guess and always returns 0, the empty card set.
            return 0;
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    public static final class Misere extends Evaluator.Min {

        @Override
        public final int filter(int hand, int[] game_hands, int current_player, int sequence, Card.Suit trump, int move, int phase, int declarer, boolean open) {
            // Only one side is filtered: when declarer is 0 the filter runs for the other two
            // players, otherwise only for the declarer, and every other player keeps the full
            // hand.
            int result;

            if (declarer == 0) {
                if (current_player != declarer) {
                    result = FilterHumanPlaysMisere.apply(this, hand, current_player, sequence, move, phase, game_hands);
                }
                else {
                    result = hand; // do nothing
                }
            }
            else {
                if (current_player == declarer) {
                    result = FilterAndroidPlaysMisere.apply(hand, sequence, move);
                }
                else {
                    result = hand; // do nothing
                }
            }
            if (result == 0) {
                // the filters left nothing, fall back to the whole hand
                result = hand;
            }

            // The max consecutive-cards filter runs last, on the fallback hand as well.
            result = FilterSameSuitConsecutiveCards.max.apply(result, ~Hand.merge(game_hands));

            return result;
        }

        @Override
        public int guess(int player, Card.Suit trump, boolean friend, int moves, int declarer, int currentTrick) {
            // The cast assumes the simple strategy's dropping object is a SimpleDropping; any
            // other type would throw ClassCastException.
            return ((SimpleDropping)Strategy.SIMPLE.dropping()).misere(player, trump, friend, moves, declarer, currentTrick);
        }

        @Override
        public final boolean isBetter(short child, short best, byte root, int leaf) {
            // When root equals leaf the lower root field wins; otherwise the higher leaf field
            // wins, e.g. leaf 1 with a child field of 3 and a best of 1 returns true.
            if (root == leaf) {
                return Score.get(child, root) < Score.get(best, root);
            }
            else {
                return Score.get(child, leaf) > Score.get(best, leaf);
            }
        }

        @Override
        public int next(int hand, int cards) {
            // Same walk as Min: Hand.first to start and Hand.next to step.
            return Hand.next(hand, cards);
        }

        @Override
        public int start(int hand) {
            return Hand.first(hand);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    public static final class Tricking extends Evaluator {

        @Override
        public final int filter(int hand, int[] game_hands, int current_player, int sequence, Card.Suit trump, int move, int phase, int declarer, boolean open) {
            // Filters are chained: each receives what the previous one kept, starting from the
            // whole hand.
            int result = hand;

            // The declarer's own filter applies only in a trump game, at phase 0 and before move
            // 5; open selects the Open variant.
            if (current_player == declarer) {
                if (trump != Card.Suit.NONE && phase == 0 && move < 5) {
                    if (open) {
                        result = FilterDeclarerFirstHandMoveOpen.apply(result, trump, declarer, game_hands);
                    }
                    else {
                        result = FilterDeclarerFirstHandMove.apply(result, trump, declarer, game_hands);
                    }
                }
            }

            // The other two players get the three phase 0 filters before move 4, in a fixed order,
            // each one also given the player's and the declarer's full hands.
            if (current_player != declarer) {

                if (phase == 0) {
                    if (move < 4) {
                        result = FilterSecondPlusKingTrick.apply(result, current_player, game_hands[current_player], declarer, game_hands[declarer]);
                        result = FilterThirdQueenTrick.apply(result, game_hands[declarer]);
                        result = FilterWhisterFirstHandMove.apply(result, game_hands[current_player], game_hands[declarer]);
                    }
                }
                else {
                    if (move < 9) {
                        // Since && binds tighter than ||, this reads as (phase 1 with the declarer
                        // as the previous player) or phase 2, and it applies only before move 9.
                        if (phase == 1 && Game.previous(current_player) == declarer || phase == 2) {
                            if (open) {
                                result = FilterWhisterAfterDeclarerMoveOpen.apply(this, result, game_hands, current_player, sequence, trump, move, phase, declarer);
                            }
                            else {
                                result = FilterWhisterAfterDeclarerMove.apply(this, result, current_player, sequence, trump, phase, declarer);
                            }
                        }
                    }
                }
            }


            // Every player, the declarer included, gets this filter at any non-zero phase before
            // move 8.
            if (phase != 0 && move < 8) {
                result = FilterPlayerNonFirstHandMove.apply(result, current_player, sequence, trump, phase);
            }

            // Unlike Misere and Passing, Tricking ends with the min variant of the
            // consecutive-cards filter.
            result = FilterSameSuitConsecutiveCards.min.apply(result, ~Hand.merge(game_hands));
            return result;
        }

        @Override
        public final boolean isBetter(short child, short best, byte root, int leaf) {
            // Mirror of Misere: with root equal to leaf the higher root field wins, otherwise the
            // lower leaf field wins, and a tie never replaces the best child.
            if (root == leaf) {
                return Score.get(child, root) > Score.get(best, root);
            }
            else {
                return Score.get(child, leaf) < Score.get(best, leaf);
            }
        }

        @Override
        public final int next(int hand, int cards) {
            // Walks backward with Hand.previous, matching start's Hand.last, which is the reverse
            // of the Min evaluators.
            return Hand.previous(hand, cards);
        }

        @Override
        public final int start(int hand) {
            // getSingleCandidate takes this card, so Tricking's single candidate is the last one
            // Hand.last finds in the filtered set.
            return Hand.last(hand);
        }

        @Override
        public final int guess(int player, Card.Suit trump, boolean friend, int moves, int declarer, int currentTrick) {
            // The same cast as in Misere, but asking the tricks rule.
            return ((SimpleDropping)Strategy.SIMPLE.dropping()).tricks(player, trump, friend, moves, declarer, currentTrick);
        }

        @Override
        public final int doGetMoveCandidates(int[] game_hands, int next_player, int trick, Card.Suit trump, int phase, int allCards, int declarer, boolean open) {
            // Returns the cards next_player may consider: a whole suit, the whole hand, one card
            // per suit, or a single card.
            int player_hand = game_hands[next_player],
                    result = 0;

            // An allCards value of 0 is handled as an empty table: the player leads and there is
            // no led suit.
            if (allCards == 0) {
                // Only non-declarers at phase 2 or below are narrowed; the declarer, or any phase
                // above 2, may lead any card.
                if (phase <= 2 && next_player != declarer) {
                    // If the declarer plays right after this player, the lead is cut to the lowest
                    // card of each suit, otherwise to the highest. Trumps are skipped unless open,
                    // so a hand holding only trumps with open false yields 0.
                    if (Game.next(next_player) == declarer) {
                        for (Card.Suit _suit : Card.Suit.rising) {
                            if (open || _suit != trump) {
                                Card.Rank player_lowest = Card.Set.lowest(Card.Set.get(player_hand, _suit));
                                if (player_lowest != null) {
                                    result = Hand.add(result, _suit, player_lowest);
                                }
                            }
                        }
                    }
                    else {
                        for (Card.Suit _suit : Card.Suit.rising) {
                            if (open || _suit != trump) {
                                Card.Rank player_highest = Card.Set.highest(Card.Set.get(player_hand, _suit));
                                if (player_highest != null) {
                                    result = Hand.add(result, _suit, player_highest);
                                }
                            }
                        }
                    }
                }
                else {
                    return player_hand;
                }
            }
            else {
                // The trick already has cards here, and Trick.suit gives the led suit.
                Card.Suit suit = Trick.suit(trick);

                int suitCards = Card.Set.get(player_hand, suit);
                if (suitCards != 0) {

                    // A declarer following suit when allCards equals 2 gets one card. If the
                    // trick's highest card is in the led suit and Card.Set.higher finds a rank
                    // above it, that rank is taken; otherwise, including when a trump of another
                    // suit is highest, the lowest card of the suit is taken.
                    if (allCards == 2 && next_player == declarer) {
                        Card highest = Trick.highest(trick, trump);
                        Card.Rank higherThanHighest = null;

                        if (highest.suit == suit) {
                            higherThanHighest = Card.Set.higher(suitCards, highest.rank);
                        }
                        if (higherThanHighest != null) {
                            return Hand.add(result, suit, higherThanHighest);
                        }
                        else {
                            return Hand.add(result, suit, Card.Set.lowest(suitCards));
                        }
                    }
                    else {
                        // Anyone else following suit may play any card of it.
                        return Hand.only(player_hand, suit);
                    }
                }
                else {
                    // Void in the led suit: a player holding trumps in a trump game must play one.
                    if (trump != Card.Suit.NONE) {
                        int hand_trump = Hand.only(player_hand, trump);
                        if (hand_trump != 0) {

                            if (next_player == declarer) {
                                // The declarer is cut to one trump when allCards equals 2 or the
                                // next player still holds the led suit: the rank Card.Set.higher
                                // finds above the trick's highest trump, or the lowest trump if
                                // the highest card is no trump or cannot be beaten.
                                if (allCards == 2 || Hand.only(game_hands[Game.next(next_player)], suit) != 0) {
                                    int cards = Card.Set.get(player_hand, trump);
                                    Card.Rank higherThanHighest = null;
                                    Card highestCard = Trick.highest(trick, trump);

                                    if (highestCard.suit == trump) {
                                        higherThanHighest = Card.Set.higher(cards, highestCard.rank);
                                    }
                                    result = Hand.add(0, trump, (higherThanHighest == null) ? Card.Set.lowest(cards) : higherThanHighest);
                                    return result;
                                }
                            }
                            // Other players, and the declarer outside that case, may play any
                            // trump.
                            return hand_trump;
                        }
                    }
                    // With no trump to play, the discard candidates are the lowest card of each
                    // suit other than the led one.
                    for (Card.Suit _suit : Card.Suit.rising) {
                        if (_suit != suit) {
                            Card.Rank player_lowest = Card.Set.lowest(Card.Set.get(player_hand, _suit));
                            if (player_lowest != null) {
                                result = Hand.add(result, _suit, player_lowest);
                            }
                        }
                    }
                }
            }
            return result;
        }
    }

    /**
     * Reply rules and walk direction shared by Passing and Misere: the walk starts at Hand.first
     * and steps with Hand.next.
     */
    public static abstract class Min extends Evaluator {

        @Override
        public int next(int hand, int cards) {
            return Hand.next(hand, cards);
        }

        @Override
        public int start(int hand) {
            return Hand.first(hand);
        }

        @Override
        public int doGetMoveCandidates(int[] game_hands, int next_player, int new_sequence, Card.Suit trump, int new_phase, int allCards, int declarer, boolean open) {
            int player_hand = game_hands[next_player],
                    result = 0;

            Card.Suit suit = Trick.suit(new_sequence);

            // A null led suit means no card has been played yet, so the whole hand is returned.
            if (suit == null) {
                return player_hand;
            }

            int suitCards = Card.Set.get(player_hand, suit);
            if (suitCards != 0) {
                Card highest = Trick.highest(new_sequence, trump);
                // Without a highest card the whole led suit is allowed.
                if (highest == null) {
                    return Hand.only(player_hand, suit);
                }
                else {
                    // The candidates are the rank Card.Set.lower finds below the trick's highest
                    // card, plus each rank found by asking Card.Set.higher again from the last
                    // rank until it returns null. A hand holding cards both under and over the
                    // winner thus keeps one card to duck with and every card that takes over.
                    Card.Rank lower = Card.Set.lower(suitCards, highest.rank);
                    if (lower != null) {
                        result = Hand.add(result, suit, lower);
                    }
                    Card.Rank rank = highest.rank;
                    while ((rank = Card.Set.higher(suitCards, rank)) != null) {
                        result = Hand.add(result, suit, rank);
                    }
                }
            }
            else {
                // Void in the led suit: the highest card of each other suit is offered, trump
                // included.
                for (Card.Suit _suit : Card.Suit.rising) {
                    if (_suit != suit) {
                        Card.Rank player_highest = Card.Set.highest(Card.Set.get(player_hand, _suit));
                        if (player_highest != null) {
                            result = Hand.add(result, _suit, player_highest);
                        }
                    }
                }
            }

            return result;
        }
    }
}
