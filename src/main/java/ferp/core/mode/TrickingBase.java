/*
 * Shared trick-play behavior for the tricking modes: each mover gets tricking input options, human
 * offers go to offerTricking, and scoring ends by clearing the consecutive passing-set counter
 * when the contract was made or settings require it.
 */
package ferp.core.mode;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Player;

public abstract class TrickingBase extends Moving {
    @Override
    public final void setMoverInputOptions(Game.Listener listener, Game game, Player player) {
        try {
            player.setTrickingInputOptions(listener, game);
        }
        catch(Throwable thrown) {
            // Throwables from the player are rethrown unchanged without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean offer(Game.Listener listener, Game game, Settings settings, Input input) {
        return game.human().offerTricking(game, input);
    }

    @Override
    public int evaluator() {
        return 2;
    }

    @Override
    public void score(Game game, Settings settings) {
        final int declarerTricks = game.getDeclarerTricks();

        // Example: a bid of 6 tricks with 6 taken resets the counter; with 5 taken it resets only
        // if passing is interrupted by a failed game.
        if(declarerTricks >= game.getDeclarerBid().current.tricks || settings.isPassingInterruptedByFailedGame()) {
            game.consequentPassingSets = 0;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
