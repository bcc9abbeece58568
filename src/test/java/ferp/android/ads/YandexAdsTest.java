package ferp.android.ads;

import com.yandex.mobile.ads.common.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import ferp.android.Host;
import ferp.android.OfflineTable;
import ferp.android.R;
import ferp.android.activities.Ferp;

import static org.junit.Assert.*;

/**
 * The center's config with the Yandex feature bit (and no wait before the first interstitial):
 * the table's banner and the interstitial after a set come through Yandex, none through AdMob.
 */
@RunWith(RobolectricTestRunner.class)
public class YandexAdsTest {
  @Test
  public void bannerAndInterstitialThroughYandex() throws Exception {
    Host.start();
    Host.center.settings.config.features = 1;
    Host.center.settings.config.ad.offline.setOver.offset = 0;
    Ferp ferp = OfflineTable.newGame().get();
    assertTrue(ferp.findViewById(R.id.yandex_banner).isShown());
    assertEquals(List.of("banner"), MobileAds.impressions);

    ferp.onSetOver(ferp.game());
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("banner", "interstitial"), MobileAds.impressions);
    assertTrue(com.google.android.gms.ads.MobileAds.impressions.isEmpty());
  }
}
