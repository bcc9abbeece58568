/*
 * Leaderboard response: the player's rating, a rank that defaults to NO_RANK (-1), and a list of
 * rating entries that starts empty.
 */
package ferp.center.network.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Список рейтингов
 */
@SuppressWarnings("unused")
public class ResponseLeaderboardGet
{
  public static final long NO_RANK = -1;

  public long rating;
  public long rank = NO_RANK;
  public List<ResponseRating> list = new ArrayList<>(10);

} // ResponseLeaderboardGet
