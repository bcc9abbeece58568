/*
 * Shared trick-playing logic that Misere and Passing build on. options picks the mover, then
 * either plays a forced card automatically or asks the human or the solver for a move. act applies
 * the chosen card or offer. analyze credits each finished trick to its winner, who leads next. A
 * set ends after ten rounds, when done scores the game, and chill decides whether to wait for a
 * tap between rounds.
 */
package ferp.core.mode;

import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.game.Trick;
import ferp.core.log.Log;
import ferp.core.player.Hand;
import ferp.core.player.Player;
import ferp.core.player.Profile;
import ferp.core.state.State;
import ferp.core.tutorial.Scenario;
import lombok.SneakyThrows;

public abstract class Moving extends Mode {
    @Override
    @SneakyThrows
    public Act act(Game.Listener listener, Game game, Settings settings, Input input) {
        Player current = game.current();
        // The mover can differ from the seat whose turn it is, as when Misere lets another player
        // move. The card is still played for current.
        Player player = mover(game, settings);
        if (input.offer != Input.Offer.NO_OFFER) {
            // An accepted offer ends the set through done. A declined one keeps the same turn.
            if (offer(listener, game, settings, input)) {
                return Act.DONE;
            }
            else {
                listener.onOfferDeclined();
                return Act.STAY;
            }
        }
        else if (input.card == 0) {
            throw new Game.Error();
        }
        else {
            player.move(game, current, input.card);
            listener.onResolverAdvance(game, settings, input.card);
            return Act.NEXT;
        }
    }

    @Override
    public final void analyze(Game.Listener listener, Game game, Settings settings) {
        // The winner also becomes the starting player, which getFirstPlayer returns for the next
        // round's first turn.
        Player winner = game.player(Trick.winner(game.trick.current, game.trump()));
        game.addTricks(winner.id(), 1);
        game.player.starting = winner.id();
        game.trash = game.trick.trash(game.trash);
        listener.onAfterMovingRoundEnd(game, settings, winner);
        String log = "tricks: ";
        for (Player player : game.players()) {
            log += game.getTricks(player.id()) + " ";
        }
        Log.debug("FERP", log);
    }

    @Override
    public int chill(Game.Listener listener, Game game, Settings settings) {
        Player mover = mover(game, settings);
        // android holds when a declarer exists, the human is not it and the hands are open. It
        // also needs the human's bid to be no whist, unless the game is misere, and in misere it
        // needs misereMode ANDROID.
        boolean android = game.player.declarer != -1 && game.human() != game.declarer() && game.isOpen()
            && (game.bid.isMisere() || !game.getHumanBid().current.isWhist())
            && (!game.bid.isMisere() || settings.misereMode == Settings.MisereMode.ANDROID);
        boolean tap = android
            ? settings.roundEndTapWhenNotPlaying
            : mover == game.human() ? settings.roundEndTapWhenLastMoverHuman : settings.roundEndTapWhenLastMoverAndroid;
        Scenario.Note note = game.tutorial() ? game.scenario().getMovingRoundOverNote(game.rounds) : null;
        // Either a tap setting or a tutorial note makes the round end wait for a touch, which
        // returns 0.
        if (tap || note != null) {
            if (note != null) {
                listener.showNote(note);
            }
            game.options.set(Input.Options.WAIT_FOR_TOUCH);
            return 0;
        }
        else {
            // Returns 500 when a computer made the last move outside the android case, and 1
            // otherwise.
            return !android && mover != game.human() ? 500 : 1;
        }
    }

    @Override
    public final void done(Game.Listener listener, Game game, Settings settings) {
        game.score();
    }

    @Override
    public Scenario.Note getOptionsNote(Game game, Settings settings) {
        return game.scenario().getMovingOptionsNote(game.rounds, game.player.current);
    }

    @Override
    public final Scenario.Note getSetOverNote(Game game) {
        return game.scenario().getMovingSetOverNote();
    }

    @Override
    public Card.State getTalonCardState(Game game, Settings settings, int index) {
        return Card.State.HIDDEN;
    }

    @Override
    public int initialize(Game.Listener listener, Profile profile, Game game, Settings settings) throws Game.Error {
        int result = super.initialize(listener, profile, game, settings);
        // Clears each player's trick count so that analyze counts the new set from zero.
        for (Player player : game.players()) {
            game.player.tricks[player.id()] = 0;
        }
        game.trash = 0;
        listener.onResolverInitialize(game, settings);
        return result;
    }

    public boolean isHumanPassive(Game game, Settings settings) {
        return false;
    }

    @Override
    public final boolean isSetOver(Game game) {
        // Ten rounds of one trick each make a set.
        return game.rounds == 10;
    }

    @Override
    public void mark(Game.Listener listener, Game game) {
        listener.markCard(game.player.current, game.scenario().card(game.rounds, game.current()));
    }

    @Override
    @SneakyThrows
    public int options(Game.Listener listener, Game game, Settings settings, Input input) {
        Player player = mover(game, settings);
        boolean human = Player.isHuman(player);
        // In a tutorial, a computer mover does not reach the solver; the game switches to State.am
        // instead.
        if (game.tutorial() && !human) {
            game.set(State.am);
        }
        else {
            player.setInputOptions(game, Input.Options.WAIT_FOR_CARD_ANIMATION);
            int candidates = Hand.getMoveCandidates(game, game.getHand(game.player.current).current);
            // A single legal card is played at once when the mover allows automatic moves and
            // either the human has automateObviousMoves on or, for a computer, the game is open.
            if (player.allowAutomaticMoves() && Hand.size(candidates) == 1 && (human ? settings.automateObviousMoves : game.isOpen())) {
                listener.onPlayCard(game, game.current(), Card.card(Hand.first(candidates)));
            }
            else {
                setMoverInputOptions(listener, game, player);
                listener.startMoveTimer(player.id());
                if (showFirstHand(game, settings)) {
                    listener.showFirstHand(Game.next(game.player.dealer));
                }
                else {
                    listener.hideFirstHand();
                }
                if (human) {
                    listener.showTurn(game.player.current);
                }
                else {
                    listener.onSolveRequested(game, settings, player);
                }
            }
        }
        return 0;
    }

    @Override
    public boolean showFirstHand(Game game, Settings settings) {
        return game.rounds == 0 && game.hand == 0;
    }

    public final boolean skipGameOnPass(Game game, Settings settings) {
        // True only when a computer declares, the mode leaves the human passive, the human's
        // player supports skipping and the setting is on. Misere.initialize uses this.
        return !Player.isHuman(game.declarer()) && isHumanPassive(game, settings)
            && game.human().supportsSkipGameOnPass() && settings.skipGameOnPass;
    }

    @Override
    public boolean validate(Game.Listener listener, Game game, Settings settings, Input input) {
        // Compares the input with the hash of the card the scenario expects for this round and
        // seat.
        boolean result = input.card == game.scenario().card(game.rounds, game.current()).hash;
        if (!result) {
            listener.onInvalidMove(game, settings, game.player.current);
        }
        return result;
    }

    public abstract int evaluator();
    public abstract boolean offer(Game.Listener listener, Game game, Settings settings, Input input);
    public abstract void setMoverInputOptions(Game.Listener listener, Game game, Player player);
}
