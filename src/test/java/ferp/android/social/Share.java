package ferp.android.social;

import android.os.Build;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;

import org.robolectric.util.ReflectionHelpers;

import ferp.android.Host;
import ferp.android.R;
import ferp.android.activities.Entrance;
import ferp.android.activities.Ferp;
import ferp.android.managers.ProfileManager;
import ferp.core.Engine;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.mode.Mode;
import ferp.core.player.Profile;

/**
 * The way to the share dialog: a profile made at the entrance, a finished deal set up through the
 * engine (the human declares 9 spades and both defenders pass, so it is scored without play), the
 * game resumed from the entrance, and the share button of the pool dialog the table shows.
 */
final class Share {
  interface Action {
    void run() throws Exception;
  }

  static Ferp table;

  static DialogFragment open() throws Exception {
    Host.start();
    Entrance entrance = Host.profile("Alice");
    deal(ProfileManager.regular().getCurrentProfile(entrance));
    entrance = Host.launch();
    Host.tap(entrance.findViewById(R.id.entrance_resume_game));
    table = Host.next(entrance, Ferp.class);
    table.showPool(ProfileManager.regular().getCurrentProfile(table).game());
    Host.tap(Host.dialog(table, "11").getDialog().findViewById(R.id.dlg_pool_share));
    return Host.dialog(table, "2");
  }

  /** The network's toggle in the share dialog (its frame holds the logout mark too). */
  static ToggleButton toggle(DialogFragment share, int frame) {
    return share.getDialog().findViewById(frame).findViewById(R.id.dlg_share_button);
  }

  static int logoutMark(DialogFragment share, int frame) {
    return share.getDialog().findViewById(frame).findViewById(R.id.dlg_share_logout).getVisibility();
  }

  /** Runs the action as a device before Android 11 would, where the dialog shows its toasts. */
  static void beforeAndroid11(Action action) throws Exception {
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
    try {
      action.run();
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
    }
  }

  private static void deal(Profile profile) throws Game.Error {
    Engine engine = new Engine();
    // the human: A-9 of spades, A K of clubs and of hearts; the talon: A K of diamonds, dropped
    Game game = engine.deal(profile, 2, 0xFC << 24 | 0xC0 << 16 | 0xC0, 0x01 << 24 | 0x38 << 16 | 0x07 << 8 | 0x07,
        0x02 << 24 | 0x07 << 16 | 0x38 << 8 | 0x38, 0x80 << 8, 0x40 << 8);
    for (engine.run(profile, g -> false); !game.options.isSet(Input.Options.WAIT_FOR_POOL); engine.run(profile, g -> false))
      if (game.mode() == Mode.bidding)
        game.input.bid.assign(game.options.bid);
      else if (game.mode() == Mode.dropping) {
        game.input.drop[0] = 0x80 << 8;
        game.input.drop[1] = 0x40 << 8;
      } else
        game.input.bid.assign(Bid.play(Card.Suit.SPADES, 9));
  }
}
