/*
 * Builds the statistics screen from the current profile's overall statistics and, when a game is
 * in progress, that game's statistics, which are shown as the "current" value beside each total.
 * Each row goes through `resolveElement`, which sets its title, note, column icons and a click
 * toggle for the note. After that, `setupSingleElement` writes one total/current pair, and the
 * `setupTripleElement` overloads write three columns: human, left android and right android. Any
 * value that arrives as null hides its text view, and for some parts also the delimiter, which is
 * how online profiles and missing current statistics drop parts of a row. The `Format` helpers
 * turn statistic arrays into those nullable texts.
 */
package ferp.android.activities.results;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;


import ferp.android.GUI;
import ferp.android.R;
import ferp.android.managers.ProfileManager;
import ferp.core.game.Statistics.Percentage;
import ferp.core.game.Statistics.Ratio;
import ferp.core.game.Statistics.V2;
import ferp.core.player.Profile;

import java.util.HashSet;
import java.util.Set;

public class Statistics extends Fragment
{
    /**
     * Holds the row views whose notes are open. The click listener checks membership to decide
     * whether to fold or unfold.
     */
    final Set<View> expanded = new HashSet<>();
    public ScrollView scroll;
    /**
     * Filled in `onCreateView`: the shorter display side in landscape, the longer in portrait.
     */
    public int screenHeight;
    private View rootView;
    private ProfileManager profileManager;

    /**
     * Every helper returns null when the array is null, so `setText` hides the target view. The
     * index picks the column: 0 human, 1 left android, 2 right android, as wired in the
     * twelve-text `setupTripleElement`.
     */
    static class Format
    {
        static String percentageTotal(Percentage[] values, int index)
        {
            return values == null? null : String.valueOf(values[index].total);
        }

        static String percentagePos(Percentage[] values, int index)
        {
            return values == null? null : values[index].pos();
        }

        static String ratio(Ratio[] values, int index)
        {
            return values == null? null : values[index].toString();
        }

        static String number(long[] values, int index)
        {
            return values == null? null : String.valueOf(values[index]);
        }

        static Spanned score(long[] values, int index)
        {
            if(values == null) return null;
            long score = values[index];
            String color = "white";
            // Zero is white, positive green, negative red; for example 15 is green and -3 is red.
            if(score != 0) color = score > 0? "#00FF00" : "red";
            return GUI.getColoredText(color, score);
        }

