/*
 * Image view for one playing card, drawn face up or face down with backgrounds from the
 * DeckManager singleton, and always sized to the shared WIDTH by HEIGHT. The listener constructor
 * makes a draggable card: it forwards touch events as raw screen coordinates, starts hidden, and
 * registers with DeckManager, which can call refresh to redraw it. set stores a card together with
 * its face, and show switches the face and makes the view visible.
 */
package ferp.android.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import ferp.android.managers.DeckManager;
import ferp.core.card.Card;

public class CardView extends AppCompatImageView implements View.OnTouchListener, DeckManager.RefreshableView {
	/**
	 * Static and mutable, so changing them resizes every card view and also the slots
	 * LastTrickView lays out.
	 */
	public static int HEIGHT = 140;
	public static int WIDTH = 90;

	public interface Listener {
		void onMoving(CardView view, int x, int y);
		void onMovingEnded(CardView view);
		void onMovingStarted(CardView view, Point displaceVector);
	}

	private Listener listener;
	private Card card;
	/**
	 * Current face, reused by refresh so a redraw keeps the card on the same side.
	 */
	private boolean shown = false;

	public CardView(@NonNull Context context) {
		super(context);
	}

	public CardView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public CardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CardView(Context context, Listener listener) {
		this(context);

		this.listener = listener;
		this.setOnTouchListener(this);
		// Stays hidden until set or show gives it a background.
		this.setVisibility(View.GONE);
		DeckManager.instance().register(this);
	}

	public Card card() {
		return card;
	}

	@Override
	public Context context() {
		return getContext();
	}

	public boolean isFaceUp() {
		return shown;
	}

	/**
	 * Places the card with its top-left corner at (x, y), using the fixed card size.
	 */
	public void layout(int x, int y) {
		layout(x, y, x + WIDTH, y + HEIGHT);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);  // required to measure views for setting dimensions
		// Replaces the size from the superclass with the fixed card size, whatever constraints the
		// parent passed.
		setMeasuredDimension(WIDTH, HEIGHT);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (listener != null) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Despite its name, the point holds the raw screen position of the touch-down,
					// not an offset.
					final Point displaceVector = new Point((int) event.getRawX(), (int) event.getRawY());
					listener.onMovingStarted(this, displaceVector);
					break;
				case MotionEvent.ACTION_MOVE:
					listener.onMoving(this, (int) event.getRawX(), (int) event.getRawY());
					break;
				case MotionEvent.ACTION_UP:
					listener.onMovingEnded(this);
					break;
			}
		}

		// Returning true even without a listener consumes the gesture, so the move and up events
		// keep coming to this view.
		return true;
	}

	@Override
	public void refresh() {
		// Skipped until set has given a card, so the deck images are looked up only for a known
		// card.
		if (card != null) show(shown);
	}

	public void set(Card card, boolean display) {
		this.card = card;
		shown = display;
		show(shown);
	}

	public void show(boolean faceUp) {
		final DeckManager deckManager = DeckManager.instance();

		shown = faceUp;
		setBackground(shown ? deckManager.getCardFront(card) : deckManager.getCardBack());
		// Makes the card visible, undoing the GONE set by the listener constructor.
		setVisibility(VISIBLE);
	}
}
