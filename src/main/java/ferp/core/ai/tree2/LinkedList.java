package ferp.core.ai.tree2;

import androidx.credentials.Credential;

/**
 * Doubly linked list of pooled cells: data is the next link, type is the previous one. head and
 * tail are sentinels, so an empty list has head.data == tail.
 */
public final class LinkedList {

    public final Credential head,
                            tail;
    public int size;
    public Credential iterator;

    public LinkedList(Pool pool) {
        head = pool.create();
        tail = pool.create();

        head.data = tail;
        tail.type = head;

        iterator = tail;
        size = 0;
    }

    public final void addLast(Credential new_entry) {
        new_entry.type = tail.type;

        ((Credential) tail.type).data = new_entry;

        tail.type = new_entry;
        new_entry.data = tail;

        ++size;
    }

    public final void start() {
        iterator = (Credential) head.data;
    }

    public final boolean hasNextEntry() {
        return iterator != tail;
    }

    public final Credential nextEntry() {
        final Credential entry = iterator;
        iterator = (Credential) iterator.data;
        return entry;
    }

    /**
     * Removes the entry that nextEntry returned last; call it at most once per nextEntry.
     */
    public final void removeCurrentEntry() {
        Credential current = (Credential) iterator.type;

        ((Credential) current.type).data = current.data;
        ((Credential) current.data).type = current.type;

        --size;
    }

    /**
     * The list must not be empty, or the tail sentinel itself gets unlinked.
     */
    public final Credential removeFirst() {
        Credential front = (Credential) head.data;

        head.data = front.data;
        ((Credential) front.data).type = head;

        --size;

        return front;
    }
}
