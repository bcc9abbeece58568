/*
 * Pool whose create makes Move entries for kind 0 and Node entries for any other kind, with
 * Move.pool and Node.pool as its two instances. initialize returns a new empty list that draws its
 * sentinels from this pool, the same way for every kind.
 */
package ferp.core.ai.tree2;

public final class TreePool extends Pool {

    public final int kind;

    public TreePool(int kind) {
        super();
        this.kind = kind;
        created = 0;
    }

    @Override
    public final Entry create() {
        switch (kind) {
            case 0:
                return new Move();
            default:
                return new Node();
        }
    }

    public final LinkedList initialize() {
        switch (kind) {
            case 0:
                return new LinkedList(this);
            default:
                return new LinkedList(this);
        }
    }
}
