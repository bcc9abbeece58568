package ferp.core;

import ferp.core.game.Game;
import ferp.core.mode.Mode;
import ferp.core.player.Profile;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Drives a profile's game through the engine's states the way the app's table does (execute until
 * a state returns 0, i.e. waits for input), with a listener that only records the calls it gets.
 */
public final class Engine
{
    /** "method arg0 arg1 ..." for every listener call. */
    public final List<String> calls = new ArrayList<>();

    public final Game.Listener listener = (Game.Listener) Proxy.newProxyInstance(
            Game.Listener.class.getClassLoader(), new Class<?>[] {Game.Listener.class}, (proxy, method, args) -> {
                StringBuilder call = new StringBuilder(method.getName());

                if (args != null)
                    for (Object arg : args)
                        call.append(' ').append(arg);

                calls.add(call.toString());

                Class<?> type = method.getReturnType();

                if (type == boolean.class)
                    return false;

                return type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
            });

    /** Executes states until the engine waits for input or done holds after a step. */
    public void run(Profile profile, Predicate<Game> done) throws Game.Error
    {
        Game game = profile.game();

        for (int steps = 0; steps < 1000; steps++)
            if (game.state().execute(listener, profile, game, profile.settings, game.input) == 0 || done.test(game))
                return;

        throw new AssertionError("the engine never waited for input");
    }

    /**
     * Starts a new offline game of the profile with the given dealer and, once the engine has
     * dealt, puts the given cards (hand0, hand1, hand2, talon0, talon1, as the tutorial scripts
     * them) in place of the shuffled ones.
     */
    public Game deal(Profile profile, int dealer, int... cards) throws Game.Error
    {
        profile.createOfflineGame();

        Game game = profile.game();

        game.player.dealer = dealer;
        run(profile, g -> g.mode() == Mode.bidding);

        for (int i = 0; i < 3; i++)
            game.getHand(i).initial = game.getHand(i).current = cards[i];

        game.setTalon(0, cards[3]);
        game.setTalon(1, cards[4]);

        return game;
    }

    /** The announcements of one kind ("onPlayerBid", "onPlayerContract") in order, e.g. "O1 6CLUBS". */
    public List<String> said(String method)
    {
        List<String> said = new ArrayList<>();

        for (String call : calls)
            if (call.startsWith(method + ' '))
                said.add(call.substring(method.length() + 1, call.indexOf('/')));

        return said;
    }
}
