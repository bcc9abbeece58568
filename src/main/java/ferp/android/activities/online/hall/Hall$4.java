package ferp.android.activities.online.hall;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long tap on a public queue joins it at once, without the confirmation a tap asks for.
 */
final class Hall$4 implements AdapterView.OnItemLongClickListener {
    private final Hall hall;

    Hall$4(Hall hall) {
        this.hall = hall;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        hall.selected = hall.queues.get(position);
        hall.onYesClick("6");
        return true;
    }
}
