/*
 * Response carrying bid records for training. Each Record holds hand, cards, starting and penalty,
 * and the previous and resulting bid characters.
 */
package ferp.center.network.response;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Получение данных для обучения ИИ
 */
@SuppressWarnings("unused")
public class ResponseBidDataGet
{
  public static final class Record // Набор исходных данных
  {
    public int  hand;
    public int  cards;
    public int  starting;
    public int  penalty;
    public char last;
    public char result;
  } // ResponseBidDataGet.Record

  public ResponseBidDataGet(@Nullable List<Record> all)
  {
    records = all;
  } // ResponseBidDataGet.ResponseBidDataGet

  /**
   * This delegates with null, so records is null, not an empty list, when nothing is supplied.
   */
  public ResponseBidDataGet() { this(null); }

  public List<Record> records;

} // ResponseBidDataGet
