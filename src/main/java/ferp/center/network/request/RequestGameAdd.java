package ferp.center.network.request;

import ferp.core.Version;
import ferp.core.game.Statistics;

import java.util.Map;

@SuppressWarnings("unused")
public class RequestGameAdd
{
  public Version version;
  public long    profile;
  public String  table;

  public int speed;

  /**
   * cash, pool and games are longs. No range checks are made here.
   */
  public long   cash;      // Сумма в кошельке пользователя
  public long   pool;      // Эквивалентная сумма в пуле
  public long   games;     // Всего игр
  public String configuration; // Конфигурация

  public int variant;

  public Map<Long, Statistics.V2.Slice> statistics;

} // RequestGameAdd
