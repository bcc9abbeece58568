/*
 * Sends a game report to the center server. The UI task tells its listener that sending has
 * started, posts the report in the background, then passes the success flag back to the listener.
 * The three static factories differ in what they attach: only a message, the card and table views
 * captured from the view, or a runtime exception.
 */
package ferp.android.tasks.center;

import android.util.DisplayMetrics;

import ferp.android.GUI;
import ferp.android.TheApp;
import ferp.android.activities.Main;
import ferp.android.tasks.Task;
import ferp.android.views.table.TableView;
import ferp.center.client.Action;
import ferp.center.network.Device;
import ferp.center.network.request.RequestGameReportSend;
import ferp.center.network.response.ResponseConfigGet;
import ferp.core.Version;
import ferp.core.log.Log;
import ferp.core.player.Profile;

public class TaskGameReportSend extends Task.UI<Main, Boolean> {

  public interface Listener {
    void onSendingGameReportStart();
    void onSendingGameReportEnd(boolean success);
  }

  public static void fromProfileManager(String message) {
    // No listener, profile or exception is set; the report carries only the fixed sender tag and
    // the message.
    new TaskGameReportSend(null, null, "load@profiles", message, null, null, null).start();
  }

  public static void fromUserInput(Listener listener, Profile the_profile, String from, String message, TableView view) {
    // The card and table snapshots are taken on the calling thread, before the task starts.
    final RequestGameReportSend.CardViews cards = view.getCardViewsReport();
    final RequestGameReportSend.TableView  table = view.getTableViewReport();
    new TaskGameReportSend(listener, the_profile, from, message, null, cards, table).start();
  }

  public static void onRuntimeException(Profile the_profile, String from, String message, Exception exception) {
    new TaskGameReportSend(null, the_profile, from, message, exception, null, null).start();
  }

  private final Profile profile;
  private final String email;
  private final String description;
  private final Exception exception;
  private final Listener listener;
  private final RequestGameReportSend.CardViews cvs;
  private final RequestGameReportSend.TableView tv;

  public TaskGameReportSend(Listener listener, Profile profile, String user_email_address, String description, Exception exception, RequestGameReportSend.CardViews card_views, RequestGameReportSend.TableView table_view) {
    // The listener is cast to Main, so it must be a Main activity or null; any other type fails
    // here with a ClassCastException.
    super((Main)listener);

    this.profile = profile;
    this.email = user_email_address;
    this.description = description;
    this.exception = exception;

    this.listener = listener;
    this.cvs = card_views;
    this.tv = table_view;
  }

  @Override
  public void onPreExecute() {
    if (listener != null) listener.onSendingGameReportStart();
  }

  @Override
  public final Object doInBackground() {
    try {
      // The device's resolution is overwritten with this activity's pixel size before the report
      // is sent.
      final DisplayMetrics display = GUI.getDisplayMetrics(activity);
      final Device device = TheApp.instance().getDevice();
      device.resolution = ResponseConfigGet.Resolutions.Orientations.toSize(display.widthPixels, display.heightPixels);

      return Action.execute(
              "game/report/send",
              new RequestGameReportSend(this.profile, Version.instance(), device, this.email, this.description, this.exception, cvs, tv),
              Boolean.class
      );
    }
    catch(Exception e) {
      // Any failure inside the try, including the display lookup, is reported as FALSE rather than
      // thrown.
      Log.error("FERP/C", e);
      return Boolean.FALSE;
    }
  }

  @Override
  public final void onPostExecute(Object result) {

    // A null result counts as a failure.
    if (listener != null) listener.onSendingGameReportEnd(result == null ? false : (Boolean) result);

    // aborted goes from 0 to 1 once the first report that carries an exception has finished; this
    // code never raises it beyond 1.
    if (exception != null && aborted == 0) aborted++;
  }


  private static int aborted;

}
