/*
 * Builds the Button for the table's menu element, styled with the menu selector background, the
 * bold GUI font and a fixed ARGB text color that UndoDrop also uses.
 */
package ferp.android.views.table.element.button;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.views.table.TableView;

public class Menu extends ButtonElement {
    
    //init
    public Menu(Context context, TableView table) {
        super(context, table);
    }
    
    /**
     * Returns a new Button on every call; only styling is applied here, and no text or listener is
     * set.
     */
    @Override public final View create(Context context, TableView table) {
        Button button = new Button(context);
        
        //properties
        button.setBackgroundResource(R.drawable.selector_button_menu);
        button.setTypeface(GUI.Font.BOLD);
        button.setTextColor(0xD8551E04);
        
        return button;
    }
    
}
