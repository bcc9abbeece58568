/*
 * Overlays a centred text watermark on the table during a replay or a tutorial and hides it for
 * any other game. The text is fitted by GUI.FitText before each layout.
 */
package ferp.android.views.table.element.text;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;
import ferp.core.game.Game;

public class Watermark extends Element<TextView>
{
	private static final int
		BACKGROUND_COLOR = 0xFF_8B_89_89,
		SHADOW_DX = 1, SHADOW_DY = 1, SHADOW_RADIUS = 1,
		SHADOW_COLOR = 0xFF_FF_FF_FF;

	public Watermark(Context context, TableView table) { super(context, table); }

	@Override
	public final View create(Context context, TableView table)
	{
		final TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTypeface(GUI.Font.NORMAL);
		// BACKGROUND_COLOR is applied as the text colour, with a white shadow of radius 1 offset
		// one pixel right and one pixel down.
		view.setTextColor(BACKGROUND_COLOR);
		view.setShadowLayer(SHADOW_RADIUS, SHADOW_DX, SHADOW_DY, SHADOW_COLOR);
		return view;
	}

	@Override
	public final void onBeforeLayout(Rect area)
	{
		GUI.FitText.byFactors(view, 0.8f, 0.5f);
	}

	public void show(Rect area, Game game)
	{
		if (game.replay || game.tutorial())
		{
			// When a game is both a replay and a tutorial, the replay label wins.
			view.setText(game.replay ? R.string.dialog_pool_replay_noun : R.string.tutorial_watermark);
			this.show(area);
		}
		else
		{
			this.show(false);
		}
	}
}
