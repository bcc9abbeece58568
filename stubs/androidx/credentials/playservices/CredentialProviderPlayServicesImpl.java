// Stand-in for the Play services credential provider of androidx.credentials
// (credentials-play-services-auth, not served here; Google sign-in is a sign-in service, not
// rebuilt). androidx.credentials finds it through the manifest's CREDENTIAL_PROVIDER_KEY when the
// device has no framework credential service. A Google ID request shows the device's Google
// accounts (AccountManager, type "com.google") to pick from; the pick is answered with that
// account's ID token, an unsigned JWT whose "sub" is the account's id. Accounts picked once count
// as authorized for the filterByAuthorizedAccounts requests that follow; the one picked last is the
// app's signed-in account until its credential state is cleared (the Identity stand-in reads it).
package androidx.credentials.playservices;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnsupportedException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl implements CredentialProvider {

  private final Context context;

  public CredentialProviderPlayServicesImpl(Context context) {
    this.context = context;
  }

  @Override
  public boolean isAvailableOnDevice() {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
  }

  @Override
  public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal signal, Executor executor,
                              CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
    GetGoogleIdOption option = googleIdOption(request);
    if (option == null) {
      // Password and passkey options get this unsupported error in this stub, while the Play
      // services provider answers those as well.
      executor.execute(() -> callback.onError(new GetCredentialUnsupportedException("only Google ID requests are answered")));
      return;
    }
    SharedPreferences authorized = this.context.getSharedPreferences("play_services_authorized_accounts", Context.MODE_PRIVATE);
    List<Account> accounts = new ArrayList<>();
    // Accounts come from AccountManager here, and the authorized set from a local preference file,
    // not from Play services.
    for (Account account : AccountManager.get(context.getApplicationContext()).getAccountsByType("com.google"))
      if (!option.getFilterByAuthorizedAccounts() || authorized.contains(account.name))
        accounts.add(account);
    if (accounts.isEmpty()) {
      executor.execute(() -> callback.onError(new NoCredentialException("no Google account on this device")));
      return;
    }
    String[] names = new String[accounts.size()];
    for (int i = 0; i < names.length; i++)
      names[i] = accounts.get(i).name;
    new AlertDialog.Builder(context)
        .setTitle("Choose an account")
        .setItems(names, (dialog, which) -> {
          authorized.edit().putBoolean(names[which], true).apply();
          signedIn().edit().putString("account", names[which]).apply();
          GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
              .setId(names[which]).setIdToken(idToken(names[which], option.getServerClientId())).build();
          executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
        })
        .setOnCancelListener(dialog ->
            executor.execute(() -> callback.onError(new GetCredentialCancellationException("the account choice was cancelled"))))
        .show();
  }

  @Override
  public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal signal, Executor executor,
                                 CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
    // Every create request fails in this stub, while the Play services provider can save passwords
    // and passkeys.
    executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("no credential is saved here")));
  }

  @Override
  public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal signal, Executor executor,
                                CredentialManagerCallback<Void, ClearCredentialException> callback) {
    signedIn().edit().remove("account").apply();
    executor.execute(() -> callback.onResult(null));
  }

  private SharedPreferences signedIn() {
    return context.getSharedPreferences("play_services_signed_in", Context.MODE_PRIVATE);
  }

  private static GetGoogleIdOption googleIdOption(GetCredentialRequest request) {
    for (CredentialOption option : request.getCredentialOptions())
      if (option instanceof GetGoogleIdOption)
        return (GetGoogleIdOption) option;
    return null;
  }

  // header.claims.(no signature), each part base64url
  private static String idToken(String account, String audience) {
    JsonObject claims = new JsonObject();
    claims.addProperty("iss", "https://accounts.google.com");
    claims.addProperty("aud", audience);
    // Here sub is a name-based UUID of the email, whereas Google's tokens carry the account's own
    // Google id.
    claims.addProperty("sub", UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString());
    claims.addProperty("email", account);
    // The token is unsigned, with alg none, unlike the Google-signed ID token the Play services
    // provider returns.
    return part("{\"alg\":\"none\"}") + "." + part(claims.toString()) + ".";
  }

  private static String part(String json) {
    return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
  }
}
