/*
 * Defines the common base for every seat in a three-player game: three fixed seat tables (offline,
 * tutorial, online) with ids 0 to 2, where id 0 counts as the human side, plus abstract hooks that
 * subclasses supply for bidding, dropping, contracting, dealing and input-option setup. Shared
 * rules live here too: early-ending offers during misere, passing and tricking play are resolved
 * by comparing the claimed final trick count with the tricks already taken plus the value decoded
 * from the input score, then writing trick totals back into the Game. The default input-option
 * setters make the game wait for a resolver.
 */
package ferp.core.player;

import ferp.core.ai.strategy.Strategy;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Input;
import ferp.core.game.Settings;
import ferp.core.player.offline.AI;
import ferp.core.player.offline.Human;
import ferp.core.player.online.Local;
import ferp.core.player.online.Online;
import ferp.core.player.online.Remote;
import ferp.core.player.tutorial.Actor;
import ferp.core.player.tutorial.Student;

public abstract class Player {
    public static final int HUMAN_ID = 0;
    /**
     * The same value that id(Player) returns for a null player.
     */
    public static final int NO_ID = -1;

    /**
     * Each table holds three seats with ids 0, 1 and 2 in index order, so an id can index the
     * table; seat 0 is the one isHuman reports as human.
     */
    public static final Player[] offline;
    public static final Player[] tutorial;
    public static final Online[] online;

    static {
        offline = new Player[]{
                new Human(0, "Me"),
                new AI(1, "O1", Strategy.SIMPLE),
                new AI(2, "O2", Strategy.SIMPLE)
        };

        tutorial = new Player[]{
                new Student(0, "Me"),
                new Actor(1, "O1"),
                new Actor(2, "O2"),
        };

        online = new Online[]{
                new Local(0, "Me"),
                new Remote(1, "O1"),
                new Remote(2, "O2")
        };
    }

    private int id;
    private String name;

