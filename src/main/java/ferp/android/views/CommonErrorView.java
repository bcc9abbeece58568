/*
 * Message panel for online hall errors, with a text line and an optional button under a divider.
 * Each named method picks an error Type, a message string, a button label, a text color and
 * whether the button shows, then passes them to show. Clicking the button reports that Type to the
 * given listener, so a single callback can tell which error it answers. hide removes the panel
 * from layout until the next show.
 */
package ferp.android.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ferp.android.GUI;
import ferp.android.R;

public class CommonErrorView extends FrameLayout {
	/**
	 * Passed back to the listener so it can tell which error the button was pressed for.
	 */
	public enum Type {
		NOT_AVAILABLE,
		QUEUES_NOT_FOUND, QUEUES_SEARCH_CANCEL, QUEUES_SEARCH_ERROR, QUEUE_CREATE_ERROR
	}

	public interface Listener {
		void onCommonErrorButtonClicked(Type type);
	}

	private final ImageView divider;
	private final TextView text;
	private final Button button;

	public CommonErrorView(Context context) {
		this(context, null);
	}

	public CommonErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.common_error_view, this, true);
		// The panel fills the parent's width, wraps its content's height, and is centered.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		text = findViewById(R.id.common_error_text);
		divider = findViewById(R.id.common_error_divider);
		button = findViewById(R.id.common_error_button);

		text.setTypeface(GUI.Font.NORMAL);
		button.setTypeface(GUI.Font.BOLD);
	}

	public void cancelQueuesSearch(Listener listener) {
		show(listener, Type.QUEUES_SEARCH_CANCEL, R.string.hall_search_cancelled, R.string.hall_search_retry, Color.WHITE, true);
	}

	public void createQueueError(Listener listener) {
		show(listener, Type.QUEUE_CREATE_ERROR, R.string.hall_room_create_error, R.string.hall_search_retry, Color.RED, true);
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void notAvailable(Listener listener) {
		// With the button hidden, the update label is never applied.
		show(listener, Type.NOT_AVAILABLE, R.string.error_online_not_available, R.string.update, Color.RED, false);
	}

	public void queuesNotFound(Listener listener) {
		// Button id 0 is safe here only because the button is hidden, so setText is never called
		// with it.
		show(listener, Type.QUEUES_NOT_FOUND, R.string.hall_search_no_rooms, 0, Color.WHITE, false);
	}

	public void searchQueuesError(Listener listener) {
		show(listener, Type.QUEUES_SEARCH_ERROR, R.string.hall_search_error, R.string.hall_search_retry, Color.RED, true);
	}

	public final void show(Listener listener, Type type,
						   int messageId, int buttonId,
						   int textColor, boolean retryButtonVisible) {
		text.setText(messageId);
		text.setTextColor(textColor);

		// The divider's visibility also decides the button's, which copies it below.
		divider.setVisibility(retryButtonVisible ? VISIBLE : GONE);

		// A hidden button keeps whatever label an earlier call set.
		if (retryButtonVisible) {
			button.setText(buttonId);
		}

		button.setVisibility(divider.getVisibility());
		// The click handler is replaced even when the button is hidden; a null listener fails only
		// when the button is clicked.
		button.setOnClickListener(view -> listener.onCommonErrorButtonClicked(type));

		setVisibility(VISIBLE);
	}
}
