// Stand-in for Twitter Kit's API client (see Twitter).
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.StatusesService;

public class TwitterApiClient {

  private final StatusesService statusesService = new StatusesService();

  public StatusesService getStatusesService() {
    return statusesService;
  }
}
