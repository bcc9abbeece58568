/*
 * Shows a bold "1" marker in a text view whose font scales with the area it is laid out in. The
 * caller chooses the background drawable each time the marker is shown.
 */
package ferp.android.views.table.element.text;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import ferp.android.GUI;
import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;

public class FirstHand extends Element<TextView>
{
	private static final String FIRST = "1";

	public FirstHand(Context context, TableView table) { super(context, table); }

	@Override
	public final View create(Context context, TableView table)
	{
		final TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setTypeface(GUI.Font.BOLD);
		text.setTextColor(0xD8551E04);
		text.setText(FIRST);
		return text;
	}

	@Override
	public final void onBeforeLayout(Rect area)
	{
		// Text height is two fifths of the area height, so an area 50 px tall gives 20 px text.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(area.height() / 2.5f));
	}

	public final void show(int background, Rect area)
	{
		// The background is set before the inherited show places the view.
		view.setBackgroundResource(background);
		show(area);
	}
}
