/*
 * Binds social_frame_layout: a share toggle button and two image views under a FrameLayout root.
 * The inflate overloads build the tree and call bind. bind resolves the three children in order
 * and either builds the binding or throws, naming the first ID it could not find. The binding only
 * keeps final references and does no work on the views.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

@SuppressWarnings("unused")
public final class SocialFrameLayoutBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatToggleButton dlgShareButton;

    @NonNull
    public final AppCompatImageView dlgShareClock;

    @NonNull
    public final AppCompatImageView dlgShareLogout;

    public SocialFrameLayoutBinding(@NonNull FrameLayout rootView,
                                     @NonNull AppCompatToggleButton dlgShareButton, @NonNull AppCompatImageView dlgShareClock,
                                     @NonNull AppCompatImageView dlgShareLogout) {
        this.rootView = rootView;
        this.dlgShareButton = dlgShareButton;
        this.dlgShareClock = dlgShareClock;
        this.dlgShareLogout = dlgShareLogout;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static SocialFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout parameters, and attaching is done afterwards by addView, so the
     * binding always wraps the newly inflated root.
     */
    @NonNull
    public static SocialFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.social_frame_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialFrameLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup. If the button and clock are found but
        // dlg_share_logout is not, the exception names dlg_share_logout.
        int id;
        missingId: {
            id = R.id.dlg_share_button;
            AppCompatToggleButton dlgShareButton = (AppCompatToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (dlgShareButton == null) {
                break missingId;
            }

            id = R.id.dlg_share_clock;
            AppCompatImageView dlgShareClock = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (dlgShareClock == null) {
                break missingId;
            }

            id = R.id.dlg_share_logout;
            AppCompatImageView dlgShareLogout = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (dlgShareLogout == null) {
                break missingId;
            }

            // The root must be a FrameLayout. A root of any other type fails this cast after all
            // three lookups have succeeded.
            return new SocialFrameLayoutBinding((FrameLayout) rootView, dlgShareButton, dlgShareClock,
                    dlgShareLogout);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
