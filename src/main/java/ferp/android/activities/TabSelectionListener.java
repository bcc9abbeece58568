/*
 * Forwards tab selections by kind: 0 goes to Help.onTabSelected, 1 sets a ViewPager to the page
 * with the tab's index, and any other value goes to Results.onTabSelected. The target must have
 * the type that matches kind, or the cast fails. Unselect and reselect events are ignored.
 */
package ferp.android.activities;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ferp.android.activities.results.Results;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

	private final int kind;
	private final KeyEvent.Callback target;

	public TabSelectionListener(KeyEvent.Callback target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {
		switch (kind) {
		case 0:
			((Help) target).onTabSelected(tab);
			break;
		case 1:
			((ViewPager) target).setCurrentItem(tab.getPosition());
			break;
		default:
			((Results) target).onTabSelected(tab);
			break;
		}
	}

	@Override
	public final void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public final void onTabReselected(TabLayout.Tab tab) {
	}
}
