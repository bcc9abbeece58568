/*
 * Shows a radio list for choosing a card deck, with a footer that shows where deck files are
 * looked for. The path is green when the folder from DeckManager exists and red otherwise. When
 * DeckManager reports no folder, the footer shows an app-specific path under external storage, or
 * an error string if external storage is unavailable.
 */
package ferp.android.dialogs;

import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import ferp.android.R;
import ferp.android.managers.DeckManager;

import java.io.File;

public class DecksDialogFragment extends RadioListViewDialogFragment {

    public static final class Builder
            extends RadioListViewDialogFragment.BuilderBase<DecksDialogFragment.Builder, DecksDialogFragment> {

        public Builder() {
            super(R.layout.dialog_decks);
        }

        @Override
        public final ChoiceDialogFragment doCreate() {
            return new DecksDialogFragment();
        }

    } // Builder


    private TextView note2;


    /**
     * Keeps the footer visible so the deck folder notes are shown.
     */
    @Override
    public final int getFooterVisibility() {
        return View.VISIBLE;
    }

    @Override
    public final void setup() {
        super.setup();
        File folder = DeckManager.instance().folder();
        TextView tvNote1 = resolveTextView(R.id.dlg_decks_footer_note1);
        tvNote1.setTextColor(0xFFFFD700);
        note2 = resolveTextView(R.id.dlg_decks_footer_note2);
        note2.setTextColor(Color.WHITE);
        tvNote1.setText(R.string.dialog_decks_note);
        note2.setSelected(true);
        String path;
        int color;
        if (folder == null) {
            // Builds <external>/Android/data/<package>/files/decks/ from the storage root and the
            // app package name for display.
            File file = Environment.getExternalStorageDirectory();
            if (file == null) {
                path = getString(R.string.error_external_storage);
            } else {
                StringBuilder builder = new StringBuilder();
                String folderPath = file.getAbsolutePath();
                builder.append(folderPath).
                        append(File.separator).append("Android").
                        append(File.separator).append("data").
                        append(File.separator).append(getContext().getPackageName()).
                        append(File.separator).append("files").
                        append(File.separator).append("decks").
                        append(File.separator);
                path = builder.toString();
            }
            // Red because DeckManager reported no folder, whatever path text is shown.
            color = Color.RED;
        } else {
            path = folder.getAbsolutePath();
            // An existing folder is green; a known but missing folder is red.
            color = folder.exists() ? Color.GREEN : Color.RED;
        }
        note2.setTextColor(color);
        note2.setText(path);
    } // setup

} // DecksDialogFragment
