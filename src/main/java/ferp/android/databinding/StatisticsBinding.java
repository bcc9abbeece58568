/*
 * Gives typed access to the statistics screen: a ScrollView root and nineteen statistic rows, each
 * exposed as a single, triple or triple-percentage row binding. Callers either call inflate, which
 * builds the statistics layout and passes its root to bind, or call bind directly on a root they
 * already have. bind looks up each row by resource id in a fixed order and binds that row's own
 * children before moving on. It stops with a NullPointerException naming the first id it could not
 * find. Once built, the object only holds final view references and keeps no other state.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

/**
 * Instances are immutable holders, and reading a field never triggers a lookup, so every failure
 * for a missing row view happens once, inside bind.
 */
public final class StatisticsBinding
{
    /**
     * Same object as statisticsScroll, because bind uses the root it was given for both instead of
     * looking up a second ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Rows typed StatisticsElementTripleBinding expose three item bindings for the human,
     * android-left and android-right items, plus a title, a folding text view and a note, as bound
     * in that class.
     */
    @NonNull
    public final StatisticsElementTripleBinding statisticsAverageTricksWhenPass;

    @NonNull
    public final StatisticsElementSingleBinding statisticsDeals;

    @NonNull
    public final StatisticsElementSingleBinding statisticsGamesDeleted;

    @NonNull
    public final StatisticsElementTriplePercentageBinding statisticsGamesMisere;

    @NonNull
    public final StatisticsElementSingleBinding statisticsGamesPassing;

    @NonNull
    public final StatisticsElementSingleBinding statisticsGamesPlayed;

    @NonNull
    public final StatisticsElementSingleBinding statisticsGamesPool;

    @NonNull
    public final StatisticsElementSingleBinding statisticsGamesTricking;

    /**
     * The five tricking rows numbered 6 to 10 are separate fields with separate ids, not an array,
     * so adding another number means a new field, a new constructor argument and a new lookup in
     * bind.
     */
    @NonNull
    public final StatisticsElementTriplePercentageBinding statisticsGamesTricking10;

    @NonNull
    public final StatisticsElementTriplePercentageBinding statisticsGamesTricking6;

    @NonNull
    public final StatisticsElementTriplePercentageBinding statisticsGamesTricking7;

    @NonNull
    public final StatisticsElementTriplePercentageBinding statisticsGamesTricking8;

    @NonNull
    public final StatisticsElementTriplePercentageBinding statisticsGamesTricking9;

    @NonNull
    public final StatisticsElementTriplePercentageBinding statisticsGamesWhisting;

    @NonNull
    public final StatisticsElementTripleBinding statisticsGamesWithout3;

    @NonNull
    public final StatisticsElementTripleBinding statisticsRatioWhistsToPasses;

    @NonNull
    public final StatisticsElementTripleBinding statisticsScoreAverage;

    @NonNull
    public final StatisticsElementSingleBinding statisticsScorePenalty;

    @NonNull
    public final StatisticsElementTripleBinding statisticsScoreTotal;

    /**
     * Not a child view: bind casts the root itself to ScrollView, so this field and
     * getRootScrollView return the identical instance.
     */
    @NonNull
    public final ScrollView statisticsScroll;

