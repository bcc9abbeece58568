package ferp.android.ads;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import ferp.android.Host;
import ferp.android.OfflineTable;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;

import static org.junit.Assert.*;

/**
 * A counted poll vote (the center's poll gives 7 days without ads) stops the interstitial after a
 * set and the banner, on this table and the next.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFreeBonusTest {
  @Test
  public void noAdsWhileTheBonusLasts() throws Exception {
    Host.start();
    Host.center.settings.config.ad.offline.setOver.offset = 0;
    ActivityController<Ferp> table = OfflineTable.newGame();
    Ferp ferp = table.get();
    assertEquals(List.of("banner"), MobileAds.impressions);

    // what the poll's task reports once the center has counted the vote
    ferp.onSubmitPollResultsEnded(true, 7);
    ferp.onSetOver(ferp.game());
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("banner"), MobileAds.impressions);

    table.pause().stop().destroy();
    Entrance entrance = Host.launch();
    Host.tap(entrance.findViewById(R.id.entrance_resume_game));
    ferp = OfflineTable.dealt(OfflineTable.start(entrance)).get();
    ferp.onSetOver(ferp.game());
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("banner"), MobileAds.impressions);
  }
}
