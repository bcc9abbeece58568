/*
 * Displays a player's name on one line, cut to its first word and ellipsized at the end if it is
 * still too long. It is aligned right when alignment is 2 and left for any other value.
 */
package ferp.android.views.table.element.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import ferp.android.GUI;
import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;

public class Name extends Element<TextView>
{
	public Name(Context context, TableView table)
	{
		super(context, table);
	}

	@Override
	public final View create(Context context, TableView table)
	{
		TextView name = new TextView(context);
		name.setTypeface(GUI.Font.NORMAL);
		name.setTextColor(Color.WHITE);
		name.setSingleLine();
		name.setEllipsize(TextUtils.TruncateAt.END);
		return name;
	}

	public void show(Rect area, String text, int alignment)
	{
		// Cuts at the first space only when that space is past index 0. "North Seat" shows
		// "North", while text with no space, or text starting with a space, is shown whole.
		final int space = text.indexOf(' ');
		final String display = (space > 0) ? text.substring(0, space) : text;
		this.view.setGravity((alignment == 2) ? Gravity.RIGHT : Gravity.LEFT);
		this.view.setText(display);
		this.show(area);
	}
}
