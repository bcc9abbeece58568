/*
 * Wraps the introduction page layout, whose root must be a ScrollView; bind looks up no children,
 * so the binding exposes only that root.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ferp.android.R;

public final class IntroductionPageBinding {
    @NonNull
    private final ScrollView rootView;

    public IntroductionPageBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroductionPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroductionPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.introduction_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroductionPageBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this explicit check turns a null argument into
        // a NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails this cast with ClassCastException.
        return new IntroductionPageBinding((ScrollView) rootView);
    }
}
