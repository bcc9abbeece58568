/*
 * Callback that receives a Bid to shift.
 */
package ferp.android.widgets.buttons;

import ferp.core.game.Bid;

public interface BidShifter
{
	public void shift(Bid bid);
}
