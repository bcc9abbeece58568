/*
 * Result flags for adding a game, each false until set: added, updated and ranked.
 */
package ferp.center.network.response;

@SuppressWarnings("unused")
public class ResponseGameAdd
{
  public boolean added   = false;
  public boolean updated = false;
  public boolean ranked  = false;
} // ResponseGameAdd
