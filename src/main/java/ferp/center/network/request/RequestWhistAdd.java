/*
 * Payload recording a whist decision for a hand: profile, hand and card counts, tricks, trump
 * suit, score, pool, configuration and a one-character result produced by type.
 */
package ferp.center.network.request;

import androidx.annotation.NonNull;

import ferp.core.card.Card;
import ferp.core.game.Bid;

@SuppressWarnings("unused")
public class RequestWhistAdd
{
//region +Data
  public static final char WHIST_FULL = 'W';
  public static final char WHIST_HALF = 'H';
  public static final char PASS       = '*';
  public static final char NONE       = '-'; // Нельзя заявить

  public static final char UNKNOWN = '?';

  public long profile;
  public int  hand;
  public int  cards;

  public int tricks;
  public Card.Suit trump;

  public long   score;
  public long   pool;
  public char   result;
  public String configuration; // Конфигурация
//endregion

//region +Static
  public static char type(@NonNull Bid.Type t)
  {
    // Maps PASS to '*', WHIST to 'W' and HALF_WHIST to 'H'. Every other bid type gives '?', so
    // this method never returns NONE.
    switch (t)
    {
      case PASS       : return PASS;
      case WHIST      : return WHIST_FULL;
      case HALF_WHIST : return WHIST_HALF;

      default: return UNKNOWN;
    } // switch
  } // RequestWhistAdd.type
//endregion

} // RequestWhistAdd
