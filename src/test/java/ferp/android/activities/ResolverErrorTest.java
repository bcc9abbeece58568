package ferp.android.activities;

import android.content.ComponentName;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.services.IResolverService2;
import ferp.android.services.ResolverService2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The resolver service failing as the table prepares it: a service whose process is gone (its
 * binder answers with DeadObjectException), then one that reports OUT_OF_MEMORY; both end the
 * table with the "not enough resources" message and lead back to Entrance.
 */
@RunWith(RobolectricTestRunner.class)
public class ResolverErrorTest {
  @Test
  public void endsTheTableWhenTheServiceDiesOrRunsOutOfMemory() throws Exception {
    Entrance entrance = Play.profile("Alice");
    bind(new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
        throw new DeadObjectException();
      }
    });
    Ferp ferp = Play.newGame(entrance);
    assertNotEnoughResources(ferp);

    Binder outOfMemory = new Binder();
    outOfMemory.attachInterface(new IResolverService2.Default() {
      @Override
      public byte preallocate() {
        return ResolverService2.OUT_OF_MEMORY;
      }

      @Override
      public String getExceptionTrace() {
        return "java.lang.OutOfMemoryError";
      }
    }, IResolverService2.DESCRIPTOR);
    bind(outOfMemory);
    assertNotEnoughResources(Play.newGame(Host.launch()));
  }

  private static void bind(IBinder binder) {
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(RuntimeEnvironment.getApplication(), ResolverService2.class), binder);
  }

  private static void assertNotEnoughResources(Ferp ferp) throws InterruptedException {
    Play.run(ferp, 1000);
    assertTrue(Play.shown(ferp, "6"));
    TextView message = Host.dialog(ferp, "6").getDialog().findViewById(R.id.dlg_error_text);
    assertEquals(ferp.getString(R.string.dialog_not_enough_resources_message), message.getText().toString());
    assertFalse(ferp.isResolverAvailable());
    Host.click(Host.dialog(ferp, "6"), "Close");
    assertTrue(ferp.isFinishing());
    Host.next(ferp, Entrance.class);
    Play.table.pause().stop().destroy();
  }
}
