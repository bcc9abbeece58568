/*
 * Runs the trick-play phase of a declared game in which, on the first round, the non-declarer
 * opponent chooses whether play is open or standing. While the type is still UNKNOWN,
 * getOptionsNote, options, validate, mark and act steer that opponent through the choice;
 * otherwise they defer to TrickingBase. After the choice, act stays in this mode so the next call
 * goes on to ordinary card play.
 */
package ferp.core.mode;

import ferp.core.calc.Calculator;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.log.Log;
import ferp.core.player.Player;
import ferp.core.player.Profile;
import ferp.core.state.State;
import ferp.core.tutorial.Scenario;

public class Tricking extends TrickingBase {
    @Override
    public final Scenario.Note getOptionsNote(Game game, Settings settings) {
        // The game-type prompt appears only while the type is undecided and it is not the
        // declarer's turn.
        return (game.type == Game.Type.UNKNOWN) && (game.player.current != game.player.declarer) ?
            game.scenario().getGameTypeOptionsNote() :
            super.getOptionsNote(game, settings);
    }

    @Override
    public final boolean isHumanPassive(Game game, Settings settings) {
        return game.getBid(game.human().id()).current.isPass();
    }

    @Override
    public final boolean validate(Game.Listener listener, Game game, Settings settings, Input input) {
        // A zero card means the input carries a game-type choice instead of a card; it passes only
        // when it matches the scenario's expected stand value, and a mismatch notifies the
        // listener.
        if(input.card == 0) {
            final boolean valid = input.stand == game.scenario().stand();

            if(!valid) {
                listener.onInvalidGameType();
            }

            return valid;
        }
        else {
            return super.validate(listener, game, settings, input);
        }
    }

    @Override
    public final Mode.Act act(Game.Listener listener, Game game, Settings settings, Input input) {
        try {
            // On the first round with an unknown game type the opponent decides
            // whether the game is played open or standing.
            if(game.rounds == 0 && game.player.current != game.player.declarer && game.type == Game.Type.UNKNOWN) {
                game.opponent().setGameType(game, input);

                // In an open game both the opponent's and the passer's hands are marked open
                // before listeners are told.
                if(game.isOpen()) {
                    game.getOpponentHand().open = true;
                    game.getPasserHand().open = true;

                    listener.onOpenGameType(game, settings, game.opponent(), game.passer());
                }
                else {
                    Log.debug("FERP", "game type is standing, resetting resolver");
                    // The standing notice fires only with exactly one whister and one passer, and
                    // only when the choosing opponent is not the human.
                    if(game.whisters == 1 && game.passers == 1 && game.opponent() != game.human()) {
                        listener.onStandingGameType();
                    }
                    // The solver is asked to recalculate from the current trick on its next solve,
                    // since the game turned out standing.
                    listener.onRecalculateOnNextSolveRequested(game.trick.current);
                }

                // STAY keeps this mode active, so the following call continues with card play now
                // that the type is set.
                return Mode.Act.STAY;
            }
            else {
                return super.act(listener, game, settings, input);
            }
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int options(Game.Listener listener, Game game, Settings settings, Input input) {
        if(game.type == Game.Type.UNKNOWN) {
            if(game.player.current == game.player.declarer) {
                super.options(listener, game, settings, input);
                return 0;
            }
            else {
                // On a non-declarer turn with the type undecided, the opponent's move timer starts
                // and whatever setStandInputOptions returns is passed back; the declarer's turn
                // yields 0 after the base options.
                listener.startMoveTimer(game.opponent().id());
                return game.opponent().setStandInputOptions(game.options);
            }
        }

        super.options(listener, game, settings, input);
        return 0;
    }

    @Override
    public void score(Game game, Settings settings) {
        // The flavor-specific calculator scores the tricks first; the base call then only resets
        // the passing-set counter.
        Calculator.get(settings.gameFlavor).tricking(game, settings);
        super.score(game, settings);
    }

    @Override
    public void mark(Game.Listener listener, Game game) {
        // A zero hand option means the pending choice is the game type, so the scenario's stand is
        // marked instead of a card.
        if(game.options.hand == 0) {
            listener.markStand(game.scenario().stand());
        }
        else {
            super.mark(listener, game);
        }
    }

    @Override
    public Player mover(Game game, Settings settings) {
        // In an open game the opponent is chosen as mover on every turn that isn't the declarer's.
        return (game.isOpen() && game.player.current != game.player.declarer) ?
                game.opponent() :
                super.mover(game, settings);
    }

    @Override
    public int initialize(Game.Listener listener, Profile profile, Game game, Settings settings) throws Game.Error {
        // When the game is skipped on pass, the state switches to fastMoving, base initialization
        // is not run, and 1 is returned in place of its result.
        if(skipGameOnPass(game, settings)) {
            game.set(State.fastMoving);
            return 1;
        }
        return super.initialize(listener, profile, game, settings);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // original throwable propagates as-is and this never returns normally.
        throw (T) thrown;
    }
}
