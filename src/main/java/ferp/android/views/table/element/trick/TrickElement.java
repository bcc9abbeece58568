/*
 * Element wrapping the trick area. show makes the element visible and then places one player's
 * card, and onHide clears every card slot.
 */
package ferp.android.views.table.element.trick;

import android.content.Context;
import android.view.View;

import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;
import ferp.core.card.Card;

public class TrickElement extends Element<TrickView>
{
	public TrickElement(Context context, TableView table) { super(context, table); }

	@Override
	public final View create(Context context, TableView table)
	{
		return new TrickView(context, table);
	}

	@Override
	public final void onHide()
	{
		view.hide();
	}

	public void show(int player, Card card)
	{
		super.show(true);
		view.show(player, card);
	}
}
