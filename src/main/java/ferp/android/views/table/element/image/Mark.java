/*
 * Places a small mark image at a corner of a given CardView. layout computes a square of
 * GUI.Mark.size() inset by GUI.Mark.margin() from that card's edges, writes it into the supplied
 * Rect and lays the element out there. show does the same and then makes the element visible.
 */
package ferp.android.views.table.element.image;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.views.CardView;
import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;

public class Mark extends Element<ImageView> {
    
    //init
    public Mark(Context context, TableView table) {
        super(context, table);
    }
    
    @Override public final View create(Context context, TableView table) {
        ImageView image = new ImageView(context);
        
        //properties
        image.setBackgroundResource(R.drawable.mark);
        
        return image;
    }
    
    //layout
    public void layout(Rect bounds, int position, CardView view) {
        //properties
        this.area = bounds;

        // The area field is the caller's Rect itself, so the set below also overwrites the Rect
        // the caller passed in. Example: a card with left 100 and bottom 300, with margin 4 and
        // size 20 at position 0, gives x 104 and y 276, and the area runs from 104,276 to 124,296.
        int size = GUI.Mark.size();
        int margin = GUI.Mark.margin();
        
        int x;
        int y;
        
        switch (position) {
            case 0: //bottom left
                x = view.getLeft() + margin;
                y = view.getBottom() - margin - size;
                break;
                
            // Positions 1 and 2 share the top-right corner: x is measured back from the card's
            // right edge and y down from its top edge.
            case 1: //top right
            case 2:
                x = view.getRight() - margin - size;
                y = view.getTop() + margin;
                break;
                
            // Any other position puts the mark at 0,0 instead of near the card.
            default:
                x = 0;
                y = 0;
                break;
        }
        
        //area
        this.area.set(x, y, x + size, y + size);
        
        this.layout(this.area);
    }
    
    //show
    public void show(Rect proposedArea, int position, CardView view) {
        //layout
        this.layout(proposedArea, position, view);
        
        // Visibility is switched on only after the area has been set, so the mark appears at its
        // new place.
        this.show(true);
    }
    
}
