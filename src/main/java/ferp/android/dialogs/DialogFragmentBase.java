/*
 * Serves as the base for the app's dialogs. A generic Builder puts the layout and title into an
 * argument bundle, and sets the listeners and profile directly on the fragment. On first creation,
 * the fragment inflates the layout named in the arguments, fills the title view and then calls
 * setup for subclasses. Any recreation from saved state is dismissed at once instead of restored,
 * because the listeners and profile are not in the bundle. Cancel and dismiss events go to the
 * listener from the builder, or else to the activity if it implements that interface. Each show
 * resets the fragment's MutexActionManager.
 */
package ferp.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.managers.MutexActionManager;
import ferp.core.log.Log;
import ferp.core.player.Profile;

public class DialogFragmentBase extends DialogFragment {

    protected static final String ARGUMENT_CANCELABLE = "cancelable";
    protected static final String ARGUMENT_LAYOUT_ID = "layoutId";
    protected static final String ARGUMENT_MESSAGE_ID = "messageId";
    protected static final String ARGUMENT_MESSAGE_TEXT = "messageText";
    protected static final String ARGUMENT_TITLE_ID = "titleId";
    protected static final String ARGUMENT_TITLE_TEXT = "titleText";

    /**
     * B is the concrete builder type, so chained setters return it; F is the fragment type that
     * build returns.
     */
    public static abstract class Builder<B extends Builder, F extends DialogFragmentBase> {

        protected final Bundle bundle = new Bundle();
        protected DialogInterface.OnDismissListener onDismissListener;
        protected DialogInterface.OnCancelListener onCancelListener;
        protected Profile profile;

        public Builder(int layoutId, int titleId) {
            bundle.putInt(ARGUMENT_LAYOUT_ID, layoutId);
            setTitle(titleId);
        } // Builder

        public abstract DialogFragmentBase create();

        public final F build() {
            // create supplies the subclass-specific fields, then build attaches the common bundle,
            // profile and listeners; the cast to F is unchecked.
            DialogFragmentBase fragment = create();
            fragment.setArguments(bundle);
            fragment.setProfile(profile);
            fragment.setOnDismissListener(onDismissListener);
            fragment.setOnCancelListener(onCancelListener);
            return (F)fragment;
        } // build

        public B setCancelable(boolean cancelable) {
            bundle.putBoolean(ARGUMENT_CANCELABLE, cancelable);
            return (B)this;
        } // setCancelable

        public B setMessage(int messageId) {
            bundle.putInt(ARGUMENT_MESSAGE_ID, messageId);
            return (B)this;
        } // setMessage

        public final B setOnCancelListener(DialogInterface.OnCancelListener listener) {
            onCancelListener = listener;
            return (B)this;
        } // setOnCancelListener

        public final B setOnDismissListener(DialogInterface.OnDismissListener listener) {
            onDismissListener = listener;
            return (B)this;
        } // setOnDismissListener

        public final B setProfile(Profile profile) {
            this.profile = profile;
            return (B)this;
        } // setProfile

        public final B setTitle(int titleId) {
            bundle.putInt(ARGUMENT_TITLE_ID, titleId);
            return (B)this;
        } // setTitle

        public B setMessage(String text) {
            bundle.putString(ARGUMENT_MESSAGE_TEXT, text);
            return (B)this;
        } // setMessage

        public final B setTitle(String text) {
            bundle.putString(ARGUMENT_TITLE_TEXT, text);
            return (B)this;
        } // setTitle

    } // Builder


    protected DialogInterface.OnDismissListener onDismissListener;
    protected DialogInterface.OnCancelListener onCancelListener;
    protected TextView title;
    protected Profile profile;
    protected MutexActionManager mam = new MutexActionManager();


