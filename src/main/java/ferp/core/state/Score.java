/*
 * Scores a finished deal. It disables every player's cards and hides the clock. Unless the game
 * was interrupted, the mode scores the deal and, if the game isn't over, the pool timer starts for
 * the human player. A game that is over or interrupted updates profile stats and shows the final
 * score. In every case the game is ended and the profile saved.
 */
package ferp.core.state;

import ferp.core.calc.Calculator;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Player;
import ferp.core.player.Profile;

public class Score extends State {
    @Override
    public int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) throws Game.Error {
        Calculator calculator = Calculator.get(settings.gameFlavor);
        // ensure all players' cards are disabled on board
        for (Player player : game.players()) {
            listener.disablePlayerCards(player.id());
        }
        listener.hideClock();
        if (!game.interrupted()) {
            game.mode().score(game, settings);
            // Checked after scoring, so the deal just scored counts toward the end of the game.
            if (!calculator.over(game, settings)) {
                listener.startPoolTimer(game.human().id());
            }
        }
        // Interrupted games skip scoring above but still record stats and show the final score
        // here.
        if (calculator.over(game, settings) || game.interrupted()) {
            profile.updateStatsOnGameEnd(listener, game);
            listener.onFinalScore(game);
        }
        game.end();
        save(profile);
        return 1;
    }
}
