/*
 * Prepares a replay of the last deal: it switches to bidding mode, resets the game and points each
 * player's current hand back at its initial hand. It then notifies the listener, saves and returns
 * 1.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.mode.Mode;
import ferp.core.player.Player;
import ferp.core.player.Profile;

public class Replay extends State {
    @Override
    public int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) throws Game.Error {
        // Bidding is set as the mode before game.reset runs.
        game.set(Mode.bidding);
        game.reset();
        // restore current to initial for each player
        for (Player player : game.players()) {
            Game.HandData hand = game.getHand(player.id());
            hand.current = hand.initial;
        }
        listener.onBeforeReplayStart(game);
        save(profile);
        return 1;
    }
}
