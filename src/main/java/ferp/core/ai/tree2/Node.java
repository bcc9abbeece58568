/*
 * Search tree position holding the three hand bitmasks, the player, a packed Score in propagated,
 * a parent count and a list of outgoing moves. The create methods take nodes from a shared pool,
 * copy the hands in and queue the node on a level's pending list, and destroy returns them. equals
 * and hashCode use only player and the three hands, so positions reached by different moves
 * compare equal. A node may also sit in a chain of the static bucket set, linked through
 * nextInHashset and previousInHashset.
 */
package ferp.core.ai.tree2;

import ferp.core.card.Card;
import ferp.core.player.Hand;

public final class Node extends Entry {

    public static final TreePool pool = new TreePool(1);
    public static final HashSet set = new HashSet(0);
    public static final Node dummy = new Node();

    public final int[] hands = new int[3];
    public short propagated;
    public byte winner,
                player;
    public short parents;
    /**
     * -1 marks a node outside any bucket chain, and destroy skips unlinking in that case.
     */
    public int bucketIndex = -1;
    public Node nextInHashset, previousInHashset;
    /**
     * The sentinels of this list are Move entries, since it draws from Move.pool.
     */
    public final LinkedList children = new LinkedList(Move.pool);

    public Node() {
        super();
    }

    /**
     * Destroying each move lowers its child's parents count but leaves the child alive. The move
     * list is then reset to empty by linking head straight to tail instead of removing entries one
     * at a time.
     */
    public final void destroy() {
        final LinkedList children = this.children;

        // release the moves leading to the children
        children.start();
        while (children.hasNextEntry()) {
            ((Move) children.nextEntry()).destroy();
        }
        propagated = 0;

        // empty the move list
        Entry head = children.head,
                   tail = children.tail;
        head.data = tail;
        tail.type = head;
        children.iterator = tail;
        children.size = 0;

        // Unlinks the node from its bucket chain and, if it was the chain head, points the bucket
        // at the next node; this relies on set holding a Node array, as kind 0 builds it.
        if (bucketIndex != -1) {
            Node[] buckets = (Node[]) set.buckets;
            Node node = buckets[bucketIndex];

            final Node previous = previousInHashset,
                       next = nextInHashset;

            if (previous != null) {
                previous.nextInHashset = next;
            }
            if (next != null) {
                next.previousInHashset = previous;
            }
            if (node == this) {
                buckets[bucketIndex] = next;
            }
            nextInHashset = previousInHashset = null;

            bucketIndex = -1;
        }

        pool.put(this);
    }

    /**
     * Child reached from parent by three cards: parents starts at 1 for that one incoming move,
     * the hands are copied into the node's own array, the new move is appended to the parent's
     * children, and the node goes onto level.pending.
     */
    public static Node create(Level level, Node parent, int[] game_hands, byte player, byte winner, Card card_0, Card card_1, Card card_2) {
        final Node new_child = (Node) pool.get();
        final int[] hands = new_child.hands;

        new_child.propagated = 0;
        new_child.winner = winner;
        new_child.parents = 1;
        new_child.player  = player;

        // copy hands
        hands[0] = game_hands[0];
        hands[1] = game_hands[1];
        hands[2] = game_hands[2];

        // link the move to the child
        final LinkedList move_list = parent.children;
        final Move move = (Move) Move.pool.get();

        move.c0 = card_0.compressed;
        move.c1 = card_1.compressed;
        move.c2 = card_2.compressed;
        move.node = new_child;

        move_list.addLast(move);

        // add the child to the list
        level.pending.addLast(new_child);

        return new_child;
    }

    /**
     * Root form: no move leads here, so parents is 0 and no Move is created.
     */
    public static Node create(Level level, byte player, int[] game_hands) {
        final Node new_child = (Node) pool.get();
        final int[] hands = new_child.hands;

        new_child.propagated = 0;
        new_child.parents = 0;
        new_child.player = player;

        // copy hands
        hands[0] = game_hands[0];
        hands[1] = game_hands[1];
        hands[2] = game_hands[2];

        // add the child to the list
        level.pending.addLast(new_child);

        return new_child;
    }

    @Override
    public final boolean equals(Object o) {
        Node other = (Node) o;
        boolean result = (player == other.player);

        if (result) {
            int[]   this_hands = hands,
                    other_hands = other.hands;

            result = (this_hands[0] == other_hands[0] && this_hands[1] == other_hands[1] && this_hands[2] == other_hands[2]);
        }

        return result;
    }

    /**
     * (x<<5)-x equals 31*x. Seeded with 31+player and folding in each hand in turn, player 0 with
     * all-empty hands gives 31, 961, 29791 and then 923521. It must stay consistent with equals,
     * which compares the same four values.
     */
    @Override
    public final int hashCode() {
        int result =                                      31  + player;

        result =              ((result<<5) - result) + hands[0];
        result =              ((result<<5) - result) + hands[1];
        return result = ((result<<5) - result) + hands[2];
    }

    @Override
    public final String toString() {
        return new StringBuilder(512)
               .append("pa: ").append(parents)
               .append(", sc: ").append(Score.toString(propagated))
               .append(", w: ").append(winner)
               .append(", st: ").append(player)
               .append(", ch: ").append(children.size)
               .append(", h0 [").append(Hand.dump(hands[0])).append("]")
               .append(", h1 [").append(Hand.dump(hands[1])).append("]")
               .append(", h2 [").append(Hand.dump(hands[2])).append("]")
               .toString();
    }
}
