/*
 * Element wrapping NegotiationView. Its layout sizes the buttons to a side length before placing
 * the view, and show fills in one player's offer while reusing the element's stored area.
 */
package ferp.android.views.table.element.text;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;

public class Negotiation extends Element<NegotiationView>
{
	public Negotiation(Context context, TableView table)
	{
		super(context, table);
	}

	@Override
	public final View create(Context context, TableView table)
	{
		return new NegotiationView(context);
	}

	public void layout(final Rect area, final int side)
	{
		view.adjust(side);
		this.layout(area);
	}

	public void setListener(TableView.Listener listener)
	{
		view.setListener(listener);
	}

	public void show(int side, String offer)
	{
		view.setOffer(side, offer);
		this.show(area);
	}
}
