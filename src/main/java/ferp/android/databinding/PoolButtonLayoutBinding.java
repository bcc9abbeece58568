/*
 * Binds pool_button_layout: an image view and a plain button under a SquareLayout root. Inflating
 * and binding follow one path. inflate builds the tree, and bind finds the two children by ID and
 * wraps them together with the root.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;
import ferp.android.layouts.SquareLayout;

@SuppressWarnings("unused")
public final class PoolButtonLayoutBinding {
    @NonNull
    private final SquareLayout rootView;

    @NonNull
    public final AppCompatImageView dlgPoolButtonImage;

    @NonNull
    public final AppCompatButton dlgPoolButtonSimple;

    public PoolButtonLayoutBinding(@NonNull SquareLayout rootView,
            @NonNull AppCompatImageView dlgPoolButtonImage,
            @NonNull AppCompatButton dlgPoolButtonSimple) {
        this.rootView = rootView;
        this.dlgPoolButtonImage = dlgPoolButtonImage;
        this.dlgPoolButtonSimple = dlgPoolButtonSimple;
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
    public static PoolButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoolButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done manually with addView after inflating with attach false, so bind works
        // on the new root rather than on the parent.
        View root = inflater.inflate(R.layout.pool_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoolButtonLayoutBinding bind(@NonNull View rootView) {
        // Recorded before each lookup so that, if the button is missing after the image was found,
        // the exception names dlg_pool_button_simple.
        int id;
        missingId: {
            id = R.id.dlg_pool_button_image;
            AppCompatImageView dlgPoolButtonImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (dlgPoolButtonImage == null) {
                break missingId;
            }

            id = R.id.dlg_pool_button_simple;
            AppCompatButton dlgPoolButtonSimple = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (dlgPoolButtonSimple == null) {
                break missingId;
            }

            // The root must be a SquareLayout. A root of another type fails this cast even when
            // both children are present.
            return new PoolButtonLayoutBinding((SquareLayout) rootView, dlgPoolButtonImage,
                    dlgPoolButtonSimple);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
