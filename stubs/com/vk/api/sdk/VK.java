// Stand-in for the VK Android SDK (not served here). The login token lives in VKKeyValueStorage,
// the app's preferences; API calls run on a background thread against VKApiManager, which answers
// them from this process's memory (the VK API can't be reached from here), and the callback gets
// the result on the main thread.
package com.vk.api.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vk.api.sdk.auth.VKAuthManager;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.api.sdk.internal.ApiCommand;

public final class VK {

  public static final VKAuthManager authManager = new VKAuthManager();
  public static final VKApiManager apiManager = new VKApiManager();

  private static final Handler main = new Handler(Looper.getMainLooper());

  public static void initialize(Context context) {
    authManager.keyValueStorage = new VKKeyValueStorage(context);
    apiManager.config = new VKApiConfig(getAppIdFromResources(context), VKApiConfig.DEFAULT_API_VERSION);
  }

  public static boolean isLoggedIn() {
    return authManager.keyValueStorage != null && authManager.keyValueStorage.get("access_token") != null;
  }

  // the app id is the integer resource com_vk_sdk_AppId, 0 when there is none
  public static int getAppIdFromResources(Context context) {
    int id = context.getResources().getIdentifier("com_vk_sdk_AppId", "integer", context.getPackageName());
    return id == 0 ? 0 : context.getResources().getInteger(id);
  }

  public static <T> void execute(ApiCommand<T> command, VKApiCallback<? super T> callback) {
    new Thread(() -> {
      try {
        T result = command.onExecute(apiManager);
        if (callback != null)
          main.post(() -> callback.onSuccess(result));
      } catch (Exception e) {
        VKApiExecutionException error = e instanceof VKApiExecutionException ? (VKApiExecutionException) e : new VKApiExecutionException(e);
        if (callback != null)
          main.post(() -> callback.onFail(error));
      }
    }).start();
  }
}
