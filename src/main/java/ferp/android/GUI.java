package ferp.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import ferp.android.managers.CloudManager;
import ferp.android.views.CardView;
import ferp.core.card.Card.Suit;
import ferp.core.game.Bid;
import ferp.core.player.Profile;

import java.util.Locale;

@SuppressWarnings("unused")
public class GUI {
  /**
   * First argument is the color already wrapped in double quotes, second the text; neither is
   * HTML-escaped.
   */
  private static final String      COLORED_TEXT_PATTERN = "<font color=%s>%s</font>";

  /**
   * Center given length within the MN..MX interval.
   *
   * @param length The length to center, usually view width or height.
   * @param mn  Minimum length, usually left or top.
   * @param mx  Maximum length, usually right or bottom.
   *
   * @return Offset where element should be situated in order to be centered.
   */
  public static int center(final int length, final int mn, final int mx) {
    // Integer division truncates, so an odd leftover is dropped: length 10 in 0..25 gives 7. A
    // length wider than the interval lands before mn: length 30 in 0..20 gives -5.
    return (mx - mn - length) / 2 + mn;
  }

  public static int dp2px(Resources resources, int dp) {
    // The cast truncates: 3dp at density 1.5 is 4.5px and becomes 4.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
  }

  public static void enableButton(Button button, boolean enable) {
    button.setEnabled(enable);
    // The text color follows the enabled state, so callers do not set it themselves.
    button.setTextColor(enable ? Color.NORMAL : Color.DISABLE);
  }

  public static int getBidColor(Bid bid) {
    // Only play bids other than misere take the trump suit's color; all other bids use the normal
    // color.
    return bid.isPlay() && !bid.isMisere() ? getSuitColor(bid.trump) : Color.NORMAL;
  }

  public static Spanned getColoredText(String prefix, String color, String text) {
    return Html.fromHtml(getColoredTextAsHtml(prefix, color, text));
  }

  public static String getColoredTextAsHtml(String prefix, String color, String text) {
    // For example, ("Score: ", "green", "5") gives Score: <font color="green">5</font>. The prefix
    // stays outside the font tag, and markup in text is passed on as markup.
    return prefix + String.format(COLORED_TEXT_PATTERN, ("\"" + color + "\""), text);
  }

  public static String getColoredTextAsHtml(String color, long value) {
    return getColoredTextAsHtml("", color, String.valueOf(value));
  }

  public static Spanned getColoredText(String color, String text) {
    return getColoredText("", color, text);
  }

  public static Spanned getColoredText(String color, long value) {
    return getColoredText(color, String.valueOf(value));
  }

