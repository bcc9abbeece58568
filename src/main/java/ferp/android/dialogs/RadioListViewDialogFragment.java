/*
 * Shows a single-choice list with no footer that reports the chosen item to the hosting activity
 * and then closes. A click is routed through mam.execute into onItemClickedOnce, which passes the
 * fragment tag, index and data to the activity's Listener and asks the activity to dismiss the
 * dialog by that tag.
 */
package ferp.android.dialogs;

import android.view.View;
import android.widget.ListView;

import ferp.android.activities.tracked.TrackedActivity;

@SuppressWarnings("SameReturnValue")
public class RadioListViewDialogFragment extends ChoiceDialogFragment implements ChoiceDialogFragment.ListData.OnItemClickListener {

  // Mode
  @Override
  public final int getMode() {
    return ListView.CHOICE_MODE_SINGLE;
  }

  // List-view
  @Override
  public final int getAdapterLayoutResource() {
    return android.R.layout.simple_list_item_single_choice;
  }

  // Footer
  @Override
  public int getFooterVisibility() {
    return View.GONE;
  }

  // Callbacks
  public interface Listener {
    void onItemSelected(String key, int index, Object data);
  }

  // Template
  @Override
  public void setup() {
    super.setup();

    // Listen for item clicks
    listData.listener = this;
  }

  // Callback
  @Override
  public final void onItemClicked(final int index, final Object data) {
    // The click is handed to mam.execute instead of handled directly.
    mam.execute(() -> onItemClickedOnce(index, data));
  }

  public void onItemClickedOnce(int index, Object data) {
    // The activity must be a TrackedActivity implementing Listener, or these casts throw
    // ClassCastException.
    final var activity = (TrackedActivity)requireActivity();
    final var tag = this.getTag();
    ((Listener)activity).onItemSelected(tag, index, data);
    // The tag identifies the dialog both to the listener and to the dismissal.
    activity.dismissDialogFragment(tag);
  }

  // Builder
  public static class Builder extends BuilderBase<Builder, RadioListViewDialogFragment> {

    @Override
    public final ChoiceDialogFragment doCreate() {
      return new RadioListViewDialogFragment();
    }
  }

  /**
   * Generic over builder and fragment types so subclasses keep fluent setters returning their own
   * builder type.
   */
  public static abstract class BuilderBase<B extends BuilderBase<B, F>, F extends RadioListViewDialogFragment> extends ChoiceDialogFragment.Builder<B, F> {

    // Constructors
    public BuilderBase() { }

    public BuilderBase(int items) { super(items); }
  }
}
