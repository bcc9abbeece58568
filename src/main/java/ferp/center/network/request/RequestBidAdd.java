package ferp.center.network.request;

import androidx.annotation.NonNull;

import ferp.core.game.Bid;

/**
 * Запрос на сохранение результатов торговли
 */
@SuppressWarnings("unused")
public class RequestBidAdd
{
  public static final char MISERE  = 'M';
  public static final char NONE    = '-';
  public static final char PASS    = '*';
  public static final char PLAY    = 'T';
  public static final char UNKNOWN = '?';

  public long profile;
  public int  hand;
  public int  cards;
  public int  starting;
  public int  penalty;
  public long score;
  public long pool;
  public char last;   // Предыдущая заявка (если была):
                      //  * - пас
                      //  T - игра
                      //  M - мизер
  public char result; // Результат текущей заявки:
                      //  * - пас
                      //  T - игра
                      //  M - мизер

  public String configuration; // Конфигурация

  /**
   * Maps a bid type to its one-char code. Any other type gives UNKNOWN. NONE is never returned
   * here and must be set explicitly.
   */
  public static char type(@NonNull Bid.Type t)
  {
    switch (t)
    {
      case PASS   : return PASS;
      case PLAY   : return PLAY;
      case MISERE : return MISERE;

      default: return UNKNOWN;
    } // switch
  } // RequestBidAdd.type

} // RequestBidAdd
