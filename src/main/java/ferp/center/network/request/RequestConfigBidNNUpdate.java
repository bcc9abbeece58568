package ferp.center.network.request;

/**
 * Запрос на обновление параметров ДНС для оценки расклада
 */
@SuppressWarnings("unused")
public class RequestConfigBidNNUpdate
{
  /**
   * Flat payload. setup and data are carried as strings and are not parsed here.
   */
  public boolean enabled;
  public int     tss;
  public int     threshold;
  public double  error;
  public int     time;

  public String setup; // Архитектура сети
  public String data;  // Обучающие данные

} // RequestConfigBidNNUpdate
