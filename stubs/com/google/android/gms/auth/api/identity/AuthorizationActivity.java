// Stand-in for Google Identity Services' authorization page (play-services-auth; a sign-in
// service, not rebuilt): the resolution an authorization answers with while the app has no account
// signed in. It lists the device's Google accounts (AccountManager, type "com.google") as the
// credential stand-in's chooser does; the pick is authorized for the app (the credential request's
// filterByAuthorizedAccounts then finds it) and ends the page with RESULT_OK; Back cancels.
package com.google.android.gms.auth.api.identity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public final class AuthorizationActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Account[] accounts = AccountManager.get(getApplicationContext()).getAccountsByType("com.google");
    String[] names = new String[accounts.length];
    for (int i = 0; i < names.length; i++)
      names[i] = accounts[i].name;
    new AlertDialog.Builder(this)
        .setTitle("Choose an account")
        .setItems(names, (dialog, which) -> {
          getSharedPreferences("play_services_authorized_accounts", MODE_PRIVATE).edit().putBoolean(names[which], true).apply();
          setResult(RESULT_OK);
          finish();
        })
        .setOnCancelListener(dialog -> finish())
        .show();
  }
}
