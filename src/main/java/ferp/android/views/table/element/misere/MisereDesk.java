/*
 * Positions and drives the misere desk, a MisereDeskView that lists hand cards by suit and rank.
 * layout measures the view at its wanted size, picks x from the align mode and y from whether the
 * desk sits low or beside the top area, stores the result in the caller's Rect and lays the
 * element out. show runs layout and then makes the desk visible. The remaining methods forward
 * reset, set, mark and order switching to the view.
 */
package ferp.android.views.table.element.misere;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import ferp.android.GUI;
import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;
import ferp.core.card.Card;
import ferp.core.game.Settings;

import java.util.ArrayList;

public class MisereDesk extends Element<MisereDeskView> {
    
    //init
    public MisereDesk(Context context, TableView table) {
        super(context, table);
    }
    
    @Override public final View create(Context context, TableView table) {
        return new MisereDeskView(context);
    }
    
    //layout
    public void layout(Rect bounds, Rect left, Rect top, Rect topRight, Rect upperRight, Rect lower, boolean lowerDesk, int origin, int align) {
        //measure
        this.view.measure(0, 0);
        
        // measure(0, 0) passes two UNSPECIFIED measure specs, so the measured width and height
        // read here are the size the view wants for its current contents; the measure call must
        // come before these reads.
        int w = this.view.getMeasuredWidth();
        int h = this.view.getMeasuredHeight();
        int x;
        int y;
        
        //x
        switch (align) {
            // Align 1 passes origin and the left edge of the left rect (lower desk) or of the top
            // rect (otherwise) to GUI.center together with the width.
            case 1:
                x = GUI.center(w, origin, lowerDesk ? left.left : top.left);
                break;
                
            // Align 2 passes the right edge of topRight (lower desk) or of top, together with
            // upperRight.right, to GUI.center.
            case 2:
                x = GUI.center(w, lowerDesk ? topRight.right : top.right, upperRight.right);
                break;
                
            // Any other align value pins the desk to x 0.
            default:
                x = 0;
                break;
        }
        
        //y
        y = lowerDesk ? (lower.bottom - h) : (top.top + ((top.height() - h) / 2));
        
        //area
        bounds.set(x, y, x + w, y + h);
        
        // The y above aligns the lower desk's bottom to lower.bottom, and otherwise centers the
        // desk vertically in top. Example: a top starting at 50 with height 100 and a view height
        // of 40 gives y 50 + 30 = 80. bounds is overwritten with the final area before layout.
        this.layout(bounds);
    }
    
    //mark
    public void mark(Card card) {
        this.view.mark(card);
    }
    
    //reset
    public void reset() {
        this.view.reset();
    }
    
    //set
    public void set(int tricksToWin, Settings.RankOrder order, ArrayList<Card> hand) {
        this.view.set(tricksToWin, order, hand);
    }
    
    //show
    public void show(Rect proposedArea, Rect left, Rect top, Rect topRight, Rect upperRight, Rect lower, boolean lowerDesk, int origin, int align) {
        //layout
        this.layout(proposedArea, left, top, topRight, upperRight, lower, lowerDesk, origin, align);
        
        // Made visible only after layout has placed it.
        this.show(true);
    }
    
    //switch
    public void switchOrder(Settings.RankOrder order) {
        this.view.switchOrder(order);
    }
    
}
