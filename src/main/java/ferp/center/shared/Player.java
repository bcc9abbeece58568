/*
 * Describes a player by id, nick, name and rating, and derives a karma and reliability level from
 * 0 to 4 out of optional game statistics. A static initializer builds cumulative percentage bounds
 * once. The full constructor maps the share of games played without a disconnect onto those
 * bounds. Equality and hashing use only the id.
 */
package ferp.center.shared;

import com.google.gson.reflect.TypeToken;

import ferp.core.game.Statistics;

import java.lang.reflect.Type;
import java.util.List;

public final class Player
{
    //region Fields
    public static final int RELIABILITY_MAXIMUM = 4;

    /**
     * Gson TypeToken for List<Player>, used to parse a JSON array into a typed list; the anonymous
     * subclass is what keeps the generic argument available at runtime.
     */
    public static final Type List = new TypeToken<List<Player>>() {}.getType();

    /**
     * Both start at the maximum, 4, and keep it when statistics are null or report zero games
     * played.
     */
    public int karma  = RELIABILITY_MAXIMUM;
    public int reliability = RELIABILITY_MAXIMUM;

    ///
    /// UID.
    ///
    public String id;
    ///
    /// Referred as Alias or Username.
    ///
    public String nick;
    ///
    /// "Real" Name.
    ///
    public String name;
    ///
    /// Rating value.
    ///
    public long rating;

    //endregion


    //region Initializers

    private static final int[] RELIABILITY_RANGES =
        new int[RELIABILITY_MAXIMUM + 1];

    /**
     * With five slots the step is 100 / 5 = 20, so the cumulative upper bounds become 20, 40, 60,
     * 80 and 100.
     */
    static
    {
        int step = 100 / RELIABILITY_RANGES.length;

        for (int i = 0; i < RELIABILITY_RANGES.length; i++)
            RELIABILITY_RANGES[i] = (i == 0)
                ? step
                : RELIABILITY_RANGES[i - 1] + step;
    }

    /**
     * Rating defaults to 0 and no statistics are passed, so karma and reliability stay at the
     * maximum.
     */
    public Player(final String id, final String nick, final String name)
        { this(id, nick, name, 0, null); }

    public Player(final String id)
        { this(id, null, null); }

    //endregion


    //region Constructors

    public Player(final String id, final String nick, final String name,
                  final long rating, final Statistics.V2.Slice stats)
    {
        this.id     = id;
        this.nick   = nick;
        this.name   = name;
        this.rating = rating;

        ///
        /// Reliability follows the share of played games left without a disconnect.
        ///
        if (stats != null && stats.games.played != 0)
        {
            // Multiplying before dividing keeps integer division from truncating the share to 0;
            // for example, 3 disconnects in 10 games gives 100 - 300 / 10 = 70.
            final long p = 100L - stats.games.disconnected * 100L
                / stats.games.played;

            // The first bound above p sets the level: 70 is below 80, the fourth bound, so the
            // level is 3. A perfect 100 is below no bound, so the maximum of 4 stays.
            for (int i = 0; i < RELIABILITY_RANGES.length; i++)
                if (p < RELIABILITY_RANGES[i])
                    { this.karma = this.reliability = i; break; }
        }
    }

    //endregion


    //region Affordances

    @Override
    public boolean equals(final Object object)
    {
        // Identity rests on id alone; a player whose id is null equals only itself.
        return this == object || object instanceof Player && this.id != null
            && this.id.equals(((Player) object).id);
    }

    @Override
    public int hashCode()
    {
        // Hashes the id only, in line with equals; a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString()
    {
        // Output order is id/name/nick/rating/reliability, and null fields print as "null".
        return new StringBuilder()
            .append(id).append("/").append(name).append("/").append(nick)
                .append("/").append(rating).append("/").append(reliability)
            .toString();
    }

    //endregion
}
