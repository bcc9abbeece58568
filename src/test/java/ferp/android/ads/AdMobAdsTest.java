package ferp.android.ads;

import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ferp.android.Host;
import ferp.android.OfflineTable;
import ferp.android.R;
import ferp.android.activities.Ferp;

import static org.junit.Assert.*;

/**
 * With the center's config (no Yandex bit; interstitials after a set once 5 minutes have passed,
 * then at most every 15 minutes) the table shows an AdMob banner and interstitials after sets.
 * The interstitial manager reads the time through Robolectric's clock, set to today's. The test
 * ends the sets the way the game does, through the table's onSetOver and onAfterDeal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ferp.android.ads.manager")
public class AdMobAdsTest {
  @Test
  public void bannerAndInterstitialsAfterSets() throws Exception {
    Host.start();
    SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    Ferp ferp = OfflineTable.newGame().get();
    // a small portrait screen takes the compact banner slot
    View banner = ferp.findViewById(R.id.ad2_banner_simple);
    assertTrue(banner.isShown());
    assertEquals(50, banner.getHeight());
    assertEquals(List.of("banner"), MobileAds.impressions);

    ferp.onSetOver(ferp.game());
    assertEquals("none in the first 5 minutes", List.of("banner"), MobileAds.impressions);

    ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
    ferp.onSetOver(ferp.game());
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("banner", "interstitial"), MobileAds.impressions);

    ferp.onAfterDeal(ferp.game());
    ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
    ferp.onSetOver(ferp.game());
    ShadowLooper.idleMainLooper();
    assertEquals("none within 15 minutes of the last", List.of("banner", "interstitial"), MobileAds.impressions);

    ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
    ferp.onSetOver(ferp.game());
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("banner", "interstitial", "interstitial"), MobileAds.impressions);
  }
}
