/*
 * Multi-choice variant of ChoiceDialogFragment that shows the options as checkbox rows under a
 * visible footer. The footer button carries the R.string.save label. On each click, the checked
 * state of every row is copied into an array and handed, with the fragment's tag, to the host
 * activity through Listener.onSaveClick.
 */
package ferp.android.dialogs;

import android.view.View;
import android.widget.ListView;

import ferp.android.R;

public class CheckListViewDialogFragment extends ChoiceDialogFragment {
    public interface Listener {
        void onSaveClick(String tag, boolean[] selected);
    }

    public abstract static class BuilderBase<B extends BuilderBase<B, F>, F extends CheckListViewDialogFragment>
            extends ChoiceDialogFragment.Builder<B, F> {}
    public static class Builder extends BuilderBase<Builder, CheckListViewDialogFragment> {
        @Override
        public final ChoiceDialogFragment doCreate() {
            return new CheckListViewDialogFragment();
        }
    }

    private boolean[] choices;

    @Override
    public final int getAdapterLayoutResource() {
        return android.R.layout.simple_list_item_multiple_choice;
    }

    @Override
    public final int getFooterVisibility() {
        return View.VISIBLE;
    }

    @Override
    public final int getMode() {
        return ListView.CHOICE_MODE_MULTIPLE;
    }

    @Override
    public final void setup() {
        super.setup();
        // Allocated once per setup and sized from the option list. Each click overwrites and
        // passes on this same array, so a listener that keeps it will see later saves.
        choices = new boolean[options.size()];
        resolveButton(R.id.dlg_element_footer_button, R.string.save).setOnClickListener(v -> {
            for (int i = 0; i < listData.list.getCount(); ++i) {
                choices[i] = listData.list.isItemChecked(i);
            }
            // The host activity must implement Listener, otherwise this cast throws
            // ClassCastException when the button is clicked.
            Listener l = (Listener)requireActivity();
            l.onSaveClick(getTag(), choices);
        });
    }
}
