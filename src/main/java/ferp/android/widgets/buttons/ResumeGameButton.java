/*
 * A two-layer button that offers resuming a saved game. Its upper layer stacks a caption above an
 * info row holding flavor text, a title and a BidView contract. update enables the button and
 * shows the info row only when the profile has a game, filling the flavor from the pool types
 * array. Before each measure, text sizes come from the optional Reference.
 */
package ferp.android.widgets.buttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.widgets.BidView;
import ferp.core.player.Profile;

public class ResumeGameButton extends TwoLayerButton
{
	/**
	 * Supplies the caption's text height in pixels; flavor and title use 80% of it.
	 */
	public interface Reference
	{
		public float getTextHeight();
	}
        
	/**
	 * These fields are assigned in onCreateUpperLayer, which runs inside the superclass
	 * constructor; adding field initializers here would overwrite those assignments once the
	 * superclass constructor returns.
	 */
	private BidView contract;
	private TextView caption, flavor, title;
	private LinearLayout info;
	private Reference ref;

	public ResumeGameButton(Context context)
	{
		this(context, null);
	}

	public ResumeGameButton(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ResumeGameButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		caption.setGravity(Gravity.CENTER);
		caption.setTypeface(GUI.Font.BOLD);
		// Purple while enabled, grey while disabled; the negated attribute matches the not-enabled
		// state.
		caption.setTextColor(
			new ColorStateList
			(
				new int[][] {new int[] {android.R.attr.state_enabled}, new int[] {-android.R.attr.state_enabled}},
				new int[] {0xff68007c, 0xffaeaeae}
			)
		);
		caption.setText(R.string.entrance_resume_game);

		flavor.setGravity(Gravity.CENTER);
		flavor.setTypeface(GUI.Font.BOLD);
		flavor.setTextColor(0xff000000);

		title.setGravity(Gravity.CENTER);
		title.setTypeface(GUI.Font.BOLD);
		title.setTextColor(0xff000000);
	}

	@Override
	public int getButtonBackgroundResource()
	{
		return R.drawable.selector_button_intro;
	}

	@Override
	public int getUpperLayerLayoutHeight()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public int getUpperLayerLayoutWidth()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public final View onCreateUpperLayer(Context context)
	{
		LinearLayout layout = new LinearLayout(context);
		// llp2 is shared by all three views of the info row, and llp0 and llp1 place the caption
		// and the row centred in the vertical stack.
		LinearLayout.LayoutParams
			llp0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
			llp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
			llp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		llp0.gravity = Gravity.CENTER;
		llp1.gravity = Gravity.CENTER;
		llp2.gravity = Gravity.CENTER;

		info = new LinearLayout(context);
		info.setOrientation(LinearLayout.HORIZONTAL);
		info.addView(flavor = new TextView(context), llp2);
		info.addView(title = new TextView(context), llp2);
		// The contract text fills 75% of its measured width and height.
		info.addView(contract = new BidView(context, 0.75f, 0.75f), llp2);

		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(caption = new TextView(context), llp0);
		layout.addView(info, llp1);

		return layout;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// With no reference set, text sizes stay as they are; otherwise, for example, a 30 px
		// caption gives 24 px flavor and title.
		if(ref != null)
		{
			final float
				th = ref.getTextHeight(),
				rel = th * 0.80f;

			caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, th);
			flavor.setTextSize(TypedValue.COMPLEX_UNIT_PX, rel);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, rel);
		}

		// Sizes are set first so this measure already uses them.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void set(Reference ref)
	{
		this.ref = ref;
	}

	public final void update(Profile p)
	{
		boolean inGame;
		
		// A null profile or one without a game disables the button.
		inGame = p != null && p.hasGame();
		this.setEnabled(inGame);
		
		if(inGame)
		{
			p.game().mode();
			Resources res = getResources();

			// Only the flavor text stays visible in the info row.
			title.setVisibility(View.GONE);
			contract.setVisibility(View.GONE);

			// The pool_types array is indexed by the flavor enum's ordinal, so its entries must
			// follow the enum's order.
			this.flavor.setText(res.getStringArray(R.array.pool_types)[p.settings.gameFlavor.ordinal()] + " | ");
		}
		
		// Disabling the caption switches it to the grey colour of its state list.
		info.setVisibility(inGame ? View.VISIBLE : View.GONE);
		caption.setEnabled(inGame);
	}
}
