/*
 * Inflates the negotiation layout and keeps its offer text, accept and decline buttons and two
 * pointer views. setOffer points the prompt at a player, adjust sizes the buttons and pointers,
 * and both buttons report to one listener callback.
 */
package ferp.android.views.table.element.text;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.views.table.TableView;

public class NegotiationView extends FrameLayout
{
	final Button accept;
	private final Button decline;
	private final TextView offer;
	private final LinearLayout offerLayout;
	private View left;
	private View right;

	public NegotiationView(Context context)
	{
		super(context, null);
		LayoutInflater.from(context).inflate(R.layout.negotiation, this, true);
		this.offerLayout = findViewById(R.id.negotiation_offer_layout);
		this.offer = findViewById(R.id.negotiation_offer_text);
		this.accept = findViewById(R.id.negotiation_offer_accept);
		this.decline = findViewById(R.id.negotiation_offer_decline);
		this.left = findViewById(R.id.negotiation_pointer_left);
		this.right = findViewById(R.id.negotiation_pointer_right);
		TextView note;
		note = findViewById(R.id.negotiation_offer_note);
		note.setTypeface(GUI.Font.BOLD);
		this.offer.setTypeface(GUI.Font.BOLD);
	}

	public final void adjust(int side)
	{
		// Buttons become squares of side length and pointers a quarter of that, so side 80 gives
		// 80 px buttons and 20 px pointers. The integer division rounds the pointer size down.
		adjust(side, accept);
		adjust(side, decline);
		adjust(side / 4, left);
		adjust(side / 4, right);
	}

	public void setListener(final TableView.Listener listener)
	{
		this.accept.setOnClickListener(new OnClickListener()
		{
			public final void onClick(View v)
			{
				// Both handlers compare the clicked view with accept, so accept reports true and
				// decline reports false.
				final boolean confirmed = (v == NegotiationView.this.accept);
				listener.onOfferConfirmed(confirmed);
			}
		});
		this.decline.setOnClickListener(new OnClickListener()
		{
			public final void onClick(View v)
			{
				final boolean confirmed = (v == NegotiationView.this.accept);
				listener.onOfferConfirmed(confirmed);
			}
		});
	}

	public final void setOffer(int playerNo, String text)
	{
		// Player 1 gets the left pointer and a left-aligned offer; any other number gets the right
		// pointer and right alignment.
		final boolean alt = (playerNo == 1);
		this.offer.setText(text + "?");
		this.left.setVisibility(alt ? VISIBLE : GONE);
		this.right.setVisibility(alt ? GONE : VISIBLE);
		this.offerLayout.setGravity(alt ? Gravity.LEFT : Gravity.RIGHT);
	}

	public static void adjust(int side, View view)
	{
		LinearLayout.LayoutParams layout;
		// Assumes each adjusted view sits inside a LinearLayout in the inflated layout; layout
		// params of any other type would fail this cast.
		layout = (LinearLayout.LayoutParams) view.getLayoutParams();
		layout.height = side;
		layout.width = side;
		view.setLayoutParams(layout);
	}
}
