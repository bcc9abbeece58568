/*
 * Restore.game rebuilds the table view of a resumed game by pushing the game's stored state to the
 * listener: the last-trick menu, first-hand visibility, each player's cards, bids and trick
 * counts, and the talon cards. For games still in a moving phase it also rebuilds the misere desk,
 * shows the current trick and moves the turn on. It finishes with onResolverRestoreRequested when
 * any hand still holds cards, and with onGameRestoreEnd otherwise.
 */
package ferp.core.game;

import ferp.core.card.Card;
import ferp.core.mode.Mode;
import ferp.core.player.Player;
import ferp.core.state.State;

import java.util.ArrayList;
import java.util.List;

/**
 * Facilities for restoring the game.
 */
public class Restore {
    /**
     * Prepares the game interface according to the current game settings.
     */
    public static void game(Game.Listener listener, Game game, Settings settings) {
        // A trick value of 0 means no trick, so the menu is enabled only once a trick has been
        // completed.
        listener.enableLastTrickMenu(game.trick.last != 0);

        if (game.mode().showFirstHand(game, settings))
            listener.showFirstHand(game.getFirstHandPlayer());
        else
            listener.hideFirstHand();

        for (Player player : game.players()) {
            Game.BidData psb = game.getBid(player.id());

            listener.showPlayerCards(game, settings, player.id());

            if (psb.visible && psb.current != null)
                listener.showBid(player, psb, false);

            listener.setTrickCount(player.id(), game.getTricks(player.id()));
            listener.disablePlayerCards(player.id());
        }

        listener.setTalon(game.talon());

        for (int i = 0; i < 2; i++) {
            switch (game.mode().getTalonCardState(game, settings, i)) {
                case FACE_UP:
                    listener.openTalonCard(i);
                    break;
                case FACE_DOWN:
                    listener.closeTalonCard(i);
                    break;
                case HIDDEN:
                    listener.hideTalonCard(i);
                    break;
            }
        }

        // Both pool states collapse to showPool1 with the pending options cleared, so the pool
        // screen restarts from its first step.
        if (game.state() == State.showPool1 || game.state() == State.showPool2) {
            game.options.clear();
            game.set(State.showPool1);
        }

        // These states need no more table setup, so the restore ends here.
        if (game.state() == State.showPool1 || game.state() == State.end || game.state() == State.fastMoving ||
            game.state() == State.showInitialPosition) {
            listener.onGameRestoreEnd(game);
            return;
        }

        // Outside a moving mode, or before initialization, there is no trick or turn to rebuild.
        if (!Mode.isMoving(game.mode()) || game.state() == State.initialize) {
            listener.onGameRestoreEnd(game);
            return;
        }

        // The round counter is set to the number of completed tricks.
        game.rounds = game.trick.list().size();

        // When someone other than the human plays misere, the desk shows the declarer's initial
        // hand plus both talon cards. Each card the declarer has played is marked, including the
        // card in the unfinished trick.
        if (game.bid != null && game.bid.isMisere() && game.declarer() != game.human()) {
            List<Integer> tricks = new ArrayList<>(game.trick.list());

            if (game.trick.current != 0)
                tricks.add(game.trick.current);

            listener.showMisereDesk(game, settings, game.getDeclarerHand().initial | game.getTalonHash(0) | game.getTalonHash(1));

            for (int trick : tricks) {
                Card card = Trick.card(trick, game.declarer());

                if (card != null)
                    listener.markMisereMove(card.hash);
            }
        }

        if (game.trick.current != 0)
            listener.showTrick(game.trick.current);

        // The turn moves on once for each card already in the current trick. For example, with
        // hand 0 and two cards on the table, the loop runs twice and the current player moves two
        // seats on.
        while (game.hand < Trick.size(game.trick.current)) {
            game.hand++;
            game.player.current = Game.next(game.player.current);
        }

        // Cards left in any hand mean play is unfinished, so the resolver must be restored to
        // continue.
        if (game.getHand(0).current != 0 || game.getHand(1).current != 0 || game.getHand(2).current != 0)
            listener.onResolverRestoreRequested(game, settings);
        else
            listener.onGameRestoreEnd(game);
    }
}
