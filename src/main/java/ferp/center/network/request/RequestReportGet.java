package ferp.center.network.request;

/**
 * Запрос на получение данных отчета
 */
@SuppressWarnings("unused")
public class RequestReportGet
{
  /**
   * The only field, and 0 when unset.
   */
  public long id;

} // RequestReportGet
