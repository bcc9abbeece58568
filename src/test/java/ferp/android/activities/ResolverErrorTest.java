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
 * The resolver service failing as the table prepares it. A service whose process is gone (its
 * binder answers with DeadObjectException) and one that reports OUT_OF_MEMORY end the table with
 * the "not enough resources" message; any other failure status ends it with the internal error
 * and sends the center a report holding the service's stack trace. Each leads back to Entrance.
 */
@RunWith(RobolectricTestRunner.class)
public class ResolverErrorTest {
  @Test
  public void endsTheTableWhenTheServiceFails() throws Exception {
    Entrance entrance = Play.profile("Alice");
    bind(new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
        throw new DeadObjectException();
      }
    });
    assertEnds(Play.newGame(entrance), "6", R.string.dialog_not_enough_resources_message);

    bind(failing(ResolverService2.OUT_OF_MEMORY, "java.lang.OutOfMemoryError"));
    assertEnds(Play.newGame(Host.launch()), "6", R.string.dialog_not_enough_resources_message);
    assertTrue(Host.center.reports.isEmpty());

    bind(failing(ResolverService2.NULL_POINTER_EXCEPTION, "java.lang.NullPointerException\n\tat ferp.core.ai.tree2.Resolver.preallocate"));
    assertEnds(Play.newGame(Host.launch()), "5", R.string.sorry_internal_error_occurred);
    for (int i = 0; i < 50 && Host.center.reports.isEmpty(); i++)
      Host.idle(100);
    assertEquals(1, Host.center.reports.size());
    assertEquals("java.lang.NullPointerException\n\tat ferp.core.ai.tree2.Resolver.preallocate", Host.center.reports.get(1L).description);
  }

  /** A service whose preallocation fails with the status, keeping the trace for the caller. */
  private static IBinder failing(int status, String trace) {
    Binder binder = new Binder();
    binder.attachInterface(new IResolverService2.Default() {
      @Override
      public byte preallocate() {
        return (byte) status;
      }

      @Override
      public String getExceptionTrace() {
        return trace;
      }
    }, IResolverService2.DESCRIPTOR);
    return binder;
  }

  private static void bind(IBinder binder) {
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(RuntimeEnvironment.getApplication(), ResolverService2.class), binder);
  }

  private static void assertEnds(Ferp ferp, String tag, int message) throws InterruptedException {
    Play.run(ferp, 1000);
    assertTrue(Play.shown(ferp, tag));
    TextView text = Host.dialog(ferp, tag).getDialog().findViewById(R.id.dlg_error_text);
    assertEquals(ferp.getString(message), text.getText().toString());
    assertFalse(ferp.isResolverAvailable());
    Host.click(Host.dialog(ferp, tag), "Close");
    assertTrue(ferp.isFinishing());
    Host.next(ferp, Entrance.class);
    Play.table.pause().stop().destroy();
  }
}
