/*
 * Keeps a stack of progress messages behind one progress dialog fragment, so several pending
 * operations can share a single please-wait dialog. add() pushes a message under a fresh key and
 * creates the dialog on first use, and the dialog shows the newest message. remove() by key
 * reveals the message beneath, or dismisses the dialog once the stack is empty, while dismiss()
 * clears the stack and resets the key numbering. The player and invite helpers forward to the
 * fragment and need it to have been created by add().
 */
package ferp.android.dialogs;

import android.app.Activity;
import android.text.Html;

import ferp.android.R;
import ferp.android.activities.online.Player;
import ferp.android.activities.online.hall.Table;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.core.log.Log;

import java.util.LinkedList;

public class MultiProgressDialog {

    private static final String TAG_PREFIX = "MultiProgressDialog_";
    // Keys
    private static final int NO_KEY = 0;
    private static final int STARTING_KEY = 1;

    /* Inner classes */

    public static final class Message {
        public final int key;
        public String text;

        public Message(final MultiProgressDialog parent, final String text) {
            // Keys come from the parent's counter and rise by one per message, for example 1, 2,
            // 3, until dismiss() resets it.
            this.key = parent.keys++;
            this.text = text;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this != obj) {
                final Message message = (Message) obj;

                // Equality compares keys only, which lets remove() match a stored message against
                // a key-only probe.
                return key == message.key;
            }
            return true;
        }

        /**
         * Builds the textless probe that remove() uses for lookup.
         */
        public Message(final int key) {
            this.key = key;
        }
    }

    public interface OnCancelListener {
        void onMultiProgressCancel();

    }

    /* Private members */

    int keys = STARTING_KEY;
    private ProgressDialogFragment progress;
    private final LinkedList<Message> stack = new LinkedList<>();
    private CountdownDialogListener countdownListener;
    private OnCancelListener listener;

    /* Public methods */

    public void addPlayer(final Player.Brief player, final boolean overlay) {
        progress.addPlayer(player, overlay);
    }

    public int add(final TrackedActivity activity, final String text) {
        final Message message = new Message(this, text);

        stack.add(message);
        if (progress == null) {
            final ProgressDialogFragment.Builder builder = new ProgressDialogFragment.Builder().setTitle(R.string.please_wait).setMessage(text);

            // Once the dialog appears, it shows the current top message, which may differ from the
            // text the builder was given.
            builder.setOnShowListener(dialog -> {
                final String top = top();

                if (top != null) {
                    show(top);
                }
            });
            // Only one listener is installed. If a cancel listener is set, cancelling notifies the
            // owner and then tears everything down; otherwise any countdown listener is passed on.
            // Both must be set before the first add() to take effect.
            if (listener != null) {
                builder.setOnCancelListener(dialog -> {
                    listener.onMultiProgressCancel();
                    dismiss();
                });
            } else {
                if (countdownListener != null) builder.setCountdownListener(countdownListener);
            }
            // If the activity is finishing, progress stays null, so the next add() tries to create
            // the dialog again while this message stays on the stack.
            if (!activity.isFinishing()) {
                progress = activity.showDialogFragment(builder, TAG_PREFIX + activity.getClass().getName());
            }
        } else {
            // The dialog already exists, so the new text replaces the displayed one at once.
            show(text);
        }
        return message.key;
    }

    public void dismiss() {
        if (progress != null) {
            stack.clear();
            keys = STARTING_KEY;
            progress.setOnShowListener(null);
            progress.setOnCancelListener(null);
            progress.dismissNowAllowingStateLoss();
            progress = null;
            Log.debug("FERP", "multi-progress dialog dismissed");
        } else {
            Log.debug("FERP", "multi-progress dialog is null");
        }
    }

    /**
     * Works for any message, not only the newest: with keys 1, 2 and 3 stacked, remove(2) leaves 1
     * and 3 and still shows 3's text. An unknown key or NO_KEY changes nothing. Returning NO_KEY
     * lets callers clear their stored key in one assignment.
     */
    public int remove(final int key) {
        if (key != NO_KEY) {
            if (stack.remove(new Message(key))) {
                final String text = top();

                if (text == null) {
                    dismiss();
                } else {
                    show(text);
                }
            }
        }
        return NO_KEY;
    }

    public void removePlayer(final Player.Brief player) {
        progress.removePlayer(player);
    }

    public void setCountdownListener(final CountdownDialogListener listener) {
        this.countdownListener = listener;
    }

    public void setOnCancelListener(final OnCancelListener listener) {
        this.listener = listener;
    }

    public void showInvite(final Activity activity, final Table.Conventions conventions, final String table) {
        progress.showInvite(activity, conventions, table);
    }

    /**
     * Replaces the newest message by popping it and pushing the new text under a new key, so the
     * key from the earlier add() no longer matches. On an empty stack this simply adds, creating
     * the dialog.
     */
    public void update(final TrackedActivity activity, final String text) {
        if (stack.size() > 0) {
            stack.removeLast();
        }
        add(activity, text);
    }

    public int add(final TrackedActivity activity, final int id) {
        return add(activity, activity.getString(id));
    }

    public final void show(final String text) {
        // Skips the update until the fragment's dialog exists; the show listener then displays the
        // top message.
        if (progress != null && progress.getDialog() != null) {
            progress.message.setText(Html.fromHtml(text));
        }
    }

    public final String top() {
        // Returns null on an empty stack, which remove() takes as the cue to dismiss.
        return stack.size() > 0 ? stack.getLast().text : null;
    }
}
