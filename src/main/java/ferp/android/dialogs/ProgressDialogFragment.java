/*
 * Shows a progress dialog with a rotating image, a message, an optional countdown, an optional
 * invite button and a list of joined players. setup reads the arguments bundle and wires the
 * views, onCreateDialog starts the animation once the dialog is shown, and onDismiss stops it. A
 * countdown listener, if set, is registered in setup and unregistered in onDismiss, so the timer
 * text updates only while the dialog is alive. addPlayer and removePlayer edit the shared players
 * list and refresh the adapter, which must already exist, so they are only usable after setup has
 * run.
 */
package ferp.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.ReusableCountdownTimer;
import ferp.android.activities.online.Player;
import ferp.android.activities.online.hall.Table;
import ferp.android.managers.InviteManager;
import ferp.android.views.EnhancedTextView;

import java.util.ArrayList;

public class ProgressDialogFragment extends DialogFragmentBase implements ReusableCountdownTimer.Listener {

  // Attributes
  private static final int NUMBER_OF_PLAYERS_TO_SHOW = 5;

  // Components
  private DialogInterface.OnShowListener onShowListener;
  /**
   * Optional source of timer ticks; when null the timer view stays hidden and no registration
   * happens.
   */
  private CountdownDialogListener countdownListener;
  /**
   * Backing list of the adapter; index 0 is drawn in green, so its order matters.
   */
  private final ArrayList<Player.Brief> players = new ArrayList<>();
  private ArrayAdapter<Player.Brief> adapter;
  private Animation animation;
  ListView listView;
  private TextView timer;
  protected TextView message;
  private ImageView image;
  private Button invite;
  private View joinedPlayers;

  public void setOnShowListener(DialogInterface.OnShowListener listener) {
    onShowListener = listener;
  }

  public void setCountdownListener(CountdownDialogListener listener) {
    countdownListener = listener;
  }

