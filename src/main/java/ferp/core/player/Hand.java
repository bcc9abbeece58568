/*
 * Static helpers that treat an int as a bit set of cards, each card contributing its hash bit and
 * each suit picked out with its mask. They add, remove and scan cards, count cards and suits, work
 * out which cards may be played to a trick, and turn a hand into ordered suit and card lists or a
 * text dump. Nothing is stored; every method works only on the values passed in, and the
 * list-filling methods overwrite the lists they are given.
 */
package ferp.core.player;

import ferp.core.card.Card;
import ferp.core.card.Deck;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.game.Trick;

import java.util.ArrayList;

@SuppressWarnings("RedundantIfStatement")
public class Hand {
    public static int add(int set, Card.Suit suit, Card.Rank rank) {   return set |  Card.card(suit, rank).hash;  }
    public static int add(int set, int[] cards) {   return set | merge(cards);  }
    public static int remove(int set, int[] cards) {   return set &  ~ merge(cards);     }

    /**
     * Expects are added before swaps are removed, so a card in both arrays ends up absent.
     */
    public static int adjust(int set, int[] expects, int[] swaps)   {   return remove(add(set, expects), swaps);   }
    public static int add(int set, int hand) {   return set | hand;   }
    public static int add(int set, Card card) {   return card == null ? set : set | card.hash;   }
    public static int remove(int set, int hand) {   return set &  ~hand;   }
    /**
     * Scans upward from the bit above reference and returns the first set bit, or 0 once the shift
     * runs off the top; e.g. set 0b1010 with reference 0b10 gives 0b1000.
     */
    public static int previous(int set, int reference) {
        for(reference <<= 1; reference != 0; reference <<= 1) {
            if((set & reference) != 0) {
                return reference;
            }
        }
        return 0;
    }
    /**
     * Mirror of previous, scanning downward with an unsigned shift; set 0b1010 with reference
     * 0b1000 gives 0b10.
     */
    public static int next(int set, int reference) {
        for(reference >>>= 1; reference != 0; reference >>>= 1) {
            if((set & reference) != 0) {
                return reference;
            }
        }
        return 0;
    }
    /**
     * Returns the lowest set bit, or 0 for an empty set.
     */
    public static int last(int set) {
        for(int reference = 1; reference != 0; reference <<= 1) {
            if((set & reference) != 0) {
                return reference;
            }
        }
        return 0;
    }
    public static int first(int set) {
        // Starts at the sign bit and shifts with >>>, because >> would keep -1 forever and never
        // reach 0; returns the highest set bit.
        for(int reference = Integer.MIN_VALUE; reference != 0; reference >>>= 1) {
            if((set & reference) != 0) {
                return reference;
            }
        }
        return 0;
    }
    /**
     * Sums Card.Set.size over each rising suit's portion of the set.
     */
    public static int size(int set) {
        int result = 0;
        for(@SuppressWarnings("deprecation") Card.Suit suit : Card.Suit.rising) {
            result += Card.Set.size(Card.Set.get(set, suit));
        }
        return result;
    }
    /**
     * Calculate how many suits are represented in this hand.
     *
     * @return The number of suits that have at least one card in the hand.
     */
    public static int suits(int set) {
        int result = 0;
        for(@SuppressWarnings("deprecation") Card.Suit suit : Card.Suit.rising) {
            if(only(set, suit) != 0) {
                ++result;
            }
        }
        return result;
    }
    /**
     * An empty array gives 0, and duplicate hands are harmless because bits are OR-ed.
     */
    public static int merge(int[] hands) {
        int result = 0;
        for(int h : hands) {
            result |= h;
        }
        return result;
    }
    /**
     * True only when every bit of hasCard is present, so an empty hasCard always matches.
     */
    public static boolean contains(int hand, int hasCard) {   return (hand & hasCard) == hasCard;   }
    public static int only(int hand, Card.Suit suit) {   return hand & suit.mask();   }
    /**
     * Clears the 8 bits starting at the suit's power; down shifts the same suit's masked bits to
     * the bottom.
     */
    public static int remove(int set, Card.Suit suit) {   return set &  ~ (0xFF << suit.power());   }
    public static int down(int set, Card.Suit suit) {   return (set & suit.mask()) >>> suit.power();    }

    /**
     * Returns the cards of the hand that may be played to the current trick.
     */
    public static int getMoveCandidates(
        int hand,
        final int trick,
        final Card.Suit trump) {
        // A null lead suit means no card has been played to the trick yet.
        final Card.Suit lead = Trick.suit(trick);

        if(lead != null) {
            int result = Hand.only(hand, lead);

            // Player fallbacks to his entire hand only when he can't follow suit
            // AND doesn't have any trump.
            if(result == 0) {
                if(trump == Card.Suit.NONE) {
                    return hand;
                }
                else {
                    // Example: hearts led, a hand with no hearts but with spades as trump yields
                    // only the spades; with neither hearts nor trumps, the whole hand.
                    result = Hand.only(hand, trump);

                    if(result == 0) {
                        return hand;
                    }
                }
            }

            return result;
        }
        else {
            // No lead suit yet, the whole hand is available.
            return hand;
        }
    }
    public static String dump(int hand) {
        // An empty hand prints a single dash; otherwise each non-empty suit is listed and the
        // total card count is appended in parentheses.
        if(hand == 0) {
            return "-";
        }
        else {
            final StringBuilder out = new StringBuilder(128);

            for(@SuppressWarnings("deprecation") Card.Suit suit : Card.Suit.rising) {
                final int cards = Card.Set.get(hand, suit);

                if(cards != 0) {
                    out.append(' ');
                    out.append(suit);
                    out.append(": ");
                    Card.Set.dump(out, cards);
                }
            }
            return out.append(" (").append(size(hand)).append(')').toString();
        }
    }

