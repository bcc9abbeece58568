package ferp.android.activities.online.hall;

/**
 * A queue the hall lists or joins. Conventions are null for a queue known only by an invitation
 * link; size is the number of players waiting in it.
 */
final class Hall$Queue implements Comparable<Hall$Queue> {
    final String id;
    final Table.Conventions conventions;
    long size;

    Hall$Queue(String id, Table.Conventions conventions) {
        this.id = id;
        this.conventions = conventions;
    }

    @Override
    public int compareTo(Hall$Queue other) {
        return conventions.compareTo(other.conventions);
    }
}
