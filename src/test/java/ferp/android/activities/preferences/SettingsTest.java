/*
 * Changes one setting of each group on the settings screen and checks the screen's validation. It
 * then checks the saved profile file and the center's record. A new game's scores, sound, android
 * level and hand order must follow the settings, and they are applied again when the table is
 * returned to. A language switch restarts both screens. open, type and choose drive a preference's
 * dialog by its key, and hand reads the human's cards from the table view.
 */
package ferp.android.activities.preferences;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;
import ferp.android.activities.Main;
import ferp.android.managers.ProfileManager;
import ferp.android.views.CardView;
import ferp.android.views.table.TableView;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Levels;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings changed on the screen, one of each group, saved with the profile and seen where the
 * game uses them; the checks the screen makes (nickname length, Rostov's even pool).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  @Test
  public void changesAreSavedAndUsed() throws Exception {
    Host.start();
    Entrance entrance = Host.profile("Alice");
    Host.menu(entrance, "Settings");
    Preferences preferences = Host.next(entrance, Preferences.class);
    Profile profile = ProfileManager.regular().getCurrentProfile(preferences);

    // the nickname: 1 to 32 characters, else the dialog stays with the reason
    type(preferences, "1", "");
    assertTrue(Host.texts(preferences).contains("The name must have 1 to 32 characters"));
    assertNotNull(Host.dialog(preferences, "1"));
    // This text has 33 characters, one over the limit, so the dialog stays open and the nickname
    // remains unchanged.
    type(preferences, "1", "abcdefghijklmnopqrstuvwxyz0123456");
    assertNotNull(Host.dialog(preferences, "1"));
    assertEquals("Alice", profile.nickname);
    type(preferences, "1", "Bob");
    assertNull(Host.dialog(preferences, "1"));

    // the pool: Rostov needs an even size
    type(preferences, "10", "21");
    choose(preferences, "9", "Rostov");
    assertTrue(Host.texts(preferences).contains("The Rostov game needs an even pool size"));
    assertEquals(Settings.GameFlavor.SOCHI, profile.settings.gameFlavor);
    // With an even size of 20, the same choice is accepted.
    type(preferences, "10", "20");
    choose(preferences, "9", "Rostov");
    assertEquals(Settings.GameFlavor.ROSTOV, profile.settings.gameFlavor);
    assertFalse("Rostov has no passing progression", preferences.getFragment().find(ferp.android.activities.preferences.dialogs.List.class, "13").isEnabled());
    // Rostov is now set, so the odd size 15 is refused and the pool stays 20.
    type(preferences, "10", "15");
    assertEquals(20, profile.settings.poolSize);

    // the other groups: android level, passing, whist, table, round end, confirmations
    choose(preferences, "7", "Expert");
    choose(preferences, "12", "Classic");
    DialogFragment interruptions = open(preferences, "16");
    // The click toggles one item of the multi-choice dialog; the saved value is only checked to
    // differ from a new Settings' default.
    Host.click(interruptions, "a failed game");
    Host.click(interruptions, "Save");
    choose(preferences, "19", "Greedy");
    choose(preferences, "25", "By strength");
    choose(preferences, "26", "Descending");
    DialogFragment animation = open(preferences, "38");
    ((SeekBar) animation.getDialog().findViewById(R.id.dlg_slider_seek_bar)).setProgress(2);
    Host.click(animation, "Save");
    // The card sound is still off at this point; the single click on "28" below makes the saved
    // value true.
    assertFalse(profile.settings.cardMovingSoundEffect);
    preferences.getFragment().findPreference("28").performClick();
    preferences.getFragment().findPreference("29").performClick();
    choose(preferences, "32", "Never");

    preferences.getOnBackPressedDispatcher().onBackPressed();
    // This waits up to 100 idles of 100 ms for the screen to finish, since the profile is saved
    // while it closes.
    for (int i = 0; i < 100 && !preferences.isFinishing(); i++)
      Host.idle(100);
    // The new nickname also reaches the center's profile record, looked up by the profile's
    // centerId.
    assertEquals("Bob", Host.center.profiles.get(profile.centerId).name);
    // Reloading from the file makes the checks below read what was written, not the in-memory
    // profile.
    Profile saved = Profile.load(profile.getFileObject(false));
    assertEquals("Bob", saved.nickname);
    assertEquals(20, saved.settings.poolSize);
    assertEquals(Settings.GameFlavor.ROSTOV, saved.settings.gameFlavor);
    assertEquals(Settings.Level.L3, saved.settings.levels[0]);
    assertEquals(Settings.PassingType.CLASSIC, saved.settings.passingType);
    assertNotEquals(new Settings().isPassingInterruptedByFailedGame(), saved.settings.isPassingInterruptedByFailedGame());
    assertEquals(Settings.WhistType.GREEDY, saved.settings.whistType);
    assertEquals(Settings.SuitOrder.RANK, saved.settings.suitOrder);
    assertEquals(Settings.RankOrder.DESCENDING, saved.settings.rankOrder);
    assertTrue(saved.settings.cardMovingSoundEffect);
    assertEquals(100, saved.settings.animationTime);
    assertNotEquals(new Settings().roundEndTapWhenNotPlaying, saved.settings.roundEndTapWhenNotPlaying);
    assertEquals(Settings.Confirmation.NEVER, saved.settings.confirmations.bid);
    // The preferences' result is handed to the entrance as the platform would on return, and the
    // entrance then restarts.
    Host.returnResult(preferences, entrance);
    entrance = Host.next(entrance, Entrance.class);
    assertTrue(Host.texts(entrance).contains("Bob"));

    // a new game under them: Rostov's mountains start at half the pool, the card sound, the
    // android plays at its level, the human's hand strongest suit first and high cards first
    Host.tap(entrance.findViewById(R.id.entrance_new_game));
    Ferp ferp = Host.next(entrance, Ferp.class);
    Host.idle(2000);
    Game game = profile.game();
    // Each player's mountain must start at 10, half of the pool of 20.
    for (int i = 0; i < Game.PLAYERS; i++)
      assertEquals(10, game.getScore(i).mountain.current);
    // soundEffect is private in Main, so it is read by reflection; a non-null value means the
    // table holds a sound effect.
    Field sound = Main.class.getDeclaredField("soundEffect");
    sound.setAccessible(true);
    assertNotNull(sound.get(ferp));
    int deeper = 0;
    // The 100 results are summed, so the check passes if any call returns a positive depth, even
    // if a single call returns 0.
    for (int i = 0; i < 100; i++)
      deeper += Levels.getBestMoveDepth(game, profile.settings, game.players()[1]);
    assertTrue("an Expert android doesn't always play the best move", deeper > 0);
    List<Card> hand = hand(ferp.table);
    assertEquals(10, hand.size());
    for (int i = 1; i < hand.size(); i++) {
      Card a = hand.get(i - 1), b = hand.get(i);
      // Adjacent cards must step forward in Card.Suit.risingAsList order, or share a suit with a
      // falling rank ordinal, which puts high cards first within a suit.
      assertTrue(hand.toString(), Card.Suit.risingAsList.indexOf(a.suit) < Card.Suit.risingAsList.indexOf(b.suit)
          || a.suit == b.suit && a.rank.ordinal() > b.rank.ordinal());
    }

    // from the table's menu: the conventions are locked during a game; the rank order turned back
    // and the sound turned off are applied to the table on return
    Host.menu(ferp, "Settings");
    preferences = Host.next(ferp, Preferences.class);
    // The preference under key "9" is disabled while a game is running.
    assertFalse(preferences.getFragment().find(ferp.android.activities.preferences.dialogs.List.class, "9").isEnabled());
    choose(preferences, "26", "Ascending");
    preferences.getFragment().findPreference("28").performClick();
    preferences.getOnBackPressedDispatcher().onBackPressed();
    for (int i = 0; i < 100 && !preferences.isFinishing(); i++)
      Host.idle(100);
    Host.returnResult(preferences, ferp);
    // After the return, the sound was switched off, so the table no longer holds a sound effect.
    assertNull(sound.get(ferp));
    hand = hand(ferp.table);
    // Only neighbours of the same suit are compared, and their ranks must now rise.
    for (int i = 1; i < hand.size(); i++)
      if (hand.get(i - 1).suit == hand.get(i).suit)
        assertTrue(hand.toString(), hand.get(i - 1).rank.ordinal() < hand.get(i).rank.ordinal());

    // another language: the settings screen opens anew in it, and the table after it
    Host.menu(ferp, "Settings");
    // The request code is taken before Host.next consumes the started intent, because the result
    // is delivered by hand below.
    int request = shadowOf(ferp).peekNextStartedActivityForResult().requestCode;
    preferences = Host.next(ferp, Preferences.class);
    choose(preferences, "2", "Русский");
    // Choosing the language finishes the screen and starts a new Preferences, which Host.next
    // reads back.
    assertTrue(preferences.isFinishing());
    Preferences again = Host.next(preferences, Preferences.class);
    assertEquals("ru", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    // (the result goes to the request by its code: the host would match it by intent to the
    // settings screen's own restart)
    shadowOf(ferp).callOnActivityResult(request, shadowOf(preferences).getResultCode(), shadowOf(preferences).getResultIntent());
    // With the language changed, the table finishes and restarts with the Russian locale in its
    // settings.
    assertTrue(ferp.isFinishing());
    assertEquals(Settings.Locale.RUSSIAN, Host.next(ferp, Ferp.class).settings().locale);
  }

  private static DialogFragment open(Preferences preferences, String key) {
    // The preference's dialog is shown under the preference's own key as tag, which is how
    // Host.dialog finds it.
    preferences.getFragment().findPreference(key).performClick();
    return Host.dialog(preferences, key);
  }

  private static void type(Preferences preferences, String key, String text) {
    // The edit text's content is replaced before Save, so any previous value is discarded.
    DialogFragment dialog = open(preferences, key);
    ((EditText) dialog.getDialog().findViewById(R.id.dlg_edit_text)).setText(text);
    Host.click(dialog, "Save");
  }

  private static void choose(Preferences preferences, String key, String option) {
    Host.click(open(preferences, key), option);
  }

  /** The human's cards on the table, left to right. */
  private static List<Card> hand(TableView table) {
    // A card counts when it is shown, face-up and has its top below the table's middle. For a
    // table 800 high, a card with top 500 is kept and one with top 300 is not.
    List<CardView> views = new ArrayList<>();
    for (int i = 0; i < table.getChildCount(); i++) {
      View child = table.getChildAt(i);
      if (child instanceof CardView && child.isShown() && ((CardView) child).isFaceUp() && child.getTop() > table.getHeight() / 2)
        views.add((CardView) child);
    }
    // Sorting by left edge gives the cards in on-screen order, whatever their order among the
    // children.
    views.sort(Comparator.comparingInt(View::getLeft));
    List<Card> cards = new ArrayList<>();
    for (CardView view : views)
      cards.add(view.card());
    return cards;
  }
}
