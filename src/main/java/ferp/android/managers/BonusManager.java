/*
 * Stores an ad-free bonus in private preferences as an expiry timestamp plus a signature of that
 * timestamp. activateForPoll writes or extends the bonus, stops both ad managers and records the
 * event. isActive reads the values back and accepts them only while the expiry lies in the future
 * and the signature matches. The two one-time bonus methods have empty bodies.
 */
package ferp.android.managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import ferp.android.TheApp;
import ferp.android.activities.tracked.Analytics;
import ferp.android.ads.manager.BannerAdManager;
import ferp.android.ads.manager.InterstitialAdsManager;
import ferp.core.log.Log;
import ferp.core.player.Signature;

public class BonusManager {

    public static void activateForPoll(Activity activity, BannerAdManager bannerAdManager, InterstitialAdsManager interstitialAdsManager, int days) {
        // note: the bonus extends a still active one, if exists
        final SharedPreferences sp = activity.getApplicationContext().getSharedPreferences(AD_MANAGER, Context.MODE_PRIVATE);
        long timestamp = System.currentTimeMillis();
        // Days are added to the later of the stored expiry and now. A stored expiry 2 days ahead
        // plus days 3 gives 5 days from now. An absent or past expiry counts from now.
        long expirationDate = Math.max(sp.getLong(BONUS_EXPIRATION_DATE, timestamp), timestamp) + days * MS_IN_DAYS;
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(BONUS_EXPIRATION_DATE, expirationDate);
        // The signature covers the decimal string of the expiry, so changing the stored expiry
        // without re-signing makes isActive fail.
        editor.putString(BONUS_VALUE, Signature.generate(String.valueOf(expirationDate)));
        // commit writes synchronously, so an isActive call right afterwards already sees the new
        // expiry.
        editor.commit();
        bannerAdManager.stop();
        interstitialAdsManager.stop();
        Analytics.onAdDisableByPoll(days);
    }

    public static void activateOneTimeFacebookBonus(Activity activity) {
    }

    public static void activateOneTimeGooglePlusBonus(Activity activity) {
    }

    public static boolean isActive() {
        final SharedPreferences sp = TheApp.instance().getSharedPreferences(AD_MANAGER, Context.MODE_PRIVATE);
        long timestamp = System.currentTimeMillis();
        // A missing expiry defaults to now, so the strict timestamp < expirationDate test fails
        // and no bonus is reported.
        long expirationDate = sp.getLong(BONUS_EXPIRATION_DATE, timestamp);
        final boolean success = timestamp < expirationDate && Signature.verify(sp.getString(BONUS_VALUE, ""), String.valueOf(expirationDate));
        if (success) {
            // Hours are truncated by integer division: 90 minutes left logs 1 hour.
            Log.debug("FERP", "bonus is active for another " + (expirationDate - timestamp) / 1000 / 60 / 60 + " hours");
        }
        return success;
    }

    /**
     * 24 * 3,600,000 = 86,400,000 milliseconds per day.
     */
    private static final long MS_IN_DAYS = 24 * 3600000;
    /**
     * Preference file and key names; renaming them would hide bonuses that were already stored.
     */
    private static final String AD_MANAGER = "am";
    private static final String BONUS_EXPIRATION_DATE = "bed";
    private static final String BONUS_VALUE = "v";
}
