package ferp.android.activities;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.preferences.Preferences;
import ferp.android.tasks.Task;
import ferp.android.views.CardView;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.mode.Mode;
import ferp.core.player.Hand;

import static org.junit.Assert.assertEquals;

/** A user at the offline table: the settings of a new profile, the table's buttons, cards and dialogs. */
final class Play {
  /** The buttons a user who keeps out of games presses, in the order he prefers them. */
  static final int[] PASSIVE = { R.id.pass, R.id.whist_pass, R.id.whist_half, R.id.stand, R.id.stand2, R.id.misere_play, R.id.tricking10_agree };

  /**
   * Starts the program with a new profile: its Settings screen gets the nickname and the other
   * values (key, value, ...: text fields, sliders, check boxes); returns the fresh Entrance.
   */
  static Entrance profile(String nickname, String... settings) throws Exception {
    Host.start();
    // -Dferp.log=true shows the program's log
    if (Boolean.getBoolean("ferp.log"))
      Log.initialize(new Log() {
        public void d(String message) { System.out.println("FERP " + message); }
        public void e(Throwable throwable) { throwable.printStackTrace(System.out); }
      });
    Entrance entrance = Host.launch();
    Host.tap(entrance.findViewById(R.id.entrance_create_profile));
    Preferences preferences = Host.next(entrance, Preferences.class);
    set(preferences, "1", nickname);
    for (int i = 0; i < settings.length; i += 2)
      set(preferences, settings[i], settings[i + 1]);
    preferences.getOnBackPressedDispatcher().onBackPressed();
    for (int i = 0; i < 100 && !preferences.isFinishing(); i++)
      Host.idle(100);
    Host.returnResult(preferences, entrance);
    return Host.next(entrance, Entrance.class);
  }

  private static void set(Preferences preferences, String key, String value) {
    Preference preference = preferences.getFragment().find(Preference.class, key);
    if (preference instanceof TwoStatePreference) {
      if (((TwoStatePreference) preference).isChecked() != Boolean.parseBoolean(value))
        preference.performClick();
      return;
    }
    preference.performClick();
    DialogFragment dialog = Host.dialog(preferences, key);
    EditText text = dialog.getDialog().findViewById(R.id.dlg_edit_text);
    SeekBar slider = dialog.getDialog().findViewById(R.id.dlg_slider_seek_bar);
    if (text != null)
      text.setText(value);
    else if (slider != null)
      slider.setProgress(Integer.parseInt(value));
    // a list takes the row with the value's text
    Host.click(dialog, text != null || slider != null ? "Save" : value);
  }

  /** The table the last newGame or resume started, to end its life as Android would. */
  static ActivityController<Ferp> table;

  /** Entrance's new game: the table, once the deck and the resolver are ready. */
  static Ferp newGame(Entrance entrance) throws Exception {
    return start(entrance, R.id.entrance_new_game);
  }

  /** Entrance's "continue": the table with the saved game, once restored. */
  static Ferp resume(Entrance entrance) throws Exception {
    return start(entrance, R.id.entrance_resume_game);
  }

  private static Ferp start(Entrance entrance, int button) throws Exception {
    Host.tap(entrance.findViewById(button));
    Intent intent = Shadows.shadowOf(entrance).getNextStartedActivity();
    assertEquals(Ferp.class.getName(), intent.getComponent().getClassName());
    table = Robolectric.buildActivity(Ferp.class, intent).setup();
    run(table.get(), 500);
    return table.get();
  }

  /** Lets the table's clock run for the time given, while the resolver's tasks work. */
  static void run(Main table, long millis) throws InterruptedException {
    for (long t = 0; t < millis; t += 20) {
      ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
      if (Task.UI.active() != null)
        Thread.sleep(2);
    }
  }

  /** Runs the table until the human has something to do (or it ends), at most the given time. */
  static boolean awaitHuman(Main table, long millis) throws InterruptedException {
    for (long t = 0; t < millis && !table.isFinishing(); t += 100) {
      run(table, 100);
      if (humanTurn(table))
        return true;
    }
    return false;
  }

  /** Plays as act does until, at a turn of the human, the game is as asked; fails if it never is. */
  static void until(Main table, Predicate<Game> done, int... buttons) throws InterruptedException {
    for (int acts = 0; acts < 500; acts++) {
      if (!awaitHuman(table, 60000))
        throw new AssertionError("the table stopped: " + table.game().mode() + ", " + table.game().state());
      if (done.test(table.game()))
        return;
      act(table, buttons);
    }
    throw new AssertionError("never came");
  }

