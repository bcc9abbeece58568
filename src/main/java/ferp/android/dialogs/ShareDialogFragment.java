/*
 * Lets the player post the current game to up to three social networks at once. setup builds one
 * Widgets entry per connector in the widgets map and restores each toggle from the "social"
 * preferences. It keeps the send button enabled while at least one toggle is checked. Pressing
 * send stores in result how many posts were started, and each connector then answers through
 * onPostCompleted. Once successes and failures together reach that count, a summary toast and
 * analytics events follow and the dialog closes, while login answers arrive through
 * onLoginFinished and update the matching toggle.
 */
package ferp.android.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.activities.tracked.Analytics;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.android.social.Post;
import ferp.android.social.connector.Connector;
import ferp.android.social.connector.FbConnector;
import ferp.android.social.connector.OkConnector;
import ferp.android.social.connector.VkConnector;
import ferp.core.player.Profile;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ShareDialogFragment extends DialogFragmentBase implements Connector.Listener.Login, Connector.Listener.Post {

  // region builder --------------------------------------------------------------------------------------------------------------------------

  public static final class Builder extends DialogFragmentBase.Builder<ShareDialogFragment.Builder, ShareDialogFragment> {

    // region constructor --------------------------------------------------------------------------------------------------------------------

    public Builder(final int layout, final int titleResourceId) {
      super(layout, titleResourceId);
    }

    // endregion constructor -----------------------------------------------------------------------------------------------------------------

    // region override -----------------------------------------------------------------------------------------------------------------------

    @Override
    public final DialogFragmentBase create() {
      return new ShareDialogFragment();
    }

    // endregion override --------------------------------------------------------------------------------------------------------------------

  }

  // endregion builder -----------------------------------------------------------------------------------------------------------------------


  private static final String SHARE_DIALOG = "share_dialog_";

  // region private objects ------------------------------------------------------------------------------------------------------------------

  public static final class Widgets {

    // region public objects -----------------------------------------------------------------------------------------------------------------

    public final ToggleButton shareButton;
    /**
     * Logout marker for this network: visible while it is not logged in, and shown again after a
     * long press logs it out.
     */
    public final ImageView shareLogout;
    /**
     * Clock icon that spins with animation while a post to this network is waiting for its answer.
     */
    public final ImageView shareClock;
    /**
     * Loaded by a separate AnimationUtils.loadAnimation call for each network in
     * resolveSocialWidgets, so every clock runs its own animation instance.
     */
    public final Animation animation;

    // endregion public objects --------------------------------------------------------------------------------------------------------------

    // region methods ------------------------------------------------------------------------------------------------------------------------

    public Widgets(final ToggleButton button, final ImageView logout,
                   final ImageView clock, final Animation animation) {

      this.shareButton = button;
      this.shareLogout = logout;
      this.shareClock = clock;
      this.animation = animation;
    }

    // endregion methods ---------------------------------------------------------------------------------------------------------------------

  }

  /**
   * Outcome of one send round: onPostCompleted fills success and failure, and their combined size
   * is compared with sn to tell when every started post has answered.
   */
  public static final class Result {

    // region public objects -----------------------------------------------------------------------------------------------------------------

    public final LinkedList<Connector> success = new LinkedList<>();
    /**
     * Keyed by connector, so each connector appears here at most once; it is cleared together with
     * success at the start of every send.
     */
    public final HashMap<Connector, Connector.PostError> failure = new HashMap<>();
    // number of social networks the post was sent to
    public int sn;

    // endregion public objects --------------------------------------------------------------------------------------------------------------

  }

  // endregion private objects ---------------------------------------------------------------------------------------------------------------

  // region public methods -------------------------------------------------------------------------------------------------------------------

  public static void show(final TrackedActivity activity, final String tag, final Profile profile) {

    // Nothing opens when there is no profile or it has no game, because the send handler builds
    // its post from profile.game().
    if (profile != null && profile.game() != null)
      activity.showDialogFragment(new ShareDialogFragment.Builder(R.layout.dialog_share, R.string.dialog_share_title)
        .setProfile(profile), tag);
  }

  public ImageView getLogoutIcon(final Connector connector) {
    // Requires the connector to have been registered by resolveSocialWidgets; otherwise
    // widgets.get returns null and this field access throws a NullPointerException.
    return widgets.get(connector).shareLogout;
  }

  public ImageView getProgressIcon(final Connector connector) {
    // Same precondition as getLogoutIcon; this is the clock that the send handler starts and
    // onPostCompleted stops.
    return widgets.get(connector).shareClock;
  }

  // endregion public methods ----------------------------------------------------------------------------------------------------------------

  // region private objects ------------------------------------------------------------------------------------------------------------------

  private Button send;

  /**
   * Reused across send rounds; the send handler resets all three fields before posting.
   */
  private final ShareDialogFragment.Result result = new ShareDialogFragment.Result();
  /**
   * One entry per connector, filled during setup; the send count, the preference restore and
   * setSendButtonState all iterate this map.
   */
  private final HashMap<Connector, ShareDialogFragment.Widgets> widgets = new HashMap<>(4);

  // endregion private objects ---------------------------------------------------------------------------------------------------------------

  // region private methods ------------------------------------------------------------------------------------------------------------------

  public final void resolveSocialWidgets(final Connector connector, final int container, final int background) {

    // Captured once, so both listeners below use the activity that hosted the dialog when setup
    // ran.
    final FragmentActivity activity = requireActivity();
    // The toggle, logout icon and clock are all looked up inside the given container, so each
    // network's frame layout must carry the same three ids.
    final ToggleButton button = resolveView(container).findViewById(R.id.dlg_share_button);
    button.setBackgroundResource(background);

    final ImageView logout = resolveView(container).findViewById(R.id.dlg_share_logout);
    final ImageView clock = resolveView(container).findViewById(R.id.dlg_share_clock);
    final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.sand_clock_rotate);
    widgets.put(connector, new ShareDialogFragment.Widgets(button, logout, clock, animation));
    // A click persists the toggle, and checking a network that is not logged in starts its login
    // (onLoginFinished then sets the toggle). Otherwise the send button state is recomputed here.
    button.setOnClickListener(view -> {
      saveButtonState(connector, ((ToggleButton)view).isChecked());
      if (((ToggleButton)view).isChecked() && !connector.isLoggedIn(activity))
        connector.login(this, activity);
      else
        setSendButtonState();
    });

    // A long press logs the network out, unchecks its toggle, shows its logout icon and recomputes
    // the send button. Returning true consumes the long press, so the click listener does not also
    // run.
    button.setOnLongClickListener(view -> {
      final ToggleButton current = (ToggleButton)view;
      // The custom-view toast carrying the network's logout icon is built and shown only below API
      // level R.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        final Toast toast = createToast(R.layout.toast_social_logout, R.id.toast_social_logout_layout, R.id.toast_social_logout_message, Gravity.TOP);
        toast.show();
        connector.getLogoutToastIcon(toast.getView()).setVisibility(View.VISIBLE);
      }

      current.setChecked(false);
      connector.logout(activity);
      connector.getLogoutIcon(this).setVisibility(View.VISIBLE);
      setSendButtonState();
      return true;
    });
  }

  public final void saveButtonState(final Connector connector, final boolean state) {

    final FragmentActivity activity = requireActivity();
    // Uses the same "social" preferences file that setup reads.
    final SharedPreferences.Editor editor = activity.getSharedPreferences("social", Context.MODE_PRIVATE).edit();
    // The key is "share_dialog_" plus the connector's class simple name, e.g.
    // share_dialog_OkConnector. commit writes synchronously, so the next setup reads the new
    // value.
    editor.putBoolean(SHARE_DIALOG + connector.getClass().getSimpleName(), state);
    editor.commit();
  }

  public final void setSendButtonState() {

    // Counts checked toggles: with all three unchecked the count stays 0 and send is disabled; one
    // or more checked enables it.
    int enabled = 0;
    for (final Widgets widget : widgets.values())
      if (widget.shareButton.isChecked())
        enabled++;

    GUI.enableButton(send, enabled > 0);
  }

  // endregion private methods ---------------------------------------------------------------------------------------------------------------

  // region DialogFragmentBase override ------------------------------------------------------------------------------------------------------

  @Override
  public final void setup() {

    setCancelable(true);

    // setup private labels

    resolveTextView(R.id.dlg_share_note1);
    resolveTextView(R.id.dlg_share_note2);

    // setup text field

    final EditText text = (EditText) resolveView(R.id.dlg_share_text);
    text.setTypeface(GUI.Font.NORMAL);

    // create each social network button

    resolveSocialWidgets(OkConnector.instance, R.id.social_frame_layout_ok, R.drawable.selector_button_social_ok);
    resolveSocialWidgets(VkConnector.instance, R.id.social_frame_layout_vk, R.drawable.selector_button_social_vk);
    resolveSocialWidgets(FbConnector.instance, R.id.social_frame_layout_fb, R.drawable.selector_button_social_fb);

    // setup send button

    this.send = resolveButton(R.id.dlg_element_footer_button, R.string.dialog_share_send_post);
    send.setOnClickListener(view -> {

      // Disabled at once so a second tap cannot start another round while results of this one are
      // still being counted.
      send.setEnabled(false);
      int postCount = 0;
      for (final Widgets widget : widgets.values())
        if (widget.shareButton.isChecked())
          postCount++;

      // sn is the number of checked toggles, e.g. 2 when two networks are checked; onPostCompleted
      // closes the dialog once two answers have arrived.
      result.sn = postCount;
      result.success.clear();
      result.failure.clear();
      final FragmentActivity activity = requireActivity();
      // One Post, built from the game, the settings and the trimmed text, is shared by every
      // connector posted to in this round.
      final Post post = Connector.createPost(activity, profile.game(), profile.settings, text.getText().toString().trim());
      for (final Map.Entry<Connector, ShareDialogFragment.Widgets> entry : widgets.entrySet()) {
        final Connector key = entry.getKey();
        final ToggleButton button = entry.getValue().shareButton;
        if (button.isChecked()) {
          final ImageView clock = key.getProgressIcon(this);
          clock.setVisibility(View.VISIBLE);
          // Each clock spins with its own network's animation until onPostCompleted clears it.
          clock.startAnimation(widgets.get(key).animation);
          key.post(this, activity, post, profile.settings.locale);
        }
      }
    });

    // set button state from preferences

    final FragmentActivity activity = requireActivity();
    // Same file and keys as saveButtonState.
    final SharedPreferences settings = activity.getSharedPreferences("social", Context.MODE_PRIVATE);
    for (final Map.Entry<Connector, ShareDialogFragment.Widgets> entry : widgets.entrySet()) {
      final Connector key = entry.getKey();
      final ToggleButton button = entry.getValue().shareButton;
      final boolean isLoggedIn = key.isLoggedIn(activity);
      // A toggle is checked only if its stored value is true and the connector is logged in. For
      // example, stored true while logged out gives an unchecked toggle, and saveButtonState below
      // then stores false.
      button.setChecked(settings.getBoolean(SHARE_DIALOG + key.getClass().getSimpleName(), false) && isLoggedIn);
      key.getLogoutIcon(this).setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
      saveButtonState(key, button.isChecked());
    }

    // initialize send button state

    setSendButtonState();
  }

  // endregion DialogFragmentBase override ---------------------------------------------------------------------------------------------------

  // region Toast helper ---------------------------------------------------------------------------------------------------------------------

  public final Toast createToast(final int frame, final int container, final int message, final int gravity) {

    final LayoutInflater inflater = getLayoutInflater();
    // With a non-null root, LayoutInflater.inflate attaches the layout to that root and returns
    // the root, so the message view is looked up inside the container.
    final View view = inflater.inflate(frame, (ViewGroup) resolveView(container));
    final TextView messageView = view.findViewById(message);
    messageView.setTypeface(GUI.Font.NORMAL);

    final Toast toast = new Toast(requireActivity());
    // Zero x and y offsets keep the toast exactly at the requested gravity.
    toast.setGravity(gravity, 0, 0);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setView(view);

    return toast;
  }

  //endregion Toast helper -----------------------------------------------------------------------------------------------------------------

  // region Connector.Listener.Login override ------------------------------------------------------------------------------------------------

  @Override
  public void onLoginFinished(final int id, final boolean success) {

    // Connector.get maps the login id back to its connector, whose widgets must already be
    // registered.
    final Connector connector = Connector.get(id);
    final ToggleButton button = widgets.get(connector).shareButton;
    connector.getLogoutIcon(this).setVisibility(success ? View.GONE : View.VISIBLE);
    // A failed login unchecks the toggle. Only a success writes true; after a failure the stored
    // value stays as the click left it, and setup ignores it while the network remains logged out.
    button.setChecked(success);
    if (success)
      saveButtonState(connector, true);

    setSendButtonState();
  }

  // endregion Connector.Listener.Login override ---------------------------------------------------------------------------------------------

  // region Connector.Listener.Post override -------------------------------------------------------------------------------------------------

  @Override
  public void onPostCompleted(final Connector connector, final Connector.PostError error) {

    // A null error means the post succeeded.
    if (error == null)
      result.success.add(connector);
    else
      result.failure.put(connector, error);

    final ImageView clock = connector.getProgressIcon(this);
    // The clock is stopped for this connector whatever the outcome.
    clock.clearAnimation();
    clock.setVisibility(View.GONE);

    // All started posts have answered when the combined count equals sn, e.g. one success and one
    // failure with sn 2.
    if (result.success.size() + result.failure.size() == result.sn) {

      // Below API level R, a toast shows the icon of each network whose post succeeded.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        final Toast toast = createToast(R.layout.toast_post_result, R.id.toast_post_result_layout, R.id.toast_post_message, Gravity.CENTER);
        for (final Connector complete : result.success)
          complete.getPostToastIcon(toast.getView()).setVisibility(View.VISIBLE);

        toast.show();
      }

      for (final Connector complete : result.success)
        Analytics.onSocialPostSuccess(complete.getClass().getSimpleName().substring(0, 2));

      for (final Connector failed : result.failure.keySet())
        Analytics.onSocialPostFailure(failed.getClass().getSimpleName().substring(0, 2));

      // Allowing state loss lets the dialog close even when the last answer arrives after the
      // activity has saved its state, where a plain dismissNow would throw.
      dismissNowAllowingStateLoss();
    }
  }

  // endregion Connector.Listener.Post override ----------------------------------------------------------------------------------------------
}
