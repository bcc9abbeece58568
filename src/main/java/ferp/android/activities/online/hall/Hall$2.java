/*
 * Adapts the hall's Hall$Queue list to table_details rows. getView reuses or inflates a row
 * binding, reads the queue's conventions and turns each convention index into text by looking it
 * up in a string array resource. It adds the pool size, the move timeout and the waiting count,
 * and hides the player list.
 */
package ferp.android.activities.online.hall;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import ferp.android.R;
import ferp.android.databinding.TableDetailsBinding;

import java.util.List;

/**
 * The hall's queue list: each row shows a table's conventions and how many players wait in it.
 */
final class Hall$2 extends ArrayAdapter<Hall$Queue> {
    /**
     * The activity serves as the inflater's context and supplies the resources for every
     * convention text.
     */
    private final Hall hall;

    Hall$2(Hall hall, Context context, List<Hall$Queue> queues) {
        super(context, R.layout.table_details, queues);
        this.hall = hall;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is rebound rather than inflated again, so scrolling reuses views.
        final TableDetailsBinding row = convertView == null
                ? TableDetailsBinding.inflate(LayoutInflater.from(hall), parent, false)
                : TableDetailsBinding.bind(convertView);
        final Hall$Queue queue = getItem(position);
        // Every queue in this list must carry conventions, because c is dereferenced below without
        // a check.
        final Table.Conventions c = queue.conventions;
        final Resources r = hall.getResources();

        // Each convention field is an index into its own array; for example c.gf = 1 picks the
        // second entry of pool_types, and an index past the array's end throws.
        row.tableDetailsTable.setText(r.getStringArray(R.array.pool_types)[c.gf] + ", " + c.pool);
        row.tableDetailsWhist.setText(r.getStringArray(R.array.whist_types)[c.wt] + ", "
                + r.getStringArray(R.array.whist_on_6_spades_types)[c.wo6s] + ", "
                + r.getStringArray(R.array.whist_tricking10_types)[c.t10]);
        row.tableDetailsAllPass.setText(r.getStringArray(R.array.passing_types)[c.pt] + ", "
                + r.getStringArray(R.array.passing_progressions)[c.pp] + ", "
                + r.getStringArray(R.array.passing_trick_costs)[c.ptc] + ", "
                + r.getStringArray(R.array.passing_exits)[c.pe]);
        row.tableDetailsAdditional.setText(r.getString(R.string.dialog_hall_create_table_move_timeout) + " " + c.to);
        row.tableSectionPlayersInQueueValue.setText(String.valueOf(queue.size));
        // The members of a queue are known only once it is joined: the progress dialog lists them.
        row.tablePlayerList.setVisibility(View.GONE);

        return row.getRoot();
    }
}
