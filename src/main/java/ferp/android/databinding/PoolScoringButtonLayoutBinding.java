/*
 * Binds pool_scoring_button_layout: an image view and a toggle button under a SquareLayout root.
 * It has the same image ID as the plain pool button layout, but lookups search only below the
 * given root, so the two layouts do not interfere. inflate creates the tree, and bind finds both
 * children or throws, naming the missing one.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;
import ferp.android.layouts.SquareLayout;

@SuppressWarnings("unused")
public final class PoolScoringButtonLayoutBinding {
    @NonNull
    private final SquareLayout rootView;

    @NonNull
    public final AppCompatImageView dlgPoolButtonImage;

    @NonNull
    public final AppCompatToggleButton dlgPoolButtonToggle;

    public PoolScoringButtonLayoutBinding(@NonNull SquareLayout rootView,
                                           @NonNull AppCompatImageView dlgPoolButtonImage,
                                           @NonNull AppCompatToggleButton dlgPoolButtonToggle) {
        this.rootView = rootView;
        this.dlgPoolButtonImage = dlgPoolButtonImage;
        this.dlgPoolButtonToggle = dlgPoolButtonToggle;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public SquareLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PoolScoringButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoolScoringButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. addView attaches the root afterwards
        // when requested.
        View root = inflater.inflate(R.layout.pool_scoring_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoolScoringButtonLayoutBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up. After a break it names the first missing child, for
        // example dlg_pool_button_toggle when the image was found and the toggle was not.
        int id;
        missingId: {
            id = R.id.dlg_pool_button_image;
            AppCompatImageView dlgPoolButtonImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (dlgPoolButtonImage == null) {
                break missingId;
            }

            id = R.id.dlg_pool_button_toggle;
            AppCompatToggleButton dlgPoolButtonToggle = (AppCompatToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (dlgPoolButtonToggle == null) {
                break missingId;
            }

            // Casting the root to SquareLayout rejects any other root type with a
            // ClassCastException.
            return new PoolScoringButtonLayoutBinding((SquareLayout) rootView, dlgPoolButtonImage,
                    dlgPoolButtonToggle);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
