/*
 * Tells the center server, on a background thread, to delete a profile's game result, sending the
 * profile's current totals. It reuses the game-add request and response types and marks the
 * request with a speed of -1.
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

public class TaskGameDelete extends Task.Background {

  public static void execute(Profile p) {
    // Same guard as the add task: only profiles that use the center, are not hacked and have a
    // positive center id.
    if (p.useCenter && !p.hacked && p.centerId > 0) {
      final Statistics.V2 s = p.getStatistics();
      final RequestGameAdd request = new RequestGameAdd();
      request.profile = p.centerId;
      request.version = Version.instance();
      request.configuration = p.getConfiguration();
      request.speed = -1;
      request.games = s.numOfGames;
      request.pool = s.totalPool;
      request.cash = s.totalAmount;
      new TaskGameDelete(request).start();
    }
  }

  private final RequestGameAdd request;
  public TaskGameDelete(RequestGameAdd request) {
    this.request = request;
  }

  @Override
  public void run() {
    try {
      // Failures are only logged; no result reaches the caller.
      Action.execute("game/delete", request, ResponseGameAdd.class);
    }
    catch(Exception e) {
      Log.error("FERP/C", e);
    }
  }
}
