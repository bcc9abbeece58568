/*
 * Base for table elements backed by an Android Button: subclasses build the Button in create, and
 * callers attach click handling through setOnClickListener, which forwards to the view held by
 * Element.
 */
package ferp.android.views.table.element.button;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;

public abstract class ButtonElement extends Element<Button> {
    
    //init
    public ButtonElement(Context context, TableView table) {
        super(context, table);
    }
    
    //set
    public final void setOnClickListener(View.OnClickListener listener) {
        this.view.setOnClickListener(listener);
    }
    
}
