/*
 * Fetches the client configuration from the center server at most about once a day on a background
 * thread, stores each part in the default SharedPreferences, and then applies the stored values to
 * bidding, opponent levels, the news ticker and Firebase. execute allows one run at a time through
 * the static instance, which run clears in its finally block. The static getters read the same
 * preference keys and keep parsed values in the shared cache, so other code sees server values
 * without a network call. requireConfigGet removes the last-update time so that the next run
 * fetches again.
 */
package ferp.android.tasks.center;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.gson.reflect.TypeToken;

import ferp.android.GUI;
import ferp.android.TheApp;
import ferp.android.managers.FirebaseManager;
import ferp.android.managers.NewsManager;
import ferp.android.managers.PollManager;
import ferp.android.managers.ProfileManager;
import ferp.android.tasks.Task;
import ferp.center.Message;
import ferp.center.client.Action;
import ferp.center.network.request.RequestConfigGet;
import ferp.center.network.response.ResponseConfigGet;
import ferp.core.Version;
import ferp.core.ai.strategy.simple.SimpleBidding;
import ferp.core.game.Game;
import ferp.core.game.Levels;
import ferp.core.log.Log;
import ferp.core.player.Profile;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Date;

public class TaskCenterConfigGet extends Task.Background  {

  /**
   * Preference keys: run writes them after a fetch, and the static getters read them.
   */
  private static final String CONFIG_AD = "config_ad";
  private static final String CONFIG_ID = "config_id";
  private static final String CONFIG_BID_NN_ID = "config_bid_nn_id";
  private static final String CONFIG_BID_NN_DATA = "config_bid_nn_data";
  private static final String CONFIG_BID_NN_ENABLE = "config_bid_nn_enabled";
  private static final String CONFIG_BID_NN_THRESHOLD = "config_bid_nn_threshold";
  private static final String CONFIG_FEATURES = "config_features";
  private static final String CONFIG_LEVELS_DATA = "config_levels_data";
  private static final String CONFIG_LAST_UPDATED = "config_last_updated";
  private static final String CONFIG_REQUIRED_VERSION = "config_required_version";
  private static final String CONFIG_DAYS_FOR_FLEXIBLE_UPDATE = "config_days_for_flexible_update";
  private static final String CONFIG_MESSAGE_DATA = "config_message_data";
  private static final String CONFIG_ORIENTATIONS = "config_orientations";
  private static final String CONFIG_ONLINE = "config_online";
  private static final String CONFIG_MENU = "config_menu";
  // ========================================================================
  private static TaskCenterConfigGet instance = null;
  /**
   * Starts only when no run is in progress and a current profile exists. The guard is cleared in
   * the finally block of run. The TextView is the ticker that shows the messages.
   */
  public static void execute(Context ctx, ProfileManager pm, TextView ticker) {
    if (instance == null && pm.getCurrentProfile(ctx) != null)
      (instance = new TaskCenterConfigGet(pm, GUI.getDeviceDisplaySize(ctx), ticker)).start();
  }
  /**
   * Parses the stored ad JSON on the first call; when nothing is stored or parsing gives null,
   * DEFAULT_AD is cached instead. The cached value is kept for later calls, and run does not
   * replace it.
   */
  public static ResponseConfigGet.Ad getAd(SharedPreferences preferences) {
    if (cache.ad == null) {
      cache.ad = Game.gson.fromJson(preferences.getString(CONFIG_AD, null), ResponseConfigGet.Ad.class);
      if (cache.ad == null) cache.ad = DEFAULT_AD;
    }
    return cache.ad;
  }
  /**
   * Uses commit rather than apply, so the key is gone from storage before this returns. The next
   * run then computes a delta equal to the whole current time and fetches.
   */
  public static void requireConfigGet(SharedPreferences preferences) {
    preferences.edit().remove(CONFIG_LAST_UPDATED).commit();
  }
  /**
   * Reads the stored bit set once and caches it, with 0 when the key is missing. run writes
   * cache.features directly, so a fetched value is visible here at once.
   */
  public static long getFeatures(SharedPreferences preferences) {
    if (cache.features == null)
      cache.features = preferences.getLong(CONFIG_FEATURES, 0L);
    return cache.features;
  }
  public static int getPenaltyReduceAmount(SharedPreferences preferences) {
    final ResponseConfigGet.Online online = online(preferences);
    // The amount comes from the reducePenalty section of the online configuration; 100 is used
    // only when online(...) gives null.
    return online == null ? 100 : online.reducePenalty.amount;
  }
  public static boolean isPenaltyReduceEnabled(SharedPreferences preferences) {
    final ResponseConfigGet.Online online = online(preferences);
    // A state of 0 turns the reduction off and any other value turns it on; only state 2 also
    // enables the notification.
    return online != null && online.reducePenalty.state != 0;
  }
  public static boolean isPenaltyReduceNotificationEnabled(SharedPreferences preferences) {
    final ResponseConfigGet.Online online = online(preferences);
    return online != null && online.reducePenalty.state == 2;
  }
  public static ResponseConfigGet.Resolutions.Orientations.Factors getPortraitFactors(SharedPreferences preferences) {
    // Falls back to DEFAULT_PORTRAIT both when no orientations are stored and when the stored ones
    // lack a portrait entry.
    final ResponseConfigGet.Resolutions.Orientations.Factors factors = orientations(preferences, DEFAULT_PORTRAIT, DEFAULT_LANDSCAPE).portrait;
    return factors != null ? factors : DEFAULT_PORTRAIT;
  }
  public static ResponseConfigGet.Resolutions.Orientations.Factors getLandscapeFactors(SharedPreferences preferences) {
    final ResponseConfigGet.Resolutions.Orientations.Factors factors = orientations(preferences, DEFAULT_PORTRAIT, DEFAULT_LANDSCAPE).landscape;
    return factors != null ? factors : DEFAULT_LANDSCAPE;
  }
  public static ResponseConfigGet.Resolutions.Orientations.Factors getSquareFactors(SharedPreferences preferences) {
    ResponseConfigGet.Resolutions.Orientations orientations = orientations(preferences, DEFAULT_SQUARE, DEFAULT_SQUARE);
    // A square display takes the stored portrait factors first, then the landscape factors, then
    // DEFAULT_SQUARE; stored data with only landscape set, for example, yields the landscape
    // factors.
    ResponseConfigGet.Resolutions.Orientations.Factors factors = orientations.portrait != null ? orientations.portrait : orientations.landscape;
    return factors != null ? factors : DEFAULT_SQUARE;
  }
  public static int getRequiredVersion(SharedPreferences preferences) {
    return preferences.getInt(CONFIG_REQUIRED_VERSION, 197);
  }
  public static int getDaysForFlexibleUpdate(SharedPreferences preferences) {
    return preferences.getInt(CONFIG_DAYS_FOR_FLEXIBLE_UPDATE, 3);
  }
  public static int getMenuStatus(SharedPreferences preferences) {
    return preferences.getInt(CONFIG_MENU, 0);
  }
  // ========================================================================
  private static final long MS_IN_DAY = 86400000;
  private final ProfileManager pm;
  private final Rect display;
  private final TextView ticker;
  /**
   * The display size becomes the resolution reported in the request, and the ticker is where the
   * stored news messages are shown.
   */
  public TaskCenterConfigGet(ProfileManager profile_manager, Rect display_size, TextView message_ticker) {
    pm = profile_manager;
    display = display_size;
    ticker = message_ticker;
  }
  @Override
  public void run() {
    final Context ctx = TheApp.instance();
    try {
      // load preferences
      SharedPreferences prefs;long now;
      try {
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // now is kept so that the same instant is stored as the last-update time. With no stored
        // time the delta equals the current time, so a fetch happens. The test is strict, so
        // exactly one day after the last update does not yet fetch.
        final long delta = (now = System.currentTimeMillis()) - prefs.getLong(CONFIG_LAST_UPDATED, 0L);
        if (delta > MS_IN_DAY) { // it's busines time!!
          RequestConfigGet.V2 request = null;
          try {
            Profile p = pm.getCurrentProfile(ctx);
            request = new RequestConfigGet.V2();
            request.device = TheApp.instance().getDevice();
            request.device.resolution = ResponseConfigGet.Resolutions.Orientations.toSize(display.width(), display.height());
            request.version = Version.instance();
            request.date = new Date();
            request.locale = p.settings.locale;
            request.id = prefs.getLong(CONFIG_ID, 0L);
            request.profile = p.centerId;
            request.lastBidNNID = prefs.getLong(CONFIG_BID_NN_ID, 0L);
            request.lastPollID = PollManager.getLastPollID(prefs);
            request.debug = false;
          }
          catch (Exception parsing) {
            Log.error("FERP/C", parsing);
            request = null;
          } // end request catch
          // do the request
          try {
            // fetch configuration
            final ResponseConfigGet response = request == null ? null : Action.execute("config/get", request, ResponseConfigGet.class);
            // A null response writes nothing, not even the last-update time, so the next run tries
            // again.
            if (response == null) {
              Log.debug("FERP", "failed to receive configuration");
            }
            // alter client according to the new conf
            else {
              final SharedPreferences.Editor edit = prefs.edit();
              response.ad.setup();
              // Without an update section only the required version is stored, taken from
              // response.version, and the stored flexible-update days stay as they were.
              if (response.update == null) {
                edit.putInt(CONFIG_REQUIRED_VERSION, response.version);
              }
              else {
                edit.putInt(CONFIG_REQUIRED_VERSION, response.update.requiredVersion);
                edit.putInt(CONFIG_DAYS_FOR_FLEXIBLE_UPDATE, response.update.daysForFlexible);
              }
              edit.putInt(CONFIG_MENU, response.menu);
              TheApp.setMenuStatus(response.menu);
              // Recording the fetch time here is what limits later runs to one fetch per day.
              edit.putLong(CONFIG_LAST_UPDATED, now);
              // response is non-null only when request was built, so request.id can be read here.
              if (response.id != request.id) {
                edit.putLong(CONFIG_ID, response.id);
              }
              if (response.bidding != null) {
                // The enable flag and the threshold are written only when they differ from what is
                // stored.
                if (response.bidding.enable != prefs.getBoolean(CONFIG_BID_NN_ENABLE,false)) {
                  edit.putBoolean(CONFIG_BID_NN_ENABLE, response.bidding.enable);
                }
                if (response.bidding.threshold != prefs.getInt(CONFIG_BID_NN_THRESHOLD,0)) {
                  edit.putInt(CONFIG_BID_NN_THRESHOLD, response.bidding.threshold);
                }
                // The network id and its data are written together, so they stay paired, and the
                // next request reports that id through lastBidNNID.
                if (response.bidding.nnj != null) {
                  edit.putLong  (CONFIG_BID_NN_ID, response.bidding.id);
                  edit.putString(CONFIG_BID_NN_DATA, response.bidding.nnj);
                  Log.debug("FERP", "downloaded and saved bidding NN configuration of size " + response.bidding.nnj.length());
                }
              }
              if (response.levels != null) {
                edit.putString(CONFIG_LEVELS_DATA, response.levels.data);
                Log.debug("FERP", "new opponent levels configuration: " + response.levels.data);
              }
              if (response.messages != null) {
                edit.putString(CONFIG_MESSAGE_DATA, response.messages);
              }
              edit.putString(CONFIG_AD, Game.gson.toJson(response.ad));
              // Orientations are removed when absent, while an absent online section leaves the
              // stored one in place and the ad is written every time. The cached orientations,
              // online and ad values are not refreshed here.
              if (response.orientations != null)
                edit.putString(CONFIG_ORIENTATIONS, Game.gson.toJson(response.orientations));
              else
                edit.remove(CONFIG_ORIENTATIONS);
              if (response.online != null)
                edit.putString(CONFIG_ONLINE, Game.gson.toJson(response.online));
              edit.putLong(CONFIG_FEATURES, response.features);
              // Only the features cache is updated, so getFeatures sees the new bits at once.
              cache.features = response.features;
              // apply updates the in-memory preferences at once, so the reads further down in this
              // run already see the fetched values.
              edit.apply();
              // features
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                  GUI.setOnlineFeaturesVisibility(GUI.context);
                }
              });
              // save and apply poll
              PollManager.set(
                ctx.getResources(),
                response.poll
              );
            }
          }
          catch(Exception comms) {
            Log.error("FERP/C", comms);
          } // end comms catch
        } // end business time
      }
      catch(Exception error){
        // A failure here returns early; the finally block still clears instance.
        Log.error("FERP/C", error);
        return;
      } // end init catch
      // bidding initialization
      try {
        // The stored network data is passed only when the enable flag is set; otherwise init
        // receives null.
        final boolean bidding = SimpleBidding.init(
                prefs.getBoolean(CONFIG_BID_NN_ENABLE,false) ?
                        prefs.getString(CONFIG_BID_NN_DATA, null) :
                        null
        );

        // When init reports failure, the last-update time and the network id and data are removed.
        // The next run therefore fetches at once and sends a lastBidNNID of 0.
        if (!bidding) {
          prefs
            .edit()
            .remove(CONFIG_LAST_UPDATED)
            .remove(CONFIG_BID_NN_ID)
            .remove(CONFIG_BID_NN_DATA)
            .apply();
        }
      }
      catch(Exception bidding) {
        Log.error("FERP/C", bidding);
        return;
      } // end bidding catch
      // levels initialization
      try {
        // A null string is passed when no levels have ever been stored.
        Levels.update(Game.gson, prefs.getString(CONFIG_LEVELS_DATA, null));
      }
      catch(Exception levels) {
        Log.error("FERP/C", levels);
        return;
      }
      // read messages
      try {
        final String data = prefs.getString(CONFIG_MESSAGE_DATA, null);
        final Collection<Message> all = Game.gson.fromJson(data, ListOfMessages);
        // none are stored until a configuration has been received
        if (all != null)
          new Handler(Looper.getMainLooper()).post(() -> NewsManager.show(ctx, all, ticker));
      }
      catch(Exception messaging) {
        Log.error("FERP/C", messaging);
        return;
      }
      // firebase
      try {
        final ResponseConfigGet.Online online = Game.gson.fromJson(
          prefs.getString(CONFIG_ONLINE, null),
          ResponseConfigGet.Online.class
        );
        // A missing online section configures Firebase with a default Online object.
        FirebaseManager.instance(ctx).configure(
          online == null ? new ResponseConfigGet.Online() : online
        );
      }
      catch(Exception firebase) {
        Log.error("FERP/C", firebase);
      }
    }
    finally {
      // Cleared even after an early return, so the next execute can start a new run.
      instance = null;
    }
  }
  /**
   * TypeToken keeps the generic element type so that Gson builds a collection of Message objects.
   */
  private static final Type ListOfMessages = new TypeToken<Collection<Message>>(){}.getType();
  /**
   * Default factors used when no orientation data, or no entry for the needed orientation, is
   * stored.
   */
  private static final ResponseConfigGet.Resolutions.Orientations.Factors DEFAULT_PORTRAIT = new ResponseConfigGet.Resolutions.Orientations.Factors(  0.1875f,0.64f, 10, 2, 1.4f  );
  private static final ResponseConfigGet.Resolutions.Orientations.Factors DEFAULT_LANDSCAPE = new ResponseConfigGet.Resolutions.Orientations.Factors(  0.086250f,0.714f, 10, 2, 15.0f  );
  private static final ResponseConfigGet.Resolutions.Orientations.Factors DEFAULT_SQUARE = new ResponseConfigGet.Resolutions.Orientations.Factors(  0.131250f,0.685f, 10, 2, 1.4f  );
  /**
   * Default ad configuration, filled in by the static block below and returned by getAd when
   * nothing is stored.
   */
  private static final ResponseConfigGet.Ad DEFAULT_AD = new ResponseConfigGet.Ad();
  static {
    final ResponseConfigGet.Ad.Configuration offline = DEFAULT_AD.offline;
    offline.setOver.enabled = true;
    offline.setOver.frequency = 15;
    offline.setOver.offset = 5;
    offline.gameOver.enabled = true;
    final ResponseConfigGet.Ad.Configuration online = DEFAULT_AD.online;
    online.setOver.enabled = false;
    online.setOver.frequency = 30;
    online.setOver.offset = 5;
    online.gameOver.enabled = true;
    DEFAULT_AD.tutorial.gameOver.enabled = true;
    DEFAULT_AD.setup();
  }
  /**
   * Shared lazy cache for the static getters; a null field means the value has not been read yet.
   */
  public static final Cache cache = new Cache();
  /**
   * The fallback is built from the defaults of the calling getter and is not kept, so each getter
   * receives its own default factors.
   */
  public static ResponseConfigGet.Resolutions.Orientations orientations(SharedPreferences preferences, ResponseConfigGet.Resolutions.Orientations.Factors portrait, ResponseConfigGet.Resolutions.Orientations.Factors landscape) {
    // The parsed value is cached only when the preferences hold orientation data; otherwise each
    // call reads the preferences again and builds a new fallback.
    if (cache.orientations == null) {
      cache.orientations = Game.gson.fromJson(preferences.getString(CONFIG_ORIENTATIONS, null), ResponseConfigGet.Resolutions.Orientations.class);
      if (cache.orientations == null) return new ResponseConfigGet.Resolutions.Orientations(portrait, landscape);
    }
    return cache.orientations;
  }
  public static ResponseConfigGet.Online online(SharedPreferences preferences) {
    // Parses the stored online section once; with nothing stored, a new default Online is cached,
    // so later calls skip the preference read.
    if (cache.online == null) {
      cache.online = Game.gson.fromJson(preferences.getString(CONFIG_ONLINE, null), ResponseConfigGet.Online.class);
      if (cache.online == null) cache.online = new ResponseConfigGet.Online();
    }
    return cache.online;
  }
  public static float getBidContributionThreshold(SharedPreferences preferences) {
    // The threshold is stored as an int and widened to float; it is 0 before any fetch has stored
    // it.
    return preferences.getInt(CONFIG_BID_NN_THRESHOLD, 0);
  }

  /**
   * features is a Long rather than a long so that null can mark it as not loaded, which is
   * distinct from a stored 0.
   */
  public static final class Cache {
    public ResponseConfigGet.Ad ad;
    public Long features;
    public ResponseConfigGet.Resolutions.Orientations orientations;
    public ResponseConfigGet.Online online;
  }

}