    /**
     * Stores the references unchanged and checks nothing; the non-null guarantee comes from bind,
     * which only reaches this call after every lookup succeeded.
     */
    public StatisticsBinding(
        @NonNull final ScrollView rootView,
        @NonNull final StatisticsElementTripleBinding statisticsAverageTricksWhenPass,
        @NonNull final StatisticsElementSingleBinding statisticsDeals,
        @NonNull final StatisticsElementSingleBinding statisticsGamesDeleted,
        @NonNull final StatisticsElementTriplePercentageBinding statisticsGamesMisere,
        @NonNull final StatisticsElementSingleBinding statisticsGamesPassing,
        @NonNull final StatisticsElementSingleBinding statisticsGamesPlayed,
        @NonNull final StatisticsElementSingleBinding statisticsGamesPool,
        @NonNull final StatisticsElementSingleBinding statisticsGamesTricking,
        @NonNull final StatisticsElementTriplePercentageBinding statisticsGamesTricking10,
        @NonNull final StatisticsElementTriplePercentageBinding statisticsGamesTricking6,
        @NonNull final StatisticsElementTriplePercentageBinding statisticsGamesTricking7,
        @NonNull final StatisticsElementTriplePercentageBinding statisticsGamesTricking8,
        @NonNull final StatisticsElementTriplePercentageBinding statisticsGamesTricking9,
        @NonNull final StatisticsElementTriplePercentageBinding statisticsGamesWhisting,
        @NonNull final StatisticsElementTripleBinding statisticsGamesWithout3,
        @NonNull final StatisticsElementTripleBinding statisticsRatioWhistsToPasses,
        @NonNull final StatisticsElementTripleBinding statisticsScoreAverage,
        @NonNull final StatisticsElementSingleBinding statisticsScorePenalty,
        @NonNull final StatisticsElementTripleBinding statisticsScoreTotal,
        @NonNull final ScrollView statisticsScroll)
    {
        this.rootView = rootView;
        this.statisticsAverageTricksWhenPass = statisticsAverageTricksWhenPass;
        this.statisticsDeals = statisticsDeals;
        this.statisticsGamesDeleted = statisticsGamesDeleted;
        this.statisticsGamesMisere = statisticsGamesMisere;
        this.statisticsGamesPassing = statisticsGamesPassing;
        this.statisticsGamesPlayed = statisticsGamesPlayed;
        this.statisticsGamesPool = statisticsGamesPool;
        this.statisticsGamesTricking = statisticsGamesTricking;
        this.statisticsGamesTricking10 = statisticsGamesTricking10;
        this.statisticsGamesTricking6 = statisticsGamesTricking6;
        this.statisticsGamesTricking7 = statisticsGamesTricking7;
        this.statisticsGamesTricking8 = statisticsGamesTricking8;
        this.statisticsGamesTricking9 = statisticsGamesTricking9;
        this.statisticsGamesWhisting = statisticsGamesWhisting;
        this.statisticsGamesWithout3 = statisticsGamesWithout3;
        this.statisticsRatioWhistsToPasses = statisticsRatioWhistsToPasses;
        this.statisticsScoreAverage = statisticsScoreAverage;
        this.statisticsScorePenalty = statisticsScorePenalty;
        this.statisticsScoreTotal = statisticsScoreTotal;
        this.statisticsScroll = statisticsScroll;
    }

    /**
     * Returns the root as a plain View by delegating to getRootScrollView, so both accessors
     * always yield the same object.
     */
    @NonNull
    public View getRoot()
    {
        return getRootScrollView();
    }

    @NonNull
    public ScrollView getRootScrollView()
    {
        return rootView;
    }

