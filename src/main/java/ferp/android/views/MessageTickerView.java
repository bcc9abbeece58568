/*
 * A TextView subclass that adds no behaviour; its three constructors only forward to TextView so
 * it can be built in code or inflated from XML.
 */
package ferp.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MessageTickerView extends TextView {

	public MessageTickerView(Context context) {
		super(context);
	}

	public MessageTickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MessageTickerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
