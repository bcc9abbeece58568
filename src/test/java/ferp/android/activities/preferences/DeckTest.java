/*
 * Writes a generated deck zip and a non-zip file into the app's decks folder and picks each one
 * through the deck preference. The new game's cards must then show that deck's colors. deck and
 * entry build the zip, open shows the deck dialog, collect walks the table's view tree for shown
 * cards, and pixel reads a card image's corner color. The end deletes the files and checks that
 * the preference summary reports the missing deck.
 */
package ferp.android.activities.preferences;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;
import ferp.android.activities.preferences.dialogs.DeckList;
import ferp.android.managers.ProfileManager;
import ferp.android.views.CardView;

import static org.junit.Assert.*;

/**
 * A user deck (a zip of card images in the app's decks folder) chosen in Settings and seen on the
 * table; a broken zip and a deck file that is gone are refused with the code's errors.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DeckTest {
  @Test
  public void loadsAUserDeck() throws Exception {
    Host.start();
    File decks = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "decks");
    // mkdirs returns true only when it creates the folder, so this also requires that the folder
    // did not exist before.
    assertTrue(decks.mkdirs());
    File red = new File(decks, "red.zip");
    deck(red);
    // The file has a .zip name, but its bytes are plain text, so loading it must fail.
    try (FileOutputStream out = new FileOutputStream(new File(decks, "broken.zip"))) {
      out.write("not a zip".getBytes());
    }

    Entrance entrance = Host.profile("Alice");
    Host.menu(entrance, "Settings");
    Preferences preferences = Host.next(entrance, Preferences.class);

    // the broken one: the load error, and the deck stays the standard one
    DialogFragment dialog = open(preferences);
    // The dialog's footer shows the full path of the decks folder.
    assertEquals(decks.getAbsolutePath(), ((TextView) dialog.getDialog().findViewById(R.id.dlg_decks_footer_note2)).getText().toString());
    Host.click(dialog, "broken.zip");
    Host.idle(500);
    assertTrue(Host.texts(preferences).contains("Deck broken.zip could not be loaded"));
    // After the failed load, the profile's deck is still "standard".
    assertEquals("standard", ProfileManager.regular().getCurrentProfile(preferences).settings.deck);

    Host.click(open(preferences), "red.zip");
    Host.idle(500);
    assertEquals("red.zip", ProfileManager.regular().getCurrentProfile(preferences).settings.deck);
    // Once a deck is chosen, the preference's summary is the deck file's name.
    assertEquals("red.zip", preferences.getFragment().find(DeckList.class, "6").getSummary().toString());
    preferences.getOnBackPressedDispatcher().onBackPressed();
    Host.idle(1000);
    assertTrue(preferences.isFinishing());

    // a new game: the opponents' cards show the deck's back, the human's its faces
    Host.tap(entrance.findViewById(R.id.entrance_new_game));
    Host.idle(500);
    Ferp ferp = Host.next(entrance, Ferp.class);
    Host.idle(2000);
    List<CardView> cards = new ArrayList<>();
    collect(ferp.table, cards);
    int backs = 0, faces = 0;
    // Face-up cards must show the yellow face images and face-down cards the red back, so a card
    // drawn from any other deck fails the color check.
    for (CardView card : cards) {
      if (card.isFaceUp()) {
        assertEquals(Color.YELLOW, pixel(card.getBackground()));
        faces++;
      } else {
        assertEquals(Color.RED, pixel(card.getBackground()));
        backs++;
      }
    }
    // These are lower bounds, not exact counts: at least ten faces and twenty backs must be shown.
    assertTrue(faces + " faces", faces >= 10);
    assertTrue(backs + " backs", backs >= 20);
    Host.screenshot(ferp, "deck");

    // the decks folder gone with the deck file: Settings tells so under the deck's name
    assertTrue(red.delete() && new File(decks, "broken.zip").delete() && decks.delete());
    Host.menu(ferp, "Settings");
    preferences = Host.next(ferp, Preferences.class);
    String summary = preferences.getFragment().find(DeckList.class, "6").getSummary().toString();
    // The summary keeps the deck's name and adds the not-found text, since the file is gone while
    // the profile still names it.
    assertTrue(summary, summary.contains("Deck file red.zip not found"));
  }

  private static DialogFragment open(Preferences preferences) {
    // The deck preference and its dialog share the tag "6", so the dialog is looked up by the same
    // key.
    preferences.getFragment().find(DeckList.class, "6").performClick();
    return Host.dialog(preferences, "6");
  }

  /** A deck in the layout DeckManager reads: card_back.png red, every card_<suit><rank>.png yellow. */
  private static void deck(File file) throws Exception {
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
      // 0xFFFF0000 is opaque red in ARGB, matching the Color.RED that pixel is compared with; the
      // 0xFFFFFF00 below is opaque yellow.
      entry(zip, "card_back.png", 0xFFFF0000);
      // Four suits times eight ranks give 32 face images, named like card_s7.png or card_h10.png.
      for (char suit : "scdh".toCharArray())
        for (String rank : new String[] { "7", "8", "9", "10", "j", "q", "k", "a" })
          entry(zip, "card_" + suit + rank + ".png", 0xFFFFFF00);
    }
  }

  private static void entry(ZipOutputStream zip, String name, int argb) throws Exception {
    // The whole 6 by 9 image is filled with one color, so the pixel read at (0,0) has that color.
    BufferedImage image = new BufferedImage(6, 9, BufferedImage.TYPE_INT_ARGB);
    for (int x = 0; x < 6; x++)
      for (int y = 0; y < 9; y++)
        image.setRGB(x, y, argb);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // The PNG is encoded into memory first, and its bytes are then written as the entry's whole
    // content.
    ImageIO.write(image, "png", png);
    zip.putNextEntry(new ZipEntry(name));
    zip.write(png.toByteArray());
    zip.closeEntry();
  }

  private static int pixel(Drawable drawable) {
    // The cast needs the card background to be a BitmapDrawable; any other drawable throws here
    // and fails the test.
    return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
  }

  private static void collect(View view, List<CardView> cards) {
    // Only visible card views that hold a card are kept, but the recursion below still descends
    // into every ViewGroup.
    if (view instanceof CardView && view.getVisibility() == View.VISIBLE && ((CardView) view).card() != null)
      cards.add((CardView) view);
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
        collect(((ViewGroup) view).getChildAt(i), cards);
  }
}
