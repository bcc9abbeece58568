/*
 * Result of resetting an online profile, carrying only a rating value.
 */
package ferp.center.network.response;

/**
 * @see ResponseOnlineProfileGet
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ResponseOnlineProfileReset
{
  public long rating;

} // ResponseOnlineProfileReset