        static String number(double[] values, int index)
        {
            // Uses the shared number format from the core statistics class.
            return values == null? null : ferp.core.game.Statistics.nf.format(values[index]);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        final Activity activity = requireActivity();
        // The manager comes from the hosting activity's intent, so it matches the profile kind
        // `Results` chose.
        profileManager = Results.getProfileManager(activity.getIntent());
        final Profile profile = profileManager.getCurrentProfile(activity);
        rootView = layoutInflater.inflate(R.layout.statistics, container, false);
        scroll = rootView.findViewById(R.id.statistics_scroll);
        final GUI.Size displaySize = GUI.getDisplaySize(activity);
        // For example, a 1080x1920 display gives 1080 in landscape and 1920 in portrait.
        screenHeight = profile.isLandscape()? Math.min(displaySize.height, displaySize.width) : Math.max(displaySize.height, displaySize.width);
        final Context context = requireActivity();
        final Resources r = getResources();
        final Profile theProfile = profileManager.getCurrentProfile(context);
        final String package_ = context.getPackageName();
        final V2 statistics = theProfile.getStatistics();
        // Null when the profile has no game in progress. Every "current" argument below then
        // becomes null and those values are hidden.
        final V2 statisticsCurrent = theProfile.game() == null? null : theProfile.game().getStatistics();
        setupTripleElement(R.id.statistics_score_total, R.string.statistics_score_total, R.string.statistics_note_score_total, statistics.getScore(), statisticsCurrent == null? null : statisticsCurrent.getScore(), true);
        // Online rows show only the first-slice counts with no current value. Offline rows show
        // the profile totals and add the first-slice count as a second value only when it differs.
        // For example, 40 games in total and 35 in the slice show "40" and "35", while 40 and 40
        // show just "40".
        if(theProfile.online)
        {
            setupSingleElement(R.id.statistics_games_played, R.string.statistics_games_played, R.string.statistics_note_games_played, statistics.slices[0].games.played, null);
            setupSingleElement(R.id.statistics_games_pool, R.string.statistics_games_pool, R.string.statistics_note_games_pool, statistics.slices[0].games.pool, null);
        }
        else
        {
            setupSingleElement(R.id.statistics_games_played, R.string.statistics_games_played, R.string.statistics_note_games_played, statistics.numOfGames, statistics.numOfGames == statistics.slices[0].games.played? null : statistics.slices[0].games.played);
            setupSingleElement(R.id.statistics_games_pool, R.string.statistics_games_pool, R.string.statistics_note_games_pool, statistics.totalPool, statistics.totalPool == statistics.slices[0].games.pool? null : statistics.slices[0].games.pool);
        }
        if(theProfile.online)
        {
            final long penalty = statistics.slices[0].penalty;
            final TextView valueView = rootView.findViewById(R.id.statistics_score_penalty).findViewById(R.id.statistics_value_total);
            // A positive penalty is shown negated and in red, so a penalty of 5 appears as "-5".
            // Zero or negative values are shown as they are. The value view is looked up before
            // the row is filled; the red colour is applied after.
            final boolean negative = penalty > 0;
            setupSingleElement(R.id.statistics_score_penalty, R.string.statistics_score_penalty, R.string.statistics_note_penalty, negative? -penalty : penalty, null);
            if(negative) valueView.setTextColor(Color.RED);
        }
        else
        {
            setupSingleElement(R.id.statistics_games_deleted, R.string.statistics_games_deleted, R.string.statistics_note_games_deleted, statistics.slices[0].games.deleted, null);
        }
        setupTripleElement(R.id.statistics_score_average, R.string.statistics_score_average, R.string.statistics_note_score_average, statistics.getAverageScore(), statisticsCurrent == null? null : statisticsCurrent.getAverageScore(), true);
        setupSingleElement(R.id.statistics_deals, R.string.statistics_deals, R.string.statistics_note_deals, statistics.slices[0].sets.deals, statisticsCurrent == null? null : statisticsCurrent.slices[0].sets.deals);
        setupSingleElement(R.id.statistics_games_tricking, R.string.statistics_games_tricking, R.string.statistics_note_games_tricking, statistics.getNumberOfTrickingSets(), statisticsCurrent == null? null : statisticsCurrent.getNumberOfTrickingSets());
        // Rows for 6 to 10 tricks are found by resource name built from `i`, for example
        // "statistics_games_tricking_7" for the id, title and note.
        for(int i = 6; i < 11; ++i)
        {
            final String baseName = "statistics_games_tricking_" + i;
            final String noteIdentifier = "statistics_note_games_tricking_" + i;
            setupTripleElement(r.getIdentifier(baseName, "id", package_), r.getIdentifier(baseName, "string", package_), r.getIdentifier(noteIdentifier, "string", package_), statistics.getTrickingSetResult(i), statisticsCurrent == null? null : statisticsCurrent.getTrickingSetResult(i));
        }
        // Passing false formats plain numbers instead of sign-coloured scores.
        setupTripleElement(R.id.statistics_games_without3, R.string.statistics_games_without3, R.string.statistics_note_games_without3, statistics.getWithout3(), statisticsCurrent == null? null : statisticsCurrent.getWithout3(), false);
        setupTripleElement(R.id.statistics_games_misere, R.string.statistics_games_misere, R.string.statistics_note_games_misere, statistics.getMisereSetResult(), statisticsCurrent == null? null : statisticsCurrent.getMisereSetResult());
        setupSingleElement(R.id.statistics_games_passing, R.string.statistics_games_passing, R.string.statistics_note_games_passing, statistics.slices[0].sets.passing, statisticsCurrent == null? null : statisticsCurrent.slices[0].sets.passing);
        // The ids are given explicitly because this row uses the single-line value ids with
        // averages formatted by the shared number format.
        setupTripleElement(R.id.statistics_average_tricks_when_pass, R.string.statistics_average_tricks_when_pass, R.string.statistics_note_average_tricks_when_pass,
                           R.id.statistics_item_total, R.id.statistics_value_delimiter, R.id.statistics_item_current,
                           Statistics.Format.number(statistics.getAveragePassingTricks(), 0), Statistics.Format.number(statisticsCurrent == null? null : statisticsCurrent.getAveragePassingTricks(), 0),
                           Statistics.Format.number(statistics.getAveragePassingTricks(), 1), Statistics.Format.number(statisticsCurrent == null? null : statisticsCurrent.getAveragePassingTricks(), 1),
                           Statistics.Format.number(statistics.getAveragePassingTricks(), 2), Statistics.Format.number(statisticsCurrent == null? null : statisticsCurrent.getAveragePassingTricks(), 2));
        setupTripleElement(R.id.statistics_games_whisting, R.string.statistics_games_whisting, R.string.statistics_note_games_whisting, statistics.getWhistedSets(), statisticsCurrent == null? null : statisticsCurrent.getWhistedSets());
        setupTripleElement(R.id.statistics_ratio_whists_to_passes, R.string.statistics_ratio_whists_to_passes, R.string.statistics_note_ratio_whists_to_passes,
                           R.id.statistics_item_total, R.id.statistics_value_delimiter, R.id.statistics_item_current,
                           Statistics.Format.ratio(statistics.getRatioWhistsToPasses(), 0), Statistics.Format.ratio(statisticsCurrent == null? null : statisticsCurrent.getRatioWhistsToPasses(), 0),
                           Statistics.Format.ratio(statistics.getRatioWhistsToPasses(), 1), Statistics.Format.ratio(statisticsCurrent == null? null : statisticsCurrent.getRatioWhistsToPasses(), 1),
                           Statistics.Format.ratio(statistics.getRatioWhistsToPasses(), 2), Statistics.Format.ratio(statisticsCurrent == null? null : statisticsCurrent.getRatioWhistsToPasses(), 2));
        return rootView;
    }

