/*
 * A two-layer button whose upper layer is a BidView sized to 70% of the width and 50% of the
 * height. show forwards a bid to it.
 */
package ferp.android.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ferp.android.R;
import ferp.android.widgets.BidView;
import ferp.core.game.Bid;

public class BidButton extends TwoLayerButton
{
    private BidView bv;
    
    public BidButton(Context context, AttributeSet attrs)
    {
    	super(context, attrs);
    }
    
    @Override
    public int getButtonBackgroundResource()
    {
        return R.drawable.selector_button_intro;
    }

    @Override
    public final View onCreateUpperLayer(Context context)
    {
        // Called from the TwoLayerButton constructor, so bv is set before show can be used.
        bv = new BidView(context, 0.7f, 0.5f);
    
        return bv;
    }

    public void show(Bid bid)
    {
    	bv.show(bid);
    }
}
