/*
 * Sends each queued stats event to the server in turn and removes from the queue those that get a
 * parsed response, then schedules the next background run and invokes the callback. The queue is
 * the event list in the holder's secondary, read while holding the holder's monitor.
 */
package com.appbrain.ads;

import com.appbrain.core.BackgroundTask;
import com.appbrain.core.CoreUtils;
import com.appbrain.net.ApiClient;
import com.appbrain.proto2.Container;
import com.appbrain.proto2.StatsMessage;
import com.appbrain.protobuf.ProtoMessage;

import java.util.List;

/**
 * Background task that tries to send cached events to the server.
 */
public final class SendEventsTask extends BackgroundTask {
  public final DispatchHolder operationDispatcher;
  public final long timeoutMillis;
  public final Runnable callback;

  public SendEventsTask(DispatchHolder operationDispatcher, long timeoutMillis, Runnable callback) {
    this.operationDispatcher = operationDispatcher;
    this.timeoutMillis = timeoutMillis;
    this.callback = callback;
  }

  @Override
  public final Object doInBackground() {
	DispatchHolder listOfEvents = operationDispatcher;
    // The loop walks an array copy, so removing sent events during it is safe. The first failing
    // request ends the run with false, keeping that event and the ones after it, while events
    // already sent stay removed; an empty reply is logged and its event kept for a later run.
    synchronized (operationDispatcher) {
      for (StatsMessage stats : (StatsMessage[]) ((List) listOfEvents.secondary).toArray(new StatsMessage[0])) {
        Container response;
        try {
          ApiClient client = RequestFactory.getInstance();
          ProtoMessage.EventParser parser = Container.DEFAULT_INSTANCE.getParserForType();
          byte[] body = client.sendRequest(stats, "ev");
          response = (Container) (body == null ? null : parser.parseFrom(body));
        } catch (Exception e) {
          return false;
        }
        if (response == null) {
          CoreUtils.logError("Empty response saving SendAppEvent");
        } else {
          ((List) listOfEvents.secondary).remove(stats);
        }
      }
    }
    return true;
  }

  /**
   * On failure, a negative delay or one above the cap is replaced by the cap, so 600000 becomes
   * 450000 and 100000 stays as it is; success keeps the given delay. The callback runs after the
   * alarm is scheduled.
   */
  @Override
  public final void onPostExecute(Object resultObj) {
    boolean result = (Boolean) resultObj;
    long delay = timeoutMillis;
    // Failed sends are retried after at most 7.5 minutes.
    if (!result && (delay < 0 || delay > 450000L)) {
      delay = 450000L;
    }
    AlarmScheduler.scheduleBackgroundWork(delay);
    callback.run();
  }
}
