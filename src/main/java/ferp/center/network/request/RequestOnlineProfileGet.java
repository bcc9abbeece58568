/*
 * Request to view an online player profile. The constructor takes the gplus and optional firebase
 * ids as given and copies the nickname and locale code from the profile.
 */
package ferp.center.network.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ferp.core.player.Profile;

/**
 * Запрос на просмотр онлайн профайла игрока
 */
@SuppressWarnings("unused")
public class RequestOnlineProfileGet
{
  public RequestOnlineProfileGet(@NonNull  Profile profile,
                                 @NonNull  String  gplusID,
                                 @Nullable String  firebaseID) // RequestOnlineProfileGet.RequestOnlineProfileGet
  {
    this.gplus    = gplusID;
    this.firebase = firebaseID;
    this.name     = profile.nickname;
    // This needs profile.settings and its locale to be non-null; the locale is sent as its code()
    // string.
    this.locale   = profile.settings.locale.code();
  } // RequestOnlineProfileGet.RequestOnlineProfileGet

  public String gplus;
  public String name;
  public String firebase;
  public String locale;
} // RequestOnlineProfileGet
