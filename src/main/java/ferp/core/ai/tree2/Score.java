/*
 * Packs per-player values and flags in a short: the 4-bit value of index i lives at bits 4i to
 * 4i+3, so indices 0 to 2 fill the low 12 bits under SCORE, and the COMPLETE and DESTROYED flags
 * sit above them. The helpers read, set, step and sum these fields, and toString prints them as
 * three hex digits.
 */
package ferp.core.ai.tree2;

public class Score {

    // short Score flags
    public static final short
            SCORE =     (short) 0x0fff,
            COMPLETE =  (short) 0x1000,
            DESTROYED = (short) 0x2000,
            FLAGS =     (short) 0x7000;

    private static char[] hexDigits = { '0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F' };

    /**
     * E.g. a score of 0x0321 gives 1 for root 0, 2 for root 1 and 3 for root 2.
     */
    public static byte get(short node_score, int root) {
        return (byte)((node_score >> (root << 2)) & 0xf);
    }

    public static boolean isComplete(short node_score) {
        return (node_score & COMPLETE) != 0;
    }

    /**
     * Subtracts 1<<(4*root) with no range check, so stepping a field below 0 borrows from the
     * field above it.
     */
    public static short decrement(short score, int root) {
        int shift = root<<2,
                mask = 1<<shift;
        return (short) (score - mask);
    }

    /**
     * Adds 1<<(4*root) with no range check, so stepping a field past 15 carries into the next
     * field.
     */
    public static short increment(short score, int root) {
        int shift = root<<2,
            mask = 1<<shift;
        return (short) (score + mask);
    }

    /**
     * Clears the field, then ORs in the shifted value; value is not masked, so it has to fit in 0
     * to 15.
     */
    public static short set(short node_score, int root, int value) {
        int shift = root<<2,
            mask = 0xf<<shift;
        return (short) ((node_score & ~mask) | (value<<shift));
    }

    public static int sum(short node_score) {
        return get(node_score, 0) + get(node_score, 1) + get(node_score, 2);
    }

    /**
     * A zero score prints as three dashes, and a trailing apostrophe marks COMPLETE.
     */
    public static String toString(short node_score) {
        return (node_score == 0)? "---" : ""+hexDigits[get(node_score, 0)]
                +hexDigits[get(node_score, 1)]+hexDigits[get(node_score, 2)]
                +(isComplete(node_score)? "'" : "");
    }
}
