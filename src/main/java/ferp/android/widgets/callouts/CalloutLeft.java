/*
 * Callout that uses the bid_left drawable as its background.
 */
package ferp.android.widgets.callouts;

import android.content.Context;

import ferp.android.R;

public class CalloutLeft extends Callout
{
	public CalloutLeft(Context context) { super(context); }

	@Override
	public int getBackgroundResource() { return R.drawable.bid_left; }
}
