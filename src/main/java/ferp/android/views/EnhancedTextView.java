/*
 * Text view that renders HTML and then replaces short inline codes with drawn image spans: suit
 * symbols, bids, cards, and {name} references to drawable resources. display parses the HTML,
 * scans the characters once with a small state machine that attaches a span at each recognized
 * code, and then sets the text. Every span is sized from the pixel height of "6" in the view's
 * paint. Each span draws its suit image from DeckManager's tutorial suit images and its text in
 * the color from GUI.getSuitColor. The spanBackgroundEnabled flag, set through
 * enableSpanBackground, decides whether each span gets a translucent white background.
 */
package ferp.android.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import ferp.android.GUI;
import ferp.android.managers.DeckManager;
import ferp.core.card.Card;

public class EnhancedTextView extends TextView {
	/**
	 * Both values are in dp and are converted to pixels by GUI.dp2px when a span is built.
	 */
	static int CORNER_RADIUS = 2;
	static int PADDING = 2;

	private final Rect bounds = new Rect();
	/**
	 * Read only when a span is built, so changing it affects only text shown afterwards.
	 */
	boolean spanBackgroundEnabled = true;

	public EnhancedTextView(Context context) {
		super(context);
	}

	public EnhancedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EnhancedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void display(String html) {
		display(html, false);
	}

