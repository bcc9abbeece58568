package ferp.android;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;

import static org.robolectric.Shadows.shadowOf;

/** The offline game table as the user reaches it from the entrance. */
public final class OfflineTable {

  /**
   * From a fresh entrance: waits for the center's config, creates the profile "Alice", starts a
   * new game and runs the table until the human is asked to bid.
   */
  public static ActivityController<Ferp> newGame() throws Exception {
    Entrance entrance = Host.launch();
    for (int i = 0; i < 100 && !PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("config_last_updated"); i++)
      Host.idle(100);
    Host.tap(entrance.findViewById(R.id.entrance_create_profile));
    entrance = Host.nickname(entrance, "Alice");
    Host.tap(entrance.findViewById(R.id.entrance_new_game));
    return dealt(start(entrance));
  }

  /** Creates the table the activity started, as Android would. */
  public static ActivityController<Ferp> start(Activity from) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    return Robolectric.buildActivity(Ferp.class, intent).setup();
  }

  /** Runs the table, its clock going, until the human is asked to bid. */
  public static ActivityController<Ferp> dealt(ActivityController<Ferp> table) throws InterruptedException {
    for (int i = 0; i < 600 && !table.get().findViewById(R.id.pass).isShown(); i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(10);
    }
    return table;
  }
}
