/*
 * A floating options menu made of a square toggle button pinned bottom-right over an inflated
 * panel that holds a list. Callers register entries with add, which returns the Item so it can be
 * chained with setEnabled and setVisible, and register a Listener with set. A tap on the button,
 * or a call to onCreateOptionsMenu, closes the panel if it is open; otherwise it calls the
 * listener's onShowMenu. show fills the list from the visible items and opens the panel. Picking a
 * row reports that item's id and closes the panel. set must be called before the button or
 * onCreateOptionsMenu is used.
 */
package ferp.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;

import ferp.android.R;
import ferp.android.TheApp;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class MenuView extends FrameLayout {

	/**
	 * onMenuOptionSelected receives the Item id given to add, not its string resource or list
	 * position.
	 */
	public interface Listener {
		void onMenuOptionSelected(int option);
		void onShowMenu();
	}

	/**
	 * One menu entry: id is reported back on selection, option is the string resource shown as the
	 * row text, and enabled picks which of the two images is drawn.
	 */
	public static final class Item {

		public static final class Image {

			public final int enabled;
			public final int disabled;

			public Image(int enabled, int disabled) {
				this.enabled = enabled;
				this.disabled = disabled;
			}
		}

		private final int id;
		final Image image;
		final int option;
		boolean enabled;
		private boolean visible;

		public Item(int id, @DrawableRes int enabledImage, @DrawableRes int disabledImage, @StringRes int option) {
			this.id = id;
			this.image = new Image(enabledImage, disabledImage);
			this.option = option;
			this.visible = true;
			this.enabled = true;
		}

		/**
		 * Returns this so it can chain after add; show reads these flags, and hidden items are
		 * filtered out only when show builds the list.
		 */
		public Item setEnabled(boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		public Item setVisible(boolean visible) {
			this.visible = visible;
			return this;
		}
    }

	/**
	 * onMeasure ignores the measure specs and always gives a square 11% of the shorter screen
	 * side, e.g. 1080x1920 gives round(118.8) = 119 px.
	 */
	public static final class Button extends AppCompatButton {

    	public Button(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public Button(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
		}

		// The style arguments are ignored
		public Button(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
			super(context, attrs);
		}

		@Override
		public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
			int size = Math.round(0.11f * Math.min(dm.widthPixels, dm.heightPixels));
     		setMeasuredDimension(size, size);
		}
	}

	/**
	 * Insertion order is display order, and item(int) indexes this list including hidden entries.
	 */
	private final ArrayList<Item> items = new ArrayList<>();
	private Listener listener;
	private final LinearLayout layout;
	private final Button button;

    public MenuView(@NonNull Context context) {
        this(context, null);
    }

	@SuppressLint("ClickableViewAccessibility")
    public MenuView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        // The inflated layout is attached first and the button is added after it, so the button
        // sits above the panel in the FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.menu, this, true);
		layout = findViewById(R.id.menu_linear_layout);
        button = new Button(context, null);

        // A click that reaches the panel itself, outside a list row, closes the menu.
        layout.setOnClickListener((v) -> hide());
            
        button.setBackgroundResource(R.drawable.selector_button_menu);
        button.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
		button.setOnClickListener(v -> {
			if (layout.getVisibility() == View.VISIBLE) {
				hide();
			}
			else {
				listener.onShowMenu();
			}
		});
        addView(button);

		setBackgroundColor(getResources().getColor(android.R.color.transparent, null));

		// status 1 always shows the button, status 0 shows it only without a hardware menu key
		int status = TheApp.getMenuStatus();
		button.setVisibility((status == 1 || status == 0 && !TheApp.hasHardwareMenuKey()) ? VISIBLE : GONE);

		// Returning true while the panel is open consumes touches that reach this view; when it is
		// closed they are passed on.
		setOnTouchListener((v, event) -> isLayoutVisible());
	}

	private boolean isLayoutVisible() {
		return layout.getVisibility() == VISIBLE;
	}

	public Item add(int id, @DrawableRes int enabledImage, @StringRes int option) {
		// Passes 0 as the disabled image.
		return add(id, enabledImage, 0, option);
	}

	public Item add(int id, @DrawableRes int enabledImage, @DrawableRes int disabledImage, @StringRes int option) {
		Item item = new Item(id, enabledImage, disabledImage, option);
		items.add(item);
		return item;
	}

	public void hide() {
		layout.setVisibility(GONE);
	}

	public Item item(int index) {
		return items.get(index);
	}

	/**
	 * Returns true only when the back press was consumed by closing the panel.
	 */
	public boolean onBackPressed() {
		if (layout.getVisibility() == View.VISIBLE) {
			hide();
			return true;
		}
		return false;
	}

	public boolean onCreateOptionsMenu() {
		if (layout.getVisibility() == View.VISIBLE) {
			hide();
		}
		else {
			listener.onShowMenu();
		}
		// Returns false whether the panel was closed or onShowMenu was called.
		return false;
	}

	public void set(Listener listener) {
    	this.listener = listener;
    }

	public void show() {
		ListView view = findViewById(R.id.menu_list);
		// Rebuilt on every show, so list positions differ from item(int) indexes: with A, hidden B
		// and C, position 1 is C.
		ArrayList<Item> items = new ArrayList<>();
		for (Item item : this.items) {
			if (item.visible) {
				items.add(item);
			}
		}
		view.setAdapter(new ArrayAdapter<Item>(getContext(), R.layout.menu_item, items) {
			@Override
			public @NonNull View getView(int position, View convertView, @NonNull ViewGroup parent) {
				LinearLayout layout = (LinearLayout) (convertView == null ? LayoutInflater.from(getContext()).inflate(R.layout.menu_item, null) : convertView);
				ImageView image = layout.findViewById(R.id.menu_item_image);
				TextView text = layout.findViewById(R.id.menu_item_text);
				Item item = getItem(position);
				image.setImageResource(item.enabled ? item.image.enabled : item.image.disabled);
				// Disabled rows get a grey text colour.
				text.setTextColor(item.enabled ? Color.WHITE : 0xffaeaeae);
				text.setText(item.option);
				text.setSelected(true);
				// Disabled items swallow touches
				layout.setOnTouchListener((__, ___) -> !item.enabled);
				return layout;
			}
		});
		view.setOnItemClickListener((parent, _view, position, __) -> {
			// Reads the Item from the adapter, so the id is correct even when hidden items shift
			// positions.
			Item item = (Item) parent.getAdapter().getItem(position);
			listener.onMenuOptionSelected(item.id);
			hide();
		});
		layout.setVisibility(VISIBLE);
	}
}
