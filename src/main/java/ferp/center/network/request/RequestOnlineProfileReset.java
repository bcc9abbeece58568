package ferp.center.network.request;

/**
 * Запрос на сброс онлайн профайла игрока
 */
@SuppressWarnings("unused")
public class RequestOnlineProfileReset
{
  public enum Section
  {
    ALL,
    PENALTY,
    RELIABILITY,
  } // RequestOnlineProfileReset.Section

  public String firebase;

  /**
   * Defaults to ALL when the caller does not pick a section.
   */
  public Section section = Section.ALL;

} // RequestOnlineProfileReset
