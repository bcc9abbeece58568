/*
 * Profile creation payload, filled either through the empty constructor or from a local profile
 * plus an optional phone.
 */
package ferp.center.network.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ferp.core.player.Profile;

@SuppressWarnings("unused")
public class RequestProfileCreate
{
//region Constructor
  public RequestProfileCreate(@NonNull Profile profile , @Nullable String phone)
  {
    super();

    id     = profile.centerId;
    // A gplus id is sent only for online profiles; an offline profile sends null even when it has
    // an id.
    gplus  = profile.online ? profile.id : null;
    name   = profile.nickname;
    locale = profile.settings.locale.code();

    // A new profile always starts with a zero pool balance. The last played pool size comes from
    // the profile settings.
    poolBalance = 0;
    lastPlayedPoolSize = profile.settings.poolSize;

    this.phone = phone;
  } // RequestProfileCreate.RequestProfileCreate

  public RequestProfileCreate() {}
//endregion

//region Data
  public long   id;
  public String name;
  public String gplus;
  public String locale;

  public int poolBalance;
  public int lastPlayedPoolSize;

  public String phone;
//endregion

} // RequestProfileCreate
