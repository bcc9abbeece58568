/*
 * Plays the scripted actor's card: it saves, marks the game as waiting for the card animation, and
 * queues process as the next state. It shows or hides the first hand as the mode decides, then
 * asks the listener to play the scenario card for the current round and player.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

public class ActorMoving extends State {
    @Override
    public int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) throws Game.Error {
        save(profile);
        game.options.set(Input.Options.WAIT_FOR_CARD_ANIMATION);
        // Queued before the listener is called, so process handles the move once the animation
        // wait is over.
        game.set(process);
        if (game.mode().showFirstHand(game, settings)) {
            listener.showFirstHand(game.getFirstHandPlayer());
        } else {
            listener.hideFirstHand();
        }
        listener.onPlayCard(game, game.current(), game.scenario().card(game.rounds, game.current()));
        return 0;
    }
}
