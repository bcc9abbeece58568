package ferp.android.dialogs;

import android.view.View;
import android.widget.AdapterView;

/**
 * One click listener class shared by two dialogs. $r8$classId picks the target and f$0 holds the
 * object it acts on.
 */
public final /* synthetic */ class FilterDialogFragment$$ExternalSyntheticLambda0 implements AdapterView.OnItemClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ FilterDialogFragment$$ExternalSyntheticLambda0(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int i2 = this.$r8$classId;
        Object obj = this.f$0;
        switch (i2) {
            case 0:
                FilterDialogFragment.handleItemClick((FilterDialogFragment) obj, adapterView, view, i, j);
                return;
            // Any id other than 0 treats f$0 as a ChoiceDialogFragment.ListData and passes the
            // clicked option's object to its listener. With no listener the click is ignored.
            default:
                ChoiceDialogFragment.ListData listData = (ChoiceDialogFragment.ListData) obj;
                ChoiceDialogFragment.ListData.OnItemClickListener onItemClickListener = listData.listener;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(i, ((ChoiceDialogFragment.Option) listData.adapter.getItem(i)).object);
                    return;
                }
                return;
        }
    }
}
