package ferp.android.social.connector;

import android.app.Activity;
import android.content.Intent;

import ferp.android.R;
import ferp.android.social.Post;
import ferp.core.game.Settings;

/**
 * A network reached through its installed app: being logged in means the app is there, and a post
 * is handed to the app as shared text.
 */
abstract class AppConnector extends Connector {
  private final String app;

  AppConnector(String app) {
    this.app = app;
  }

  @Override
  public boolean isLoggedIn(Activity activity) {
    return share(activity, "").resolveActivity(activity.getPackageManager()) != null;
  }

  @Override
  protected void doLogin(Activity activity) {
    loginListener.onLoginFinished(getRequestCode(), isLoggedIn(activity));
  }

  // The app keeps its own account: nothing to forget here.
  @Override
  public void logout(Activity activity) {}

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

  @Override
  protected PostError publish(Activity activity, Post post, Settings.Locale locale) {
    if (!isLoggedIn(activity)) {
      return PostError.internal(app + " is not installed");
    }
    activity.startActivity(share(activity, post.getText(activity.getString(R.string.post_playing_in_preferans)) + Post.link(locale)));
    return null;
  }

  private Intent share(Activity activity, String text) {
    return new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(app).putExtra(Intent.EXTRA_TEXT, text);
  }
}
