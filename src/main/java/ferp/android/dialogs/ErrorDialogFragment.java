/*
 * Shows an error message that cannot be cancelled and, when Close is pressed, dismisses itself
 * through the tracked activity and then notifies that activity. The builder presets a generic
 * internal-error message, and setup reads the message resource from the fragment arguments under
 * "messageId". The hosting activity must be a TrackedActivity that also implements Listener.
 */
package ferp.android.dialogs;

import android.view.View;
import androidx.fragment.app.Fragment;

import ferp.android.R;
import ferp.android.activities.tracked.TrackedActivity;

public class ErrorDialogFragment extends DialogFragmentBase {

	public static final class Builder extends DialogFragmentBase.Builder<Builder, ErrorDialogFragment> {

		public Builder() {
			super(R.layout.dialog_error, R.string.error);
			setMessage(R.string.sorry_internal_error_occurred);
		}

		@Override
		public final DialogFragmentBase create() {
			return new ErrorDialogFragment();
		}

	}

	public interface Listener {
		void onCloseClick();
	}

	@Override
	public final void setup() {
		// Back presses and outside touches cannot close it, leaving Close as the way out, so
		// onCloseClick gets its chance to run.
		setCancelable(false);
		final View
			closeButton = resolveButton(R.id.dlg_element_footer_button, R.string.close);
		resolveTextView(R.id.dlg_error_text)
			.setText(requireArguments().getInt("messageId"));
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mam.execute(new Runnable() {
					@Override
					public void run() {
						final Fragment fragment = ErrorDialogFragment.this;
						final TrackedActivity activity = (TrackedActivity)fragment.requireActivity();
						// Dismissal is requested by tag before the listener is called.
						activity.dismissDialogFragment(fragment.getTag());
						final Listener listener = (Listener)activity;
						listener.onCloseClick();
					}
				});
			}
		});
	}

}
