/*
 * Base for the dialog texts shown when an online game ends abnormally; subclasses choose the
 * resources, and construct builds the player-left text from a JSON list of names carried in a
 * bundle.
 */
package ferp.android.activities.online.table;

import android.content.res.Resources;
import android.os.Bundle;

import ferp.core.game.Game;

import java.util.List;

public abstract class Online$ErrorMessageBuilder
{
    // context
    public final Resources resources;

    public Online$ErrorMessageBuilder(Resources resources)
    {
        this.resources = resources;
    }

    public abstract String exitMessage();

    public abstract String moveTimeoutMe();

    public abstract String moveTimeoutOpponent(String name);

    public abstract String networkError();

    public abstract String playerLeft(Bundle bundle);

    /**
     * Picks one of three resources by how many names the NAMES extra holds: none, one or several.
     * For example, names ["A", "B"] with penalty 5 give multipleGroup formatted with "A,B" and 5,
     * while ["A"] with penalty 0L gives oneGroup formatted with "A" alone.
     */
    public final String construct(Bundle bundle, int emptyGroup, int oneGroup, int multipleGroup, long penalty)
    {
        List<String> names = Game.gson.fromJson(bundle.getString(Online.Extras.NAMES), Online.LIST_OF_STRINGS);

        if (names.size() == 0)
            return penalty == 0L
                    ? resources.getString(emptyGroup)
                    : resources.getString(emptyGroup, penalty);

        // dynamic enumeration
        int messageId = names.size() == 1 ? oneGroup : multipleGroup;
        StringBuilder sb = new StringBuilder();
        for (String name : names)
        {
            sb.append(name);
            sb.append(',');
        }
        // Drops the trailing comma; the loop ran at least once because the empty list returned
        // earlier.
        sb.deleteCharAt(sb.length() - 1);

        return penalty == 0L
                ? resources.getString(messageId, sb)
                : resources.getString(messageId, sb, penalty);
    }
}
