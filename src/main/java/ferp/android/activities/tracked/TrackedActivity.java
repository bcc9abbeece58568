/*
 * Base activity that applies the current profile's locale before resources load and drops saved
 * fragment state on recreation. It also pads content clear of the system bars, and shows or
 * dismisses dialog fragments by tag, replacing any existing fragment with that tag.
 */
package ferp.android.activities.tracked;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ferp.android.GUI;
import ferp.android.dialogs.DialogFragmentBase;
import ferp.android.managers.ProfileManager;

public abstract class TrackedActivity extends AppCompatActivity
{
	/* basics */

	@Override
	public void attachBaseContext(Context context) {
		// Runs before onCreate, so layouts inflate with the profile's locale.
		super.attachBaseContext(GUI.setLocale(context, ProfileManager.getCurrent().getCurrentProfile(context)));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// These keys are removed before super.onCreate so the fragment manager restores no
		// fragments; the three keys cover the framework, support and androidx names.
		if(null != savedInstanceState) {
			savedInstanceState.remove("android:fragments");
			savedInstanceState.remove("android:support:fragments");
			savedInstanceState.remove("androidx.fragment.app.FragmentManager.fragments");
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView(int layoutResourceID)
	{
		super.setContentView(layoutResourceID);

		final Window window = getWindow();

		if(null != window) {
			// let the content draw behind the system bars
			WindowCompat.setDecorFitsSystemWindows(window, false);
			final View rootView = window.getDecorView().getRootView();
			// System bar insets become padding on the root view, and returning CONSUMED keeps
			// child views from applying them again.
			ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
				final Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
				view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
				return WindowInsetsCompat.CONSUMED;
			});
		}
	}

	/* handle dialogs */

	@SuppressWarnings("SameParameterValue")
	public <F extends DialogFragmentBase> F showDialogFragment(final DialogFragmentBase.Builder<? extends DialogFragmentBase.Builder, F> builder, final String tag)
	{
		// The old fragment is removed and the new dialog added in one transaction, so at most one
		// fragment holds the tag; commitNowAllowingStateLoss runs it at once, even after state is
		// saved.
		final FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		F dialog = builder.build();

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if(null != fragment) transaction.remove(fragment);
		transaction.add(dialog, tag);
		transaction.commitNowAllowingStateLoss();

		return dialog;
	}

	@SuppressWarnings("SameParameterValue")
	public void dismissDialogFragment(final String tag)
	{
		final FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag(tag);

		// Does nothing if no fragment has this tag.
		if(null != fragment) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(fragment);
			transaction.commitNowAllowingStateLoss();
		}
	}
}
