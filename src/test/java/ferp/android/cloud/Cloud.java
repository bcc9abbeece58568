package ferp.android.cloud;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;

import org.robolectric.RuntimeEnvironment;

import ferp.android.Host;
import ferp.android.OfflineTable;
import ferp.android.R;
import ferp.android.activities.Ferp;
import ferp.android.activities.Entrance;
import ferp.android.activities.preferences.Preferences;
import ferp.android.activities.preferences.dialogs.List;
import ferp.core.game.Game;
import ferp.core.player.Profile;

import static org.robolectric.Shadows.shadowOf;

/** Cloud save as the user reaches it: Google accounts, the account picker, the cloud setting; the stand-in's store. */
final class Cloud {
  /** Starts the host; the device gets the Google accounts. */
  static void start(String... accounts) throws Exception {
    Host.start();
    for (String account : accounts)
      shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(account, "com.google"));
  }

  /**
   * Sets cloud save ("5") in Settings to the option with the text; the warning that it needs a
   * sign-in is answered Yes. Returns the entrance that starts anew.
   */
  static Entrance cloudSave(Entrance entrance, String option) throws Exception {
    Host.menu(entrance, "Settings");
    Preferences preferences = Host.next(entrance, Preferences.class);
    preferences.getFragment().find(List.class, "5").performClick();
    Host.click(Host.dialog(preferences, "5"), option);
    DialogFragment warning = Host.dialog(preferences, "102");
    if (warning != null)
      Host.click(warning, "Yes");
    preferences.getOnBackPressedDispatcher().onBackPressed();
    for (int i = 0; i < 100 && !preferences.isFinishing(); i++)
      Host.idle(100);
    Host.returnResult(preferences, entrance);
    return Host.next(entrance, Entrance.class);
  }

  /** Picks the option of the entrance's cloud menu. */
  static void cloud(Entrance entrance, String option) throws Exception {
    Host.menu(entrance, "Cloud");
    Host.click(Host.dialog(entrance, "9"), option);
    Host.idle(200);
  }

  /** Picks the account in the account pickers the sign-in shows (null cancels the first). */
  static void pick(Entrance entrance, String account) throws Exception {
    Host.pick(entrance, Host.picker(entrance), account);
    Host.idle(300);
  }

  /** Taps New game with cloud save on: picks the account the sign-in asks for; returns the dealt table. */
  static Ferp newGame(Entrance entrance, String account) throws Exception {
    Host.tap(entrance.findViewById(R.id.entrance_new_game));
    pick(entrance, account);
    return OfflineTable.dealt(OfflineTable.start(entrance)).get();
  }

  /** The snapshots in the store, once there are as many as given (the saves run on threads of their own). */
  static SnapshotMetadataBuffer snapshots(Activity activity, int count) throws Exception {
    SnapshotMetadataBuffer buffer = null;
    for (int i = 0; i < 100 && (buffer == null || buffer.getCount() != count); i++) {
      Host.idle(50);
      buffer = PlayGames.getSnapshotsClient(activity).load(true).getResult().get();
    }
    return buffer;
  }

  /** The profile a snapshot of the store holds. */
  static Profile saved(Activity activity, String name) {
    byte[] contents = PlayGames.getSnapshotsClient(activity).open(name, false).getResult().getData().getSnapshotContents().readFully();
    return Game.gson.fromJson(new String(contents), Profile.class);
  }
}
