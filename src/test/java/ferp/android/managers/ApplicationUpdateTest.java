package ferp.android.managers;

import android.app.AlertDialog;
import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import ferp.android.Host;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device whose Play Store has an update: the entrance starts the flexible update's flow and asks
 * nothing more; once there is none, it goes on to the consent form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ApplicationUpdateTest.PlayStore.class, instrumentedPackages = "com.google.android.play.core.appupdate")
public class ApplicationUpdateTest {
  /** Play's update service on this device: the app-update library's own FakeAppUpdateManager. */
  @Implements(AppUpdateManagerFactory.class)
  public static class PlayStore {
    static FakeAppUpdateManager store;

    @Implementation
    protected static AppUpdateManager create(Context context) {
      return store;
    }
  }

  @Test
  public void flexibleUpdateElseConsent() throws Exception {
    Host.start();
    PlayStore.store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
    PlayStore.store.setUpdateAvailable(221);
    Host.launch();
    Host.idle(500);
    assertTrue(PlayStore.store.isConfirmationDialogVisible());
    assertFalse(PlayStore.store.isImmediateFlowVisible());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    PlayStore.store.userRejectsUpdate();
    PlayStore.store.setUpdateNotAvailable();
    Host.launch();
    Host.idle(500);
    AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(form.isShowing());
    assertEquals("Privacy", shadowOf(form).getTitle().toString());
  }
}
