/*
 * Base request payload that reads its identity fields once, in the constructor: the device string,
 * an optional app version, and the profile's center id, locale and configuration string. These
 * values are held in private fields and exposed only through getters, so a request keeps the
 * values it was built with.
 */
package ferp.center.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ferp.core.Version;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

/**
 * Базовый класс запросов
 */
@SuppressWarnings({ "unused" , "RedundantSuppression" })
public class Request
{
  public static final String APPLICATION_JSON = "application/json";

  private long profile;
  private String device;
  private Version version;
  private Settings.Locale locale;
  private String configuration;

  // The profile and its settings must be non-null, because the constructor reads centerId,
  // settings.locale and getConfiguration() from them straight away.
  public Request(@NonNull String device , @Nullable Version version , @NonNull Profile profile)
  {
    this.device = device;
    this.version = version;
    this.profile = profile.centerId;
    this.locale = profile.settings.locale;
    this.configuration = profile.getConfiguration();
  } // Request.Request

  public String getDeviceID()
  {
    return device;
  } // Request.getDeviceID

  public long getProfileID()
  {
    return profile;
  } // Request.getProfileID

  public int getVersionCode()
  {
    // The constructor allows a null version, and it is reported as code 0 instead of failing.
    if (version == null) return 0;
    return version.code;
  } // Request.getVersionCode

  public Settings.Locale getLocale()
  {
    return locale;
  } // Request.getLocale

  public String getConfiguration()
  {
    return configuration;
  } // Request.getConfiguration

} // Request
