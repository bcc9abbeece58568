/*
 * Callout that uses the bid_right drawable as its background.
 */
package ferp.android.widgets.callouts;

import android.content.Context;

import ferp.android.R;

public class CalloutRight extends Callout
{
	public CalloutRight(Context context) { super(context); }

	@Override
	public int getBackgroundResource() { return R.drawable.bid_right; }
}