  // Setup
  @Override
  public final void setup() {

    // Resolve context, arguments
    final Context context = this.getContext();
    final var arguments = this.requireArguments();

    // Cancelable
    final var cancelable = arguments.getBoolean("cancelable");
    // The dialog can be cancelled if the argument asks for it or if a cancel listener is already
    // set, so a cancel handler is never left unreachable.
    this.setCancelable(cancelable || onCancelListener != null);

    // Components
    message = resolveTextView(R.id.dlg_progress_text);
    image = resolveView(R.id.dlg_progress_image);
    animation = AnimationUtils.loadAnimation(context, R.anim.sand_clock_rotate);
    timer = resolveView(R.id.dlg_progress_timer);
    invite = resolveView(R.id.dlg_progress_invite);
    listView = resolveView(R.id.dlg_progress_list_view);
    joinedPlayers = resolveView(R.id.dlg_progress_joined_players);

    // Message ID
    final var messageId = arguments.getInt("messageId");
    final String msg;
    // A zero messageId selects the plain messageText argument; any other value is read as a string
    // resource.
    if (messageId == 0) {
      // Alternative : simple text
      msg = arguments.getString("messageText");
    } else {
      // default : String resource
      msg = this.getString(messageId);
    }
    // With neither a resource nor text, the layout's own text is left untouched.
    if (msg != null) {
      message.setText(Html.fromHtml(msg));
    }

    // Timer listener
    if (countdownListener != null) {
      // Paired with unregisterFromTimer in onDismiss; after this call onTimerTick updates the
      // timer view.
      countdownListener.registerForTimer(this);
    }

    // Invite button, timer
    invite.setTypeface(GUI.Font.BOLD);
    timer.setVisibility(countdownListener == null ? View.GONE : View.VISIBLE);

    // Players list
    adapter = new ArrayAdapter<>(context, 0, players) {

      // Set once so the list height is fixed at most once per adapter.
      boolean measured;

      @Override
      public final View getView(int index, View convertView, @NonNull ViewGroup parent) {

        // Resolve inflater
        if (convertView == null) {
          // Rows are recycled, so inflation happens only when no reusable view is given.
          convertView = LayoutInflater.from(context).inflate(R.layout.table_details_player, parent, false);
        }

        // Resolve components
        final var name = (TextView)convertView.findViewById(R.id.table_details_player_name);
        final var rating = (EnhancedTextView)convertView.findViewById(R.id.table_details_player_rating);
        final var reliability = (EnhancedTextView)convertView.findViewById(R.id.table_details_player_reliability);

        // Fill
        final var brief = this.getItem(index);
        //noinspection ConstantConditions
        name.setText(Html.fromHtml(index == 0 ? GUI.getColoredTextAsHtml("", "green", brief.name) : brief.name));
        // The rating and reliability are drawn from placeholder markup, for example reliability 3
        // becomes "{reliability_3}&nbsp;".
        rating.display("{top_10}" + brief.rating);
        reliability.display("{reliability_" + brief.reliability + "}&nbsp;");

        // Adjust list height (once)
        if (!measured && this.getCount() >= NUMBER_OF_PLAYERS_TO_SHOW) {
          // Once five or more players are present, the list is sized to exactly five rows; with
          // 48-pixel rows it becomes 240 pixels high and scrolls beyond that.
          measured = true;
          // Zero for both specs means UNSPECIFIED, so the row reports its natural height.
          convertView.measure(0, 0);
          listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertView.getMeasuredHeight() * NUMBER_OF_PLAYERS_TO_SHOW));
        }

        // Return row view
        return convertView;
      }
    };
    listView.setAdapter(adapter);
  }

  // Players
  public void addPlayer(Player.Brief brief, boolean first) {
    joinedPlayers.setVisibility(View.VISIBLE);
    // A first player goes to index 0, which the adapter highlights; others are appended.
    players.add(first ? 0 : players.size(), brief);
    adapter.notifyDataSetChanged();
  }
  public void removePlayer(Player.Brief brief) {
    // Removal uses equals, and a player not in the list leaves it unchanged.
    players.remove(brief);
    adapter.notifyDataSetChanged();
  }
  public void showInvite(Activity activity, Table.Conventions conventions, String tableId) {
    // The click captures the given activity, conventions and table id for the invite.
    invite.setOnClickListener(v -> InviteManager.invite(activity, conventions, tableId));
    invite.setVisibility(View.VISIBLE);
  }

  // Events

  @Override
  public void onTimerTick(int id, int theme, long milliseconds, long fraction) {
    // The theme value is applied directly as the text color.
    timer.setTextColor(theme);
    timer.setText(GUI.timer(milliseconds));
  }

  @Override
  public void onTimerFinished(int id) {
    // DO NOTHING
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

    // Inflate
    final var dialog = super.onCreateDialog(savedInstanceState);

    // Listen for show to start the image animation when ready
    dialog.setOnShowListener(di -> {

      // [Animation]

      // Resolve the image
      if (image != null) {
        // The animation starts only once the dialog is shown; image stays null if setup never ran.
        image.startAnimation(animation);
      }

      // [on show] extended listener
      if (onShowListener != null) {
        // Any external show listener runs after the animation has started.
        onShowListener.onShow(di);
      }
    });

    return dialog;
  }

  @Override
  public final void onDismiss(@NonNull DialogInterface dialog) {

    // [Cancel animation]

    if (animation != null) {
      // Cancelling and then clearing the animation stops the rotation before the dialog goes away.
      animation.cancel();
    }
    if (image != null) {
      image.clearAnimation();
    }

    // [Timer listener]

    // Unregister listener
    if (countdownListener != null) {
      // Stops further ticks from reaching views of a dismissed dialog.
      countdownListener.unregisterFromTimer(this);
    }

    super.onDismiss(dialog);
  }

  // Dialog
  public final static class Builder extends DialogFragmentBase.Builder<Builder, ProgressDialogFragment> {

    // Attributes
    private DialogInterface.OnShowListener onShowListener;
    private CountdownDialogListener countdownListener;

    // Constructors
    public Builder() {
      // Every progress dialog uses the progress layout with the "please wait" title.
      super(R.layout.dialog_progress, R.string.please_wait);
    }

    public Builder setOnShowListener(DialogInterface.OnShowListener value) {
      onShowListener = value;
      return this;
    }
    public Builder setCountdownListener(CountdownDialogListener listener) {
      this.countdownListener = listener;
      return this;
    }

    @Override
    public final DialogFragmentBase create() {
      // Listeners are passed through setters on the new fragment rather than through its arguments
      // bundle.
      final var dialog = new ProgressDialogFragment();
      dialog.setOnShowListener(onShowListener);
      dialog.setCountdownListener(countdownListener);
      return dialog;
    }
  }
}
