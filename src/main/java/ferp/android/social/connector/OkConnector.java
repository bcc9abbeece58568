/*
 * Single shared connector for the Odnoklassniki app: it hands AppConnector the app's package name
 * and supplies its own request code and the Odnoklassniki icons of the post and logout toasts.
 */
package ferp.android.social.connector;

import android.view.View;
import android.widget.ImageView;

import ferp.android.R;

/**
 * Odnoklassniki, through its app.
 */
public class OkConnector extends AppConnector {
  public static final OkConnector instance = new OkConnector();

  private OkConnector() {
    super("ru.ok.android");
  }

  @Override
  public int getRequestCode() {
    // Kept distinct from FbConnector's 284.
    return 283;
  }

  @Override
  public ImageView getPostToastIcon(View layout) {
    return layout.findViewById(R.id.toast_post_result_ok);
  }

  @Override
  public ImageView getLogoutToastIcon(View layout) {
    return layout.findViewById(R.id.toast_social_logout_ok);
  }
}
