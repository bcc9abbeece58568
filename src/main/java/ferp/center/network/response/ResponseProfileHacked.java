package ferp.center.network.response;

import androidx.annotation.Keep;

/**
 * Результат отправки данных о попытке взлома
 */
@SuppressWarnings("unused")
public class ResponseProfileHacked
{
  /**
   * Leaves detached false. Prefer the constructor that takes the flag.
   */
  @Deprecated
  public ResponseProfileHacked() {}

  @Keep
  public ResponseProfileHacked(boolean h) { detached = h; } // ResponseProfileHacked.ResponseProfileHacked

  public boolean detached; // true, если претендент был отключен от онлайна
} // ResponseProfileHacked
