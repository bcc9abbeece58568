/*
 * Checks that the entrance's ticker stays empty while no profile exists, and that once a profile
 * is created the center's configured messages appear in it. The messages are put on the center
 * before launch, so the config fetched after profile creation carries them.
 */
package ferp.android.center;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.center.Message;

import static org.junit.Assert.*;

/** Entrance fetches the center's config (once a profile exists) and runs its messages along the ticker. */
@RunWith(RobolectricTestRunner.class)
public class CenterMessagesTest {
  @Test
  public void showsTheMessagesOfTheConfig() throws Exception {
    Host.start();
    // Two messages, so the expected ticker text also shows how they are joined and in which order.
    Host.center.settings.messages = List.of(new Message(new Message.V1("Spring cup on Sunday")),
        new Message(new Message.V1("New decks")));
    Entrance entrance = Host.launch();
    Host.idle(500);
    assertEquals("no profile yet: nothing fetched", "", ((TextView) entrance.findViewById(R.id.entrance_message_ticker)).getText().toString());

    Host.tap(entrance.findViewById(R.id.entrance_create_profile));
    entrance = Host.nickname(entrance, "Alice");
    // Gives the config fetch that follows profile creation time to finish and fill the ticker.
    Host.idle(1000);
    TextView ticker = entrance.findViewById(R.id.entrance_message_ticker);
    // The texts keep their config order and are joined by a bullet with two non-breaking spaces on
    // each side.
    assertEquals("Spring cup on Sunday\u00a0\u00a0\u2022\u00a0\u00a0New decks", ticker.getText().toString());
    // A marquee text view scrolls only while selected, so selection is checked along with
    // visibility.
    assertTrue(ticker.isShown() && ticker.isSelected());
  }
}
