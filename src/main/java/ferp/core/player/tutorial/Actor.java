/*
 * A scripted tutorial opponent: instead of choosing moves, it reads its bid, contract and drop
 * from the game's scenario, keyed by the current round and its own id, and deals with the same
 * tutorial routine the student uses. The input-option methods that receive options mark them
 * WAIT_FOR_TOUCH and return 0, so each scripted step waits for the user's touch. The check-10 and
 * stand variants return 1 without touching options. The misere, passing and tricking hooks do
 * nothing.
 */
package ferp.core.player.tutorial;

import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.mode.Dealing;
import ferp.core.player.Player;

public class Actor extends Player {
    public Actor(int id, String name) {
        super(id, name);
    }

    @Override
    public void bid(Game.Listener listener, Game game, Settings settings, Input input) {
        Bid bid = game.scenario().bid(game.rounds, id());
        // The scenario bid is passed first, followed by a second Bid constructed from it.
        game.setBid(id(), bid, new Bid(bid));
    }

    @Override
    public Bid contract(Game game, Settings settings, Input input) {
        return game.scenario().contract(game.rounds, id());
    }

    @Override
    public int deal(Game.Listener listener, Game game) {
        return Dealing.tutorial(game);
    }

    @Override
    public void drop(Game game, Input input) {
        game.setDrop(game.scenario().drop());
    }

    /**
     * Final, and always calls the two-argument reset with false.
     */
    @Override
    public final void reset(Game game) {
        reset(game, false);
    }

    @Override
    public int setBiddingInputOptions(Game game, Input.Options options) {
        options.set(Input.Options.WAIT_FOR_TOUCH);
        return 0;
    }

    @Override
    public int setContractingInputOptions(Game game, Input.Options options) {
        options.set(Input.Options.WAIT_FOR_TOUCH);
        return 0;
    }

    @Override
    public int setContractingInputOptionsCheck10(Input.Options options) {
        return 1;
    }

    @Override
    public int setDroppingInputOptions(Game game, Settings settings, Input input, Input.Options options) {
        options.set(Input.Options.WAIT_FOR_TOUCH);
        return 0;
    }

    @Override
    public void setGameType(Game game, Input input) {
        // The input is ignored: tutorial games are always played open.
        game.type = Game.Type.OPEN;
    }

    @Override
    public void setMisereInputOptions(Game.Listener listener, Game game) throws Game.Error {
    }

    @Override
    public void setPassingInputOptions(Game.Listener listener, Game game) throws Game.Error {
    }

    @Override
    public int setStandInputOptions(Input.Options options) {
        return 1;
    }

    @Override
    public void setTrickingInputOptions(Game.Listener listener, Game game) throws Game.Error {
    }
}
