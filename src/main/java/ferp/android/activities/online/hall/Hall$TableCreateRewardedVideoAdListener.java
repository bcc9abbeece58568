package ferp.android.activities.online.hall;

import ferp.android.ads.manager.RewardedVideoAdsManager;
import ferp.android.dialogs.CreateTableDialogFragment;

/**
 * A private table is paid for with a watched video: only a complete watch opens the dialog that
 * creates it, with the move timeout chosen last time.
 */
final class Hall$TableCreateRewardedVideoAdListener implements RewardedVideoAdsManager.Listener {
    private final Hall hall;

    Hall$TableCreateRewardedVideoAdListener(Hall hall) {
        this.hall = hall;
    }

    @Override public void onRewardedVideoLoading() {}
    @Override public void onRewardedVideoLoadSuccess() {}
    @Override public void onRewardedVideoLoadFailure() {}
    @Override public void onRewardedVideoLoadCancel() {}
    @Override public void onRewardedVideoWatchInterrupt() {}

    @Override
    public void onRewardedVideoWatchComplete() {
        CreateTableDialogFragment.show(hall, hall.getTimeout(), "3");
    }
}