    /**
     * Passes no parent, so the layout's root gets no layout parameters from a parent, and the
     * caller must add the returned root to a container itself.
     */
    @NonNull
    public static StatisticsBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatisticsBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent)
    {
        // Always inflates with attachToRoot false, because with true LayoutInflater returns the
        // parent instead of the layout root, and bind needs the root ScrollView; the parent is
        // still passed so that layout parameters are created for the root.
        final View root = inflater.inflate(R.layout.statistics, parent, false);
        // Attaching is done by hand after inflation, so with attachToParent true the parent must
        // be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is the root of the statistics layout, a ScrollView containing every
     * row id below; a root of a different type ends in a ClassCastException at the cast near the
     * end, and only after all lookups passed.
     */
    @NonNull
    public static StatisticsBinding bind(@NonNull final View rootView)
    {
        // Holds the id being looked up at each step, so after a break it still names the view that
        // was missing.
        int id;
        // Labelled block used as a forward jump: each failed lookup breaks out of it to the throw
        // below, while the success path returns from inside and never reaches the throw.
        missingId:
        {
            // Ids are tried in the textual order of their names, and only the first missing one is
            // reported: if both statistics_deals and statistics_games_pool were absent, the
            // message names statistics_deals alone.
            id = R.id.statistics_average_tricks_when_pass;
            final View statisticsAverageTricksWhenPass = ViewBindings.findChildViewById(rootView, id);
            if (statisticsAverageTricksWhenPass == null) {
                break missingId;
            }
            // Each row is bound as soon as it is found, so a row whose own children are incomplete
            // fails in that row's bind before later rows are even looked up.
            final StatisticsElementTripleBinding binding_statisticsAverageTricksWhenPass = StatisticsElementTripleBinding.bind(statisticsAverageTricksWhenPass);
            id = R.id.statistics_deals;
            final View statisticsDeals = ViewBindings.findChildViewById(rootView, id);
            if (statisticsDeals == null) {
                break missingId;
            }
            final StatisticsElementSingleBinding binding_statisticsDeals = StatisticsElementSingleBinding.bind(statisticsDeals);
            id = R.id.statistics_games_deleted;
            final View statisticsGamesDeleted = ViewBindings.findChildViewById(rootView, id);
            if (statisticsGamesDeleted == null) {
                break missingId;
            }
            final StatisticsElementSingleBinding binding_statisticsGamesDeleted = StatisticsElementSingleBinding.bind(statisticsGamesDeleted);
            id = R.id.statistics_games_misere;
            final View statisticsGamesMisere = ViewBindings.findChildViewById(rootView, id);
            if (statisticsGamesMisere == null) {
                break missingId;
            }
            final StatisticsElementTriplePercentageBinding binding_statisticsGamesMisere = StatisticsElementTriplePercentageBinding.bind(statisticsGamesMisere);
            id = R.id.statistics_games_passing;
            final View statisticsGamesPassing = ViewBindings.findChildViewById(rootView, id);
            if (statisticsGamesPassing == null) {
                break missingId;
            }
            final StatisticsElementSingleBinding binding_statisticsGamesPassing = StatisticsElementSingleBinding.bind(statisticsGamesPassing);
            id = R.id.statistics_games_played;
            final View statisticsGamesPlayed = ViewBindings.findChildViewById(rootView, id);
            if (statisticsGamesPlayed == null) {
                break missingId;
            }
            final StatisticsElementSingleBinding binding_statisticsGamesPlayed = StatisticsElementSingleBinding.bind(statisticsGamesPlayed);
            id = R.id.statistics_games_pool;
            final View statisticsGamesPool = ViewBindings.findChildViewById(rootView, id);
            if (statisticsGamesPool == null) {
                break missingId;
            }
            final StatisticsElementSingleBinding binding_statisticsGamesPool = StatisticsElementSingleBinding.bind(statisticsGamesPool);
            id = R.id.statistics_games_tricking;
            final View statisticsGamesTricking = ViewBindings.findChildViewById(rootView, id);
            if (statisticsGamesTricking == null) {
                break missingId;
            }
            final StatisticsElementSingleBinding binding_statisticsGamesTricking = StatisticsElementSingleBinding.bind(statisticsGamesTricking);
            // Textual order puts statistics_games_tricking_10 before the ids for 6 to 9, which is
            // why it is checked first.
            id = R.id.statistics_games_tricking_10;
            final View statisticsGamesTricking10 = ViewBindings.findChildViewById(rootView, id);
            if (statisticsGamesTricking10 == null) {
                break missingId;
            }
            final StatisticsElementTriplePercentageBinding binding_statisticsGamesTricking10 = StatisticsElementTriplePercentageBinding.bind(statisticsGamesTricking10);
            id = R.id.statistics_games_tricking_6;
            final View statisticsGamesTricking6 = ViewBindings.findChildViewById(rootView, id);
            if (statisticsGamesTricking6 == null) {
                break missingId;
            }
            final StatisticsElementTriplePercentageBinding binding_statisticsGamesTricking6 = StatisticsElementTriplePercentageBinding.bind(statisticsGamesTricking6);
            id = R.id.statistics_games_tricking_7;
            final View statisticsGamesTricking7 = ViewBindings.findChildViewById(rootView, id);
            if (statisticsGamesTricking7 == null) {
                break missingId;
            }
            final StatisticsElementTriplePercentageBinding binding_statisticsGamesTricking7 = StatisticsElementTriplePercentageBinding.bind(statisticsGamesTricking7);
            id = R.id.statistics_games_tricking_8;
            final View statisticsGamesTricking8 = ViewBindings.findChildViewById(rootView, id);
            if (statisticsGamesTricking8 == null) {
                break missingId;
            }
            final StatisticsElementTriplePercentageBinding binding_statisticsGamesTricking8 = StatisticsElementTriplePercentageBinding.bind(statisticsGamesTricking8);
            id = R.id.statistics_games_tricking_9;
            final View statisticsGamesTricking9 = ViewBindings.findChildViewById(rootView, id);
            if (statisticsGamesTricking9 == null) {
                break missingId;
            }
            final StatisticsElementTriplePercentageBinding binding_statisticsGamesTricking9 = StatisticsElementTriplePercentageBinding.bind(statisticsGamesTricking9);
            id = R.id.statistics_games_whisting;
            final View statisticsGamesWhisting = ViewBindings.findChildViewById(rootView, id);
            if (statisticsGamesWhisting == null) {
                break missingId;
            }
            final StatisticsElementTriplePercentageBinding binding_statisticsGamesWhisting = StatisticsElementTriplePercentageBinding.bind(statisticsGamesWhisting);
            id = R.id.statistics_games_without3;
            final View statisticsGamesWithout3 = ViewBindings.findChildViewById(rootView, id);
            if (statisticsGamesWithout3 == null) {
                break missingId;
            }
            final StatisticsElementTripleBinding binding_statisticsGamesWithout3 = StatisticsElementTripleBinding.bind(statisticsGamesWithout3);
            id = R.id.statistics_ratio_whists_to_passes;
            final View statisticsRatioWhistsToPasses = ViewBindings.findChildViewById(rootView, id);
            if (statisticsRatioWhistsToPasses == null) {
                break missingId;
            }
            final StatisticsElementTripleBinding binding_statisticsRatioWhistsToPasses = StatisticsElementTripleBinding.bind(statisticsRatioWhistsToPasses);
            id = R.id.statistics_score_average;
            final View statisticsScoreAverage = ViewBindings.findChildViewById(rootView, id);
            if (statisticsScoreAverage == null) {
                break missingId;
            }
            final StatisticsElementTripleBinding binding_statisticsScoreAverage = StatisticsElementTripleBinding.bind(statisticsScoreAverage);
            id = R.id.statistics_score_penalty;
            final View statisticsScorePenalty = ViewBindings.findChildViewById(rootView, id);
            if (statisticsScorePenalty == null) {
                break missingId;
            }
            final StatisticsElementSingleBinding binding_statisticsScorePenalty = StatisticsElementSingleBinding.bind(statisticsScorePenalty);
            id = R.id.statistics_score_total;
            final View statisticsScoreTotal = ViewBindings.findChildViewById(rootView, id);
            if (statisticsScoreTotal == null) {
                break missingId;
            }
            // Last row lookup; reaching the next line means all nineteen rows were found and
            // bound.
            final StatisticsElementTripleBinding binding_statisticsScoreTotal = StatisticsElementTripleBinding.bind(statisticsScoreTotal);

            // Cast rather than looked up, and it throws ClassCastException if the root is not a
            // ScrollView; the same root is then passed as both rootView and statisticsScroll.
            final ScrollView statisticsScroll = (ScrollView) rootView;

            return new StatisticsBinding(
                (ScrollView) rootView,
                binding_statisticsAverageTricksWhenPass,
                binding_statisticsDeals,
                binding_statisticsGamesDeleted,
                binding_statisticsGamesMisere,
                binding_statisticsGamesPassing,
                binding_statisticsGamesPlayed,
                binding_statisticsGamesPool,
                binding_statisticsGamesTricking,
                binding_statisticsGamesTricking10,
                binding_statisticsGamesTricking6,
                binding_statisticsGamesTricking7,
                binding_statisticsGamesTricking8,
                binding_statisticsGamesTricking9,
                binding_statisticsGamesWhisting,
                binding_statisticsGamesWithout3,
                binding_statisticsRatioWhistsToPasses,
                binding_statisticsScoreAverage,
                binding_statisticsScorePenalty,
                binding_statisticsScoreTotal,
                statisticsScroll);
        }
        // Only reached through a break; getResourceName turns the numeric id into its full
        // resource name in the form package:type/entry, so the message ends in id/statistics_deals
        // when that row was the first one missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
