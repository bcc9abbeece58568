/*
 * Collects each player's answer to a misere declaration, starting from the declarer, before play
 * switches to the misere mode. act can hand a drop adjustment to Dropping, stop early when the
 * drop is undone, or record the current player's confirmation and report it. done then either
 * undoes the drop or switches the game to misere. Online, the other players' bids are hidden at
 * initialize and revealed as each one answers.
 */
package ferp.core.mode;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Player;
import ferp.core.player.Profile;
import ferp.core.tutorial.Scenario;

public class MisereConfirm extends Mode {
    @Override
    public final Act act(Game.Listener listener, Game game, Settings settings, Input input) {
        // This is checked first so that a pending drop adjustment is handled before any
        // confirmation is recorded.
        if (Dropping.mustBeAdjusted(input)) {
            return Dropping.adjust(listener, game, settings, input);
        }
        else if (input.undoDrop) {
            // DONE routes to done, which sees input.undoDrop and calls Dropping.undo.
            return Act.DONE;
        }
        else {
            game.current().misereConfirm(game, settings);
            Game.BidData bid = game.getCurrentPlayerBid();
            if (bid.current.isMisereCatch()) {
                // A catch makes the answering seat the opponent. A later catch overwrites an
                // earlier one.
                game.player.opponent = game.player.current;
            }
            if (game.current() != game.declarer()) {
                if (game.online()) {
                    listener.showBid(game.current(), bid, true);
                    // Only a human seated just before the declarer announces the outcome. When
                    // that player's own bid is not a catch, the already recorded opponent is
                    // passed along too.
                    if (Player.isHuman(game.current()) && game.current() == game.previous(game.declarer())) {
                        if (bid.current.isMisereCatch()) {
                            listener.onMisereCatcherDetermined(game.declarer().id());
                        }
                        else {
                            listener.onMisereCatcherDetermined(game.declarer().id(), game.opponent().id());
                        }
                    }
                }
                else if (bid.current.isMisereCatch()) {
                    // Offline, only a catch is shown and other answers stay hidden.
                    listener.showBid(game.current(), bid, true);
                }
            }
            return Act.NEXT;
        }
    }

    @Override
    public final void done(Game.Listener listener, Game game, Settings settings) {
        if (game.input.undoDrop) {
            Dropping.undo(listener, game);
        }
        else {
            game.set(misere);
        }
    }

    @Override
    public final Scenario.Note getOptionsNote(Game game, Settings settings) {
        return game.scenario().getContractingOptionsNote(game.rounds, game.player.current);
    }

    @Override
    public final int getStartingPlayer(Game game) {
        // The declarer answers first, ahead of the default seat after the dealer.
        return game.player.declarer;
    }

    @Override
    public int initialize(Game.Listener listener, Profile profile, Game game, Settings settings) throws Game.Error {
        int result = super.initialize(listener, profile, game, settings);
        if (game.online()) {
            for (Player player : game.players()) {
                if (player != game.declarer()) {
                    listener.hideBid(game, player);
                }
            }
        }
        return result;
    }

    @Override
    public void mark(Game.Listener listener, Game game) {
        listener.markMiserePlay();
    }

    @Override
    public final int options(Game.Listener listener, Game game, Settings settings, Input input) {
        listener.startMoveTimer(game.current().id());
        return game.current().setMisereConfirmInputOptions(game);
    }
}
