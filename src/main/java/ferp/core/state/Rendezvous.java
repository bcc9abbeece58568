/*
 * Synchronises online players at the talon and at set end. enter resets the counter and event
 * flags, installs a tap controller, makes the rendezvous the current state and waits for the
 * network. rendezvous accepts an event only if it is for the current set and the subclass's check
 * matches its type; it records whether the event was local and timed out. process then counts
 * accepted events and completes on a timeout or on the third. On completion it clears input and
 * options, notifies the listener and lets done choose the next state. Taps go through a controller
 * that can replace itself.
 */
package ferp.core.state;

import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.mode.Mode;
import ferp.core.player.Profile;

public abstract class Rendezvous extends State {
    public enum Type {TALON, SET_OVER, GAME_OVER}

    /**
     * Describes one rendezvous event. The sets snapshot lets events from an earlier set be
     * rejected.
     */
    public static final class Info {
        public int sets;
        public boolean timeout;
        public Type type;

        public Info(Game game, Type type, boolean timeout) {
            this.sets = game.sets;
            this.timeout = timeout;
            this.type = type;
        }

        /**
         * Leaves sets at 0, timeout false and type null for the caller to fill.
         */
        public Info() {
        }
    }

    /**
     * Flags of the latest accepted event: rendezvous writes them and process reads them.
     */
    public static final class EventData {
        public boolean local;
        public boolean timeout;
    }

    private final EventData ed = new EventData();
    /**
     * Events counted since the last enter; reset only there.
     */
    private int count;
    /**
     * Replaced on each tap by whatever the current controller returns.
     */
    protected TapController controller;

    /**
     * Must run before events arrive, since process depends on the count and flags reset here.
     */
    public void enter(Game.Listener listener, Game game) {
        this.count = 0;
        this.ed.local = false;
        this.ed.timeout = false;
        this.controller = controller();
        game.set(this);
        game.options.set(Input.Options.WAIT_FOR_NETWORK);
    }

    public abstract boolean check(Info info);

    public abstract TapController controller();

    public abstract void done(Game game);

    public abstract void start(Game.Listener listener, Game game);

    @Override
    public final int process(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) {
        // With timeout set, the short-circuit skips the increment. Otherwise the first two events
        // bring count to 1 and 2 and return 0, and the third reaches 3 and completes.
        boolean timeout = ed.timeout;
        // the rendezvous completes on timeout or on the third event
        if (!timeout && ++count != 3) {
            Game.log(game, listener, "rendezvous event, count=" + count);
            // Only a local event opens the dialog; remote events just keep waiting for the
            // network.
            if (ed.local) {
                Game.log(game, listener, "showing rendezvous dialog");
                start(listener, game);
            }
            game.options.set(Input.Options.WAIT_FOR_NETWORK);
            return 0;
        }
        Game.log(game, listener, "rendezvous done (" + (timeout ? "timeout" : "count") + ")");
        // Input and options are cleared so the next state starts with no leftover wait flag.
        game.input.reset();
        game.options.clear();
        listener.onRendezvousEnd(game);
        done(game);
        return 1;
    }

    @Override
    public boolean rendezvous(Game game, boolean local, Info info) {
        // Both the set number and the type must match; anything else goes to State's default
        // handling. For example, an Info with sets 4 while game.sets is 5 is passed to super.
        if (game.sets == info.sets && check(info)) {
            Game.log(game, null, "rendezvous event eligible, local=" + local + ", count=" + count + ", timeout=" + info.timeout);
            ed.local = local;
            ed.timeout = info.timeout;
            return true;
        }
        return super.rendezvous(game, local, info);
    }

    @Override
    public void tap(Game.Listener listener, Game game, Settings settings) {
        // The returned controller handles the next tap.
        controller = controller.tap(listener, game, settings);
    }

    /**
     * Reports a timed-out event of the current controller's type through the listener.
     */
    @Override
    public void timeout(Game.Listener listener, Game game) {
        listener.onRendezvousEvent(game, controller.type(), true);
    }

    /**
     * Final. Completion still depends on the timeout flag recorded by rendezvous, because process
     * reads ed.timeout.
     */
    @Override
    public final int timeout(Game.Listener listener, Profile profile, Game game, Settings settings, Input input) {
        return process(listener, profile, game, settings, input);
    }

    /**
     * Accepts only SET_OVER events, starts with the pool controller, opens the set-over dialog and
     * ends in the end state.
     */
    public static final class SetOver extends Rendezvous {
        @Override
        public final boolean check(Info info) {
            return info.type == Type.SET_OVER;
        }

        @Override
        public final TapController controller() {
            return TapController.SetOver.Pool.instance;
        }

        @Override
        public final void done(Game game) {
            game.set(State.end);
        }

        @Override
        public final void start(Game.Listener listener, Game game) {
            listener.onSetOverRendezvousStart(game);
        }
    }

    /**
     * Accepts only TALON events and proceeds to dropping mode when done.
     */
    public static final class Talon extends Rendezvous {
        @Override
        public final boolean check(Info info) {
            return info.type == Type.TALON;
        }

        @Override
        public final TapController controller() {
            return TapController.Talon.instance;
        }

        @Override
        public final void done(Game game) {
            game.set(Mode.dropping);
        }

        @Override
        public final void start(Game.Listener listener, Game game) {
            listener.onTalonRendezvousStart(game);
        }
    }

    /**
     * The base tap reports a non-timeout event of the controller's type and keeps the same
     * controller.
     */
    public abstract static class TapController {
        public TapController tap(Game.Listener listener, Game game, Settings settings) {
            listener.onRendezvousEvent(game, type(), false);
            return this;
        }

        public abstract Rendezvous.Type type();

        public static final class Talon extends TapController {
            /**
             * A single shared instance holding no state.
             */
            public static final Talon instance = new Talon();

            @Override
            public final Rendezvous.Type type() {
                return Rendezvous.Type.TALON;
            }
        }

        public abstract static class SetOver extends TapController {
            @Override
            public final Rendezvous.Type type() {
                return Rendezvous.Type.SET_OVER;
            }

            /**
             * If the user chose to see the initial position, the pool wait is swapped for a touch
             * wait, the position is shown and the ShowInitialPosition controller is returned. Any
             * other choice reports a normal rendezvous event.
             */
            public static final class Pool extends TapController.SetOver {
                public static final Pool instance = new Pool();

                @Override
                public final TapController tap(Game.Listener listener, Game game, Settings settings) {
                    Input input = game.input;
                    if (input.puc == Input.PoolUserChoice.SHOW_INITIAL_POSITION) {
                        // Resetting the input keeps the same choice from being acted on at the
                        // next tap.
                        input.reset();
                        game.options.clear(Input.Options.WAIT_FOR_POOL);
                        game.options.set(Input.Options.WAIT_FOR_TOUCH);
                        listener.onShowInitialPosition(game, settings);
                        return ShowInitialPosition.instance;
                    }
                    super.tap(listener, game, settings);
                    return this;
                }
            }

            /**
             * Any tap here returns to the pool view, swapping the flags back, without reporting an
             * event. The views alternate: one tap shows the position, the next tap goes back to
             * the pool.
             */
            public static final class ShowInitialPosition extends TapController.SetOver {
                public static final ShowInitialPosition instance = new ShowInitialPosition();

                @Override
                public final TapController tap(Game.Listener listener, Game game, Settings settings) {
                    game.options.clear(Input.Options.WAIT_FOR_TOUCH);
                    game.options.set(Input.Options.WAIT_FOR_POOL);
                    listener.showPool(game);
                    return Pool.instance;
                }
            }
        }
    }
}
