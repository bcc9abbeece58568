/*
 * Shows a countdown as text formatted by GUI.timer, aligned right when alignment is 2 and left
 * otherwise.
 */
package ferp.android.views.table.element.text;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import ferp.android.GUI;
import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;

public class Timer extends Element<TextView>
{
	public Timer(Context context, TableView table) { super(context, table); }

	@Override
	public final View create(Context context, TableView table)
	{
		return new TextView(context);
	}

	public void finish()
	{
		// Sets the display to the formatted zero time.
		this.view.setText(GUI.timer(0L));
	}

	public void setColor(int color)
	{
		this.view.setTextColor(color);
	}

	public void show(Rect area, int alignment, long remaining)
	{
		this.view.setGravity((alignment == 2) ? Gravity.RIGHT : Gravity.LEFT);
		this.view.setText(GUI.timer(remaining));
		this.show(area);
	}

	/**
	 * Changes the text only, without placing or showing the element, so it serves repeated ticks
	 * after the three-argument show.
	 */
	public void show(long remaining)
	{
		this.view.setText(GUI.timer(remaining));
	}
}
