package com.appbrain.ads;

/**
 * Holds the shared instance used to record events.
 */
public abstract class SharedInstance {
  /**
   * Id 0 takes the constructor's default branch: an ad adapter plus an event list.
   */
  public static final DispatchHolder instance = new DispatchHolder(0);
}
