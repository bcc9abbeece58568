package ferp.core.ai.tree2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the resolver's node table: the heads of the hash chains of Node.
 */
public final class HashSet {

    public final Object buckets;

    public HashSet(int kind) {
        switch (kind) {
            case 2:
                buckets = new ConcurrentHashMap<>(16);
                return;
            default:
                // Any kind other than 2 gives 65536 chain heads, which Node.destroy casts to
                // Node[].
                buckets = new Node[1<<16];
                return;
        }
    }
}
