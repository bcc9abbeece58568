/*
 * Single shared connector for the Facebook app: it hands AppConnector the app's package name and
 * supplies its own request code and the Facebook icons of the post and logout toasts.
 */
package ferp.android.social.connector;

import android.view.View;
import android.widget.ImageView;

import ferp.android.R;

/**
 * Facebook, through its app.
 */
public class FbConnector extends AppConnector {
  public static final FbConnector instance = new FbConnector();

  private FbConnector() {
    super("com.facebook.katana");
  }

  @Override
  public int getRequestCode() {
    // Kept distinct from OkConnector's 283.
    return 284;
  }

  @Override
  public ImageView getPostToastIcon(View layout) {
    return layout.findViewById(R.id.toast_post_result_fb);
  }

  @Override
  public ImageView getLogoutToastIcon(View layout) {
    return layout.findViewById(R.id.toast_social_logout_fb);
  }
}
