/*
 * Wraps an AvatarView as a table element and keeps no state of its own. The avatar image,
 * countdown timeout, progress color, progress visibility and progress increments all pass straight
 * through to the view made in create.
 */
package ferp.android.views.table.element.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import ferp.android.views.AvatarView;
import ferp.android.views.table.TableView;
import ferp.android.views.table.element.Element;

public class Avatar extends Element<AvatarView> {
    
    //init
    public Avatar(Context context, TableView table) {
        super(context, table);
    }
    
    @Override public final View create(Context context, TableView table) {
       return new AvatarView(context);
    }
    
    //avatar
    public void finishProgress() {
        this.view.finishProgress();
    }
    
    public void incrementProgress(long pastTime) {
        // The long elapsed time is narrowed to int, so values outside the int range wrap before
        // they reach the view.
        this.view.incrementProgress((int)pastTime);
    }
    
    public void set(Bitmap avatar, int initialProgress) {
        this.view.setAvatar(avatar, initialProgress);
    }
    
    public void setProgressColor(int argb) {
        this.view.setProgressColor(argb);
    }
    
    public void setProgressVisibility(boolean visible) {
        this.view.setProgressVisibility(visible);
    }
    
    public void setTimeout(long timeout) {
        this.view.setTimeout(timeout);
    }
    
}