    /**
     * Removes the fragment at once, even after state was saved; an IllegalStateException from the
     * transaction is logged and swallowed.
     */
    public void dismissNowAllowingStateLoss() {
        try {
            getParentFragmentManager().
                    beginTransaction().
                    remove(this).
                    commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.error("FERP", e);
        }
    } // dismissNowAllowingStateLoss

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A listener from the builder takes precedence; otherwise the activity is notified only if
        // it implements OnCancelListener.
        if (onCancelListener == null) {
            FragmentActivity activity = requireActivity();
            if (activity instanceof DialogInterface.OnCancelListener) {
                ((DialogInterface.OnCancelListener)activity).onCancel(dialog);
            }
        } else {
            onCancelListener.onCancel(dialog);
        }
    } // onCancel

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh instance gets the dialog style; an instance rebuilt from saved state
        // removes itself.
        if (savedInstanceState == null) {
            setStyle(STYLE_NO_TITLE, R.style.Dialog);
        } else {
            dismissNowAllowingStateLoss();
        }
    } // onCreate

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog result = super.onCreateDialog(savedInstanceState);
        result.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside the dialog does not cancel it.
        result.setCanceledOnTouchOutside(false);
        result.setOnShowListener(new DefaultOnShowListener(this));
        if (savedInstanceState != null) {
            dismissNowAllowingStateLoss();
        }
        return result;
    } // onCreateDialog

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // The layout id comes only from the bundle written by Builder; View.NO_ID is the fallback
        // when it is absent.
        Bundle arguments = requireArguments();
        int layoutId = arguments.getInt(ARGUMENT_LAYOUT_ID, View.NO_ID);
        View result = inflater.inflate(layoutId, container);
        if (savedInstanceState != null) {
            dismissNowAllowingStateLoss();
        }
        return result;
    } // onCreateView

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener or activity is told first, and the framework's own dismiss handling runs
        // after it.
        if (onDismissListener == null) {
            FragmentActivity activity = requireActivity();
            if (activity instanceof DialogInterface.OnDismissListener) {
                ((DialogInterface.OnDismissListener)activity).onDismiss(dialog);
            }
        } else {
            onDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    } // onDismiss

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title and setup run only on fresh creation and only when the subclass allows it;
        // otherwise the fragment dismisses itself.
        if (savedInstanceState == null && viewCanBeCreated()) {
            Bundle arguments = requireArguments();
            title = resolveTextView(R.id.dlg_element_title_text);
            if (title != null) {
                // An explicit title id wins over title text; an id of -1 (View.NO_ID) falls
                // through to the text, and with neither the layout's title stays as inflated.
                int titleId = arguments.getInt(ARGUMENT_TITLE_ID, View.NO_ID);
                if (titleId != View.NO_ID) {
                    title.setText(titleId);
                } else {
                    String titleText = arguments.getString(ARGUMENT_TITLE_TEXT);
                    if (titleText != null) {
                        title.setText(titleText);
                    }
                }
            }
            setup();
        } else {
            dismissNowAllowingStateLoss();
        }
    } // onViewCreated

    /**
     * Looks up a button in the inflated layout, applies the bold font and sets its label from
     * textId.
     */
    public final Button resolveButton(int viewId, int textId) {
        Button result = (Button)resolveView(viewId);
        if (result != null) {
            result.setTypeface(GUI.Font.BOLD);
        }
        result.setText(textId);
        return result;
    } // resolveButton

    public final TextView resolveTextView(int viewId) {
        TextView result = (TextView)resolveView(viewId);
        if (result != null) {
            result.setTypeface(GUI.Font.BOLD);
        }
        return result;
    } // resolveTextView

    /**
     * Returns null until the view is created; the cast to T is unchecked, so a wrong type fails
     * only where the result is used.
     */
    public final <T extends View> T resolveView(int viewId) {
        View parent = getView();
        return parent == null ? null : parent.<T>findViewById(viewId);
    } // resolveView

    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        onCancelListener = listener;
    } // setOnCancelListener

    public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    } // setOnDismissListener

    public final void setProfile(Profile profile) {
        this.profile = profile;
    } // setProfile

    /**
     * Subclass hook, called once from onViewCreated after the title is filled, so views can be
     * resolved here.
     */
    public void setup() { /* do nothing */ }

    /**
     * Subclasses return false to make onViewCreated dismiss the dialog instead of calling setup.
     */
    public boolean viewCanBeCreated() {
        return true;
    } // viewCanBeCreated


    /**
     * Resets the owning fragment's MutexActionManager each time its dialog is shown.
     */
    public static class DefaultOnShowListener implements DialogInterface.OnShowListener {

        private final DialogFragmentBase fragment;

        public DefaultOnShowListener(DialogFragmentBase fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            fragment.mam.reset();
        } // onShow

    } // DefaultOnShowListener

} // DialogFragmentBase
