package ferp.core.card;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One of the 32 cards. Cards are flyweights: Card.card(...) always returns the same object.
 * hash is the card's bit in a hand (one 8-bit block per suit, SPADES highest), compressed is
 * 8 * suit + rank + 1 (1..32, 0 means no card).
 */
public final class Card
{
    public enum Suit
    {
        SPADES, CLUBS, DIAMONDS, HEARTS, NONE;

        public static final Suit[] rising = {SPADES, CLUBS, DIAMONDS, HEARTS};
        public static final ArrayList<Suit> risingAsList = new ArrayList<>(Arrays.asList(rising));

        private static final String SHORT = "scdhn";

        public int power() {return 8 * (3 - ordinal());}
        public int mask() {return 0xFF << power();}
        public String shortName() {return String.valueOf(SHORT.charAt(ordinal()));}

        public static Suit next(Suit suit) {return values()[suit.ordinal() + 1];}
        public static Suit previous(Suit suit) {return values()[suit.ordinal() - 1];}
        public static Suit byShortName(String name) {return values()[SHORT.indexOf(name)];}
    }

    public enum Rank
    {
        SEVEN("7"), EIGHT("8"), NINE("9"), TEN("10"), JACK("J"), QUEEN("Q"), KING("K"), ACE("A");

        public static final Rank[] rising = values();
        public static final Rank[] falling = {ACE, KING, QUEEN, JACK, TEN, NINE, EIGHT, SEVEN};

        private final String name;

        Rank(String name) {this.name = name;}

        public int hash() {return 1 << ordinal();}

        @Override
        public String toString() {return name;}
    }

    public enum State {FACE_UP, FACE_DOWN, HIDDEN}

    /** Ranks in the 8-bit set of one suit. */
    public static final class Mask
    {
        public static final int SEVEN = 0x01;
        public static final int EIGHT = 0x02;
        public static final int NINE  = 0x04;
        public static final int TEN   = 0x08;
        public static final int JACK  = 0x10;
        public static final int QUEEN = 0x20;
        public static final int KING  = 0x40;
        public static final int ACE   = 0x80;
        public static final int C_78  = SEVEN | EIGHT;
    }

    /** Helpers on the 8-bit set of one suit, as taken from a hand by get(). */
    public static final class Set
    {
        public static int get(int hand, Suit suit) {return suit == Suit.NONE ? 0 : (hand >>> suit.power()) & 0xFF;}
        public static int size(int set) {return Integer.bitCount(set);}
        public static Rank lowest(int set) {return set == 0 ? null : Rank.rising[Integer.numberOfTrailingZeros(set)];}
        public static Rank highest(int set) {return set == 0 ? null : Rank.rising[31 - Integer.numberOfLeadingZeros(set & 0xFF)];}
        // the nearest rank of the set above r, or null
        public static Rank higher(int set, Rank r) {return lowest(set & 0xFF & ~((r.hash() << 1) - 1));}
        // the nearest rank of the set below r, or null
        public static Rank lower(int set, Rank r) {return highest(set & (r.hash() - 1));}

        public static void dump(StringBuilder out, int set)
        {
            for (Rank r : Rank.rising)
                if ((set & r.hash()) != 0)
                    out.append(r);
        }
    }

    public final Suit suit;
    public final Rank rank;
    public final int hash;
    public final byte compressed;

    public static Card card(Suit suit, Rank rank) {return cards[8 * suit.ordinal() + rank.ordinal()];}

    // by the card's bit in a hand; null for 0
    public static Card card(int hash)
    {
        if (hash == 0)
            return null;

        int bit = 31 - Integer.numberOfLeadingZeros(hash);

        return cards[8 * (3 - bit / 8) + bit % 8];
    }

    // by the compressed form; null for 0
    public static Card card(byte compressed) {return compressed == 0 ? null : cards[compressed - 1];}

    @Override
    public String toString() {return rank + suit.shortName();}

    private Card(Suit suit, Rank rank)
    {
        this.suit = suit;
        this.rank = rank;
        this.hash = rank.hash() << suit.power();
        this.compressed = (byte)(8 * suit.ordinal() + rank.ordinal() + 1);
    }

    private static final Card[] cards = new Card[32];

    static
    {
        for (Suit s : Suit.rising)
            for (Rank r : Rank.values())
                cards[8 * s.ordinal() + r.ordinal()] = new Card(s, r);
    }
}
