/*
 * Reacts to rewarded-video events: the load, cancel and interrupt callbacks do nothing, and a
 * completed watch starts a TaskProfileReset for the user's PENALTY section.
 */
package ferp.android.activities.online.hall;

import ferp.android.ads.manager.RewardedVideoAdsManager;
import ferp.android.tasks.center.online.TaskProfileReset;
import ferp.center.network.request.RequestOnlineProfileReset;

/**
 * The penalty is reduced for a watched video: only a complete watch asks the center for it.
 */
final class Hall$PenaltyReduceRewardedVideoAdListener implements RewardedVideoAdsManager.Listener {
    private final Hall hall;

    Hall$PenaltyReduceRewardedVideoAdListener(Hall hall) {
        this.hall = hall;
    }

    @Override public void onRewardedVideoLoading() {}
    @Override public void onRewardedVideoLoadSuccess() {}
    @Override public void onRewardedVideoLoadFailure() {}
    @Override public void onRewardedVideoLoadCancel() {}
    @Override public void onRewardedVideoWatchInterrupt() {}

    @Override
    public void onRewardedVideoWatchComplete() {
        // The uid is read from hall.fm when the watch completes, not when the listener is built.
        new TaskProfileReset(hall, hall.fm.user().getUid(), RequestOnlineProfileReset.Section.PENALTY).start();
    }
}
