/*
 * Wraps a TalonView as a table element and forwards close, hide and open calls to one of its two
 * card slots by index. Setting a card also re-runs the element's layout.
 */
package ferp.android.views.table.element.talon;

import android.content.Context;
import android.view.View;

import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;
import ferp.core.card.Card;

public class Talon extends Element<TalonView>
{
	public Talon(Context context, TableView table)
	{
		super(context, table);
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public final View create(Context context, TableView table)
	{
		return new TalonView(context);
	}

	public void close(int index)
	{
		view.close(index);
	}

	public void hide(int index)
	{
		view.hide(index);
	}

	public void open(int index)
	{
		view.open(index);
	}

	public void set(Card card, int index)
	{
		view.set(card, index);
		layout();
	}
}