    /**
     * A percentage row fills two lines per column: the first with totals under the `_0` ids, the
     * second with `pos()` texts under the `_1` ids. The element is resolved once per line, so its
     * title, note and listener are set twice.
     */
    public final void setupTripleElement(int elementId, int titleId, int noteId, Percentage[] stats, Percentage[] statsCurrent)
    {
        setupTripleElement(elementId, titleId, noteId,
                           R.id.statistics_item_total_0, R.id.statistics_item_delimiter_0, R.id.statistics_item_current_0,
                           Statistics.Format.percentageTotal(stats, 0), Statistics.Format.percentageTotal(statsCurrent, 0),
                           Statistics.Format.percentageTotal(stats, 1), Statistics.Format.percentageTotal(statsCurrent, 1),
                           Statistics.Format.percentageTotal(stats, 2), Statistics.Format.percentageTotal(statsCurrent, 2));
        setupTripleElement(elementId, titleId, noteId,
                           R.id.statistics_item_total_1, R.id.statistics_item_delimiter_1, R.id.statistics_item_current_1,
                           Statistics.Format.percentagePos(stats, 0), Statistics.Format.percentagePos(statsCurrent, 0),
                           Statistics.Format.percentagePos(stats, 1), Statistics.Format.percentagePos(statsCurrent, 1),
                           Statistics.Format.percentagePos(stats, 2), Statistics.Format.percentagePos(statsCurrent, 2));
    }

    /**
     * With `score` true, values are coloured by sign; otherwise they are plain numbers.
     */
    public final void setupTripleElement(int elementId, int titleId, int noteId, long[] stats, long[] statsCurrent, boolean score)
    {
        setupTripleElement(elementId, titleId, noteId,
                           R.id.statistics_item_total, R.id.statistics_value_delimiter, R.id.statistics_item_current,
                           score? Statistics.Format.score(stats, 0) : Statistics.Format.number(stats, 0), score? Statistics.Format.score(statsCurrent, 0) : Statistics.Format.number(statsCurrent, 0),
                           score? Statistics.Format.score(stats, 1) : Statistics.Format.number(stats, 1), score? Statistics.Format.score(statsCurrent, 1) : Statistics.Format.number(statsCurrent, 1),
                           score? Statistics.Format.score(stats, 2) : Statistics.Format.number(stats, 2), score? Statistics.Format.score(statsCurrent, 2) : Statistics.Format.number(statsCurrent, 2));
    }

    /**
     * Online profiles show only the human column, without its icon, and hide both android columns.
     * Offline profiles show all three columns with a human or android icon. Nothing happens if the
     * element has no view with this id.
     */
    public final void setupItem(LinearLayout element, int id)
    {
        final View item = element.findViewById(id);
        final Context context = requireContext();
        final Profile profile = profileManager.getCurrentProfile(context);
        if(item == null) return;
        final View iconView = item.findViewById(R.id.statistics_player_icon);
        if(profile.online)
        {
            if(id != R.id.statistics_human)
            {
                item.setVisibility(View.GONE);
                return;
            }
            if(iconView != null) iconView.setVisibility(View.GONE);
        }
        else
        {
            if(iconView != null) iconView.setBackgroundResource(id == R.id.statistics_human? R.drawable.human : R.drawable.android);
        }
    }

