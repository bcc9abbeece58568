/*
 * Supplies the turn indicator element as an ImageView with the turn drawable as its background,
 * and adds no other properties or behaviour.
 */
package ferp.android.views.table.element.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import ferp.android.R;
import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;

public class Turn extends Element<ImageView> {
    
    //init
    public Turn(Context context, TableView table) {
        super(context, table);
    }
    
    @Override public final View create(Context context, TableView table) {
        ImageView image = new ImageView(context);
        
        //properties
        image.setBackgroundResource(R.drawable.turn);
        
        return image;
    }
    
}
