/*
 * Shows search filter choices, a timeout range slider followed by checkbox sections, and writes
 * them into the given Filter when Search is pressed. setup builds every section in a fixed order,
 * keeps one Group per section in groups, then loads the filter's values into the rows. runSearch
 * reads the rows back by the same group indexes and notifies the activity. Until Search, edits
 * live only in the list's checked state and the slider's own Timeout; nothing else here writes the
 * filter.
 */
package ferp.android.dialogs;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import ferp.android.R;
import ferp.center.shared.Filter;
import ferp.core.Version;

import java.util.ArrayList;
import java.util.List;

public class FilterDialogFragment extends DialogFragmentBase {

    /**
     * Package-visible because checkbox rows read the checked state and the check mark drawable ids
     * from here.
     */
    ListView listView;
    FilterDialogFragment$Adapter adapter;
    int checkOnId, checkOnDisabledId, checkOffId;

    private Filter filter;
    /**
     * Index 0 is the timeout, 1 the flavor, and 2 to 8 sections that exist only when
     * Version.isAlpha() is false; setup and runSearch both rely on this order.
     */
    private ArrayList<FilterDialogFragment$Group> groups = new ArrayList<>();

    public interface Listener { void onSearchClicked(); }

    public static final class Builder
            extends DialogFragmentBase.Builder<FilterDialogFragment.Builder, FilterDialogFragment> {
        private Filter filter;

        public Builder() {
            super(R.layout.dialog_list_view, R.string.dialog_filter_title);
        }

        public FilterDialogFragment.Builder setFilter(Filter value) {
            this.filter = value;
            return this;
        }

        @Override
        public final DialogFragmentBase create() {
            var dialog = new FilterDialogFragment();

            // The Filter is shared, not copied; setup dereferences it, so setFilter must be called
            // before setup runs.
            dialog.filter = this.filter;

            return dialog;
        }
    }

    static void handleItemClick(FilterDialogFragment fragment, AdapterView<?> parent,
                                View view, int position, long id) {
        var item = (FilterDialogFragment$Item) fragment.adapter.getItem(position);
        // In multiple choice mode the ListView has already toggled the row's checked state when
        // this runs, so a checkbox's onClick repaints with the new state.
        item.onClick();
    }

    /**
     * Adds a section: one header, then one checkbox per string in the array, each given the
     * adapter index it is about to take. Example: with 6 rows present, the header lands at 6 and
     * three strings become checkboxes at 7, 8 and 9 with ordinals 0, 1 and 2.
     */
    public final void setup(int resourceId, int arrayId) {
        var resources = this.getResources();
        var items = resources.getStringArray(arrayId);

        final var group = new FilterDialogFragment$Group();

        this.groups.add(group);

        this.adapter.add(new FilterDialogFragment$Header(this,
            0, resources.getString(resourceId), group));

        for (var name : items) {
            this.adapter.add(new FilterDialogFragment$CheckBox(this, this, name, group, this.adapter.getCount()));
        }
    }

    /**
     * Checks each option whose ordinal appears in values and clears the rest; values matching no
     * ordinal are ignored.
     */
    public final void prepare(FilterDialogFragment$Group group, List<Integer> values) {
        for (int i = 0; i < group.ordinals.size(); ++i) {
            this.listView.setItemChecked(group.positions.get(i),
                values.contains(group.ordinals.get(i)));
        }
    }

    /**
     * Replaces the list's contents in place with the ordinals of the checked rows, in list order,
     * so the list must be mutable.
     */
    public final void apply(FilterDialogFragment$Group group, List<Integer> values) {
        values.clear();

        for (int i = 0; i < group.positions.size(); ++i) {
            if (this.listView.isItemChecked(group.positions.get(i))) {
                values.add(group.ordinals.get(i));
            }
        }
    }

    /**
     * Copies the slider range and each section's checks into the filter, then tells the activity
     * and dismisses the dialog. The activity must implement Listener, or the cast throws.
     */
    static void runSearch(FilterDialogFragment fragment) {
        var minimumAndMaximumTimeout = fragment.groups.get(0);
        // The timeout group's only option is the slider row.
        var timeoutSlider = (FilterDialogFragment$Slider) fragment.adapter.getItem(minimumAndMaximumTimeout.positions.get(0));

        var timeout = fragment.filter.timeout;
        var timeoutSliderTimeout = timeoutSlider.timeout;

        timeout.minimum = timeoutSliderTimeout.minimum;
        timeout.maximum = timeoutSliderTimeout.maximum;

        fragment.apply(fragment.groups.get(1), fragment.filter.flavors);

        // Must match the isAlpha check in setup, since groups 2 to 8 are created only under it.
        if (!Version.isAlpha()) {
            fragment.apply(fragment.groups.get(2), fragment.filter.passingTypes);
            fragment.apply(fragment.groups.get(3), fragment.filter.passingProgressions);
            fragment.apply(fragment.groups.get(4), fragment.filter.passingTrickCosts);
            fragment.apply(fragment.groups.get(5), fragment.filter.passingExits);
            fragment.apply(fragment.groups.get(6), fragment.filter.whistTypes);
            fragment.apply(fragment.groups.get(7), fragment.filter.whistsOn6Spades);
            fragment.apply(fragment.groups.get(8), fragment.filter.tricking10);
        }

        var listener = (Listener) fragment.requireActivity();
        listener.onSearchClicked();

        fragment.dismissNowAllowingStateLoss();
    }

