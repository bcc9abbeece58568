/*
 * Runs on ApplicationRaterTest's static helpers, which keep the last opened table and close it
 * before each next opening.
 */
package ferp.android.engagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ferp.android.Host;

import static ferp.android.engagement.ApplicationRaterTest.prompt;
import static ferp.android.engagement.ApplicationRaterTest.tableAfter;
import static org.junit.Assert.*;

/** "Never" at the rate prompt: it doesn't come back. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ferp.android.engagement")
public class ApplicationRaterNeverTest {
  @Test
  public void neverAgain() throws Exception {
    Host.start();
    tableAfter(1, true);
    tableAfter(1, false);
    // The third daily opening brings the prompt, answered here with Never; two days on it stays
    // away.
    Host.click(prompt(tableAfter(1, false)), "Never");
    assertNull(prompt(tableAfter(2, false)));
  }
}
