/*
 * Styles a preference category header. Each time the row is bound, it keeps the default binding
 * and then applies its own background drawable, a title size taken from a dimension resource, a
 * bold font and a fixed text color.
 */
package ferp.android.activities.preferences;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import ferp.android.GUI;
import ferp.android.R;

public class Category extends PreferenceCategory {

    public Category(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    public Category(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        @SuppressWarnings("deprecation")
        final Resources resources = getContext().getResources();
        final TextView titleView = (TextView)holder.findViewById(android.R.id.title);

        holder.itemView.setBackgroundResource(R.drawable.bg_title);

        //noinspection deprecation
        titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.preferences_header_text_size)
        );
        titleView.setTypeface(GUI.Font.BOLD);
        titleView.setTextColor(0xd8551e04);
    }
}
