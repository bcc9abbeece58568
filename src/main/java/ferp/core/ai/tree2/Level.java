/*
 * Groups the nodes of one search round into pending, processed and complete lists, whose sentinels
 * all come from the shared Node pool. clear walks each list, unlinks every node except the one to
 * keep, and destroys it, which returns it to the pool.
 */
package ferp.core.ai.tree2;

public final class Level {

    public final LinkedList pending,
                            processed,
                            complete;
    public final int round;

    public Level(int round) {
        TreePool pool;

        this.pending = new LinkedList(pool = Node.pool);
        this.processed = new LinkedList(pool);
        this.complete = new LinkedList(pool);
        this.round = round;
    }

    public static void clear(LinkedList list, Node except) {
        list.start();
        while (list.hasNextEntry()) {
            Node node = (Node) list.nextEntry();
            if (node != except) {
                // removeCurrentEntry unlinks the node nextEntry just returned, and the cursor has
                // already moved past it, so the walk goes on.
                list.removeCurrentEntry();

                node.destroy();
            }
        }
    }

    public final void clear(Node except) {
        clear(pending, except);
        clear(processed, except);
        clear(complete, except);
    }
}
