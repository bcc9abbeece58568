package ferp.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ferp.android.activities.Entrance;

/**
 * Starts the program as the launcher would and shows what the first screen holds:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
  @Test
  public void start() throws Exception {
    Host.start();
    Entrance entrance = Host.launch();
    Host.idle(3000);
    System.out.println("Entrance shows: " + Host.texts(entrance));
    System.out.println("screenshot: " + Host.screenshot(entrance, "start").getAbsolutePath());
  }
}
