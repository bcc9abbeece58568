package ferp.android.engagement;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ferp.android.Host;
import ferp.android.OfflineTable;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rate prompt comes with the table opened on a third day; "Later" brings it back two days
 * later; "Rate now" opens the store's page and ends it. The rater reads the time through
 * Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ferp.android.engagement")
public class ApplicationRaterTest {
  @Test
  public void promptOnTheThirdDayLaterThenRateNow() throws Exception {
    Host.start();
    assertNull(prompt(tableAfter(1, true)));
    assertNull(prompt(tableAfter(1, false)));
    DialogFragment prompt = prompt(tableAfter(1, false));
    assertNotNull(Host.find(prompt.getDialog().getWindow().getDecorView(), "Rate the app"));
    Host.click(prompt, "Later");

    assertNull(prompt(tableAfter(1, false)));
    ActivityController<Ferp> table = tableAfter(1, false);
    Host.click(prompt(table), "Rate now");
    Intent store = shadowOf(table.get()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=ferp.android", store.getDataString());

    assertNull(prompt(tableAfter(2, false)));
  }

  static DialogFragment prompt(ActivityController<Ferp> table) {
    return Host.dialog(table.get(), "1");
  }

  /**
   * Closes the table opened before, lets the days pass, then opens the table from a fresh
   * entrance (the first time with a new profile): the saved game, or a new one.
   */
  static ActivityController<Ferp> tableAfter(int days, boolean first) throws Exception {
    if (last != null)
      last.pause().stop().destroy();
    ShadowLooper.idleMainLooper(days, TimeUnit.DAYS);
    Entrance entrance = Host.launch();
    if (first) {
      Host.tap(entrance.findViewById(R.id.entrance_create_profile));
      entrance = Host.nickname(entrance, "Alice");
    }
    View resume = entrance.findViewById(R.id.entrance_resume_game);
    Host.tap(resume.isShown() ? resume : entrance.findViewById(R.id.entrance_new_game));
    return last = OfflineTable.start(entrance);
  }

  private static ActivityController<Ferp> last;
}
