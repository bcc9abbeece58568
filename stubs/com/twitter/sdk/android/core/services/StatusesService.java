// Stand-in for Twitter Kit's statuses service (see Twitter): Twitter can't be reached from here,
// so an update is a Retrofit call that answers HTTP 503.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.Tweet;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every update call fails with 503.
 */
public class StatusesService {

  /**
   * All arguments are ignored and no request is sent.
   */
  public Call<Tweet> update(String status, Long inReplyToStatusId, Boolean possiblySensitive, Double latitude,
      Double longitude, String placeId, Boolean displayCoordinates, Boolean trimUser, String mediaIds) {
    return new Unavailable();
  }

  private static final class Unavailable implements Call<Tweet> {

    private boolean executed, canceled;

    /**
     * Each run answers 503 again, where Retrofit throws on a second execute.
     */
    @Override
    public Response<Tweet> execute() {
      executed = true;
      return Response.error(503, ResponseBody.create(MediaType.parse("text/plain"), "Twitter can't be reached"));
    }

    /**
     * The callback runs at once on the calling thread.
     */
    @Override
    public void enqueue(Callback<Tweet> callback) {
      callback.onResponse(this, execute());
    }

    @Override
    public boolean isExecuted() {
      return executed;
    }

    @Override
    public void cancel() {
      canceled = true;
    }

    @Override
    public boolean isCanceled() {
      return canceled;
    }

    @Override
    public Call<Tweet> clone() {
      return new Unavailable();
    }

    @Override
    public Request request() {
      return new Request.Builder().url("https://api.twitter.com/1.1/statuses/update.json").build();
    }

    @Override
    public Timeout timeout() {
      return Timeout.NONE;
    }
  }
}
