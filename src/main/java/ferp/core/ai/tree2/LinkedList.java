/*
 * Intrusive doubly linked list of pooled entries between two sentinels, using an entry's data
 * field as the forward link and its type field as the backward link. start, hasNextEntry and
 * nextEntry form a cursor, and removeCurrentEntry unlinks the entry nextEntry returned last, so it
 * needs a nextEntry call before it.
 */
package ferp.core.ai.tree2;

public final class LinkedList {

    public final Entry head,
                            tail;
    public int size;
    public Entry iterator;

    /**
     * The sentinels come from the pool; an empty list has head linked to tail and the cursor
     * resting on tail.
     */
    public LinkedList(Pool pool) {
        head = pool.create();
        tail = pool.create();

        head.data = tail;
        tail.type = head;

        iterator = tail;
        size = 0;
    }

    public final void addLast(Entry new_entry) {
        new_entry.type = tail.type;

        ((Entry) tail.type).data = new_entry;

        tail.type = new_entry;
        new_entry.data = tail;

        ++size;
    }

    public final void start() {
        iterator = (Entry) head.data;
    }

    public final boolean hasNextEntry() {
        return iterator != tail;
    }

    public final Entry nextEntry() {
        final Entry entry = iterator;
        iterator = (Entry) iterator.data;
        return entry;
    }

    /**
     * Removal goes through the cursor's back link, so iteration continues, and the removed entry
     * keeps its own stale links.
     */
    public final void removeCurrentEntry() {
        Entry current = (Entry) iterator.type;

        ((Entry) current.type).data = current.data;
        ((Entry) current.data).type = current.type;

        --size;
    }

    public final Entry removeFirst() {
        Entry front = (Entry) head.data;

        head.data = front.data;
        ((Entry) front.data).type = head;

        --size;

        return front;
    }
}
