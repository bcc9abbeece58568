/*
 * Wraps one inflated toast_post_result layout, whose LinearLayout root holds a message TextView
 * and four ImageViews, and exposes each view as a final field. Both inflate methods load the
 * layout and pass the root to bind, and bind can also be called on a root inflated elsewhere. bind
 * looks up every child by ID and builds the binding only when all five are found; otherwise it
 * throws. The root is stored twice, as rootView and as toastPostResultLayout, so both fields refer
 * to the same object.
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

public final class ToastPostResultBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView toastPostMessage;

    @NonNull
    public final ImageView toastPostResultFb;

    @NonNull
    public final LinearLayout toastPostResultLayout;

    @NonNull
    public final ImageView toastPostResultOk;

    @NonNull
    public final ImageView toastPostResultTw;

    @NonNull
    public final ImageView toastPostResultVk;

    public ToastPostResultBinding(@NonNull ImageView toastPostResultFb, @NonNull ImageView toastPostResultOk,
            @NonNull ImageView toastPostResultTw, @NonNull ImageView toastPostResultVk,
            @NonNull LinearLayout rootView, @NonNull LinearLayout toastPostResultLayout,
            @NonNull TextView toastPostMessage) {
        this.rootView = rootView;
        this.toastPostMessage = toastPostMessage;
        this.toastPostResultFb = toastPostResultFb;
        this.toastPostResultLayout = toastPostResultLayout;
        this.toastPostResultOk = toastPostResultOk;
        this.toastPostResultTw = toastPostResultTw;
        this.toastPostResultVk = toastPostResultVk;
    }

    @NonNull
    public static ToastPostResultBinding bind(@NonNull View rootView) {
        int id;
        // Children are looked up in a fixed order: message, then fb, ok, tw and vk. id is
        // reassigned before each lookup, so leaving this block without returning means the last
        // assigned ID was not found, and the exception below names that ID.
        missingId: {
            id = R.id.toast_post_message;
            TextView toastPostMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toastPostMessage != null) {
                id = R.id.toast_post_result_fb;
                ImageView toastPostResultFb = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (toastPostResultFb != null) {
                    // The root itself becomes the layout field rather than being looked up. A root
                    // that is not a LinearLayout fails here with a ClassCastException instead of
                    // the missing-view error.
                    LinearLayout toastPostResultLayout = (LinearLayout) rootView;
                    id = R.id.toast_post_result_ok;
                    ImageView toastPostResultOk = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (toastPostResultOk != null) {
                        id = R.id.toast_post_result_tw;
                        ImageView toastPostResultTw = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (toastPostResultTw != null) {
                            id = R.id.toast_post_result_vk;
                            ImageView toastPostResultVk = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (toastPostResultVk != null) {
                                return new ToastPostResultBinding(toastPostResultFb, toastPostResultOk,
                                        toastPostResultTw, toastPostResultVk, (LinearLayout) rootView,
                                        toastPostResultLayout, toastPostMessage);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its resource name, so the message shows the
        // layout's ID string rather than a number.
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }

    @NonNull
    public static ToastPostResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastPostResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attaching
        // is always done by hand below. A true attachToParent therefore requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.toast_post_result, parent, false);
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
     * Returns the same object as getRootLayout, typed as a plain View.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
