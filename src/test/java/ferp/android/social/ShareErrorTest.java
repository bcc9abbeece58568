/*
 * Exercises the share dialog's failure paths under Robolectric, using the same Share and Host
 * helpers for every step. Login results travel back through Share.table, so each network tap is
 * followed by Host.next to get the SDK's login activity, an action on that activity, and then
 * Host.returnResult before any state is checked. The final post is made after the access token is
 * cleared, and the test then checks the wall, the result toast and the dialog's dismissal.
 */
package ferp.android.social;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.ui.VKWebViewAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ferp.android.Host;
import ferp.android.R;

import static org.junit.Assert.*;

/**
 * A login cancelled (VK) or impossible (OK without its app) leaves the network out; a post
 * that fails shows the result toast without the network.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareErrorTest {
  @Test
  public void cancelledLoginAndFailedPost() throws Exception {
    DialogFragment share = Share.open();
    ToggleButton vk = Share.toggle(share, R.id.social_frame_layout_vk);

    Host.tap(vk);
    VKWebViewAuthActivity login = Host.next(Share.table, VKWebViewAuthActivity.class);
    // Backing out of the login page is what cancels it; the result reaches the dialog only through
    // the returnResult call that follows.
    login.onBackPressed();
    Host.returnResult(login, Share.table);
    assertFalse(VK.isLoggedIn());
    assertFalse(vk.isChecked());
    // A visible logout mark goes with an unchecked toggle.
    assertEquals(View.VISIBLE, Share.logoutMark(share, R.id.social_frame_layout_vk));

    // The OK toggle gets no login activity to drive, so its state is checked right after the tap.
    Host.tap(Share.toggle(share, R.id.social_frame_layout_ok));
    assertFalse(Share.toggle(share, R.id.social_frame_layout_ok).isChecked());
    assertEquals(View.VISIBLE, Share.logoutMark(share, R.id.social_frame_layout_ok));

    // logged in, then the token is gone before the post (the session ended elsewhere)
    Host.tap(vk);
    login = Host.next(Share.table, VKWebViewAuthActivity.class);
    Host.tap(Host.find(login.getWindow().getDecorView(), "Allow"));
    Host.returnResult(login, Share.table);
    assertTrue(vk.isChecked());
    VK.authManager.clearAccessToken();
    // The post and the idle wait both run inside beforeAndroid11; the one-second idle gives the
    // posting work time to finish before the checks.
    Share.beforeAndroid11(() -> {
      Host.click(share, "Post");
      Host.idle(1000);
    });
    // No message reached the recorded wall, because the token was gone.
    assertTrue(VK.apiManager.wall.isEmpty());
    View toast = ShadowToast.getLatestToast().getView();
    assertEquals("Posted to:", ((TextView) toast.findViewById(R.id.toast_post_message)).getText().toString());
    // The toast still carries its heading, but the VK result row is hidden.
    assertEquals(View.GONE, toast.findViewById(R.id.toast_post_result_vk).getVisibility());
    // The dialog is dismissed even though nothing was posted.
    assertFalse(share.isAdded());
  }
}
