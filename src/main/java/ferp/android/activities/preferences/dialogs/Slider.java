/*
 * EditText preference subtype with no behavior of its own; its styling, click routing and setup
 * all come from EditText.
 */
package ferp.android.activities.preferences.dialogs;

import android.content.Context;
import android.util.AttributeSet;

public class Slider extends EditText
{
	public Slider(Context context)
	{
		this(context, null);
	}

	public Slider(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
