/*
 * Wraps a view placed on the table. The constructor creates the view through the subclass, hides
 * it and adds it to the table. The view is measured and laid out to a stored rectangle, and layout
 * does nothing until a rectangle has been given. show(Rect) stores the area, lays the view out,
 * makes it visible and then calls onShow. hide calls onHide before making the view invisible.
 */
package ferp.android.views.table.element;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import ferp.android.views.table.TableView;

abstract public class Element<T extends View> {

    protected Rect area;

    public final T view;

    public Element(Context context, TableView table) {
        // The cast is unchecked, so create must return an instance of T.
        this.view = (T) create(context, table);
        this.view.setVisibility(View.INVISIBLE);
        table.addView(this.view);
    }

    public abstract View create(Context context, TableView table);

    public Rect area() {
        return this.area;
    }

    public void hide() {
        onHide();
        this.view.setVisibility(View.INVISIBLE);
    }

    public boolean isVisible() {
        return this.view.getVisibility() == View.VISIBLE;
    }

    public void layout() {
        if (this.area != null) {
            // Each dimension is combined with the EXACTLY mode, so the view is measured to exactly
            // the area's size.
            this.view
                .measure(
                    this.area.width()  | View.MeasureSpec.EXACTLY,
                    this.area.height() | View.MeasureSpec.EXACTLY);
            onBeforeLayout(this.area);
            this.view
                .layout(
                    this.area.left,
                    this.area.top,
                    this.area.right,
                    this.area.bottom);
        }
    }

    public void onBeforeLayout(Rect area) {}

    public void onHide() {}

    public void onShow() {}

    public void show(Rect area) {
        layout(area);
        this.view.setVisibility(View.VISIBLE);
        onShow();
    }

    /**
     * Only toggles visibility, without relayout and without the onShow or onHide hooks.
     */
    public void show(boolean b) {
        this.view.setVisibility(b ? View.VISIBLE: View.INVISIBLE);
    }

    public T view() {
        return this.view;
    }

    public void layout(Rect area) {
        this.area = area;
        layout();
    }

}
