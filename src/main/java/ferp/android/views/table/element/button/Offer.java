/*
 * Builds the Button for the table's offer element with the offer selector background and centered
 * gravity; unlike Menu and UndoDrop, it sets no typeface or text color.
 */
package ferp.android.views.table.element.button;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import ferp.android.R;
import ferp.android.views.table.TableView;

public class Offer extends ButtonElement {
    
    //init
    public Offer(Context context, TableView table) {
        super(context, table);
    }
    
    @Override public final View create(Context context, final TableView table) {
        Button button = new Button(context);
        
        //properties
        button.setBackgroundResource(R.drawable.selector_button_offer);
        // Centers whatever text or content is later put on the button.
        button.setGravity(Gravity.CENTER);
        
        return button;
    }
    
}
