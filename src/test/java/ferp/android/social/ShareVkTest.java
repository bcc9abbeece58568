/*
 * Drives a full VK share round trip on one dialog through the Share and Host helpers. The steps
 * are: open the dialog, check the VK toggle, and accept the SDK's login page, with its result
 * returned through Share.table. Then the test types a message, posts it and reads what the test
 * API manager recorded on its wall. Finally it reopens sharing from the pool dialog and
 * long-presses the toggle to log out. VK.isLoggedIn, the toggle's checked state and the logout
 * mark are checked together at each stage.
 */
package ferp.android.social;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.ui.VKWebViewAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import ferp.android.Host;
import ferp.android.R;

import static org.junit.Assert.*;

/** From a finished deal's pool, share to VK: log in, post the result, log out. */
@RunWith(RobolectricTestRunner.class)
public class ShareVkTest {
  @Test
  public void logsInPostsTheResultAndLogsOut() throws Exception {
    DialogFragment share = Share.open();
    ToggleButton vk = Share.toggle(share, R.id.social_frame_layout_vk);
    assertFalse(vk.isChecked());
    // Before any login, the toggle starts unchecked and shows its logout mark.
    assertEquals(View.VISIBLE, Share.logoutMark(share, R.id.social_frame_layout_vk));

    // checking VK opens the SDK's login page; allowed, its result comes back through the table
    Host.tap(vk);
    VKWebViewAuthActivity login = Host.next(Share.table, VKWebViewAuthActivity.class);
    Host.tap(Host.find(login.getWindow().getDecorView(), "Allow"));
    Host.returnResult(login, Share.table);
    assertTrue(VK.isLoggedIn());
    assertTrue(vk.isChecked());
    // After a successful login, the logout mark is hidden.
    assertEquals(View.GONE, Share.logoutMark(share, R.id.social_frame_layout_vk));

    ((EditText) share.getDialog().findViewById(R.id.dlg_share_text)).setText(" Good deal ");
    Share.beforeAndroid11(() -> {
      Host.click(share, "Post");
      Host.idle(1000);
    });
    // The first entry on the recorded wall holds the request's fields, read by name.
    Map<String, String> post = VK.apiManager.wall.get(0);
    // The typed text, trimmed to "Good deal", comes first, followed by the fixed line ending in a
    // newline.
    assertEquals("Good deal\nI am playing Preferans. Sochi 20: 52\n", post.get("message"));
    // The store link is only the first attachment; a comma follows it.
    assertTrue(post.get("attachments").startsWith("https://play.google.com/store/apps/details?id=ferp.android&hl=ru,"));
    Toast toast = ShadowToast.getLatestToast();
    assertEquals(View.VISIBLE, toast.getView().findViewById(R.id.toast_post_result_vk).getVisibility());
    assertFalse(share.isAdded());

    // shared again: VK stays chosen; a long press logs out
    Host.tap(Host.dialog(Share.table, "11").getDialog().findViewById(R.id.dlg_pool_share));
    DialogFragment again = Host.dialog(Share.table, "2");
    // The login made earlier is still in effect, so the fresh dialog starts with VK checked.
    assertTrue(Share.toggle(again, R.id.social_frame_layout_vk).isChecked());
    Share.beforeAndroid11(() -> Share.toggle(again, R.id.social_frame_layout_vk).performLongClick());
    assertFalse(VK.isLoggedIn());
    assertFalse(Share.toggle(again, R.id.social_frame_layout_vk).isChecked());
    assertEquals(View.VISIBLE, Share.logoutMark(again, R.id.social_frame_layout_vk));
    // The logout toast shows its VK row.
    assertEquals(View.VISIBLE, ShadowToast.getLatestToast().getView().findViewById(R.id.toast_social_logout_vk).getVisibility());
  }
}
