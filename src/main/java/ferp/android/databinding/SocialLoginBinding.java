/*
 * Binds social_login, a LinearLayout root holding one WebView. inflate creates the tree, and bind
 * finds the WebView by ID, wraps it with the root, or throws naming the missing ID.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class SocialLoginBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView twvkWebview;

    public SocialLoginBinding(@NonNull LinearLayout rootView, @NonNull WebView twvkWebview) {
        this.rootView = rootView;
        this.twvkWebview = twvkWebview;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed only for layout parameters. addView attaches the root afterwards when
     * requested.
     */
    @NonNull
    public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.social_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialLoginBinding bind(@NonNull View rootView) {
        // The block has one lookup, so after a break id can only hold twvk_webview.
        int id;
        missingId: {
            id = R.id.twvk_webview;
            WebView twvkWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (twvkWebview == null) {
                break missingId;
            }

            // Casting to LinearLayout fails for a root of any other type, even when the WebView is
            // present.
            return new SocialLoginBinding((LinearLayout) rootView, twvkWebview);
        }
        throw new NullPointerException("Missing required view with ID: " .concat(rootView.getResources().getResourceName(id)));
    }
}
