package ferp.android.ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ferp.android.Host;
import ferp.android.activities.Entrance;
import ferp.android.ads.manager.RewardedVideoAdsManager;
import ferp.android.ads.provider.AdsProvider;

import static org.junit.Assert.*;

/**
 * The rewarded video through Yandex (feature bit 0), as the hall calls it: load when "create
 * table" is tapped, show on Yes. The hall's own runs (online PrivateTableTest and
 * PenaltyReduceTest) reach only the AdMob manager.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
  @Test
  public void watchedVideoThroughYandex() throws Exception {
    Host.start();
    Entrance entrance = Host.launch();
    Host.idle(1000);
    List<String> heard = new ArrayList<>();
    RewardedVideoAdsManager.Listener listener = new RewardedVideoAdsManager.Listener() {
      @Override public void onRewardedVideoLoading() { heard.add("loading"); }
      @Override public void onRewardedVideoLoadSuccess() { heard.add("loaded"); }
      @Override public void onRewardedVideoLoadFailure() { heard.add("failed"); }
      @Override public void onRewardedVideoLoadCancel() { heard.add("cancelled"); }
      @Override public void onRewardedVideoWatchComplete() { heard.add("watched"); }
      @Override public void onRewardedVideoWatchInterrupt() { heard.add("interrupted"); }
    };
    RewardedVideoAdsManager rwam = AdsProvider.create(1, entrance).getRewardedVideoAdManager(entrance);
    rwam.load(entrance, listener);
    Host.idle(100);
    rwam.show(entrance);
    Host.idle(100);
    assertEquals(List.of("watched"), heard);
    assertEquals(List.of("rewarded"), com.yandex.mobile.ads.common.MobileAds.impressions);
  }
}
