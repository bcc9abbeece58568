// Stand-in for the InMobi SDK's start listener (see InMobiSdk); the error is null on success.
package com.inmobi.sdk;

public interface SdkInitializationListener {

  void onInitializationComplete(Error error);
}
