/*
 * Back-press handler shared by two activities. With classId 0 it treats the activity as Main: its
 * menu gets the press first, otherwise handleBackPressed runs. Any other id treats it as Entrance
 * and finishes it when the menu does not take the press.
 */
package ferp.android.activities;

import androidx.activity.OnBackPressedCallback;

import ferp.android.activities.tracked.TrackedActivity;

public final class Main$1 extends OnBackPressedCallback
{
	public final int classId;

	public final TrackedActivity activity;

	public Main$1(TrackedActivity trackedActivity, int i) {
		super(true);
		this.classId = i;
		this.activity = trackedActivity;
	}

	@Override
	public final void handleOnBackPressed()
	{
		int i = this.classId;
		TrackedActivity trackedActivity = this.activity;
		switch (i)
		{
			case 0:
			{
				// The cast succeeds only when classId matches the activity's actual type.
				Main main = (Main) trackedActivity;

				if(!main.menu.onBackPressed())
				{
					main.handleBackPressed();
				}
				break;
			}
			default:
			{
				Entrance entrance = (Entrance) trackedActivity;
				if(!entrance.menu.onBackPressed())
				{
					entrance.finish();
				}
				break;
			}
		}
	}
}
