/*
 * Runs the passing set on Moving's trick loop. Outside the Rostov flavor, each of the first two
 * rounds gets a talon card added to its trick, and for rounds 0 to 2 the lead returns to the
 * player after the dealer. The talon display and the first-hand indicator follow the same
 * schedule. Scoring counts the run of consecutive passing sets.
 */
package ferp.core.mode;

import ferp.core.calc.Calculator;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.game.Trick;
import ferp.core.player.Player;
import ferp.core.player.Profile;
import lombok.SneakyThrows;

public class Passing extends Moving {
    @Override
    public int evaluator() {
        return 1;
    }

    @Override
    public Card.State getTalonCardState(Game game, Settings settings, int index) {
        // Example: in round 1, talon card 0 is hidden, card 1 is face up and higher indices are
        // face down.
        if (settings.isRostov() || game.rounds < index) {
            return Card.State.FACE_DOWN;
        }
        else if (game.rounds == index) {
            return Card.State.FACE_UP;
        }
        else {
            return super.getTalonCardState(game, settings, index);
        }
    }

    @Override
    public int initialize(Game.Listener listener, Profile profile, Game game, Settings settings) throws Game.Error {
        game.type = Game.Type.STANDING;
        return super.initialize(listener, profile, game, settings);
    }

    @Override
    public final boolean offer(Game.Listener listener, Game game, Settings settings, Input input) {
        return game.human().offerPassing(listener, game, settings, input);
    }

    @Override
    public final void prepare(Game.Listener listener, Game game, Settings settings) {
        // prepare runs only at hand 0 through fill, so this block fires once per round.
        if (game.rounds <= 2) {
            if (game.rounds < 2 && !settings.isRostov()) {
                game.trick.current = Trick.add(game.trick.current, game.getTalonCompressed(game.rounds));
                listener.onTalonCardPlayed(settings, game.rounds);
            }
            if (!settings.isRostov()) {
                game.player.starting = Game.next(game.player.dealer);
            }
        }
    }

    @Override
    public void score(Game game, Settings settings) {
        Calculator.get(settings.gameFlavor).passing(game, settings);
        // Tutorial sets do not count toward the run.
        if (!game.tutorial()) {
            game.consequentPassingSets++;
        }
    }

    @Override
    @SneakyThrows
    public final void setMoverInputOptions(Game.Listener listener, Game game, Player player) {
        player.setPassingInputOptions(listener, game);
    }

    @Override
    public boolean showFirstHand(Game game, Settings settings) {
        if (settings.isRostov()) {
            return game.rounds == 0 && game.hand == 0;
        }
        else {
            // Outside Rostov, rounds 0 and 1 show the first hand on every turn, and round 2 shows
            // it only on its first turn.
            return game.rounds < 2 || (game.rounds == 2 && game.hand == 0);
        }
    }
}
