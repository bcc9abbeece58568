package ferp.android.managers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ferp.android.Host;
import ferp.android.activities.Entrance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a device without the Play Store the update check fails and the entrance asks for consent;
 * the menu's privacy option shows the form again; without a network it can't, and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
  @Test
  public void formWhenRequiredThenFromTheMenu() throws Exception {
    Host.start();
    Entrance entrance = Host.launch();
    Host.idle(1000);
    ConsentInformation consent = UserMessagingPlatform.getConsentInformation(entrance);
    AlertDialog form = answer(DialogInterface.BUTTON_POSITIVE);
    assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.getConsentStatus());

    Host.menu(entrance, "Privacy consent");
    assertNotSame(form, answer(DialogInterface.BUTTON_NEGATIVE));
    assertFalse(Host.texts(entrance).contains("The consent form could not be shown."));

    shadowOf(entrance.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    Host.menu(entrance, "Privacy consent");
    Host.idle(100);
    assertTrue(Host.texts(entrance).contains("The consent form could not be shown."));
  }

  /** Answers the consent form on screen with the given button. */
  private static AlertDialog answer(int button) throws InterruptedException {
    AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(form.isShowing());
    form.getButton(button).performClick();
    Host.idle(100);
    assertFalse(form.isShowing());
    return form;
  }
}