	public void display(String html, boolean tutorial) {
		final Spanned span = Html.fromHtml(html);
		final SpannableStringBuilder builder = new SpannableStringBuilder(span);

		// Tutorial text aligns spans to the line bottom, other text to the baseline; drawable
		// references always use the baseline.
		final int align = tutorial ? DynamicDrawableSpan.ALIGN_BOTTOM :
				DynamicDrawableSpan.ALIGN_BASELINE;
		// Each character is read in the state left by the previous one; a character that ends a
		// code without matching is not rescanned as the start of a new code.
		int new_state = 1;
		int begin = 0;
		int end;

		// determine text bounds
		getPaint().getTextBounds("6", 0, 1, bounds);

		// states: 1 - plain text, 2 - after '0' (suit), 3 - after a number (bid),
		// 4 - after a suit (card), 5 - after '{' (drawable name)
		for (int i = 0; i < builder.length(); i++) {
			final char c = builder.charAt(i);
			final int state = new_state;

			switch (state) {
				case 1:
					// A suit letter starts a card code; for example "hK" becomes one card span
					// with label "K" and suit 'h'.
					if ("scdhn".indexOf(c) != -1) {
						begin = i;
						new_state = 4;
					} else if (c == '{') {
						begin = i;
						new_state = 5;
					} else if (c == '0') {
						begin = i;
						new_state = 2;
					} else if (c >= '1' && c <= '9') {
						begin = i;
						end = i + 1;
						if (end < builder.length() && builder.charAt(end) == '0') {
							i = end;
						}
						new_state = 3;
					}
					break;
				case 2:
					if ("scdhn".indexOf(c) != -1) {
						builder.setSpan(new SuitSpan(this, c, bounds.height(), align), begin, i + 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					new_state = 1;
					break;
				case 3:
					if ("scdhn".indexOf(c) != -1) {
						// The span covers the digits and the suit letter, while value holds only
						// the digits.
						builder.setSpan(new BidSpan(this, builder.subSequence(begin, i).toString(), c,
										bounds.height(), getPaint(), align),
								begin, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}
					new_state = 1;
					break;
				case 4:
					// Accepts the Latin and Cyrillic rank letters in the list; a '1' followed by
					// '0' is taken as the rank "10", e.g. "d10" gives label "10".
					if ("AKQJ19876ТКДВ".indexOf(c) != -1) {
						end = i + 1;
						if (end < builder.length() && builder.charAt(end) == '0') {
							i = end;
						}

						end = i + 1;
						builder.setSpan(new CardSpan(this, builder.subSequence(begin + 1, end).toString(), builder.charAt(begin),
								bounds.height(), getPaint(), align),
								begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					new_state = 1;
					break;
				case 5:
					// Searches forward for a '}' whose enclosed name resolves to a drawable; when
					// none resolves, i is unchanged and the text inside the braces is scanned as
					// plain text.
					for (end = i; end < builder.length(); end++) {
						if (builder.charAt(end) == '}') {
							final String name = builder.subSequence(begin + 1, end).toString();

							final Resources resources = getContext().getResources();
							// getIdentifier returns 0 when the name has no drawable, which leaves
							// drawable null.
							final int id = resources.getIdentifier(name, "drawable", getContext().getPackageName());
							final Drawable drawable = id != 0 ? resources.getDrawable(id, null) : null;
							if (drawable != null) {
								// k is height over width, so dividing the text height by k keeps
								// the aspect ratio: an image 20 high and 40 wide, at a text height
								// of 30, gets a width of 60.
								final float k = (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth();
								drawable.setBounds(0, 0, Math.round(bounds.height() / k), bounds.height());
								builder.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE),
										begin, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								i = end;
								break;
							}
						}
					}
					new_state = 1;
					break;
			}
		}

		// Uses the superclass setter with the spanned builder, so the spans are shown.
		super.setText(builder);
	}

	/**
	 * Resolves the string resource and shows it as non-tutorial text.
	 */
	public void display(int resId) {
		final Context context = getContext();
		final String text = context.getResources().getString(resId);
		display(text);
	}

	public void enableSpanBackground(boolean enabled) {
		spanBackgroundEnabled = enabled;
	}

	/**
	 * Draws a bid as one bitmap: the number on the left and a square suit image on the right.
	 */
	public static final class BidSpan extends DynamicDrawableSpan {
		public final BitmapDrawable drawable;

		public BidSpan(EnhancedTextView parent, String value, char suitShortName,
					   int textSize, TextPaint paint,
					   int verticalAlignment) {
			super(verticalAlignment);

			final Paint anti = new Paint(Paint.ANTI_ALIAS_FLAG);
			final Context context = parent.getContext();
			final Resources resources = parent.getResources();
			final int padding = GUI.dp2px(resources, PADDING);
			final int cornerRadius = GUI.dp2px(resources, CORNER_RADIUS);

			// The suit letter is turned into a String for the byShortName lookup.
			final Card.Suit suit = Card.Suit.byShortName(suitShortName + "");
			final DeckManager deckManager = DeckManager.instance();
			final Drawable suitImage = deckManager.getTutorialSuitImage(suit);

			final Paint paintBid = new TextPaint(paint);
			paintBid.setColor(GUI.getSuitColor(suit));
			paintBid.setFakeBoldText(true);
			paintBid.setAntiAlias(true);
			paintBid.setTypeface(GUI.Font.BOLD);

			// The square for the suit is the text height plus padding on both sides; e.g. padding
			// 4 and height 20 give 28, and a text width of 12 makes the span 40 by 28.
			final int suitSpawSize = padding + textSize + padding;
			final int textWidth = Math.round(paintBid.measureText(value));
			final int spanWidth = suitSpawSize + textWidth;
			final int spanHeight = suitSpawSize;

			final Bitmap resourceBitmap = Bitmap.createBitmap(spanWidth, spanHeight, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(resourceBitmap);

			if (parent.spanBackgroundEnabled) {
				anti.setColor(0x88FFFFFF);
				canvas.drawRoundRect(new RectF(0, 0, spanWidth, spanHeight), cornerRadius, cornerRadius, anti);
			}

			// The baseline sits at the bottom padding, so digits rest just above the bitmap's
			// lower edge.
			canvas.drawText(value, padding, spanHeight - padding, paintBid);
			// Continuing the example, the suit occupies (16, 4) to (36, 24), a 20 by 20 square to
			// the right of the text.
			suitImage.setBounds(textWidth + padding, padding,
					spanWidth - padding, spanHeight - padding);
			suitImage.draw(canvas);

			drawable = new BitmapDrawable(context.getResources(), resourceBitmap);
			drawable.setBounds(0, 0, spanWidth, spanHeight);
		}

		@Override
		public final Drawable getDrawable() {
			return drawable;
		}
	}

	/**
	 * Draws a card as one bitmap: a square suit image on the left, followed by the rank label.
	 */
	public static final class CardSpan extends DynamicDrawableSpan {
		public final BitmapDrawable drawable;

		public CardSpan(EnhancedTextView parent, String label, char suitName,
						int height, TextPaint paint, int alignment) {
			super(alignment);

			final Paint anti = new Paint(Paint.ANTI_ALIAS_FLAG);
			final Context context = parent.getContext();
			final Resources resources = parent.getResources();
			final DeckManager deckManager = DeckManager.instance();
			final int padding = GUI.dp2px(resources, PADDING);
			final int cornerRadius = GUI.dp2px(resources, CORNER_RADIUS);

			final Card.Suit suit = Card.Suit.byShortName(suitName + "");
			final Drawable suitImage = deckManager.getTutorialSuitImage(suit);
			final Paint paintCard = new TextPaint(paint);

			paintCard.setColor(GUI.getSuitColor(suit));
			paintCard.setFakeBoldText(true);
			paintCard.setAntiAlias(true);
			paintCard.setTypeface(GUI.Font.BOLD);

			final int suitSpawSize = padding + height + padding;
			final int textWidth = Math.round(paintCard.measureText(label));
			final int spanWidth = suitSpawSize + textWidth;
			final int spanHeight = suitSpawSize;
			final Bitmap resourceBitmap = Bitmap.createBitmap(spanWidth, spanHeight, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(resourceBitmap);

			if (parent.spanBackgroundEnabled) {
				anti.setColor(0x88FFFFFF);
				canvas.drawRoundRect(new RectF(0, 0, spanWidth, spanHeight), cornerRadius, cornerRadius, anti);
			}

			// The label starts where the suit square ends; with padding 4 and height 20 the suit
			// spans (4, 4) to (24, 24) and the label starts at x 24.
			canvas.drawText(label, spanHeight - padding, spanHeight - padding, paintCard);
			suitImage.setBounds(padding, padding, spanHeight - padding, spanHeight - padding);
			suitImage.draw(canvas);
			drawable = new BitmapDrawable(parent.getContext().getResources(), resourceBitmap);
			drawable.setBounds(0, 0, spanWidth, spanHeight);
		}

		@Override
		public final Drawable getDrawable() {
			return drawable;
		}
	}

	// suit image drawn over an optional round background
	public static final class SuitSpan extends DynamicDrawableSpan {
		public final BitmapDrawable drawable;

		public SuitSpan(EnhancedTextView parent, char suitShortName, int height, int alignment) {
			super(alignment);

			final Paint anti = new Paint(Paint.ANTI_ALIAS_FLAG);
			final Context context = parent.getContext();
			final int padding = GUI.dp2px(parent.getResources(), PADDING);

			final Card.Suit suit = Card.Suit.byShortName(suitShortName + "");
			final DeckManager deckManager = DeckManager.instance();
			final Drawable suitImage = deckManager.getTutorialSuitImage(suit);

			// create a resource bitmap for the suit image
			final int spanSize = padding + height + padding;
			final Bitmap resourceBitmap = Bitmap.createBitmap(spanSize, spanSize, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(resourceBitmap);
			if (parent.spanBackgroundEnabled) {
				anti.setColor(0x88FFFFFF);
				canvas.drawCircle(spanSize / 2, spanSize / 2, spanSize / 2, anti);
			}

			// draw the suit image on the canvas
			suitImage.setBounds(padding, padding, spanSize - padding, spanSize - padding);
			suitImage.draw(canvas);

			// create drawable bitmap
			drawable = new BitmapDrawable(context.getResources(), resourceBitmap);
			drawable.setBounds(0, 0, spanSize, spanSize);
		}

		@Override
		public final Drawable getDrawable() {
			return drawable;
		}
	}
}
