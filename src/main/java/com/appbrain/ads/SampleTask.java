/*
 * Fetches CoreUtils' free storage figure in doInBackground and, in onPostExecute, turns it into
 * the Boolean sampling decision passed to the callback.
 */
package com.appbrain.ads;

import com.appbrain.core.BackgroundTask;
import com.appbrain.core.CoreUtils;
import com.appbrain.core.ResultConsumer;

public final class SampleTask extends BackgroundTask {
  private final ResultConsumer callback;
  private final BannerPresenter presenter;

  public SampleTask(BannerPresenter p, ResultConsumer resultHandler) {
    this.presenter = p;
    this.callback = resultHandler;
  }

  @Override
  public final void onPostExecute(Object res) {
    boolean isSampled;
    // A value below 5000 is never sampled. Otherwise the chance is the bmedsample or bsample
    // value, chosen by config.responsive and clamped to 0..1 with fallback 1: 0.3 gives 30%, and
    // 1.5 always samples.
    if (((Integer) res).intValue() < 5000) {
      isSampled = false;
    } else {
      String key;
      // Take different samples.
      if (this.presenter.config.responsive) {
        AppConfig appConfig = AppConfig.ConfigHolder.instance;
        key = "bmedsample";
      } else {
        AppConfig a = AppConfig.ConfigHolder.instance;
        key = "bsample";
      }
      isSampled = Math.random() < Math.max(0, Math.min(1, AppConfig.getDouble(key, 1)));
    }
    callback.accept(isSampled);
  }

  @Override
  public final Object doInBackground() {
    return CoreUtils.getInstance().getFreeStorageMb();
  }
}
