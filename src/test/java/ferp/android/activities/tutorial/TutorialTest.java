package ferp.android.activities.tutorial;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.managers.ProfileManager;
import ferp.android.views.CardView;
import ferp.android.views.table.TableView;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.mode.Mode;
import ferp.core.player.Profile;

import static org.junit.Assert.*;

/**
 * The all-pass lesson from the entrance's tutorial button to its end, as a student plays it: the
 * introduction read, the lesson replayed from the exit dialog, the notes tapped away, Pass, the
 * cards the notes name dragged to the table (one wrong card first, refused by the script), the
 * pool closed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
  @Test
  public void playsALessonToItsEnd() throws Exception {
    Host.start();
    Entrance entrance = Host.profile("Alice");

    Host.tap(entrance.findViewById(R.id.entrance_tutorial));
    DialogFragment lessons = Host.dialog(entrance, "10");
    Host.click(lessons, "All-pass\nnot started");
    Host.click(lessons, "Play");
    Tutorial tutorial = Host.next(entrance, Tutorial.class);
    Profile profile = ProfileManager.tutorial().getCurrentProfile(tutorial);
    assertEquals("4", profile.id);
    assertEquals(Profile.TutorialStatus.IN_PROGRESS, profile.tutorialStatus);
    TableView table = tutorial.findViewById(R.id.table);

    // the introduction: four how-to pages and the lesson's three, the next one on Next
    run(1000);
    DialogFragment introduction = Host.dialog(tutorial, "23");
    TextView paging = introduction.getDialog().findViewById(R.id.dlg_introduction_paging);
    assertEquals("1/7", paging.getText().toString());
    Host.tap(introduction.getDialog().findViewById(R.id.dlg_introduction_button_next));
    assertEquals("2/7", paging.getText().toString());
    Host.tap(((ViewGroup) introduction.getDialog().findViewById(R.id.dlg_introduction_page_1)).getChildAt(0));

    // leaving asks whether to replay: the lesson starts anew, with its introduction
    run(1000);
    Game first = profile.game();
    tutorial.getOnBackPressedDispatcher().onBackPressed();
    Host.click(Host.dialog(tutorial, "14"), "Replay the lesson");
    run(1000);
    assertNotSame(first, profile.game());
    assertTrue(Host.dialog(tutorial, "23").getDialog().isShowing());
    assertFalse(tutorial.isFinishing());

    Set<String> seen = new HashSet<>();
    boolean refused = false;
    for (int i = 0; i < 400 && !tutorial.isFinishing(); i++) {
      run(100);
      seen.addAll(Host.texts(tutorial));
      Game game = profile.game();
      introduction = (DialogFragment) tutorial.getSupportFragmentManager().findFragmentByTag("23");
      DialogFragment pool = (DialogFragment) tutorial.getSupportFragmentManager().findFragmentByTag("11");
      if (introduction != null && introduction.getDialog() != null && introduction.getDialog().isShowing())
        Host.tap(((ViewGroup) introduction.getDialog().findViewById(R.id.dlg_introduction_page_0)).getChildAt(0));
      else if (pool != null && pool.getDialog() != null && pool.getDialog().isShowing())
        Host.tap(pool.getDialog().findViewById(R.id.dlg_pool_view));
      else if (game.options.isSet(Input.Options.WAIT_FOR_TOUCH))
        touch(table, table.getWidth() / 2, table.getHeight() / 2);
      else if (game.options.isSet(Input.Options.PASS) && tutorial.findViewById(R.id.pass).isShown())
        Host.tap(tutorial.findViewById(R.id.pass));
      else if (Mode.isMoving(game.mode()) && game.current() == game.human() && game.options.isHumanInputRequired()) {
        Card expected = game.scenario().card(game.rounds, game.current());
        if (!refused) {
          // a card the script doesn't name: it goes back to the hand, the note stays
          CardView wrong = card(table, null, expected);
          drag(table, wrong);
          run(1000);
          assertTrue(Host.texts(tutorial).contains("Not this card. Read the note."));
          assertEquals(0, game.rounds);
          assertTrue(wrong.isShown() && wrong.getTop() > table.getHeight() / 2);
          assertEquals(Profile.TutorialStatus.IN_PROGRESS, Profile.load(profile.getFileObject(false)).tutorialStatus);
          Host.screenshot(tutorial, "tutorial-refused");
          refused = true;
        }
        drag(table, card(table, expected, null));
      }
    }

    assertTrue(refused);
    assertTrue(tutorial.isFinishing());
    for (int text : new int[] { R.string.tutorial_beginner_allpass_bid_0_0, R.string.tutorial_beginner_allpass_bid_0_1, R.string.tutorial_beginner_allpass_bidding_over })
      assertTrue(seen.contains(tutorial.getString(text)));
    assertEquals(Profile.TutorialStatus.COMPLETED, Profile.load(profile.getFileObject(false)).tutorialStatus);

    // back at the entrance, the lesson list shows the lesson completed
    entrance = Host.next(tutorial, Entrance.class);
    Host.tap(entrance.findViewById(R.id.entrance_tutorial));
    lessons = Host.dialog(entrance, "10");
    assertNotNull(Host.find(lessons.getDialog().getWindow().getDecorView(), "All-pass\ncompleted"));
    assertNotNull(Host.find(lessons.getDialog().getWindow().getDecorView(), "Misere, lesson 1\nnot started"));
  }

  /** Runs the main thread with its clock for a while, as time passes on a device. */
  private static void run(long millis) throws InterruptedException {
    for (long t = 0; t < millis; t += 20) {
      ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
      Thread.sleep(2);
    }
  }

  private static void touch(View view, int x, int y) {
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    ShadowLooper.idleMainLooper();
  }

  /** Drags the card to the middle of the table with a finger. */
  private static void drag(TableView table, CardView card) {
    int x = card.getLeft() + card.getWidth() / 2, y = card.getTop() + card.getHeight() / 2;
    card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, table.getWidth() / 2, table.getHeight() / 2, 0));
    card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, table.getWidth() / 2, table.getHeight() / 2, 0));
    ShadowLooper.idleMainLooper();
  }

  /** The human's card shown at the bottom: the given one, or any enabled one but the other. */
  private static CardView card(View view, Card card, Card not) {
    if (view instanceof CardView && view.isShown() && view.getParent() instanceof TableView && view.getTop() > ((View) view.getParent()).getHeight() / 2) {
      Card c = ((CardView) view).card();
      if (card != null ? card.equals(c) : view.isEnabled() && !not.equals(c))
        return (CardView) view;
    }
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        CardView found = card(((ViewGroup) view).getChildAt(i), card, not);
        if (found != null)
          return found;
      }
    return null;
  }
}
