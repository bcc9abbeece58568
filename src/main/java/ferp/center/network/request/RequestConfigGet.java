/*
 * Two versions of the configuration request share their fields through Common: V1 carries the
 * device as a plain string, V2 as a Device object. V2 can be built from a V1 by copying every
 * Common field and placing the V1 device string into Device.id, which leaves the other device
 * fields empty.
 */
package ferp.center.network.request;

import androidx.annotation.NonNull;

import ferp.center.network.Device;
import ferp.core.Version;
import ferp.core.game.Settings;

import java.util.Date;

@SuppressWarnings("unused")
public class RequestConfigGet
{
  public static final class V2 extends Common
  {
    public V2(@NonNull RequestConfigGet.V1 v1) // RequestConfigGet.V2.V2
    {
      super();

      version       = v1.version;
      locale        = v1.locale;
      date          = v1.date;
      id            = v1.id;
      profile       = v1.profile;
      lastBidNNID   = v1.lastBidNNID;
      lastPollID    = v1.lastPollID;
      debug         = v1.debug;

      // The device field initialiser runs before this constructor body, so device is already
      // non-null here.
      device.id     = v1.device;
    } // RequestConfigGet.V2.V2
    public V2() {}

    public Device device = new Device();
  } // RequestConfigGet.V2

  public static final class V1 extends Common
  {
    public String device;
  } // RequestConfigGet.V1

  public static class Common
  {
    public Settings.Locale locale;

    public Version version;
    public long    lastBidNNID;
    public long    lastPollID;

    public Date date;
    public long id;
    public long profile;

    public boolean debug;
  } // RequestConfigGet.Common

} // RequestConfigGet
