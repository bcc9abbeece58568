/*
 * Reports a profile's offline game statistics to the center server on a background thread. offline
 * builds a request from the profile's totals and the game speed and starts a task, whose run posts
 * the request to an endpoint chosen by the request's variant.
 */
package ferp.android.tasks.center;

import ferp.android.tasks.Task;
import ferp.center.client.Action;
import ferp.center.network.request.RequestGameAdd;
import ferp.center.network.response.ResponseGameAdd;
import ferp.core.Version;
import ferp.core.game.Statistics;
import ferp.core.log.Log;
import ferp.core.player.Profile;

public class TaskGameAdd extends Task.Background {

  public static void offline(Profile p, int speed) {
    // Nothing is sent unless the profile uses the center, is not flagged hacked and has a positive
    // center id.
    if (p.useCenter && !p.hacked && p.centerId > 0) {
      RequestGameAdd request = new RequestGameAdd();
      request.profile = p.centerId;
      request.version = Version.instance();
      request.configuration = p.getConfiguration();
      final Statistics.V2 statistics = p.getStatistics();
      request.games = statistics.numOfGames;
      request.pool  = statistics.totalPool;
      request.cash = statistics.totalAmount;
      request.speed = speed;
      new TaskGameAdd(request).start();
    }
  }

  private final RequestGameAdd request;
  public TaskGameAdd(RequestGameAdd request) {
    this.request = request;
  }

  @Override
  public void run() {
    try {
      // Variant 0 goes to the result endpoint and any other value to the online endpoint; the
      // response is discarded and failures are only logged.
      Action.execute(
        (request.variant == 0 ? "game/result/add" : "online/game/add"),
        request,
        ResponseGameAdd.class
      );
    }
    catch(Exception e) {
      Log.error("FERP/C", e);
    }
  }
}