  static boolean humanTurn(Main table) {
    Game game = table.game();
    for (String tag : new String[] {"18", "19", "20", "21", "22"})
      if (shown(table, tag))
        return true;
    return !table.isResolving() && game.options.isSet(Input.Options.WAIT_FOR_POOL | Input.Options.WAIT_FOR_TOUCH) || button(table) != null
        || game.player.current == game.human().id() && game.options.hand != 0 && Mode.isMoving(game.mode());
  }

  /** The first input button shown on the table, or null. */
  static View button(Main table) {
    for (int id : new int[] { R.id.pass, R.id.bid, R.id.misere, R.id.whist_full, R.id.whist_half, R.id.whist_pass, R.id.stand, R.id.lay_down, R.id.stand2, R.id.lay_down2, R.id.drop, R.id.without3, R.id.declare, R.id.tricking10_agree, R.id.tricking10_play, R.id.misere_play, R.id.misere_catch })
      if (table.findViewById(id).isShown())
        return table.findViewById(id);
    return null;
  }

  static boolean shown(Main table, String tag) {
    DialogFragment dialog = Host.dialog(table, tag);
    return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
  }

  /**
   * What a user who keeps out of games does when it's his turn: confirms, goes on from the pool
   * and taps through, presses the first of the given buttons shown, plays his first legal card.
   */
  static void act(Main table, int... buttons) {
    Game game = table.game();
    if (confirm(table))
      return;
    if (game.options.isSet(Input.Options.WAIT_FOR_POOL) && shown(table, "11")) {
      Host.tap(Host.dialog(table, "11").getDialog().findViewById(R.id.dlg_pool_view));
      return;
    }
    if (game.options.isSet(Input.Options.WAIT_FOR_TOUCH)) {
      touch(table.table, MotionEvent.ACTION_DOWN, 1, 1);
      return;
    }
    for (int id : buttons)
      if (table.findViewById(id).isShown()) {
        Host.tap(table.findViewById(id));
        return;
      }
    if (game.options.hand != 0)
      play(table, Card.card(Hand.first(game.options.hand)));
  }

  /** Plays the human's card as the settings have it: dragged, or tapped and then the trick tapped. */
  static void play(Main table, Card card) {
    if (table.settings().cardMovingMode == Settings.CardMovingMode.DRAG) {
      drag(table, card);
      return;
    }
    touch(card(table, card), MotionEvent.ACTION_DOWN, 0, 0);
    touch(table.table, MotionEvent.ACTION_DOWN, table.table.getWidth() / 2, table.table.getHeight() / 2);
  }

  /** Answers yes to a bid or contract confirmation the table asks for. */
  static boolean confirm(Main table) {
    for (String tag : new String[] {"18", "19", "20", "21", "22"})
      if (shown(table, tag)) {
        Host.tap(Host.dialog(table, tag).getDialog().findViewById(R.id.dlg_element_footer_button_yes));
        return true;
      }
    return false;
  }

  /** Drags the human's card onto the middle of the table. */
  static void drag(Main table, Card card) {
    CardView view = card(table, card);
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    touch(view, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
    touch(view, MotionEvent.ACTION_MOVE, table.table.getWidth() / 2, table.table.getHeight() / 2);
    touch(view, MotionEvent.ACTION_UP, table.table.getWidth() / 2, table.table.getHeight() / 2);
  }

  /** The table's own shown button (undo drop, offer) with the given art. */
  static View button(Main table, int drawable) {
    for (int i = 0; i < table.table.getChildCount(); i++) {
      View view = table.table.getChildAt(i);
      if (view.isShown() && view.getBackground() != null && Shadows.shadowOf(view.getBackground()).getCreatedFromResId() == drawable)
        return view;
    }
    return null;
  }

  /** Selects the human's two cards to drop (a touch on each, as the drop controller takes them) and drops them. */
  static void drop(Main table, Card first, Card second) {
    touch(card(table, first), MotionEvent.ACTION_DOWN, 0, 0);
    touch(card(table, second), MotionEvent.ACTION_DOWN, 0, 0);
    Host.tap(table.findViewById(R.id.drop));
  }

  /** The shown card view of the card on the table. */
  static CardView card(Main table, Card card) {
    ViewGroup group = table.table;
    for (int i = 0; i < group.getChildCount(); i++)
      if (group.getChildAt(i) instanceof CardView && group.getChildAt(i).isShown() && ((CardView) group.getChildAt(i)).card() == card)
        return (CardView) group.getChildAt(i);
    throw new AssertionError("no card " + card + " shown");
  }

  static void touch(View view, int action, int x, int y) {
    MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }
}