    public final LinearLayout resolveElement(int elementId, int titleId, int noteId)
    {
        // Each resolved row is made visible, and its three columns are set up before the title and
        // note are filled.
        final LinearLayout element = rootView.findViewById(elementId);
        final TextView title = element.findViewById(R.id.statistics_title);
        final TextView note = element.findViewById(R.id.statistics_note);
        element.setVisibility(View.VISIBLE);
        setupItem(element, R.id.statistics_android_left);
        setupItem(element, R.id.statistics_human);
        setupItem(element, R.id.statistics_android_right);
        title.setTypeface(GUI.Font.BOLD);
        title.setText(titleId);
        note.setTypeface(GUI.Font.NORMAL);
        // ARGB white with alpha 0xBB, so the note is dimmer than the title.
        note.setTextColor(0xBBFFFFFF);
        note.setText(noteId);
        // Clicking a row flips its note between hidden and shown, records the state in `expanded`,
        // and switches the folding button between two glyphs.
        element.setOnClickListener(new View.OnClickListener()     // set note coming down on click
        {
            @Override
            public void onClick(View view)
            {
                final View noteView = view.findViewById(R.id.statistics_element_note);
                if(expanded.contains(view))
                {
                    noteView.setVisibility(View.GONE);
                    expanded.remove(view);
                    ((TextView) view.findViewById(R.id.statistics_button_folding)).setText("\u25bc");
                }
                else
                {
                    Leaderboard.reveal(view);
                    noteView.setVisibility(View.VISIBLE);
                    expanded.add(view);
                    ((TextView) view.findViewById(R.id.statistics_button_folding)).setText("\u25b2");
                }
            }
        });
        return element;
    }

    public static void setText(LinearLayout element, int id, CharSequence text)
    {
        final TextView textView = element.findViewById(id);
        // A null text hides the view. This method never makes a view visible again.
        if(text == null) textView.setVisibility(View.GONE);
        else
        {
            textView.setTypeface(GUI.Font.NORMAL);
            textView.setText(text);
        }
    }

    public final void setupTripleElement(int elementId, int titleId, int noteId,
                                         int totalId, int separatorId, int currentId,
                                         CharSequence pt, CharSequence pa, CharSequence pb, CharSequence sa, CharSequence sb, CharSequence ca)
    {
        // The human column gets `pt` and `pa`, the left android column `pb` and `sa`, and the
        // right android column `sb` and `ca`. All three separators follow `pa`, the human column's
        // current value.
        final View element = resolveElement(elementId, titleId, noteId);
        final LinearLayout humanLayout = element.findViewById(R.id.statistics_human);
        final LinearLayout androidLefLayout = element.findViewById(R.id.statistics_android_left);
        final LinearLayout androidRightLayout = element.findViewById(R.id.statistics_android_right);
        setText(humanLayout, totalId, pt);
        setText(humanLayout, currentId, pa);
        element.findViewById(R.id.statistics_human).findViewById(separatorId).setVisibility(pa == null? View.GONE : View.VISIBLE);
        setText(androidLefLayout, totalId, pb);
        setText(androidLefLayout, currentId, sa);
        element.findViewById(R.id.statistics_android_left).findViewById(separatorId).setVisibility(pa == null? View.GONE : View.VISIBLE);
        setText(androidRightLayout, totalId, sb);
        setText(androidRightLayout, currentId, ca);
        element.findViewById(R.id.statistics_android_right).findViewById(separatorId).setVisibility(pa == null? View.GONE : View.VISIBLE);
    }

    public final void setupSingleElement(int elementId, int titleId, int noteId, long total, Long current)
    {
        // The total is always shown. The delimiter and the current value are hidden together when
        // `current` is null.
        final CharSequence valueTotal = String.valueOf(total);
        final CharSequence valueCurrent = current == null? null : current.toString();
        final LinearLayout element = resolveElement(elementId, titleId, noteId);
        setText(element, R.id.statistics_value_total, valueTotal);
        element.findViewById(R.id.statistics_value_delimiter).setVisibility(valueCurrent == null? View.GONE : View.VISIBLE);
        setText(element, R.id.statistics_value_current, valueCurrent);
    }
}
