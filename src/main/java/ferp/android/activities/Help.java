/*
 * Shows help in a WebView with three tabs: a local manual, an online wiki page and a local about
 * page, with the local pages in an asset folder named by the help_locale string. Tab changes reach
 * onTabSelected through a TabSelectionListener of kind 0. Choosing the wiki tab shows a
 * cancellable progress dialog and clears wikiLoaded, and HelpWebViewClient reads tabLayout and
 * wikiLoaded to close that dialog.
 */
package ferp.android.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.android.dialogs.ProgressDialogFragment;
import ferp.android.managers.ProfileManager;

public class Help extends TrackedActivity {

	private static final String PROGRESS_DIALOG_WIKI_TAG = "Wiki";

	private static final int TAB_POSITION_HOWTO = 0;
	private static final int TAB_POSITION_WIKI  = 1;
	private static final int TAB_POSITION_ABOUT = 2;

	private WebView webView;
	TabLayout tabLayout;
	boolean wikiLoaded;

	@Override
	public final void onCreate(Bundle state) {
		ProfileManager manager = ProfileManager.regular();
		// Orientation is applied before super.onCreate and locale after it, both from the current
		// regular profile.
		GUI.setOrientation(this, manager.getCurrentProfile(this));
		super.onCreate(state);
		GUI.setLocale(this, manager.getCurrentProfile(this));
		setContentView(R.layout.help);
		tabLayout = findViewById(R.id.tab_layout_help);
		webView = findViewById(R.id.help_webview);
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setSupportMultipleWindows(false);
		webView.setWebViewClient(new HelpWebViewClient(this));
		GUI.Tabs.setup(tabLayout);
		tabLayout.addOnTabSelectedListener(new TabSelectionListener(this,0));
		// The first tab is loaded directly, because adding the listener does not report the tab
		// that is already selected.
		onTabSelected(tabLayout.getTabAt(TAB_POSITION_HOWTO));
	}

	public final void onTabSelected(TabLayout.Tab tab) {
		String address = null;
		String path = "file:///android_asset/help-" + getString(R.string.help_locale) + '/';
		switch (tab.getPosition()) {
		case TAB_POSITION_HOWTO:
			address = path + "manual.html";
			break;
		case TAB_POSITION_WIKI:
			address = getString(R.string.help_wiki_url);
			// Cancellable, so the user can dismiss it if the online page is slow.
			showDialogFragment(((ProgressDialogFragment.Builder) (new ProgressDialogFragment.Builder())
				.setTitle(R.string.please_wait).
				setMessage(R.string.help_loading))
				.setCancelable(true), PROGRESS_DIALOG_WIKI_TAG);
			// Cleared on every wiki selection so that the page client closes the dialog again for
			// this load.
			wikiLoaded = false;
			break;
		case TAB_POSITION_ABOUT:
			address = path + "about.html";
			break;
		}
		webView.loadUrl(address);
	}
}