    @Override
    public final void setup() {
        var res = this.getResources();

        var searchButton = (Button) this.resolveView(R.id.dlg_element_footer_button);
        searchButton.setText(R.string.dialog_filter_search);

        // Checkbox rows inflate this platform multiple-choice layout through superGetView.
        this.adapter = new FilterDialogFragment$Adapter(this.getContext(), android.R.layout.simple_list_item_multiple_choice,
            android.R.id.text1);

        this.listView = (ListView) this.resolveView(R.id.lvb_list);

        // Resolves platform check mark drawables by name; getIdentifier returns 0 when a name is
        // not found.
        this.checkOnId = res.getIdentifier("btn_check_on", "drawable", "android");
        this.checkOnDisabledId = res.getIdentifier("btn_check_on_disable", "drawable", "android");
        this.checkOffId = res.getIdentifier("btn_check_off", "drawable", "android");

        // Multiple choice mode makes the ListView itself track which rows are checked.
        this.listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        this.listView.setAdapter(this.adapter);

        this.listView.setOnItemClickListener((parent, view, position, id) -> handleItemClick(this, parent, view, position, id));
        searchButton.setOnClickListener(v -> runSearch(this));

        // TIMEOUT, because it must be the first entry.
        {
            final int titleResourceId = R.string.dialog_filter_move_timeout_header;

            var items = this.getResources();
            final var group = new FilterDialogFragment$Group();

            this.groups.add(group);

            this.adapter.add(new FilterDialogFragment$Header(this, 0, items.getString(titleResourceId), group));

            // The slider row has no label and gets a fresh Timeout, which is filled from the
            // filter at the end of setup.
            var slider = new FilterDialogFragment$Slider(this, 1, null, group, this.adapter.getCount());
            slider.timeout = new Filter.Timeout();
            this.adapter.add(slider);
        }

        // FLAVOR
        {
            final int titleResourceId = R.string.settings_pool_kind;
            final int itemListResourceId = R.array.pool_types;

            // Becomes group 1; each later setup call appends the next group index.
            this.setup(titleResourceId, itemListResourceId);
        }

        if (!Version.isAlpha()) {
            // PASSING KIND
            {
                final int titleResourceId = R.string.settings_passing_kind;
                final int itemListResourceId = R.array.passing_types;

                this.setup(titleResourceId, itemListResourceId);
            }

            // PROGRESSION
            {
                final int titleResourceId = R.string.settings_passing_progression;
                final int itemListResourceId = R.array.passing_progressions;

                this.setup(titleResourceId, itemListResourceId);
            }

            // TRICK COST
            {
                final int titleResourceId = R.string.settings_passing_trick_cost;
                final int itemListResourceId = R.array.passing_trick_costs;

                this.setup(titleResourceId, itemListResourceId);
            }

            // EXIT
            {
                final int titleResourceId = R.string.settings_passing_exit;
                final int itemListResourceId = R.array.passing_exits;

                this.setup(titleResourceId, itemListResourceId);
            }

            // WHIST KIND
            {
                final int titleResourceId = R.string.settings_whist_kind;
                final int itemListResourceId = R.array.whist_types;

                this.setup(titleResourceId, itemListResourceId);
            }

            // WHIST ON 6 SPADES
            {
                final int titleResourceId = R.string.settings_whist_spades6;
                final int itemListResourceId = R.array.whist_on_6_spades_types;

                this.setup(titleResourceId, itemListResourceId);
            }

            // TRICKING ON 10
            {
                final int titleResourceId = R.string.settings_tricking10;
                final int itemListResourceId = R.array.whist_tricking10_types;

                this.setup(titleResourceId, itemListResourceId);
            }
        }

        // Loads the filter into the rows only after every section exists, because prepare needs
        // each group's positions.
        var timeout = this.filter.timeout;
        var group = this.groups.get(0);

        var itemPositions = this.adapter.getItem(group.positions.get(0));
        var sliderItem = (FilterDialogFragment$Slider) itemPositions;

        var minimumAndMaximumTimeout = sliderItem.timeout;
        // Copies the values instead of sharing the filter's Timeout, so slider moves reach the
        // filter only through runSearch.
        minimumAndMaximumTimeout.minimum = timeout.minimum;
        minimumAndMaximumTimeout.maximum = timeout.maximum;

        var parameterValue = this.filter.flavors;
        // Values are matched to ordinals, so the filter holds each choice as its index in the
        // section's string array.
        this.prepare(this.groups.get(1), parameterValue);

        if (!Version.isAlpha()) {
            parameterValue = this.filter.passingTypes;
            this.prepare(this.groups.get(2), parameterValue);

            parameterValue = this.filter.passingProgressions;
            this.prepare(this.groups.get(3), parameterValue);

            parameterValue = this.filter.passingTrickCosts;
            this.prepare(this.groups.get(4), parameterValue);

            parameterValue = this.filter.passingExits;
            this.prepare(this.groups.get(5), parameterValue);

            parameterValue = this.filter.whistTypes;
            this.prepare(this.groups.get(6), parameterValue);

            parameterValue = this.filter.whistsOn6Spades;
            this.prepare(this.groups.get(7), parameterValue);

            parameterValue = this.filter.tricking10;
            this.prepare(this.groups.get(8), parameterValue);
        }
    }
}