    // Suit order for each combination of present suits, indexed by a bit mask of suit ordinals
    private static final @SuppressWarnings("deprecation")
    Card.Suit[][] suitsByColor = new Card.Suit[][] {
        Card.Suit.rising,                                                    // 0
        new Card.Suit[]{Card.Suit.SPADES},   // 1
        new Card.Suit[]{Card.Suit.CLUBS},    // 2
        new Card.Suit[]{Card.Suit.SPADES, Card.Suit.CLUBS},  // 3
        new Card.Suit[]{Card.Suit.DIAMONDS}, // 4
        new Card.Suit[]{Card.Suit.SPADES, Card.Suit.DIAMONDS},  // 5
        new Card.Suit[]{Card.Suit.CLUBS, Card.Suit.DIAMONDS},   // 6
        new Card.Suit[]{Card.Suit.SPADES, Card.Suit.DIAMONDS, Card.Suit.CLUBS},  // 7
        new Card.Suit[]{Card.Suit.HEARTS},  // 8
        new Card.Suit[]{Card.Suit.SPADES, Card.Suit.HEARTS},   // 9
        new Card.Suit[]{Card.Suit.CLUBS, Card.Suit.HEARTS},    // 10
        new Card.Suit[]{Card.Suit.SPADES, Card.Suit.HEARTS, Card.Suit.CLUBS},   // 11
        new Card.Suit[]{Card.Suit.DIAMONDS, Card.Suit.HEARTS},  // 12
        new Card.Suit[]{Card.Suit.DIAMONDS, Card.Suit.SPADES, Card.Suit.HEARTS}, // 13
        new Card.Suit[]{Card.Suit.DIAMONDS, Card.Suit.CLUBS, Card.Suit.HEARTS},  // 14
        new Card.Suit[]{Card.Suit.SPADES, Card.Suit.DIAMONDS, Card.Suit.CLUBS, Card.Suit.HEARTS}   // 15
    };
    /**
     * Builds a mask with bit 1 << ordinal for each present suit and copies that row of
     * suitsByColor into suits, replacing its contents; an empty hand gives mask 0 and so the full
     * rising list.
     */
    public static void fillSuits(int hand, ArrayList suits) {
        int color = 0;

        for(@SuppressWarnings("deprecation") Card.Suit suit : Card.Suit.rising) {
            if(only(hand, suit) != 0) {
                color |= 1 << suit.ordinal();
            }
        }

        suits.clear();
        for(@SuppressWarnings("deprecation") Card.Suit suit : suitsByColor[color]) {
            //noinspection unchecked
            suits.add(suit);
        }
    }
    /**
     * Suits is both input and output: RANK always resets it to the rising order, while the color
     * modes may keep the caller's existing order.
     */
    public static void getOrderedSuits(int hand, Settings.SuitOrder mode, ArrayList<Card.Suit> suits) {
        switch(mode) {
        case RANK:
            suits.clear();
            suits.addAll(Card.Suit.risingAsList);
            break;

        case COLOR:
            // Regroup by color unless the current order still fits a small hand
            if(suits.size() == 0 || suits(hand) > 2 || size(hand) >= 10) {
                // E.g. a 7-card hand in two suits keeps a non-empty existing order; a third suit
                // or a tenth card forces regrouping.
                fillSuits(hand, suits);
            }
            break;

        case COLOR_WITHOUT_REORDERING:
            // Regroup by color only while the order is missing or still the default one
            if(suits.size() == 0 || suits.equals(Card.Suit.risingAsList) || size(hand) >= 10) {
                // Once the order differs from the default it survives until the hand holds 10 or
                // more cards.
                fillSuits(hand, suits);
            }
            break;

        default:
            break;
        }
    }
    /**
     * Lists the hand's cards suit by suit in the order of suits, ranks ascending or descending per
     * mode; cards is replaced, and suits absent from the hand add nothing.
     */
    public static void cards(int hand, Settings.RankOrder mode, boolean keepGrouping, ArrayList<Card.Suit> suits, ArrayList<Card> cards) {
        Card.Rank[] ranks = (mode == Settings.RankOrder.ASCENDING) ? Card.Rank.rising : Card.Rank.falling;

        cards.clear();

        for(Card.Suit s : suits) {
            for(int i = 0, length = ranks.length; i < length; i++) {
                Card c = Card.card(s, ranks[i]);
                if(contains(hand, c.hash)) {
                    cards.add(c);
                }
            }
        }

        if(!keepGrouping) {
            // Without grouping, the ordered list is passed to Deck.shuffle.
            Deck.shuffle(cards, 1);
        }
    }

    /**
     * Reads the current trick and trump from the game and applies the same follow-suit rules.
     */
    public static int getMoveCandidates(Game game, int hand) {
        return getMoveCandidates(hand, game.trick.current, game.trump());
    }
}
