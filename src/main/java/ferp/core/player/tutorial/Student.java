/*
 * A human player used in the tutorial: it deals from the tutorial routine, like Actor, and answers
 * false to check10 and to supportsSkipGameOnPass.
 */
package ferp.core.player.tutorial;

import ferp.core.game.Game;
import ferp.core.mode.Dealing;
import ferp.core.player.offline.Human;

public class Student extends Human {

    public Student(int id, String name) {
        super(id, name);
    }

    @Override
    public boolean check10() {
        return false;
    }

    @Override
    public int deal(Game.Listener listener, Game game) {
        return Dealing.tutorial(game);
    }

    @Override
    public boolean supportsSkipGameOnPass() {
        return false;
    }
}
