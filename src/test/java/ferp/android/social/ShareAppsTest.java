/*
 * Makes OK and Facebook apps package-manager entries that accept shared text, chooses both
 * networks in the share dialog and posts, then reads each network's send intent from the table's
 * started activities and the result toast; a second opening checks that the choice stays and can
 * be undone.
 */
package ferp.android.social;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import ferp.android.Host;
import ferp.android.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The dialog's other networks, OK and Facebook, post the result through their installed apps. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppsTest {
  @Test
  public void postsTheResultThroughTheOkAndFacebookApps() throws Exception {
    // with their apps installed, both networks count as logged in
    install("ru.ok.android");
    install("com.facebook.katana");
    DialogFragment share = Share.open();
    for (int frame : new int[] { R.id.social_frame_layout_ok, R.id.social_frame_layout_fb }) {
      // A hidden logout mark is what logged in looks like here; one tap checks the toggle.
      assertEquals(View.GONE, Share.logoutMark(share, frame));
      Host.tap(Share.toggle(share, frame));
      assertTrue(Share.toggle(share, frame).isChecked());
    }

    Share.beforeAndroid11(() -> {
      Host.click(share, "Post");
      // Idling inside the action keeps the older SDK level in force while the post and its toast
      // finish.
      Host.idle(1000);
    });
    Map<String, String> shared = new HashMap<>();
    // Every started activity is drained and keyed by its target package, so the order in which the
    // two posts start doesn't matter.
    for (Intent intent; (intent = shadowOf(Share.table).getNextStartedActivity()) != null; )
      shared.put(intent.getPackage(), intent.getAction() + " " + intent.getStringExtra(Intent.EXTRA_TEXT));
    String text = Intent.ACTION_SEND + " I am playing Preferans. Sochi 20: 52\nhttps://play.google.com/store/apps/details?id=ferp.android&hl=en";
    assertEquals(text, shared.get("ru.ok.android"));
    assertEquals(text, shared.get("com.facebook.katana"));
    View toast = ShadowToast.getLatestToast().getView();
    assertEquals(View.VISIBLE, toast.findViewById(R.id.toast_post_result_ok).getVisibility());
    assertEquals(View.VISIBLE, toast.findViewById(R.id.toast_post_result_fb).getVisibility());
    assertEquals(View.GONE, toast.findViewById(R.id.toast_post_result_vk).getVisibility());
    // After posting, the share dialog is no longer attached.
    assertFalse(share.isAdded());

    // shared again: both stay chosen; a long press leaves one out
    Host.tap(Host.dialog(Share.table, "11").getDialog().findViewById(R.id.dlg_pool_share));
    DialogFragment again = Host.dialog(Share.table, "2");
    ToggleButton ok = Share.toggle(again, R.id.social_frame_layout_ok);
    assertTrue(ok.isChecked() && Share.toggle(again, R.id.social_frame_layout_fb).isChecked());
    ok.performLongClick();
    assertFalse(ok.isChecked());
    // The logout mark comes back with the long press, unlike the tap used before.
    assertEquals(View.VISIBLE, Share.logoutMark(again, R.id.social_frame_layout_ok));
    // and with the other left out too, there is nothing to post
    Host.tap(Share.toggle(again, R.id.social_frame_layout_fb));
    // With no network chosen, the footer button that posts is disabled.
    assertFalse(again.getDialog().findViewById(R.id.dlg_element_footer_button).isEnabled());
  }

  /** Installs an app that takes shared text. */
  private static void install(String app) throws Exception {
    ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    ComponentName activity = new ComponentName(app, app + ".Share");
    // Implicit SEND intents resolve only to filters with the default category, so it is added.
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    // The activity is registered before its filter, which the shadow attaches to an activity
    // already present.
    packages.addActivityIfNotPresent(activity);
    packages.addIntentFilterForActivity(activity, filter);
  }
}