    public Player(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public abstract void bid(Game.Listener listener, Game game, Settings settings, Input input);

    public abstract void drop(Game game, Input input);

    public abstract Bid contract(Game game, Settings settings, Input input);

    public abstract int deal(Game.Listener listener, Game game);

    public abstract void reset(Game game);

    public abstract int setBiddingInputOptions(Game game, Input.Options options);

    public abstract int setDroppingInputOptions(Game game, Settings settings, Input input, Input.Options options);

    public abstract int setContractingInputOptions(Game game, Input.Options options);

    public abstract int setContractingInputOptionsCheck10(Input.Options options);

    public abstract int setStandInputOptions(Input.Options options);

    public abstract void setGameType(Game game, Input input);

    /**
     * Null maps to -1, which equals NO_ID, so callers can pass an absent player.
     */
    public static int id(Player player) {
        return player == null ? -1 : player.id();
    }

    /**
     * Decides by seat id only, so the seat-0 Student and Local count as human too.
     */
    public static boolean isHuman(Player player) {
        return player.id() == HUMAN_ID;
    }

    /**
     * Clears this seat's state through the game's per-player data, keyed by this player's id.
     */
    public final void reset(Game game, boolean includeScore) {
        game.player.reset(id, includeScore);
    }

    public static boolean isHuman(int playerId) {
        return playerId == HUMAN_ID;
    }

    public boolean check10() {
        return false;
    }

    public OfferRole getOfferRole(Game game, Settings settings) {
        return OfferRole.INITIATOR;
    }

    public boolean offerMisere(Game game, Input input) {
        int tricks = game.getDeclarerTricks();
        int score = ferp.core.ai.tree2.Score.get((short) input.score, game.player.declarer);
        // total is the declarer's projected final count: tricks already taken plus the value
        // decoded from input.score for the declarer.
        int total = tricks + score;

        // Reused for the final count the offer claims; offers not listed below leave it at 0.
        tricks = 0;
        switch (input.offer) {
            case MISERE_0:
            case MISERE_1:
            case MISERE_2:
            case MISERE_3:
                // Offset of the offer from MISERE_0, so MISERE_2 claims two tricks when the four
                // constants are declared in that order.
                tricks = input.offer.ordinal() - Input.Offer.MISERE_0.ordinal();
                break;
            case REST_TRICKS_ARE_MINE:
            case NO_MORE_OUR_TRICKS:
                // The declarer takes every remaining trick: with 3 taken after 6 rounds, the claim
                // is 3 + 10 - 6 = 7.
                tricks = game.getDeclarerTricks() + 10 - game.rounds;
                break;
            case REST_TRICKS_ARE_OURS:
            case NO_MORE_TRICKS:
                // The declarer takes no further tricks.
                tricks = game.getDeclarerTricks();
                break;
        }

        // The declarer accepts only a claim at or above its projection, any other seat only a
        // claim at or below it; with total 2 and MISERE_1 claiming 1, the declarer refuses and a
        // defender accepts.
        boolean accepted = (game.declarer() == this && total <= tricks) || (game.declarer() != this && tricks <= total);
        if (accepted) {
            // Whatever is left of ten tricks after the declarer's new count goes to the seat after
            // the declarer; getTricks already reads the value just set, so the three counts add up
            // to ten.
            game.setTricks(game.player.declarer, tricks);
            game.addTricks(Game.next(game.player.declarer), 10 - game.getTricks(0) - game.getTricks(1) - game.getTricks(2));
        }

        return accepted;
    }

    public boolean offerPassing(Game.Listener listener, Game game, Settings settings, Input input) {

        // Only these two offers can be accepted; every other offer falls through to false.
        switch (input.offer) {
            case NO_MORE_TRICKS:
                // on offre de ne plus faire de levée, on passe le jeu si notre score est toujours à zéro
                if (ferp.core.ai.tree2.Score.get((short) input.score, game.player.current) == 0) {
                    // The other two seats, in turn order after the current one, each receive the
                    // count decoded for them.
                    int passer = Game.next(game.player.current);
                    int accepter = Game.next(passer);

                    game.addTricks(passer, ferp.core.ai.tree2.Score.get((short) input.score, passer));
                    game.addTricks(accepter, ferp.core.ai.tree2.Score.get((short) input.score, accepter));
                    return true;
                }
                break;
            case REST_TRICKS_ARE_MINE:
                // on offre de faire toutes les levées restantes
                int tricks = 10 - game.rounds;
                // Accepted when the remaining tricks cover the current seat's decoded value: after
                // 6 rounds 4 remain, so a value of 4 or less is accepted and the seat gains 4.
                if (tricks >= ferp.core.ai.tree2.Score.get((short) input.score, game.player.current)) {
                    game.addTricks(game.player.current, tricks);
                    return true;
                }
                break;
        }

        return false;
    }

    public boolean offerTricking(Game game, Input input) {
        switch (input.offer) {
            default:
                // Contract tricks shifted by the offer's distance from TRICKS_BY_CONTRACT: a
                // 6-trick contract with the offer one step past it claims 7.
                int tricks = game.getDeclarerBid().current.tricks + input.offer.ordinal() - Input.Offer.TRICKS_BY_CONTRACT.ordinal();
                int score = ferp.core.ai.tree2.Score.get((short) input.score, game.player.declarer);
                // Acceptance is judged from the human seat's side, not from this object's: with
                // the human declaring, the projection must reach the claim, otherwise it must not
                // exceed it.
                if ((game.declarer() == game.human() && game.getDeclarerTricks() + score >= tricks)
                        || (game.declarer() != game.human() && game.getDeclarerTricks() + score <= tricks)) {
                    game.setTricks(game.player.declarer, tricks);
                    // With a single whister the opponent gets what remains after the passer's
                    // tricks; otherwise the seat after the declarer gets what remains after the
                    // seat before it, so the three counts add up to ten.
                    if (game.whisters == 1) {
                        game.setTricks(game.opponent().id(), 10 - game.getDeclarerTricks() - game.getTricks(game.passer().id()));
                    } else {
                        game.setTricks(Game.next(game.declarer().id()), 10 - tricks - game.getTricks(Game.previous(game.declarer().id())));
                    }
                    return true;
                }
                break;
            case REST_TRICKS_ARE_MINE:
                // on offre de faire toutes les levées restantes, accepté si elles égalent exactement notre score
                int rest = 10 - game.rounds;
                if (rest == ferp.core.ai.tree2.Score.get((short) input.score, game.player.current)) {
                    game.addTricks(game.player.current, rest);
                    return true;
                }
                break;
            case NO_MORE_TRICKS:
                // les défenseurs prennent leurs levées, celles du déclarant leur sont réparties
                int previous = Game.previous(game.player.declarer);
                int next = Game.next(game.player.declarer);

                game.addTricks(previous, ferp.core.ai.tree2.Score.get((short) input.score, previous));
                game.addTricks(next, ferp.core.ai.tree2.Score.get((short) input.score, next));

                int value = ferp.core.ai.tree2.Score.get((short) input.score, game.player.declarer);
                // A zero count hands out nothing.
                if (value > 0) {
                    if (game.whisters == 2 || game.passers == 2) {
                        // The count is halved and any odd trick goes to winner, the seat whose
                        // balance2 is not the higher one (previous on a tie); a value of 3 gives
                        // each seat one trick and winner one more.
                        int winner =
                                (game.getScore(previous).balance2.current >
                                        game.getScore(next).balance2.current ? next : previous);

                        int remainder = value % 2;
                        value /= 2;

                        game.addTricks(previous, value);
                        game.addTricks(next, value);
                        game.addTricks(winner, remainder);
                    } else {
                        // A single opponent takes the whole count.
                        game.addTricks(game.opponent().id(), value);
                    }
                }
                // This offer is accepted whatever the counts are.
                return true;
        }

        return false;
    }

    /**
     * First hand is the seat that follows the dealer.
     */
    public boolean isFirstHand(Game game) {
        return id == Game.next(game.player.dealer);
    }

    public boolean allowAutomaticMoves() {
        return true;
    }

    public void without3(Game game) {
        // Changes only the type of the current bid, in place.
        game.getBid(id).current.type = Bid.Type.WITHOUT_3;
    }

    public void misereConfirm(Game game, Settings settings) {
        // Only defenders act, and only when the declarer is not seat 0; misereMode then picks who
        // turns their bid into a misere catch: every defender, only the human seat, or only the
        // others.
        if (this != game.declarer() && !isHuman(game.declarer())) {
            switch (settings.misereMode) {
                case DEFAULT:
                    game.getBid(id).current = Bid.misereCatch();
                    break;
                case HUMAN:
                    if (isHuman(this)) {
                        game.getBid(id).current = Bid.misereCatch();
                    }
                    break;
                case ANDROID:
                    if (!isHuman(this)) {
                        game.getBid(id).current = Bid.misereCatch();
                    }
                    break;
            }
        }
    }

    public void move(Game game, Player opponent, int artifact) {
        game.move(opponent, artifact);
    }

    public boolean setInitialGame() {
        return true;
    }

    public final int id() {
        return id;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum OfferRole {
        INITIATOR,
        ACCEPTOR,
        SLAVE
    }

    public interface OnTimeoutListener {
        void onTimerTimeout(int player, String title);
    }

    /**
     * Replaces the game's whole option set with the given bit mask.
     */
    public void setInputOptions(Game game, long options) {
        game.options.set(options);
    }

    public boolean supportsSkipGameOnPass() {
        return false;
    }

    public int setMisereConfirmInputOptions(Game game) {
        return 1;
    }

    /**
     * Default for seats that do not resolve offers themselves: the game waits for a resolver.
     */
    public void setTrickingInputOptions(Game.Listener listener, Game game) throws Game.Error {
        game.options.set(Input.Options.WAIT_FOR_RESOLVER);
    }

    public void setMisereInputOptions(Game.Listener listener, Game game) throws Game.Error {
        game.options.set(Input.Options.WAIT_FOR_RESOLVER);
    }

    public void setPassingInputOptions(Game.Listener listener, Game game) throws Game.Error {
        game.options.set(Input.Options.WAIT_FOR_RESOLVER);
    }
}
