/*
 * Reports app events to Firebase Analytics, each as a fixed int id. Parameterless events go
 * through send, which logs with a null bundle. The other methods build a Bundle from their
 * arguments and log it the same way. InterstitialAds gives one set of seven callbacks whose ids
 * come from abstract getters, and three subclasses supply separate id blocks for offline, tutorial
 * and online play. No state is kept: each call fetches the FirebaseAnalytics instance from TheApp
 * at the moment it logs.
 */
package ferp.android.activities.tracked;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import ferp.android.TheApp;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

/**
 * Every event is an int id, logged under its decimal text as the event name. Changing a number
 * changes the name the event is reported under. Parameter keys keep one type each: "code", "sets" and
 * "scenario" are ints, "value" and "score" are longs, "type" is a string.
 */
public class Analytics
{
	public static void onAdBannerClick() {
		send(4);
	}

	public static void onAdBannerDisplay() {
		send(2);
	}

	/**
	 * failureType is passed on unchanged as "code"; the rewarded load failure (event 30) sends the
	 * same shape, so banner and rewarded failures can be compared by code.
	 */
	public static void onAdBannerLoadFailure(int failureType)
	{
		Bundle data = new Bundle();
		data.putInt("code", failureType);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(3), data);
	}

	/**
	 * The int minutes are widened to long because "value" is always a long key.
	 */
	public static void onAdDisableByPoll(int thanksMinutes)
	{
		Bundle data = new Bundle();
		data.putLong("value", thanksMinutes);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(1), data);
	}

	public static void onAdRewardedClick() {
		send(34);
	}

	public static void onAdRewardedComplete() {
		send(33);
	}

	public static void onAdRewardedLoadFailure(int failureType)
	{
		Bundle data = new Bundle();
		data.putInt("code", failureType);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(30), data);
	}

	public static void onAdRewardedLoadSuccess() {
		send(29);
	}

	public static void onAdRewardedOpen() {
		send(31);
	}

	public static void onAdRewardedStart() {
		send(32);
	}

	public static void onFacebookUnlike() {
		send(54);
	}

	public static void onFacebookLike() {
		send(53);
	}

	public static void onGdrpError(int error)
	{
		Bundle data = new Bundle();
		data.putInt("code", error);

		FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(60), data);
	}

	/**
	 * game.sets is read at the moment of abandon; a null game throws before anything is logged.
	 * Abandon (49) and complete (48) differ only in id.
	 */
	public static void onOnlineGameAbandon(Game game)
	{
		Bundle data = new Bundle();
		data.putInt("sets", game.sets);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(49), data);
	}

	public static void onOnlineGameComplete(Game game)
	{
		Bundle data = new Bundle();
		data.putInt("sets", game.sets);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(48), data);
	}

	/**
	 * Online start (47), queue create (44), queue join (45) and standalone start (37) send the
	 * same payload: the flavor enum name as "type" and poolSize widened to long as "value".
	 * gameFlavor must be non-null since name() is called on it.
	 */
	public static void onOnlineGameStart(Settings settings)
	{
		Bundle data = new Bundle();
		data.putString("type", settings.gameFlavor.name());
		data.putLong("value", settings.poolSize);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(47), data);
	}

	public static void onOnlineQueueCreate(Settings settings)
	{
		Bundle data = new Bundle();
		data.putString("type", settings.gameFlavor.name());
		data.putLong("value", settings.poolSize);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(44), data);
	}

	public static void onOnlineQueueJoin(Settings settings)
	{
		Bundle data = new Bundle();
		data.putString("type", settings.gameFlavor.name());
		data.putLong("value", settings.poolSize);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(45), data);
	}

	/**
	 * Takes a plain name rather than Settings, so only "type" is sent and no "value".
	 */
	public static void onOnlineQueueLeave(String gameName)
	{
		Bundle data = new Bundle();
		data.putString("type", gameName);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(46), data);
	}

	public static void onPenaltyReduce()
	{
		send(50);
	}

	/**
	 * avatarId is stored as a long "value", not an int "code".
	 */
	public static void onProfileCreate(int avatarId)
	{
		Bundle data = new Bundle();
		data.putLong("value", avatarId);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(35), data);
	}

	public static void onProfileDelete() {
		send(36);
	}

	public static void onRate() {
		send(59);
	}

	public static void onReminderAccept() {
		send(51);
	}

	public static void onReminderDismiss() {
		send(52);
	}

	public static void onSocialPostFailure(String type)
	{
		Bundle data = new Bundle();
		data.putString("type", type);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(56), data);
	}

	public static void onSocialPostSuccess(String type)
	{
		Bundle data = new Bundle();
		data.putString("type", type);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(55), data);
	}

	/**
	 * The flavor comes from the profile's settings, and "score" is balance2.current of the human
	 * score, so getHumanScore must not return null.
	 */
	public static void onStandaloneGameComplete(Profile profile, Game game)
	{
		Bundle data = new Bundle();
		data.putString("type", profile.settings.gameFlavor.name());
		data.putInt("sets", game.sets);
		data.putLong("score", game.getHumanScore().balance2.current);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(39), data);
	}

	/**
	 * Uses the same long "score" key as the complete event (39), so deleted and finished games can
	 * be compared.
	 */
	public static void onStandaloneGameDelete(long score)
	{
		Bundle data = new Bundle();
		data.putLong("score", score);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(38), data);
	}

	public static void onStandaloneGameStart(Settings settings)
	{
		Bundle data = new Bundle();
		data.putString("type", settings.gameFlavor.name());
		data.putLong("value", settings.poolSize);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(37), data);
	}

	/**
	 * The four tutorial events, 40 to 43, all carry the scenario index under the int key
	 * "scenario".
	 */
	public static void onTutorialAbandon(int index)
	{
		Bundle data = new Bundle();
		data.putInt("scenario", index);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(43), data);
	}

	public static void onTutorialComplete(int index)
	{
		Bundle data = new Bundle();
		data.putInt("scenario", index);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(42), data);
	}

	public static void onTutorialReplay(int index)
	{
		Bundle data = new Bundle();
		data.putInt("scenario", index);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(41), data);
	}

	public static void onTutorialStart(int index)
	{
		Bundle data = new Bundle();
		data.putInt("scenario", index);

		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(40), data);
	}

	/**
	 * Chooses between two parameterless events: true logs 57, false logs 58.
	 */
	public static void onUpdateOnline(boolean updated) {
		send(updated ? 57 : 58);
	}

	/**
	 * Public, so any caller can log a raw id; String.valueOf turns 4 into the event name "4", and
	 * the null bundle means the event has no parameters.
	 */
	public static void send(int event) {
		final FirebaseAnalytics analytics = TheApp.getAnalytics();
		analytics.logEvent(String.valueOf(event), null);
	}

	/* ADS BEHAVIOUR */

	public static abstract class InterstitialAds
	{
		/**
		 * Each subclass returns its own block of ids; they must stay distinct from each other and
		 * from the fixed ids above, because the event name alone tells the events apart.
		 */
		public abstract int getDisplay();
		public abstract int getClick();

		public abstract int getLoadFailure();
		public abstract int getLoadNotComplete();
		public abstract int getLoadSuccess();
		public abstract int getLoadBelowOffset();
		public abstract int getLoadTooFrequent();

		/**
		 * The click is logged with no parameters through the outer send.
		 */
		public void onClick() {
			Analytics.send(getClick());
		}

		/**
		 * The skip delay is sent as the long "value".
		 */
		public void onDisplay(long canSkipAfterMillis)
		{
			Bundle data = new Bundle();
			data.putLong("value", canSkipAfterMillis);

			final FirebaseAnalytics analytics = TheApp.getAnalytics();
			analytics.logEvent(String.valueOf(getDisplay()), data);
		}

		/**
		 * Sends both keys: offline.onLoadFailure(2, 500) logs event "7" with code 2 and value 500.
		 */
		public void onLoadFailure(int id, long value)
		{
			Bundle data = new Bundle();
			data.putInt("code", id);
			data.putLong("value", value);

			final FirebaseAnalytics analytics = TheApp.getAnalytics();
			analytics.logEvent(String.valueOf(getLoadFailure()), data);
		}

		public void onLoadBelowOffset() {
			Analytics.send(getLoadBelowOffset());
		}

		/**
		 * Unlike onLoadFailure, this id goes under the long "value" key, not "code".
		 */
		public void onLoadNotComplete(long id)
		{
			Bundle data = new Bundle();
			data.putLong("value", id);

			final FirebaseAnalytics analytics = TheApp.getAnalytics();
			analytics.logEvent(String.valueOf(getLoadNotComplete()), data);
		}

		/**
		 * The asset size is sent as the long "value".
		 */
		public void onLoadSuccess(long assetsSize)
		{
			Bundle data = new Bundle();
			data.putLong("value", assetsSize);

			final FirebaseAnalytics analytics = TheApp.getAnalytics();
			analytics.logEvent(String.valueOf(getLoadSuccess()), data);
		}

		public void onLoadTooFrequent() {
			send(getLoadTooFrequent());
		}

		// holders

		public static final InterstitialAds offline = new InterstitialAdsOffline();
		/**
		 * Like offline above, these are single shared instances; the subclasses hold no fields, so
		 * one instance per context serves every caller.
		 */
		public static final InterstitialAds tutorial = new InterstitialAdsTutorial();
		public static final InterstitialAds online = new InterstitialAdsOnline();
	}

	/**
	 * The getters are final, so a further subclass cannot change the ids; offline.onClick() logs
	 * event "12".
	 */
	public static class InterstitialAdsOffline extends InterstitialAds
	{
		public final int getDisplay() { return 11; }
		public final int getClick() { return 12; }

		public final int getLoadFailure() { return 7; }
		public final int getLoadNotComplete() { return 8; }
		public final int getLoadSuccess() { return 5; }
		public final int getLoadBelowOffset() { return 9; }
		public final int getLoadTooFrequent() { return 10; }
	}

	/**
	 * Online ids run 21 and 23 to 28.
	 */
	public static class InterstitialAdsOnline extends InterstitialAds
	{
		public final int getDisplay() { return 27; }
		public final int getClick() { return 28; }

		public final int getLoadFailure() { return 23; }
		public final int getLoadNotComplete() { return 24; }
		public final int getLoadSuccess() { return 21; }
		public final int getLoadBelowOffset() { return 25; }
		public final int getLoadTooFrequent() { return 26; }
	}

	/**
	 * Tutorial ids run 13 and 15 to 20.
	 */
	public static class InterstitialAdsTutorial extends InterstitialAds
	{
		public final int getDisplay() { return 19; }
		public final int getClick() { return 20; }

		public final int getLoadFailure() { return 15; }
		public final int getLoadNotComplete() { return 16; }
		public final int getLoadSuccess() { return 13; }
		public final int getLoadBelowOffset() { return 17; }
		public final int getLoadTooFrequent() { return 18; }
	}
}
