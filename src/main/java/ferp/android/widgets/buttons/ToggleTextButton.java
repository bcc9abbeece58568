/*
 * A TextButton whose base button is a ToggleButton with all of its own texts blank, so only the
 * upper label shows text. setChecked forwards the checked state to that toggle.
 */
package ferp.android.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ToggleButton;

public class ToggleTextButton extends TextButton
{
    public ToggleTextButton(Context context)
    {
        this(context, null);
    }
    
    public ToggleTextButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public ToggleTextButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    public final Button onCreateButton(Context context)
    {
        ToggleButton tb = new ToggleButton(context);
        
        // Blank texts stop the toggle drawing its on or off caption under the label.
        tb.setText("");
        tb.setTextOn("");
        tb.setTextOff("");
        
        return tb;
    }
    
    /**
     * button holds the ToggleButton created by onCreateButton, which the constructor chain
     * installs.
     */
    public void setChecked(boolean value)
    {
        ((ToggleButton)button).setChecked(value);
    }
}
