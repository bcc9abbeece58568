package ferp.center.network.response;

/**
 * Результат удаления профиля
 */
@SuppressWarnings("unused")
public class ResponseProfileDelete
{
  /**
   * false unless set.
   */
  public boolean deleted;
} // ResponseProfileDelete
