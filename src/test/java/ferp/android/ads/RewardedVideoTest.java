package ferp.android.ads;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ferp.android.Host;
import ferp.android.activities.Entrance;
import ferp.android.ads.manager.RewardedVideoAdsManager;
import ferp.android.ads.provider.AdsProvider;
import ferp.android.tasks.center.TaskCenterConfigGet;

import static org.junit.Assert.*;

/**
 * The rewarded video before a private table, as the hall calls it (the hall needs the online
 * sign-in, which doesn't reach it yet): the provider from the features, load when "create table"
 * is tapped, show on Yes; only a watched video lets the table be created. Through AdMob (the
 * center's features) and through Yandex (feature bit 0).
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
  @Test
  public void watchedVideoBeforeTheTable() throws Exception {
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
    long features = TaskCenterConfigGet.getFeatures(PreferenceManager.getDefaultSharedPreferences(entrance));
    for (long bits : new long[] {features, 1}) {
      RewardedVideoAdsManager rwam = AdsProvider.create(bits, entrance).getRewardedVideoAdManager(entrance);
      rwam.load(entrance, listener);
      Host.idle(100);
      rwam.show(entrance);
      Host.idle(100);
    }
    assertEquals(List.of("watched", "watched"), heard);
    assertEquals(List.of("rewarded"), com.google.android.gms.ads.MobileAds.impressions);
    assertEquals(List.of("rewarded"), com.yandex.mobile.ads.common.MobileAds.impressions);
  }
}
