package ferp.center.network.request;

/**
 * Запрос на получение списка рейтинга игроков
 */
@SuppressWarnings("unused")
public class RequestLeaderboardGet
{
  public long profile; 
  /**
   * start and count pick a window of the list. No bounds are checked here.
   */
  public int  start;
  public int  count;
  public String configuration;
} // RequestLeaderboardGet
