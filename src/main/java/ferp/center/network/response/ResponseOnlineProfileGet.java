/*
 * Online profile view with a center id, a rating, a reliability percentage and a statistics slice.
 * The four-argument constructor fills every field and is marked @Keep so code shrinking does not
 * remove it; the empty constructor serves Gson.
 */
package ferp.center.network.response;

import androidx.annotation.Keep;

import ferp.core.game.Statistics;

@SuppressWarnings("unused")
public class ResponseOnlineProfileGet
{
  @Keep
  public ResponseOnlineProfileGet(long                 id,
                                  Statistics.V2.Slice  s,
                                  long                 r,
                                  int                  reliablity  ) // ResponseOnlineProfileGet.ResponseOnlineProfileGet
  {
    centerId    = id;
    // The slice is stored by reference, so later changes to it show here.
    statistics = s;
    rating      = r;
    reliability = reliablity;
  } // ResponseOnlineProfileGet.ResponseOnlineProfileGet
  public ResponseOnlineProfileGet() {} // Дефолтный конструктор для Gson

  public long centerId;

  public long rating;
  public int  reliability; // Надежность игрока, проценты
  public Statistics.V2.Slice statistics;

} // ResponseOnlineProfileGet
