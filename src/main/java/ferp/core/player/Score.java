/*
 * Keeps one player's score sheet: a balance, a mountain, a pool and three whist columns, where
 * every column but the balance remembers earlier totals. add saves history once per batch of
 * changes, settle closes the batch, and reset clears everything.
 */
package ferp.core.player;

import java.util.LinkedList;

public class Score {
    public Balance balance2;
    public Closable mountain;
    public Pool pool;
    public Closable[] whists;

    public Score() {
        balance2 = new Balance();
        mountain = new Closable();
        pool = new Pool();
        whists = new Closable[3];
        for (int i = 0; i < whists.length; i++) {
            whists[i] = new Closable();
        }
    }

    public void reset() {
        balance2.reset();
        mountain.reset();
        pool.reset();
        for (Closable whist : whists) {
            whist.reset();
        }
    }

    /**
     * balance2 keeps no history and is left as it is.
     */
    public void settle() {
        mountain.settle();
        pool.settle();
        for (Closable whist : whists) {
            whist.settle();
        }
    }

    /**
     * A running total whose history holds the value before each batch of changes made between
     * settle calls.
     */
    public static class Values {
        public long current;
        public LinkedList<Long> history;
        public boolean changed;

        public Values() {
            history = new LinkedList<>();
        }

        public void add(long value) {
            // Zero additions are ignored and leave changed as it was.
            if (value != 0) {
                // Only the first change after a settle saves the old total, and a starting zero is
                // never saved: from 5, adding 3 then 2 gives history [5] and 10; after settle,
                // adding 1 gives [5, 10].
                if (!changed && (history.size() > 0 || current != 0)) {
                    history.add(current);
                }
                changed = true;
                current += value;
            }
        }

        public boolean changed() {
            return changed;
        }

        public void reset() {
            changed = false;
            current = 0;
            history.clear();
        }

        public void settle() {
            changed = false;
        }
    }

    public static class Closable extends Values {
        public long delta;

        /**
         * The total including the pending delta, which add never changes.
         */
        public long eventual() {
            return current + delta;
        }

        @Override
        public void reset() {
            super.reset();
            delta = 0;
        }
    }

    public static class Pool extends Values {
    }

    public static class Balance {
        public long current;
        public long delta;

        public void reset() {
            delta = 0;
            current = 0;
        }
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("[M:");
        result.append(mountain.current);
        result.append(",P:");
        result.append(pool.current);
        result.append(",W:");

        // Builds text such as [M:4,P:10,W:0,2,0], with the trailing comma replaced by the closing
        // bracket.
        for (int i = 0; i < 3; i++) {
            result.append(whists[i].current);
            result.append(",");
        }

        result.setCharAt(result.length() - 1, ']');
        return result.toString();
    }
}
