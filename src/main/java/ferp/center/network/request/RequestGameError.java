/*
 * Payload reporting a game error: a profile id, a variant number, the guilty strings and a reason
 * text.
 */
package ferp.center.network.request;

@SuppressWarnings("unused")
public class RequestGameError
{
  public long profile;

  public int     variant;
  public String[] guilty;
  public String  reason;

} // RequestGameError
