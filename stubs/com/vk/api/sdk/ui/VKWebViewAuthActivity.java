// Stand-in for the VK Android SDK's web login page (see VK): the VK login page can't be reached
// from here, so this page signs in to a local account (a sign-in service stand-in, its user id
// kept in the app's preferences): "Allow" hands the app a new token for it the way the SDK does,
// the redirect's parameters in "extra-token-data"; Back cancels.
package com.vk.api.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import java.util.Random;
import java.util.UUID;

public class VKWebViewAuthActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SharedPreferences account = getSharedPreferences("com.vk.api.sdk.account", MODE_PRIVATE);
    if (!account.contains("user_id"))
      account.edit().putLong("user_id", 1 + new Random().nextInt(Integer.MAX_VALUE - 1)).apply();
    setTitle("VK id" + account.getLong("user_id", 0));
    Button allow = new Button(this);
    allow.setText("Allow");
    allow.setOnClickListener(view -> {
      setResult(RESULT_OK, new Intent().putExtra("extra-token-data", "access_token=" + UUID.randomUUID()
          + "&expires_in=0&user_id=" + account.getLong("user_id", 0)));
      finish();
    });
    setContentView(allow);
  }
}
