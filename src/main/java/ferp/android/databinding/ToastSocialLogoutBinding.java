/*
 * Wraps one inflated toast_social_logout layout: a LinearLayout root with a message TextView and
 * four ImageViews, each exposed as a final field. The inflate methods load the layout and hand the
 * root to bind, which can also be called directly on a root inflated elsewhere. bind resolves
 * every child by ID and constructs the binding only when all five exist; otherwise it throws.
 * rootView and toastSocialLogoutLayout are filled from the same root, so they always refer to one
 * object.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class ToastSocialLogoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView toastSocialLogoutFb;

    @NonNull
    public final LinearLayout toastSocialLogoutLayout;

    @NonNull
    public final TextView toastSocialLogoutMessage;

    @NonNull
    public final ImageView toastSocialLogoutOk;

    @NonNull
    public final ImageView toastSocialLogoutTw;

    @NonNull
    public final ImageView toastSocialLogoutVk;

    public ToastSocialLogoutBinding(@NonNull ImageView toastSocialLogoutFb, @NonNull ImageView toastSocialLogoutOk,
            @NonNull ImageView toastSocialLogoutTw, @NonNull ImageView toastSocialLogoutVk,
            @NonNull LinearLayout rootView, @NonNull LinearLayout toastSocialLogoutLayout,
            @NonNull TextView toastSocialLogoutMessage) {
        this.rootView = rootView;
        this.toastSocialLogoutFb = toastSocialLogoutFb;
        this.toastSocialLogoutLayout = toastSocialLogoutLayout;
        this.toastSocialLogoutMessage = toastSocialLogoutMessage;
        this.toastSocialLogoutOk = toastSocialLogoutOk;
        this.toastSocialLogoutTw = toastSocialLogoutTw;
        this.toastSocialLogoutVk = toastSocialLogoutVk;
    }

    @NonNull
    public static ToastSocialLogoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order here is fb, message, ok, tw, vk. Because id is reassigned before each
        // lookup, falling out of this labeled block leaves it set to the first ID that was not
        // found, and that ID is the one reported below.
        missingId: {
            id = R.id.toast_social_logout_fb;
            ImageView toastSocialLogoutFb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toastSocialLogoutFb != null) {
                // The root is cast, not looked up. A root that is not a LinearLayout throws
                // ClassCastException at this point, after the fb lookup has already succeeded.
                LinearLayout toastSocialLogoutLayout = (LinearLayout) rootView;
                id = R.id.toast_social_logout_message;
                TextView toastSocialLogoutMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (toastSocialLogoutMessage != null) {
                    id = R.id.toast_social_logout_ok;
                    ImageView toastSocialLogoutOk = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (toastSocialLogoutOk != null) {
                        id = R.id.toast_social_logout_tw;
                        ImageView toastSocialLogoutTw = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (toastSocialLogoutTw != null) {
                            id = R.id.toast_social_logout_vk;
                            ImageView toastSocialLogoutVk = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (toastSocialLogoutVk != null) {
                                return new ToastSocialLogoutBinding(toastSocialLogoutFb, toastSocialLogoutOk,
                                        toastSocialLogoutTw, toastSocialLogoutVk, (LinearLayout) rootView,
                                        toastSocialLogoutLayout, toastSocialLogoutMessage);
                            }
                        }
                    }
                }
            }
        }
        // A missing child is reported as a NullPointerException whose message carries the ID's
        // resource name, resolved through the root's Resources.
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }

    @NonNull
    public static ToastSocialLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastSocialLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater. When attachToParent is true the root is added
        // afterwards with addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.toast_social_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * getRoot and getRootLayout return the same rootView, one typed as View and one as
     * LinearLayout.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
