package ferp.core.game;

import java.util.Arrays;

public class Input {
    public boolean stand;
    public Offer offer;
    public int score;
    public PoolUserChoice puc;
    public int drop[] = new int[2]; // Dropped cards
    public Bid bid = Bid.pass();    // Bid done by the current player.
    public int card;                // Card clicked by this player.
    public boolean check10;         // Tricking10Check
    public boolean undoDrop;        // Must undo the cards after dropping.
    public boolean timeout;         // Set when timeout happens


    /**
     * The available offers.
     */
    public enum Offer {
        NO_OFFER,
        NO_MORE_TRICKS,
        NO_MORE_OUR_TRICKS,
        REST_TRICKS_ARE_MINE,
        REST_TRICKS_ARE_OURS,
        TRICKS_BY_CONTRACT_MINUS_3,
        TRICKS_BY_CONTRACT_MINUS_2,
        TRICKS_BY_CONTRACT_MINUS_1,
        TRICKS_BY_CONTRACT,
        TRICKS_BY_CONTRACT_PLUS_1,
        TRICKS_BY_CONTRACT_PLUS_2,
        TRICKS_BY_CONTRACT_PLUS_3,
        MISERE_0,
        MISERE_1,
        MISERE_2,
        MISERE_3;
    }

    /**
     * User choice after the pool.
     */
    public enum PoolUserChoice {
        SHOW_INITIAL_POSITION,
        REPLAY,
        CONTINUE;
    }

    public Input() {
        // All defaults come from reset, so the constructor and a later reset leave the same state.
        reset();
    }

    /**
     * Clears the input.
     */
    public void reset() {
        stand = false;
        offer = Offer.NO_OFFER;
        score = 0;
        puc = PoolUserChoice.CONTINUE;
        // The two-slot drop array is zeroed in place rather than replaced, so references to it
        // held elsewhere stay valid.
        Arrays.fill(drop, 0);
        // The bid object is reset in place, so it is never null after reset.
        bid.reset();
        card = 0;
        check10 = false;
        undoDrop = false;
        timeout = false;
    }

    /**
     * The game options which we need to show to the player.
     */
    public static class Options {
        public static final long WAIT_FOR_TOUCH = 0x0001L;
        public static final long WAIT_FOR_RESOLVER = 1L << 1;
        public static final long WAIT_FOR_POOL = 1L << 2;
        public static final long WAIT_FOR_CARD_ANIMATION = 1L << 3;
        public static final long WAIT_FOR_RESUMING = 1L << 4;
        public static final long WAIT_FOR_FAST_MOVING = 1L << 5;

        public static final long PASS = 1 << 6;
        public static final long WHIST_FULL = 1 << 7;
        public static final long WHIST_HALF = 1 << 8;
        public static final long PLAY = 1L << 9;
        public static final long MISERE = 1L << 10;
        public static final long DECLARE = 1L << 11;

        public static final long DROP = 1L << 12;
        public static final long STAND = 1L << 13;
        public static final long WITHOUT3 = 1L << 14;

        public static final long NO_MORE_TRICKS = 1L << 15;
        public static final long REST_TRICKS_ARE_MINE = 1L << 16;
        public static final long TRICKS_BY_CONTRACT = 1L << 17;
        public static final long TRICKS_BY_CONTRACT_MINUS_3 = 1L << 18;
        public static final long TRICKS_BY_CONTRACT_MINUS_2 = 1L << 19;
        public static final long TRICKS_BY_CONTRACT_MINUS_1 = 1L << 20;
        public static final long TRICKS_BY_CONTRACT_PLUS_1 = 1L << 21;
        public static final long TRICKS_BY_CONTRACT_PLUS_2 = 1L << 22;
        public static final long TRICKS_BY_CONTRACT_PLUS_3 = 1L << 23;

        public static final long WHIST_PASS = 1L << 24;
        public static final long WAIT_FOR_TRICKING_10_CHECK = 1L << 25;
        public static final long TRICKING_10_CHECK = 1L << 26;
        public static final long TRICKING_10_CONFIRM = 1L << 27;

        public static final long MISERE_CONFIRM = 1L << 28;
        public static final long WAIT_FOR_INTRODUCTION = 1L << 29;
        public static final long WAIT_FOR_NETWORK = 1L << 30;

        /**
         * Shifts from bit 31 up must use a long literal. An int 1 << 31 is negative and would
         * sign-extend to all high bits when widened to long.
         */
        public static final long MISERE_0 = 1L << 31;
        public static final long MISERE_1 = 1L << 32;
        public static final long MISERE_2 = 1L << 33;
        public static final long MISERE_3 = 1L << 34;
        public static final long NO_MORE_OUR_TRICKS = 1L << 35;
        public static final long REST_TRICKS_ARE_OURS = 1L << 36;

        /**
         * MISERE_CATCH takes bit 37. A new option should use a higher bit, up to 63, so it does
         * not overlap an existing flag.
         */
        private static long bit = 1L << 37;
        public static final long MISERE_CATCH = bit;

        public Bid bid = Bid.pass();
        public int hand;
        public short score;

        /**
         * The flags of the options which should be displayed.
         * @see Options
         */
        private long flag;

        /**
         * Should be called after the defined options have been processed by the client side.
         */
        public void clear() {
            flag = 0;
            bid.reset();
            hand = 0;
            score = 0;
        }

        /**
         * Gets the flag of the defined game options which are set.
         */
        public long flag() {
            return flag;
        }

        /**
         * @return true, if the resolver requires human input to continue it's work.
         */
        public boolean isHumanInputRequired() {
            // Any set bit counts, including the WAIT_FOR_* bits, so a pending wait alone also
            // reports input as required.
            return flag != 0;
        }

        /**
         * @return true, if the offer has been set.
         */
        public boolean isOfferSet() {
            // Only the bits listed here count as an offer. NO_MORE_OUR_TRICKS and
            // REST_TRICKS_ARE_OURS are not in this mask, so a flag holding only those returns
            // false.
            return isSet(
                TRICKS_BY_CONTRACT_PLUS_3 | TRICKS_BY_CONTRACT_PLUS_2 | TRICKS_BY_CONTRACT_PLUS_1 |
                TRICKS_BY_CONTRACT        |
                TRICKS_BY_CONTRACT_MINUS_1 | TRICKS_BY_CONTRACT_MINUS_2 | TRICKS_BY_CONTRACT_MINUS_3 |
                NO_MORE_TRICKS | REST_TRICKS_ARE_MINE |
                MISERE_0 | MISERE_1 | MISERE_2 | MISERE_3
            );
        }

        /**
         * Checks if the defined options are set.
         */
        public boolean isSet(long flag) {
            // True when any bit of the mask is set, not only when all of them are. Passing several
            // options therefore tests whether at least one is present.
            return (flag & this.flag) != 0;
        }

        /**
         * Sets the defined options.
         */
        public void set(long options) {
            flag |= options;
        }

        /**
         * Clears the defined options.
         */
        public void clear(long options) {
            // Removes only the given bits and leaves the others set. This differs from clear(),
            // which zeroes every flag and also resets bid, hand and score.
            flag &= ~options;
        }
    }
}
