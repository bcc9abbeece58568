/*
 * Holds per-phase time limits in milliseconds as public long fields. The move limit can be set
 * from a count of minutes, and multiplying by the long 60000L keeps large minute counts from
 * overflowing int.
 */
package ferp.center.shared;

public final class Timeout
{
    //region Fields
    public static final int    DEFAULT_MOVE = 2;
    public static final long DEFAULT_GRACE = 10000L;
    public static final long NEGOTIATION_GRACE = 30000L;

    /**
     * 120000 equals setMove(DEFAULT_MOVE): 2 * 60000.
     */
    public long move        = 120000L;
    public long setup       = 20000L;
    public long talon       = 30000L;
    public long pool        = 30000L;
    public long negotiation = 60000L;

    //endregion


    //region Initializers

    public Timeout(final int minutes)
        { setMove(minutes); }

    public Timeout()
    {
    }

    //endregion


    //region Affordances

    public void setMove(final int minutes)
        { move = minutes * 60000L; }

    //endregion
}
