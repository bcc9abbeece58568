package ferp.center.network.request;

/**
 * Запрос удаления профиля
 */
@SuppressWarnings("unused")
public class RequestProfileDelete
{
  /**
   * The only field, and 0 when unset.
   */
  public long id;

} // RequestProfileDelete