  public static Rect getDeviceDisplaySize(Context context) {
    // Goes through the application context, so the result does not depend on any one activity's
    // window.
    WindowManager windowManager = (WindowManager)
        context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R /* API level 30 */) {
      WindowMetrics currentWindowMetrics = windowManager.getMaximumWindowMetrics();
      return currentWindowMetrics.getBounds();
    }
    else {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(displayMetrics);
      return new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }
  }

  /**
   * A null activity or a missing display yields an empty DisplayMetrics with all fields zero,
   * rather than throwing.
   */
  public static DisplayMetrics getDisplayMetrics(Activity activity) {
    DisplayMetrics metrics = new DisplayMetrics();
    Display display = null;

    WindowManager wm = activity == null ? null : activity.getWindowManager();
    if (wm != null) {
      display = wm.getDefaultDisplay();
    }
    if (display != null) {
      display.getMetrics(metrics);
    }
    return metrics;
  }

  public static Size getDisplaySize(Activity activity) {
    WindowManager wm = activity.getWindowManager();

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R /* API level 30 */) {
      Point point = new Point();
      wm.getDefaultDisplay().getSize(point);
      return new Size(point.x, point.y);
    }

    WindowMetrics metrics = wm.getCurrentWindowMetrics();
    WindowInsets windowInsets = metrics.getWindowInsets();
    // Insets are taken ignoring visibility, so the size does not change when the navigation bar
    // hides or shows.
    Insets insets = windowInsets.getInsetsIgnoringVisibility(
        WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());

    int insetsWidth = insets.right + insets.left;
    int insetsHeight = insets.top + insets.bottom;

    Rect b = metrics.getBounds();
    android.util.Size size = new android.util.Size(b.width() - insetsWidth, b.height() - insetsHeight);
    return new Size(size.getWidth(), size.getHeight());
  }

  public static int getSuitColor(Suit suit) {
    // Spades and clubs are opaque black, the other suits use TUTORIAL_NOT_STARTED, and NONE uses
    // the normal color.
    return suit == Suit.NONE
      ? Color.NORMAL
      : ((suit == Suit.SPADES) || (suit == Suit.CLUBS) ? 0xff000000 : Color.TUTORIAL_NOT_STARTED);
  }

  /**
   * Used only for text output; any mode other than EXACTLY or AT_MOST reports as unspecified.
   */
  public static String m2s(int measureSpec) {
    switch (View.MeasureSpec.getMode(measureSpec)) {
      case View.MeasureSpec.EXACTLY: return "exactly";
      case View.MeasureSpec.AT_MOST: return "at most";
      default: return "unspecified";
    }
  }

  public static String m2s(int widthMeasureSpec, int heightMeasureSpec) {
    // Gives, for example, "exactly:480|at most:800".
    return m2s(widthMeasureSpec) + ":" + View.MeasureSpec.getSize(widthMeasureSpec) + "|" +
        m2s(heightMeasureSpec) + ":" + View.MeasureSpec.getSize(heightMeasureSpec);
  }

  public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
    view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
  }

  /**
   * A null profile leaves the context untouched. Locale.setDefault changes the process-wide
   * default, which String.format and similar calls also use. Callers must keep the returned
   * context, because on N and later it is a new one.
   */
  public static Context setLocale(Context context, Profile profile) {
    if (profile != null) {
      Locale locale = new Locale(profile.settings.locale.code());
      Configuration configuration = new Configuration(context.getResources().getConfiguration());
      Locale.setDefault(locale);
      configuration.setLocale(locale);

      // Lower-cased with Locale.ENGLISH, because the default locale was just replaced and a
      // locale-dependent lowercase could break the match.
      String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
      boolean huaweiOrHonor = manufacturer.contains("huawei") || manufacturer.contains("honor");
      // Huawei and Honor devices always get the resources updated in place
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !huaweiOrHonor) {
        return context.createConfigurationContext(configuration);
      }
      // Updates the shared Resources in place, so the same context is returned.
      context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
    return context;
  }

  public static void setOrientation(Activity activity, Profile profile) {
    // A null profile means portrait.
    var landscape = profile != null && profile.isLandscape();

    // Below N the orientation is also written into the base context's resource configuration. From
    // N on, only the requested orientation is set.
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
      Configuration configuration = new Configuration(activity.getBaseContext().getResources().getConfiguration());
      configuration.orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
      activity.getBaseContext().getResources().updateConfiguration(configuration, null);
    }
    activity.setRequestedOrientation(landscape ?
          ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  public static void setupSwipeRefreshLayout(
      final SwipeRefreshLayout layout, final SwipeRefreshLayout.OnRefreshListener listener, final ScrollView view, Resources resources) {
    layout.setColorSchemeColors(Color.NORMAL);
    layout.setProgressBackgroundColorSchemeColor(0xfff5c74d);
    // The spinner ends 24dp below the top.
    int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, resources.getDisplayMetrics());
    layout.setProgressViewOffset(false, 0, offset);
    layout.setOnRefreshListener(listener);

    view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
      @Override
      public void onScrollChanged() {
        // Pull-to-refresh is enabled only while the scroll view is at the top, so scrolling back
        // up through the content is not taken as a refresh.
        layout.setEnabled(view.getScrollY() == 0);
      }
    });
  }

  /**
   * The entrance while it is open, whose online features setOnlineFeaturesVisibility updates.
   */
  public static Context context;

  /**
   * Online play needs the Google sign-in, so the entrance shows its online entry only where that
   * sign-in is available.
   */
  public static void setOnlineFeaturesVisibility(Context context) {
    final View online = context instanceof Activity ? ((Activity) context).findViewById(R.id.entrance_online) : null;
    if (online != null) {
      online.setVisibility(CloudManager.instance(context).isEnabled() ? View.VISIBLE : View.GONE);
    }
  }

  public static String timer(long remaining) {
    // For example, 125000 ms gives "02:05". Minutes are not capped: 3700000 ms gives "61:40".
    long minutes = remaining / 1000 / 60;
    long seconds = remaining / 1000 % 60;
    return String.format("%02d:%02d", minutes, seconds);
  }

  /**
   * Builds and shows a {@link Snackbar} the way <code>Snackbar.make</code> does, but with wrapped width and
   * centered at the bottom.
   *
   * @param view      The view to find a parent from.
   * @param text      The text to show.
   * @param textColor Ignored.
   * @param length    How long to display the message.
   */
  public static void toast(View view, CharSequence text, int textColor, int length) {
    // Ends up as the nearest CoordinatorLayout or content frame if one exists.
    ViewGroup targetParent = null;

    // Search up the hierarchy for a CoordinatorLayout or the content FrameLayout, falling back to the outermost
    // FrameLayout found on the way.
    View parent = view;
    do {
      if (parent instanceof CoordinatorLayout || parent instanceof FrameLayout && parent.getId() == android.R.id.content) {
        // Found a CoordinatorLayout or the content FrameLayout, use it
        targetParent = (ViewGroup) parent;
        break;
      }

      if (parent instanceof FrameLayout) {
        targetParent = (ViewGroup) parent;
      }

      if (parent != null) {
        final ViewParent parentParent = parent.getParent();
        // The walk stops at the first parent that is not a View.
        parent = parentParent instanceof View ? (View) parentParent : null;
      }
    }
    while (parent != null);

    // Thrown when neither the view nor any ancestor is a FrameLayout or CoordinatorLayout.
    if (targetParent == null) {
      throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
    }
    else {
      Snackbar snackbar = Snackbar.make(targetParent, text, length);

      View snackbarView = snackbar.getView();
      ViewGroup.LayoutParams lp = snackbarView.getLayoutParams();
      // Wraps the snackbar to its text and centers it at the bottom, instead of spanning the full
      // width.
      lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      if (lp instanceof CoordinatorLayout.LayoutParams) {
        ((CoordinatorLayout.LayoutParams) lp).gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
      }
      else {
        ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
      }
      snackbarView.setLayoutParams(lp);

      snackbar.show();
    }
  }

  /**
   * Displays a {@link Snackbar} with {@link Snackbar#LENGTH_SHORT}, while trying to find the closest parent.
   *
   * @param view The View to find a parent from.
   * @param text The text to show. Can be formatted text.
   */
  public static void toast(View view, CharSequence text) {
    // The -1 text color is ignored.
    toast(view, text, -1, Snackbar.LENGTH_SHORT);
  }

  /**
   * Displays a {@link Snackbar} with {@link Snackbar#LENGTH_SHORT}, while trying to find the closest parent.
   *
   * @param view    The View to find a parent from.
   * @param resId   The resource ID of the string resource to use. Can be formatted text.
   */
  public static void toast(View view, int resId) {
    toast(view, view.getResources().getString(resId));
  }

  /**
   * Displays a {@link Snackbar} with given length, while trying to find the closest parent.
   *
   * @param view    The View to find a parent from.
   * @param resId   The resource ID of the string resource to use. Can be formatted text.
   * @param length  How long to display the message. Either {@link Snackbar#LENGTH_SHORT} or {@link
   *                Snackbar#LENGTH_LONG}
   */
  public static void toast(View view, int resId, int length) {
    toast(view, view.getResources().getString(resId), -1, length);
  }

  /**
   * Displays a {@link Snackbar} with given length, while trying to find the closest parent.
   *
   * @param view    The View to find a parent from.
   * @param resId   The resource ID of the string resource to use. Can be formatted text.
   * @param textColor Ignored.
   * @param length  How long to display the message. Either {@link Snackbar#LENGTH_SHORT} or {@link
   *                Snackbar#LENGTH_LONG}
   */
  public static void toast(View view, int resId, int textColor, int length) {
    toast(view, view.getResources().getString(resId), textColor, length);
  }

  /**
   * A mutable pair of pixel dimensions.
   */
  public static final class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
      this.width = width;
      this.height = height;
    }
  }

  public static class Color {
    public static final int            NORMAL              = 0xd8551e04;
    public static final int            DISABLE             = 0xffaeaeae;
    public static final int            CATEGORY            = NORMAL;
    public static final int            TITLE               = 0xffffd700;

    /**
     * A color name for the HTML font tag used by getColoredText, not an ARGB int.
     */
    public static final String         GREEN               = "green";
    public static final int            TUTORIAL_NOT_STARTED = 0xffff0000;
    public static final int            TUTORIAL_IN_PROGRESS = 0xffffd700;
    public static final int            TUTORIAL_COMPLETED  = 0xff00ff00;
    public static final int            WATERMARK_TABLE     = 0xff8b8989;
    public static final int            WATERMARK_POOL      = 0x448b8989;
  }

  public static class Font {
    /**
     * Created once, at class load.
     */
    public static final Typeface       BOLD                = Typeface.create("Times New Roman", Typeface.BOLD);
    public static final Typeface       NORMAL              = Typeface.create("Times New Roman", Typeface.NORMAL);
  }

  public static final class FitText {
    /**
     * Fit text to both text height and text width. Both factors must be supplied.
     *
     * @param textView Text view to fit the given text to.
     * @param heightFactor You can normally keep this at <i>1.0</i>
     * @param widthFactor You can normally keep this at <i>1.0</i>
     * @return Whether the text view was changed
     */
    public static boolean byFactors(final TextView textView, final float heightFactor, final float widthFactor) {
      return byHeightAndWidth(textView, textView.getMeasuredHeight() * heightFactor, textView.getMeasuredWidth() * widthFactor);
    }

    /**
     * Fit text to text height.
     *
     * @param targetView Text view to fit the given text to.
     * @param height Desired text size in pixels.
     * @return Whether the text view was changed
     */
    public static boolean byHeight(final TextView targetView, final float height) {
      // A text scale other than 1 is reset, and the size is set again even if it already matches,
      // so that byWidth later measures unscaled text.
      if (targetView.getTextScaleX() != 1.0F) {
        targetView.setTextScaleX(1.0F);
      }
      else if (height == targetView.getTextSize()) {
        // The text size already matches.
        return false;
      }
      targetView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height);
      return true;
    }

    /**
     * Fit text to both text height and text width.
     *
     * @param textView Text view to fit the given text to.
     * @param height Desired text size in pixels.
     * @param width Width the text has to fit into.
     * @return Whether the text view was changed
     */
    public static boolean byHeightAndWidth(final TextView textView, final float height, final float width) {
      // Height goes first because byHeight resets the text scale that byWidth then sets.
      boolean resized = byHeight(textView, height);
      // byWidth comes first in the OR so it always runs.
      resized = byWidth(textView, width) || resized;
      return resized;
    }

    /**
     * Fit text to linear layout weight.
     *
     * @param parentView Text view parent.
     * @param targetView Text view to fit the given text to.
     * @return Whether the text view was changed.
     */
    public static boolean byWeight(final View parentView, final TextView targetView) {
      LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) parentView.getLayoutParams();
      // For example, a parent measuring 200px high with weight 0.5 gives a text size of 100px. A
      // weight of 0 gives a size of 0.
      float lw = parentView.getMeasuredHeight() * p.weight;
      return byHeight(targetView, lw);
    }

    /**
     * Fit text to text width.
     *
     * @param textView Text view to fit the given text to.
     * @param width Width the text has to fit into.
     * @return Whether the text view was changed
     */
    public static boolean byWidth(final TextView textView, final float width) {
      float m = textView.getPaint().measureText(textView.getText().toString());
      if (width < m) {
        // For example, text 300px wide in a 240px space gets a scale of 0.8. Text that already
        // fits is never widened.
        textView.setTextScaleX(width / m);
        return true;
      }
      return false;
    }
  }

  public static final class Mark {
    public static int margin() {
      // Integer division: a WIDTH of 80 gives a margin of 2 and a size of 20.
      return CardView.WIDTH / 40;
    }

    public static int size() {
      return CardView.WIDTH / 4;
    }
  }

  public static final class Tabs {
    public static void setup(TabLayout tabs) {
      // Expects the first child to be the tab strip and each tab to be a ViewGroup. Only TextViews
      // that are direct children of a tab become bold.
      ViewGroup tabStrip = (ViewGroup) tabs.getChildAt(0);
      for (int i = 0; i < tabStrip.getChildCount(); i++) {
        ViewGroup g = (ViewGroup) tabStrip.getChildAt(i);
        int count = g.getChildCount();
        for (int j = 0; j < count; j++) {
          View g2 = g.getChildAt(j);
          if (g2 instanceof TextView) {
            ((TextView) g2).setTypeface(Font.BOLD);
          }
        }
      }
    }
  }
}
