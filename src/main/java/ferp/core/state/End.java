/*
 * Closes a set. It counts the set, resets the offer, writes the new set count into every
 * statistics slice and bumps the profile version. A finished, tutorial or interrupted game clears
 * the profile's game, saves and reports game over. Otherwise a closed pool starts the final
 * all-pass once, the dealer may move, the log is trimmed and dealing is queued for the next set.
 */
package ferp.core.state;

import ferp.core.calc.Calculator;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.game.Statistics;
import ferp.core.mode.Mode;
import ferp.core.player.Profile;

public final class End extends State {
    @Override
    public final int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) {
        Calculator calculator = Calculator.get(settings.gameFlavor);
        if (profile.online) {
            listener.hideClock();
        }
        // set game state
        game.sets++;
        game.offer.reset();
        for (Statistics.V2.Slice slice : game.getStatistics().slices) {
            slice.sets.deals = game.sets;
        }
        profile.version++;
        if (calculator.over(game, settings) || game.tutorial() || game.interrupted()) {
            if (game.tutorial()) {
                profile.tutorialStatus = Profile.TutorialStatus.COMPLETED;
            }
            // The game is cleared before saving, so the saved profile no longer holds it.
            profile.clearGame();
            save(profile);
            listener.onGameOver(game);
            return 1;
        }
        if (calculator.closed(game, settings)) {
            // The guard starts the final all-pass only once, and never during an initial all-pass.
            // Zeroing consequentPassingSets also makes the check below move the dealer.
            if (!game.isInitialAllPassInProgress(settings) && !game.finalAllPassInProgress) {
                game.consequentPassingSets = 0;
                game.finalAllPassInProgress = true;
            }
        }
        // prepare for next set
        if (settings.passingType == Settings.PassingType.SLIDING || game.consequentPassingSets == 0) {
            game.player.dealer = Game.next(game.player.dealer);
        }
        game.cutLog();
        game.set(Mode.dealing);
        save(profile);
        listener.onSetOver(game);
        return 1;
    }
}
