/*
 * Collects the per-player results of an online game. Each add call wraps a player's add result,
 * rating, reliability and penalty in a new Status and stores it in a private map under the profile
 * string.
 */
package ferp.center.network.response;

import androidx.annotation.NonNull;

import java.util.HashMap;

@SuppressWarnings("unused")
public class ResponseOnlineGameAdd
{
  public static final class Status
  {
    public ResponseGameAdd result;

    public long rating;
    public long penalty;
    public int  reliability;

  } // ResponseOnlineGameAdd.Status

  private HashMap<String , Status> statuses = new HashMap<>();

  public void add(@NonNull String profile, @NonNull ResponseGameAdd r, long rating, int reliability, long penalty) // ResponseOnlineGameAdd.add
  {
    final Status status = new Status();

    status.result = r;
    status.rating = rating;
    status.reliability = reliability;
    status.penalty = penalty;

    // A second add for the same profile replaces that profile's earlier status.
    statuses.put(profile, status);
  } // ResponseOnlineGameAdd.add

} // ResponseOnlineGameAdd
