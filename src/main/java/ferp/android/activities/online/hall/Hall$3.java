package ferp.android.activities.online.hall;

import android.view.View;
import android.widget.AdapterView;

import ferp.android.R;
import ferp.android.dialogs.MessageDialogFragment;

/**
 * A tap on a public queue selects it and asks to join (dialog "6", answered in Hall.onYesClick).
 */
final class Hall$3 implements AdapterView.OnItemClickListener {
    private final Hall hall;

    Hall$3(Hall hall, int unused) {
        this.hall = hall;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hall.selected = hall.queues.get(position);
        hall.showDialogFragment(new MessageDialogFragment.Builder().setTitle(R.string.hall_join_table_confirm_dialog_title).setMessage(R.string.hall_join_table_confirm_dialog_text), "6");
    }
}
