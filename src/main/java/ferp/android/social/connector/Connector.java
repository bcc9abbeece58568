package ferp.android.social.connector;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import ferp.android.R;
import ferp.android.dialogs.ShareDialogFragment;
import ferp.android.social.Post;
import ferp.core.game.Game;
import ferp.core.game.Settings;

/**
 * A social network the share dialog posts to. A connector logs in (reporting to the login
 * listener under its request code, which also routes the activity result back to it) and posts;
 * a post that publish() sends runs off the main thread and reports to the post listener.
 */
public abstract class Connector {
  public interface Listener {
    interface Login {
      void onLoginFinished(int id, boolean success);
    }

    interface Post {
      void onPostCompleted(Connector connector, PostError error);
    }
  }

  /**
   * Why a post failed.
   */
  public static final class PostError {
    public final String message;

    private PostError(String message) {
      this.message = message;
    }

    public static PostError internal(String message) {
      return new PostError(message);
    }

    public static PostError internal(Exception e) {
      return new PostError(String.valueOf(e));
    }
  }

  protected Listener.Login loginListener;

  protected Connector() {
    initialize();
  }

  /**
   * The connector that started an activity with this request code, or null.
   */
  public static Connector get(int requestCode) {
    for (final Connector connector : new Connector[] { OkConnector.instance, VkConnector.instance, FbConnector.instance }) {
      if (connector.getRequestCode() == requestCode) {
        return connector;
      }
    }
    return null;
  }

  public static Post createPost(Activity activity, Game game, Settings settings, String text) {
    final String flavor = activity.getResources().getStringArray(R.array.pool_types)[settings.gameFlavor.ordinal()];
    return new Post(text, flavor + " " + settings.poolSize + ": " + game.getHumanScore().balance2.current);
  }

  public ImageView getLogoutIcon(ShareDialogFragment dialog) {
    return dialog.getLogoutIcon(this);
  }

  public ImageView getProgressIcon(ShareDialogFragment dialog) {
    return dialog.getProgressIcon(this);
  }

  public void login(Listener.Login listener, Activity activity) {
    loginListener = listener;
    doLogin(activity, getRequestCode());
  }

  public void post(final Listener.Post listener, final Activity activity, final Post post, final Settings.Locale locale) {
    new Thread(() -> {
      final PostError error = publish(activity, post, locale);
      activity.runOnUiThread(() -> listener.onPostCompleted(this, error));
    }).start();
  }

  protected void initialize() {}

  protected void doLogin(Activity activity) {}

  protected void doLogin(Activity activity, int requestCode) {
    doLogin(activity);
  }

  /**
   * Sends the post and returns null, or the error. Runs off the main thread.
   */
  protected PostError publish(Activity activity, Post post, Settings.Locale locale) {
    return PostError.internal(getClass().getSimpleName() + " publishes by post()");
  }

  public abstract int getRequestCode();

  public abstract ImageView getPostToastIcon(View layout);

  public abstract ImageView getLogoutToastIcon(View layout);

  public abstract boolean isLoggedIn(Activity activity);

  public abstract void logout(Activity activity);

  public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
