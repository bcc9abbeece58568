package ferp.android.activities.online;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.online.hall.Hall;
import ferp.android.activities.online.hall.Table;
import ferp.center.server.Matchmaker;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

import static org.robolectric.Shadows.shadowOf;

/** The online part of the host: the game's matchmaking server, Google accounts, signing in. */
final class OnlineHost {
  static final int VERSION = 1;

  /** Starts the host and the matchmaker; the device gets a Google account with the given name. */
  static Matchmaker start(String account) throws Exception {
    Host.start();
    if (account != null)
      shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(account, "com.google"));
    return Matchmaker.start(VERSION);
  }

  /** Table conventions of the given flavor, pool size, move timeout (minutes) and leaving penalty. */
  static Table.Conventions conventions(Settings.GameFlavor flavor, int pool, int timeout, int penalty) {
    Profile profile = new Profile();
    profile.settings.gameFlavor = flavor;
    profile.settings.poolSize = pool;
    Table.Conventions conventions = Table.Conventions.from(profile, timeout);
    conventions.penalty = penalty;
    return conventions;
  }

  /** A new profile with the nickname on a fresh Entrance; the consent form it asks is answered. */
  static Entrance profile(String nickname) throws Exception {
    Entrance entrance = Host.profile(nickname);
    Host.idle(1000);
    AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
    if (consent != null && consent.isShowing())
      consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    return entrance;
  }

  /** Taps Online; returns the account picker the sign-in shows, or null. */
  static AlertDialog online(Entrance entrance) throws Exception {
    Host.tap(entrance.findViewById(R.id.entrance_online));
    return Host.picker(entrance);
  }

  /** Picks the account in the sign-in's pickers; returns the hall that opens. */
  static Hall pick(Entrance entrance, AlertDialog picker, String account) throws Exception {
    Host.pick(entrance, picker, account);
    for (int i = 0; i < 100 && !entrance.isFinishing(); i++)
      Host.idle(100);
    Hall hall = Host.next(entrance, Hall.class);
    Host.idle(300);
    return hall;
  }
}
