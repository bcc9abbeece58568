/*
 * Payload submitting a poll: the poll id, a device string and all answers packed into one string.
 */
package ferp.center.network.request;

@SuppressWarnings("unused")
public class RequestPollSubmit
{
  public long   poll;
  public String device;
  public String answers;

} // RequestPollSubmit
