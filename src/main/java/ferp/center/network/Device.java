/*
 * Plain data holder describing a client device: id, display name, hardware strings, OS version and
 * screen resolution. The nested Version and its SDK object are created by field initialisers, so
 * callers can fill version.sdk.code directly without null checks.
 */
package ferp.center.network;

import ferp.center.network.response.ResponseConfigGet;

@SuppressWarnings("unused")
public final class Device
{
  public static final class Version
  {
    public static final class SDK
    {
      public int    code;
      public String name;
    } // Device.Version.SDK

    public SDK sdk = new SDK();

    public String codename;
    public String release;
    public String incremental;
  } // Device.Version

  public String id;

  public String name;

  public String model;
  public String brand;
  public String board;
  public String product;
  public String hardware;
  public String manufacturer;

  public Version version = new Version();

  public ResponseConfigGet.Size resolution;

} // Device
