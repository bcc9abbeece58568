package ferp.android.activities.online.hall;

import ferp.android.dialogs.MultiProgressDialog;

/**
 * Cancelling the wait leaves the queue being waited in and goes back to the queue list. The kind
 * is the flow: 0 a private table being created, 1 a private table joined by invitation, 2 a
 * public queue joined from the list.
 */
final class Hall$MultiProgressDialogOnCancelListener implements MultiProgressDialog.OnCancelListener {
    private final Hall hall;
    private final int kind;

    Hall$MultiProgressDialogOnCancelListener(Hall hall, int kind) {
        this.hall = hall;
        this.kind = kind;
    }

    @Override
    public void onMultiProgressCancel() {
        final String id = hall.selected == null ? null : hall.selected.id;

        if (kind == 2) {
            hall.fm.leavePublicQueue(id);
        }
        else {
            hall.fm.leavePrivateQueue(id);
        }
        hall.progressDialog = null;
        hall.selected = null;
        hall.onSearchClicked();
    }
}
