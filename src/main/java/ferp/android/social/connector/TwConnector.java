/*
 * Connects the app to Twitter through the Twitter SDK. One shared instance sets up the SDK once in
 * its private constructor, then handles login, logout, login-state checks and posting. The
 * authorize callback in doLogin fires only after the activity result reaches onActivityResult, and
 * it reports to the login listener under this connector's request code. Posting sends one status
 * update and maps failures to PostError values.
 */
package ferp.android.social.connector;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.Tweet;

import ferp.android.R;
import ferp.android.TheApp;
import ferp.android.social.Post;
import ferp.core.game.Settings;
import ferp.core.log.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class TwConnector extends Connector {

    private static final String TAG = "FERP/Tw";

    /**
     * Eager singleton, so creating it runs the constructor and sets up the SDK when the class is
     * first loaded.
     */
    public static final TwConnector instance = new TwConnector();

    /**
     * Appended to every tweet as day, abbreviated month, four-digit year and 24-hour time, with
     * month names taken from the default locale.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");

    private final TwitterCore twitter;
    private final TwitterAuthClient tac;

    @Override
    public int getRequestCode() {
        // Identifies this connector in login callbacks and activity results.
        return 140;
    }

    @Override
    public ImageView getPostToastIcon(View layout) {
        return layout.findViewById(R.id.toast_post_result_tw);
    }

    @Override
    public ImageView getLogoutToastIcon(View layout) {
        return layout.findViewById(R.id.toast_social_logout_tw);
    }

    @Override
    public boolean isLoggedIn(Activity activity) {
        // Logged in means the SDK's session manager holds an active session.
        return twitter.getSessionManager().getActiveSession()!=null;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int responseCode, Intent intent) {
        // Passes this connector's own code on to the auth client so that the pending authorize
        // callback started in doLogin can complete.
        tac.onActivityResult(getRequestCode(), responseCode, intent);
    }

    @Override
    protected void doLogin(Activity activity, int requestCode) {
        tac.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                Log.debug(TAG,"login succeeded");
                loginListener.onLoginFinished(TwConnector.this.getRequestCode(), true);
            }

            @Override
            public void failure(TwitterException e) {
                Log.debug(TAG,"login failed, " + e);
                loginListener.onLoginFinished(TwConnector.this.getRequestCode(), false);
            }
        });
    }

    @Override
    protected PostError publish(Activity activity, Post post, Settings.Locale locale) {
        // Only the status text is set, and all other optional update parameters are null. The text
        // joins the post text built with the localized playing line, the locale link, a newline
        // and the current time.
        Call<Tweet> call = twitter.getApiClient().getStatusesService().update(post.getText(activity.getResources().getString(R.string.post_playing_in_preferans)) + Post.link(locale) + "\n" + sdf.format(new Date()), null, null, null, null, null, null, null, null);
        try {
            // Synchronous call that blocks the calling thread until Twitter answers.
            Response<Tweet> response = call.execute();
            if (!response.isSuccessful()) {
                // Passes the error body text when there is one and null otherwise.
                String error = response.errorBody()!=null ? response.errorBody().string() : null;
                Log.debug(TAG,"publish failed, error=" + error);
                return PostError.internal(error);
            }
        } catch (Exception e) {
            Log.error(TAG, e);
            // Any exception, including one thrown while reading the error body, is logged and
            // reported as an internal error.
            return PostError.internal(e);
        }
        // Null tells the caller the update succeeded.
        return null;
    }

    @Override
    public void logout(Activity activity) {
        // Afterwards isLoggedIn returns false, because no active session remains.
        twitter.getSessionManager().clearActiveSession();
    }

    private TwConnector() {
        TwitterAuthConfig authConfig = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        TwitterConfig config = new TwitterConfig.Builder(TheApp.instance())
                .logger(new DefaultLogger(android.util.Log.INFO))
                .twitterAuthConfig(authConfig)
                .debug(false)
                .build();
        // Runs before TwitterCore.getInstance, which needs an initialized SDK.
        Twitter.initialize(config);
        twitter = TwitterCore.getInstance();
        tac = new TwitterAuthClient();
    }
}
