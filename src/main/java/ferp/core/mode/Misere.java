/*
 * Drives the misere play phase on top of Moving's shared trick loop. It decides who actually moves
 * for each seat, opens the two non-declarer hands on the first non-declarer turn, and scores the
 * set. Offline, when the declarer is not the human, settings.misereMode picks whether the human or
 * player 3 - declarer plays the non-declarer cards. Online, the declarer moves its own cards and
 * game.opponent() moves the rest. initialize may jump straight to State.fastMoving and bypass the
 * shared reset.
 */
package ferp.core.mode;

import ferp.core.calc.Calculator;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Player;
import ferp.core.player.Profile;
import ferp.core.state.State;
import lombok.SneakyThrows;

public class Misere extends Moving {
    @Override
    public final Act act(Game.Listener listener, Game game, Settings settings, Input input) {
        // Only moves by a computer declarer, outside an offer, are marked. The mark is sent before
        // super.act performs the move.
        if (input.offer == Input.Offer.NO_OFFER && game.declarer() != game.human() && game.declarer() == game.current()) {
            listener.markMisereMove(input.card);
        }
        return super.act(listener, game, settings, input);
    }

    @Override
    public int evaluator() {
        return 0;
    }

    @Override
    public int initialize(Game.Listener listener, Profile profile, Game game, Settings settings) throws Game.Error {
        // This path returns before super.initialize, so the rounds, hand and trick counters are
        // not reset here. For declarer 1 the opponent becomes 2, and for declarer 2 it becomes 1.
        if (skipGameOnPass(game, settings)) {
            game.player.opponent = 3 - game.player.declarer;
            game.set(State.fastMoving);
            return 1;
        }
        return super.initialize(listener, profile, game, settings);
    }

    @Override
    public final boolean isHumanPassive(Game game, Settings settings) {
        return settings.misereMode == Settings.MisereMode.ANDROID;
    }

    @Override
    public Player mover(Game game, Settings settings) {
        // Online, the declarer plays its own cards and game.opponent() plays for every other seat.
        if (game.online()) {
            if (game.current() == game.declarer()) {
                return game.declarer();
            } else {
                return game.opponent();
            }
        } else {
            // A default misereMode, a declarer's turn or a human declarer all fall back to the
            // seat whose turn it is.
            if (game.player.current != game.player.declarer && game.declarer() != game.human()) {
                switch (settings.misereMode) {
                    case HUMAN:
                        return game.human();
                    case ANDROID:
                        return game.player(3 - game.player.declarer);
                    default:
                        break;
                }
            }
            return super.mover(game, settings);
        }
    }

    @Override
    public final boolean offer(Game.Listener listener, Game game, Settings settings, Input input) {
        return game.human().offerMisere(game, input);
    }

    @Override
    public final int options(Game.Listener listener, Game game, Settings settings, Input input) {
        // The UNKNOWN check makes the opening happen once. After it the type is OPEN, so later
        // calls skip this block.
        if (game.rounds == 0 && game.player.current != game.player.declarer && game.type == Game.Type.UNKNOWN) {
            Player opener = game.next(game.declarer());
            Player opponent = game.next(opener);
            game.getHand(opener.id()).open = true;
            game.getHand(opponent.id()).open = true;
            game.type = Game.Type.OPEN;
            listener.onOpenGameType(game, settings, opener, opponent);
        }
        super.options(listener, game, settings, input);
        return 0;
    }

    @Override
    public void score(Game game, Settings settings) {
        Calculator.get(settings.gameFlavor).misere(game, settings);
        // Resetting consequentPassingSets ends the run of sets that Passing.score counts.
        if (settings.isPassingInterruptedByMisere(game.getDeclarerTricks())) {
            game.consequentPassingSets = 0;
        }
    }

    @Override
    @SneakyThrows
    public final void setMoverInputOptions(Game.Listener listener, Game game, Player mover) {
        mover.setMisereInputOptions(listener, game);
    }
}
