/*
 * Provides the undo-drop Button, styled like Menu apart from its background. It also counts how
 * many times it has been shown through show(Rect) since resetShownCount was last called, and
 * callers read that tally through shownCount.
 */
package ferp.android.views.table.element.button;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.views.table.TableView;

public class UndoDrop extends ButtonElement {
    
    /**
     * Starts at zero for a new instance, rises by one on each show(Rect) call and goes back to
     * zero only in resetShownCount.
     */
    private int shownCount;
    
    //init
    public UndoDrop(Context context, TableView table) {
        super(context, table);
    }
    
    @Override public final View create(Context context, TableView table) {
        Button button = new Button(context);
        
        //properties
        button.setBackgroundResource(R.drawable.selector_button_undo_drop);
        button.setTypeface(GUI.Font.BOLD);
        button.setTextColor(0xD8551E04);
        
        return button;
    }
    
    //reset
    public void resetShownCount() {
        this.shownCount = 0;
    }
    
    //show
    @Override public void show(Rect bounds) {
        super.show(bounds);
        
        // Counted only after the base show returns, so a show that throws is not counted.
        ++this.shownCount;
    }
    
    //get
    public int shownCount() {
        return this.shownCount;
    }
    
}
