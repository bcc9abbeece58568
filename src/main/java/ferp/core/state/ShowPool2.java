/*
 * Acts on the user's pool choice. REPLAY starts a replay in the profile and the GUI.
 * SHOW_INITIAL_POSITION queues showInitialPosition. Any other choice stops a running replay, or
 * otherwise queues end. The method always returns 1, and a timeout forces CONTINUE and runs the
 * same path at once.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Profile;
import lombok.SneakyThrows;

public class ShowPool2 extends State {
    @Override
    public int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) throws Game.Error {
        switch (input.puc) {
            // No next state is set here; the listener starts the GUI side of the replay.
            case REPLAY -> {
                profile.startReplay();
                // call the listener to start the GUI part
                listener.onReplayStart();
            }
            case SHOW_INITIAL_POSITION -> game.set(showInitialPosition);
            default -> {
                // Leaving a replay doesn't queue end, so End's set counting and dealer move aren't
                // run for a replayed deal.
                if (game.replay) {
                    profile.stopReplay();
                    listener.onReplayEnd();
                } else {
                    game.set(end);
                }
            }
        }
        return 1;
    }

    @Override
    @SneakyThrows
    public final int timeout(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) {
        game.input.puc = Input.PoolUserChoice.CONTINUE;
        return process(listener, profile, game, settings, input);
    }
}
