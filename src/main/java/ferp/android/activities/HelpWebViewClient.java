/*
 * Closes Help's wiki progress dialog once the wiki page finishes or fails to load, and keeps every
 * link inside the same WebView.
 */
package ferp.android.activities;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ferp.android.GUI;
import ferp.android.R;

final class HelpWebViewClient extends WebViewClient {

	// wiki tab position and its progress dialog tag in Help
	private static final int TAB_POSITION_WIKI = 1;
	/**
	 * These copies must equal Help's values, or the dialog lookup by tag finds nothing.
	 */
	private static final String PROGRESS_DIALOG_WIKI_TAG = "Wiki";

	private final Help activity;

	HelpWebViewClient(Help activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Only the first finished load on the wiki tab closes the dialog; later pages and other
		// tabs are ignored.
		if ((activity.tabLayout.getSelectedTabPosition() != TAB_POSITION_WIKI) || activity.wikiLoaded)
			return;
		activity.dismissDialogFragment(PROGRESS_DIALOG_WIKI_TAG);
		activity.wikiLoaded = true;
	}

	@Override
	public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError errorResponse) {
		// Errors for subresources are ignored. A main-frame failure on the wiki tab before loading
		// finishes closes the dialog and shows a toast, leaving wikiLoaded false.
		if (!request.isForMainFrame() || (activity.tabLayout.getSelectedTabPosition() != TAB_POSITION_WIKI) || activity.wikiLoaded)
			return;
		activity.dismissDialogFragment(PROGRESS_DIALOG_WIKI_TAG);
		GUI.toast(activity.getWindow().getDecorView(), R.string.error_help);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link opens in this WebView; returning true stops the default handling.
		view.loadUrl(url);
		return true;
	}
}
