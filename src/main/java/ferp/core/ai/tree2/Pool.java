package ferp.core.ai.tree2;

/**
 * A pool of list cells: objects holds the free cells, created the number of cells made for it.
 */
public abstract class Pool {

    public int created;
    public LinkedList objects;

    public abstract Entry create();

    /**
     * Takes a free cell, or makes a new one when none is left.
     */
    public final Entry get() {
        return (objects == null || objects.size == 0) ? create() : objects.removeFirst();
    }

    public final void put(Entry entry) {
        objects.addLast(entry);
    }
}
