// Stand-in for the service of credentials-play-services-auth (not served here) that carries the
// manifest's androidx.credentials.CREDENTIAL_PROVIDER_KEY naming CredentialProviderPlayServicesImpl;
// it is never started or bound.
package androidx.credentials.playservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class CredentialProviderMetadataHolder extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
