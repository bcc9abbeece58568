/*
 * One leaderboard entry: name, gplus and firebase ids, profile id, value, pool, games and others.
 */
package ferp.center.network.response;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Рейтинг игрока
 */
@SuppressWarnings("unused")
public class ResponseRating
{
  /**
   * Gson needs this runtime Type to turn a JSON array into a List of ResponseRating, because the
   * generic element type is erased at runtime.
   */
  public static final Type List = new TypeToken<List<ResponseRating>>() {}.getType();

//region Data
  public String name;

  public String gplus;
  public String firebase;

  public long profile;
  public long value;
  public long pool;
  public long games;

  public long others;
//endregion

  public ResponseRating(@NonNull String n) // ResponseRating.ResponseRating
  {
    name = n;
  } // ResponseRating.ResponseRating

  public ResponseRating() {}

} // ResponseRating
