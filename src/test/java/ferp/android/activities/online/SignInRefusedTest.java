/*
 * Checks that a refused or cancelled sign-in leaves the user at the entrance. With no account on
 * the device, the picker is empty and picking nothing shows the failure text. Then an account is
 * added and two pickers in turn are backed out of. After that there is no progress dialog, no
 * login, no finishing and no started activity.
 */
package ferp.android.activities.online;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ferp.android.Host;
import ferp.android.activities.Entrance;
import ferp.android.managers.CloudManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in refused (no Google account on the device): the app's message; cancelled: no message; no hall either way. */
@RunWith(RobolectricTestRunner.class)
public class SignInRefusedTest {
  @Test
  public void staysAtTheEntrance() throws Exception {
    // Passing null leaves the device without an account, as the empty picker below confirms.
    OnlineHost.start(null);
    Entrance entrance = OnlineHost.profile("Alice");

    AlertDialog accounts = OnlineHost.online(entrance);
    assertEquals("no account to pick", 0, accounts.getListView().getAdapter().getCount());
    Host.pick(entrance, accounts, null);
    assertTrue(Host.texts(entrance).contains("Sign-in failed"));
    assertNull(Host.dialog(entrance, "MultiProgressDialog_" + Entrance.class.getName()));

    // cancelled on the authorization page, then in the credential request's picker
    shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("alice@example.com", "com.google"));
    // The first pick with null backs out of the authorization step; the second backs out of the
    // credential picker that follows it.
    Host.pick(entrance, OnlineHost.online(entrance), null);
    Host.pick(entrance, Host.picker(entrance), null);
    Host.idle(300);
    assertNull(Host.dialog(entrance, "MultiProgressDialog_" + Entrance.class.getName()));
    assertFalse(CloudManager.instance(entrance).isLoggedIn());
    assertFalse(entrance.isFinishing());
    assertNull(shadowOf(entrance).getNextStartedActivity());
  }
}
