package ferp.center.network.request;

/**
 * Запрос на отправку данных о попытке взлома
 */
@SuppressWarnings("unused")
public class RequestProfileHacked
{
  /**
   * The only field, and 0 when unset.
   */
  public long id;

} // RequestProfileHacked
