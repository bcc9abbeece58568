/*
 * Searches a three-hand trick-taking card game for the best card to play, by growing a game tree
 * one trick per level, pooling nodes and moves, and scoring positions with a pluggable
 * `Evaluator`. The caller runs `preallocate` once, then `initialize` for each deal. After that it
 * alternates `solve` (expand and score within a time limit) with `getBestMove` (rank the root's
 * moves) and `advance` (replay each played card, moving the root one trick deeper after the third
 * card). All state is static and shared, and the public entry points are synchronized on the
 * class. That lock is what keeps the static scratch arrays and lists consistent across calls.
 * `checkGuessedDrop` revises the guessed declarer hand whenever the declarer plays a card that the
 * guessed hand could not hold.
 */
package ferp.core.ai.tree2;

import ferp.core.card.Card;
import ferp.core.card.Deck;
import ferp.core.game.Game;
import ferp.core.game.Trick;
import ferp.core.log.Log;
import ferp.core.player.Hand;
import ferp.core.util.Errors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Random;

/**
 * Tree AI.
 * This resolver builds a tree of moves level by level (one level per trick),
 * propagates the scores of the deeper levels back to the root position and
 * selects the best move for a hand from the scored children of the root.
 */

public class Resolver
{
    /**
     * Statistics: `processed` counts generated three-card sequences, `identical` counts reused
     * positions, `time` accumulates whole seconds spent in `solve`, and `memory` is the heap limit
     * read by `preallocate`.
     */
    private static long processed, memory, identical, time;

    /**
     * Set by `preallocate`; `initialize` blocks until it is true.
     */
    public static boolean ready = false;

    /**
     * Volatile because `cancel` is not synchronized and writes it while `solve` holds the lock and
     * polls it; it stays set until the next `initialize`.
     */
    private static volatile boolean cancelled;

    /**
     * `open` is passed to every evaluator call; `solve` clears it when it rebuilds the tree for a
     * standing game.
     */
    private static boolean open, rostov;

    /**
     * Trump suit of the current deal, taken from `Card.Suit.values()` by ordinal in `initialize`.
     */
    private static Card.Suit trump;

    /**
     * Chosen from `Evaluator.evaluators` by the depth index given to `initialize`; it generates,
     * filters and orders candidate cards, compares scores and guesses the drop.
     */
    private static Evaluator evaluator;

    /**
     * The two talon cards in compressed form; in the first two rounds of a non-`rostov` standing
     * game, `process` seeds each trick with one of them.
     */
    private static byte[] talon = new byte[2];

    /**
     * `trash` is a bitmask of every card played since `initialize`; `starter` is the first hand;
     * `sets` is forwarded to `evaluator.guess`; `round` is the index of the level that holds the
     * root; `timeout` is the solve budget in milliseconds.
     */
    private static int trash, starter, sets, round, timeout;

    /**
     * Current root of the tree; it is replaced in `advance` after each completed trick and in
     * `solve` on recalculation.
     */
    private static Node position;

    /**
     * Declarer identity and 12-card hand; `id` is -1 for a standing game, which disables drop
     * guessing and changes the timeout.
     */
    private final static Declarer declarer = new Declarer();

    /**
     * Milliseconds per `solve` when there is no declarer (id -1); the other timeout applies when a
     * declarer exists.
     */
    private static final int PASSING_TIMEOUT = 1500;

    private static final int TRICKING_TIMEOUT = 3000;

    /**
     * Index of the level that holds positions after the tenth trick; `propagateScore` seeds scores
     * there.
     */
    private static final int MAX_LEVEL = 10;

    /**
     * `solve` only expands levels whose round is below `TOTAL_ROUNDS`, so level 10 nodes are
     * leaves that are scored but never expanded.
     */
    private static final int TOTAL_LEVELS = 11; // one extra level for terminal nodes

    private static final int TOTAL_ROUNDS = 10; // max player rounds to process

    /**
     * `solve` stops expanding once a free-list size drops to this threshold, so that `advance` and
     * `getBestMove` still have nodes and moves to allocate.
     */
    private static final int MIN_REQUIRED_NODES = 100; // min number of free nodes (do not process if less)

    private static final int MIN_REQUIRED_MOVES = 100; // min number of free moves (do not process if less)

    // used by solve() to recalculate tree (set by initialize())
    private static final Recalculate recalculate = new Recalculate();

    /**
     * One level per trick; each level keeps its nodes in `pending` (not yet expanded), `processed`
     * (expanded, score open) and `complete` (score final).
     */
    private static final Level[] levels = new Level[TOTAL_LEVELS];

    static
    {
        for (int i = 0; i < levels.length; i++)
        {
            // Each level records its own index as `round`, which `solve` uses to walk from one
            // level to the next.
            levels[i] = new Level(i);
        }
    }

    /**
     * Temporary holder used by `getBestMove` to collect the root's moves in ranked order before
     * they are put back into `children`.
     */
    private static final LinkedList moves = new LinkedList(Move.pool);
    private static final Drop drop = new Drop(); // guessed declarer drop
    /**
     * Reused buffer for log messages; it is reset with `setLength(0)` before each use.
     */
    private static StringBuilder sb = new StringBuilder(512);
    /**
     * Insertion-ordered, so after ranking, element k is the k-th best distinct card for the moving
     * hand.
     */
    private static final LinkedHashSet<Byte> seen = new LinkedHashSet<>();
    /**
     * Ten slots, enough for every distinct card one hand can hold.
     */
    private static final Byte[] sorted = new Byte[MAX_LEVEL];
    /**
     * Scratch hands reused by `process` and the fallback in `getBestMove`, indexed by player.
     */
    private static final int[] hands = new int[3]; // auxiliary hand array

    /**
     * Returns 0 until `preallocate` has stored the heap limit.
     */
    public static synchronized long getAvailableMemory()
    {
        return memory;
    }

    /**
     * Cancel current resolving process (solve() call)
     */
    public static void cancel()
    {
        // Takes no lock, so another thread can stop a running `solve` at its next loop check.
        cancelled = true;
    }

    /**
     * Preallocate node and move pools
     */
    public static synchronized void preallocate()
    {
        // The pools are filled only once; later calls skip allocation but still set `ready` and
        // notify any waiter.
        if (Node.pool.created == 0)
        {
            memory = Runtime.getRuntime().maxMemory();

            // Pool sizes grow with the square root of the heap limit. For a 268435456-byte limit
            // the root is 16384, which gives 98304 nodes and 688128 moves.
            final long root = Math.round(Math.sqrt(memory));
            final long nodes = 6L * root;
            final long moves = root * 42L;

            Log.debug("FERP", "max memory: " + memory + ", preallocating " + nodes + " nodes, " + moves + " moves");

            Node.pool.objects = Node.pool.initialize();

            // `created` records the capacity before the loop puts the objects into the free list,
            // and `getNodePoolCapacity` reports it.
            Node.pool.created = (int) nodes;

            for (long i = nodes; i > 0; i--)
            {
                Node.pool.put(Node.pool.create());
            }

            Move.pool.objects = Move.pool.initialize();
            Move.pool.created = (int) moves;

            for (long i = moves; i > 0; i--)
            {
                Move.pool.put(Move.pool.create());
            }

            Log.debug("FERP", "Resolver resources allocated successfully");
        }
        else
        {
            Log.debug("FERP", "Resolver resources already allocated");
        }

        // The flag is set and `notify` called while holding the class monitor, which is the
        // monitor `initialize` waits on. This wakes one thread that is blocked there.
        ready = true;

        Resolver.class.notify();
    }

    /**
     * @return total number of pre-allocated nodes
     */
    public static synchronized int getNodePoolCapacity()
    {
        return Node.pool.created;
    }

    /**
     * @return total number of pre-allocated moves
     */
    public static synchronized  int getMovePoolCapacity()
    {
         return Move.pool.created;
    }

    /**
     * @return speed rate (nodes per second)
     */
    public static synchronized int getSpeed()
    {
        // `processed / time` is integer division in whole seconds; before any full second has been
        // spent, the rate is reported as 0.
        return time > 0 ? Math.round(processed / time) : 0;
    }

    /**
     * Only logs a message when the flag is true; it does not block.
     */
    public static void debug(boolean debug)
    {
        if (debug)
        {
            Log.debug("FERP", "waiting for debugger...");
        }
    }

    /**
     * Return best score on current position
     * @return best propagated score of the current position
     */
    public static synchronized short getBestScore()
    {
        // The raw value may include the 0x1000 completion bit above the 12-bit score.
        return position.propagated;
    }

    public static void logBestScore()
    {
        sb.setLength(0);
        sb.append("best score for player ").append(position.player).append(": ").append(Score.toString(position.propagated));
        Log.debug("FERP", sb.toString());
    }

    public static void logProcessingTime(long seconds)
    {
        sb.setLength(0);
        sb.append("processing time ").append(seconds).append('s').append(", processed ").append(processed).append(", identical ").append(identical);
        Log.debug("FERP", sb.toString());
    }

    public static void logPoolState()
    {
        sb.setLength(0);
        sb.append("pools state: node (");
        sb.append(Node.pool.created).append(',').append(((LinkedList) Node.pool.objects).size);
        sb.append("), move (").append(Move.pool.created).append(',').append(((LinkedList) Move.pool.objects).size).append(')');
        Log.debug("FERP", sb.toString());
    }

    /**
     * Initialize resolver
     * @param depth index of the evaluator to use
     * @param declarer declarer ID (-1 if this is standing game)
     * @param hand index of first hand
     * @param trump trump
     * @param hands player hands (including declarer), respect hand numbering
     * @param t1 first talon card
     * @param t2 second talon card
     * @param nine true if the cards are open
     * @param rostov true if Rostov game
     * @param heuristics sets value passed to the evaluator
     * @param dropHand real drop hand (0 if it has to be guessed)
     */
    public static synchronized void initialize(int depth, int declarer, int hand, int trump, int[] hands, byte t1, byte t2,
                                               boolean nine, boolean rostov, int heuristics, int dropHand)
    {
        // `wait` releases the class lock so `preallocate` can enter and set `ready`. An interrupt
        // is swallowed and the flag is checked again.
        while (!ready)
        {
            try
            {
                Log.debug("FERP", "resolver is not ready yet");
                Resolver.class.wait();
            }
            catch (InterruptedException e)
            {
            }
        }

        // Every level is emptied, so nodes from a previous deal never mix with the new tree.
        for (Level level : levels)
        {
            level.clear(null);
        }

        Resolver.sets = heuristics;
        Resolver.cancelled = false;
        // `depth` must be a valid index into `Evaluator.evaluators`.
        Resolver.evaluator = Evaluator.evaluators[depth];
        Resolver.declarer.id = declarer;
        Resolver.starter = hand;
        Resolver.trump = Card.Suit.values()[trump];
        Resolver.talon[0] = t1;
        Resolver.talon[1] = t2;
        Resolver.open = nine;
        Resolver.rostov = rostov;
        Resolver.processed = 0;
        Resolver.time = 0;
        Resolver.identical = 0;
        Resolver.round = 0;
        Resolver.drop.guessed = 0;
        Resolver.drop.current = 0;

        // A new deal starts with no played cards; the drop guess relies on `trash` being accurate.
        Resolver.trash = 0;

        if (declarer != -1)
        {
            // The declarer's ten cards plus both talon cards, kept as a bitmask so later guesses
            // can subtract drop and played cards from it.
            Resolver.declarer.cards12 = hands[declarer] | Card.card(t1).hash | Card.card(t2).hash;

            // A nonzero `dropHand` is taken as the real drop; otherwise the evaluator guesses with
            // no cards yet known to be in the drop.
            Resolver.drop.current = dropHand != 0 ? dropHand : Resolver.evaluator.guess(Resolver.declarer.id, Resolver.declarer.cards12,
                                                                                        Resolver.trump, Resolver.starter, Resolver.trash,
                                                                                        Resolver.sets, Resolver.drop.guessed);

            // This writes into the caller's array, so the declarer's entry then holds 12 cards
            // minus the drop; `main` passes a clone for this reason.
            hands[declarer] = (Resolver.declarer.cards12 & ~Resolver.drop.current);

            Log.debug("FERP", (dropHand == 0 ? "guessed" : "real") + " declarer hand [" + Hand.dump(hands[declarer]) +
                    "] with drop: " + Hand.dump(Resolver.drop.current));
        }

        Resolver.recalculate.required = false;
        // The hands are copied after the drop is removed, so a later recalculation in `solve`
        // rebuilds from the same starting hands.
        System.arraycopy(hands, 0, Resolver.recalculate.hands, 0, 3);

        timeout = declarer == -1 ? PASSING_TIMEOUT : TRICKING_TIMEOUT;

        // The root is created in level 0 (`round` was just reset), with `hand` to move.
        position = Node.create(levels[round], (byte) hand, hands);
    }

    /**
     * Advance the tree by a single move
     * @param player index of the moving hand in the trick (0 - first, 1 - second, other - third)
     * @param card trick with all cards played so far
     */
    public static synchronized void advance(int player, int card)
    {
        // Must be called once per card in seat order 0, 1, 2; only the third call moves the root
        // down a level, and `card` must hold every card played so far in the trick.
        final Level il = levels[round];

        final Card c0 = Trick.card(card, 0);

        boolean found = false;
        // Starts as the hand after the leader, then moves to the second and third seat in the
        // later cases.
        int dummy = Game.next(position.player);
        Move move;
        LinkedList q = position.children;

        switch (player)
        {
            case 0:

                // The led card is added to `trash` before the drop check, and that check adds it
                // back when rebuilding the declarer hand.
                trash |= c0.hash;

                // Destroys every root move that leads another card, so the pools regain the
                // branches that can no longer happen.
                q.start();
                while (q.hasNextEntry())
                {
                    move = (Move) q.nextEntry();
                    if (move.c0 == c0.compressed)
                    {
                        found = true;
                    }
                    else
                    {
                        q.removeCurrentEntry();
                        move.destroy();
                    }
                }

                // The tree had no branch for this card, for example because the guessed declarer
                // hand lacked it. The hand is corrected, then the branches for this lead alone are
                // generated.
                if (!found)
                {
                    Resolver.checkGuessedDrop(position.player, c0, card);

                    process(il, position, dummy, card, c0);

                    // New children invalidate a root score that may already be final, so the root
                    // is reopened.
                    resetRootPosition(il);
                }

                return;

            case 1:
            {
                final Card c1 = Trick.card(card, 1);

                dummy = Game.next(dummy);

                trash |= c1.hash;

                q.start();
                while (q.hasNextEntry())
                {
                    move = (Move) q.nextEntry();
                    if ((move.c0 == c0.compressed) && (move.c1 == c1.compressed))
                    {
                        found = true;
                    }
                    else
                    {
                        q.removeCurrentEntry();
                        move.destroy();
                    }
                }

                if (!found)
                {
                    Resolver.checkGuessedDrop(Game.next(position.player), c1, card);

                    process(il, position, dummy, card, c0, c1);

                    resetRootPosition(il);
                }

                return;
            }

            default:
            {
                final Card c1 = Trick.card(card, 1);

                dummy = Game.next(dummy);

                final Card c2 = Trick.card(card, 2);

                // Only the third card is added here, because the first two were added by the
                // earlier calls.
                trash |= c2.hash;

                // find requested node in the list
                Node node = null;
                // Unlike the first two seats, non-matching moves are not removed here; the whole
                // level is cleared just below.
                q.start();

                while (q.hasNextEntry())
                {
                    move = (Move) q.nextEntry();
                    if ((move.c0 == c0.compressed) && (move.c1 == c1.compressed) && (move.c2 == c2.compressed))
                    {
                        node = move.node;
                        break;
                    }
                }

                // If the exact trick was never generated, it is built now, and the node it returns
                // becomes the new root.
                if (node == null)
                {
                    Resolver.checkGuessedDrop(dummy, c2, card);
                    node = process(il, position, card, c0, c1, c2);
                }

                // The finished level is emptied. The next level is cleared with the new root
                // passed in, since it is the only node of that level still in use.
                il.clear(null);

                levels[round + 1].clear(node);

                position = node;

                // `round` now indexes the level of the new root, so `solve`, `refine` and
                // `propagateScore` start from there.
                round++;

                return;
            }
        }
    }

    public static void checkGuessedDrop(final int player, Card card, int trick)
    {
        // Only the declarer's cards are checked, because only the declarer's hand contains a
        // guess. A card is unexpected if it lies in the current drop guess or is not a legal play
        // from the guessed hand.
        if (player == declarer.id)
        {
            final int hand = position.hands[player];
            final int hash = card.hash;

            if (((drop.current & hash) != 0) || ((hash & Hand.getMoveCandidates(hand, Trick.pop(trick), trump)) == 0))
            {
                sb.setLength(0);
                sb.append("unexpected move: ").append(card).append(" -> ");

                if ((card.hash & drop.current) != 0)
                {
                    sb.append("card in guessed drop");
                }
                else
                {
                    sb.append("card not in move candidates [");
                    sb.append(Hand.dump(Hand.getMoveCandidates(hand, Trick.pop(trick), trump))).append(']');
                }

                Log.debug("FERP", sb.toString());

                // Two known drop cards mean the drop is fully determined, so a mismatch at that
                // point is only logged as a warning.
                if (Hand.size(drop.guessed) >= 2)
                {
                    Log.debug("FERP", "WARNING: drop has been guessed, but we got unexpected move");
                }

                // Candidates are taken from the full 12 cards minus played cards, with this card
                // restored because `advance` already added it to `trash`.
                int moveCandidates = Hand.getMoveCandidates(declarer.cards12 & ~trash | card.hash, Trick.pop(trick), trump);
                int n = Hand.size(moveCandidates);

                // The number of legal cards from the 12 decides what can be deduced. When the
                // declarer is following (trick size above 1), a forced card that was not played
                // must have been dropped.
                switch(n)
                {
                    case 1:

                        // Example: the declarer follows, the 12 cards allow only one legal card,
                        // and a different card was played. That single candidate must be in the
                        // drop.
                        if ((Trick.size(trick) > 1) && (moveCandidates != card.hash))
                        {
                            Log.debug("FERP", Hand.dump(moveCandidates).toString() + " is in the drop for sure");

                            drop.guessed |= moveCandidates;

                            // With fewer than two cards known, the evaluator guesses again with
                            // the known ones as a constraint; with two known, the drop is fixed.
                            if (Hand.size(drop.guessed) < 2)
                            {
                                drop.current = evaluator.guess(player,
                                                               declarer.cards12,
                                                               trump,
                                                               starter,
                                                               trash,
                                                               sets,
                                                               drop.guessed);
                            }
                            else
                            {
                                drop.current = drop.guessed;
                                Log.debug("FERP", Hand.dump(drop.current).toString() + " has been resolved as drop");
                            }
                        }
                        else
                        {
                            drop.current = evaluator.guess(player,
                                                           declarer.cards12,
                                                           trump,
                                                           starter,
                                                           trash,
                                                           sets,
                                                           drop.guessed);
                        }

                        break;

                    case 2:

                        // Both candidates are known to be dropped only if the declarer is
                        // following, neither was played, and both lie in one suit. In every other
                        // case the drop is guessed again.
                        if ((Trick.size(trick) <= 1) ||
                            ((card.hash & moveCandidates) != 0) ||
                            (Hand.suits(moveCandidates) != 1))
                        {
                            drop.current = evaluator.guess(player,
                                                           declarer.cards12,
                                                           trump,
                                                           starter,
                                                           trash,
                                                           sets,
                                                           drop.guessed);
                        }
                        else
                        {
                            // `guessed` is overwritten rather than extended, so it now holds
                            // exactly these two cards.
                            drop.current = moveCandidates;
                            drop.guessed = moveCandidates;
                            Log.debug("FERP", Hand.dump(drop.current).toString() + " is the drop!");
                        }

                        break;

                    default:

                        drop.current = evaluator.guess(player,
                                                       declarer.cards12,
                                                       trump,
                                                       starter,
                                                       trash,
                                                       sets,
                                                       drop.guessed);

                        break;
                }

                // The root's declarer hand is rebuilt as the 12 cards minus drop and played cards,
                // with this card kept because the tree removes it only when it expands the trick.
                position.hands[player] = (declarer.cards12 & ~(drop.current | trash) | hash);

                Log.debug("FERP", "new guessed hand [" + Hand.dump(position.hands[player]) + "], drop " + Hand.dump(drop.current));
            }
        }
    }

    public static void resetRootPosition(Level level)
    {
        // Zero marks the root as unscored, so the next `propagateScore` computes it again from its
        // children.
        position.propagated = 0;

       // Only the root may be in its level's complete list. If it is, it goes back to `processed`
       // so propagation revisits it; any other content is treated as an error.
       switch (level.complete.size)
       {
           case 0:
               return;

           case 1:

               final Node node = (Node) level.complete.removeFirst();
               if (node == position)
               {
                   level.processed.addLast(node);
               }
               else
               {
                   Errors.fail("some other node (not root) is in the list of complete nodes");
               }

               return;

           default:

               Errors.fail("list of completed nodes contains " + level.complete.size + " objects");
       }
    }

    /**
     * Build tree and process all moves until time limit (depends on player role) is reached.
     *
     * @return processing time in seconds
     */
    public static synchronized int solve()
    {
        // Set by `recalculateOnNextSolve`: the whole tree is rebuilt from the hands saved in
        // `initialize`.
        if (recalculate.required)
        {
            Log.debug("FERP", "resetting tree before solve for standing game");

            for (Level level : levels)
            {
                level.clear(null);
            }

            // From here on the rebuilt tree is searched with `open` false, which is passed to
            // every evaluator call.
            open = false;
            round = 0;
            time = 0;
            identical = 0;
            processed = 0;

            position = Node.create(levels[0], (byte) starter, recalculate.hands);

            // A nonzero saved trick has its first card replayed at seat 0, restricting the new
            // root to the actual lead.
            if (recalculate.trick != 0)
            {
                advance(0, recalculate.trick);
            }

            recalculate.required = false;
        }

        // Nodes below the root that lost all parents are freed before expansion, returning them to
        // the pools.
        refine();

        boolean done = false;
        Level l;

        final long startTimeStamp = System.currentTimeMillis();
        long totalTimeMsec;

        sb.setLength(0);
        sb.append("building tree from depth ").append(round);
        Log.debug("FERP", sb.toString());

        // The outer loop repeats expand-then-score passes. It ends on cancel, when the root's
        // completion bit is set, when a pool runs low, or after the first pass that exceeds the
        // timeout.
        while ((!cancelled) && ((position.propagated & 0x1000) == 0) &&
                (((LinkedList) Node.pool.objects).size > MIN_REQUIRED_NODES) && (((LinkedList) Move.pool.objects).size > MIN_REQUIRED_MOVES))
        {
            // process all levels starting from the current round while resources and time allow
            int i = round;

            // One sweep processes at most one pending node per level from `levels[i]` to level 9,
            // so the levels grow together and not one branch at a time.
            while ((i < TOTAL_ROUNDS) && (((LinkedList) Node.pool.objects).size > MIN_REQUIRED_NODES) &&
                    (((LinkedList) Move.pool.objects).size > MIN_REQUIRED_MOVES) &&
                    ((System.currentTimeMillis() - startTimeStamp) < timeout))
            {
                // `i` advances only when the level it points to has no pending nodes. Example:
                // with level 3 empty and level 4 pending, a sweep from i = 3 expands level 4 and
                // sets i to 4.
                for (l = levels[i]; l.round < TOTAL_ROUNDS; l = levels[l.round + 1])
                {
                    if (l.pending.size > 0)
                    {
                        process(l);
                    }
                    else if (i == l.round)
                    {
                        i++;
                    }
                }
            }

            logPoolState();

            // The timeout is measured once the sweep loop has ended, and scores are still
            // propagated before the loop is left.
            done = (System.currentTimeMillis() - startTimeStamp) > timeout;

            // Scoring runs after every pass, so a cancelled or time-limited solve still leaves
            // usable root scores.
            propagateScore();

            if (done)
            {
                break;
            }
        }

        totalTimeMsec = System.currentTimeMillis() - startTimeStamp;

        // Only whole seconds are kept; a run of 2900 ms adds 2.
        time += totalTimeMsec / 1000; // add and store seconds

        int processingTimeSec = (int) (totalTimeMsec / 1000);

        logProcessingTime(processingTimeSec);
        logBestScore();

        return processingTimeSec;
    }

    public static int refine(LinkedList list)
    {
        // Returns how many nodes were removed. Example: 5 nodes of which 2 have no parents returns
        // 2, leaving 3.
        int total = list.size;

        list.start();

        while (list.hasNextEntry())
        {
            final Node n = (Node) list.nextEntry();
            // A node with `parents` at 0 is no longer reachable from the root, so it is returned
            // to its pool.
            if (n.parents == 0)
            {
                list.removeCurrentEntry();
                n.destroy();
            }
        }

        return total - list.size;
    }

    public static void refine()
    {
        int total = 0;

        // The root's own level is left alone; only the deeper levels can hold orphans after
        // `advance` discarded branches.
        final int from = round + 1;

        for (int i = from, to = TOTAL_LEVELS; i < to; i++)
        {
            final Level l = levels[i];

            total += refine(l.complete);
            total += refine(l.processed);
            total += refine(l.pending);
        }

        sb.setLength(0);
        sb.append("nodes removed ").append(total).append(" from level ").append(from);
        Log.debug("FERP", sb.toString());

        logPoolState();
    }

    public static synchronized void recalculateOnNextSolve(int trick)
    {
        // The rebuild is deferred to the next `solve`, which replays `trick` as the first card
        // when it is nonzero.
        recalculate.required = true;
        recalculate.trick = trick;
    }

    public static synchronized byte getBestMove(int player, int hand, int trick, int knownCards)
    {
        final Card card0 = Trick.card(trick, 0);
        final Card card1 = Trick.card(trick, 1);

        // Legal cards are taken from `knownCards`, the mover's real hand, and not from the tree's
        // possibly guessed hand.
        final int moveCandidates = Hand.getMoveCandidates(knownCards, trick, trump);

        Log.debug("FERP", "getting best move for hand " + hand + ", depth " + player + ", trick " + Trick.dump(trick, Card.Suit.NONE));

        // `hand` is the seat in the trick (0, 1 or 2); `player` selects which rank of the ordered
        // cards to return.
        position.children.start();

        // remove moves that are invalid for the hand or do not match the cards already in the trick
        while (position.children.hasNextEntry())
        {
            final Move n = (Move) position.children.nextEntry();

            // This is the card the moving seat plays in that move; any other seat value maps to
            // compressed card 0.
            final byte num = (byte) (hand == 0 ? n.c0 :
                    (hand == 1 ? n.c1 : (hand == 2 ? n.c2 : 0)));
            final Card current = Card.card(num);
            final boolean invalid = (current.hash & moveCandidates) == 0;
            // Moves that disagree with cards already on the table are discarded along with illegal
            // ones.
            final boolean mismatch = card0 != null && ((card0.compressed != n.c0) ||
                                                 (card1 != null && card1.compressed != n.c1));

            if (invalid || mismatch)
            {
                position.children.removeCurrentEntry();

                n.destroy();

                Log.debug("FERP", invalid ? "removed invalid move " + String.valueOf(current) :
                        "removed mismatched move " + String.valueOf(n));
            }
        }

        // If no move survives, the evaluator picks a card directly from hands rebuilt from the
        // tree, with the played cards removed and the real hand placed in the moving seat.
        if (position.children.size == 0)
        {
            // return default move
            byte r = position.player, d[] = new byte[3];

            d[0] = r;
            d[1] = (byte) Game.next(r);
            d[2] = (byte) Game.next(d[1]);

            // `d` lists the seats from the trick leader, and the count of cards already in the
            // trick decides which seat receives `knownCards`.
            if (card0 == null)
            {
                hands[d[0]] = knownCards;
                hands[d[1]] = position.hands[d[1]];
                hands[d[2]] = position.hands[d[2]];

                r = d[0];
            }
            else if (card1 == null)
            {
                hands[d[0]] = Hand.remove(position.hands[d[0]], card0.hash);
                hands[d[1]] = knownCards;
                hands[d[2]] = position.hands[d[2]];

                r = d[1];
            }
            else
            {
                hands[d[0]] = Hand.remove(position.hands[d[0]], card0.hash);
                hands[d[1]] = Hand.remove(position.hands[d[1]], card1.hash);
                hands[d[2]] = knownCards;

                r = d[2];
            }

            return Card.card(evaluator.getSingleCandidate(moveCandidates, hands, r, trick, trump, round, hand,
                                                         declarer.id, open)).compressed;
        }

        // order the children from the best move to the worst one
        while (position.children.size > 0)
        {
            // Each call extracts the single best remaining move. An empty result takes the entry
            // that `head.data` yields, so every move is ranked and the loop always ends.
            Move n = getBestMove(hand, card0, card1);

            if (n == null)
            {
                n = (Move) position.children.head.data;
            }

            // unlink the move from the children list
            n.type.data = n.data;
            n.data.type = n.type;
            position.children.size--;

            // The move was spliced out by joining its neighbours through `type` and `data`,
            // without being destroyed, so it can be kept in `moves`.
            moves.addLast(n);
        }

        // dump move list
        seen.clear();

        // Moves return to `children` in ranked order, and the first appearance of each card
        // records that card's rank.
        moves.start();

        while (moves.hasNextEntry())
        {
            final Move _n = (Move) moves.nextEntry();

            final byte num = (byte) (hand == 0 ? _n.c0 : (hand == 1 ? _n.c1 :
                    (hand == 2 ? _n.c2 : 0)));

            moves.removeCurrentEntry();
            position.children.addLast(_n);

            // A card may appear in several moves; only its best-ranked move counts. The asterisk
            // marks the entry that the final return selects.
            if (!seen.contains(num))
            {
                Log.debug("FERP", "case #" + seen.size() + ": " + Card.card(num) + (player == seen.size() ||
                        (player > seen.size() && !moves.hasNextEntry()) ? "*" : "") +
                        " " + Score.toString(_n.node.propagated));

                seen.add(num);
            }
        }

        seen.toArray(sorted);

        // Example: ranked cards A, K, A, Q give seen = {A, K, Q}; `player` 1 returns K, and any
        // `player` above 2 returns Q, the worst.
        return (byte) (player < seen.size() ? sorted[player] : sorted[seen.size() - 1]);
    }

    public static Move getBestMove(int player, Card card0, Card card1)
    {
        // Seats in play order from the root: `r` leads, `n0` plays second and `n1` third; each is
        // passed to `isBetter` to choose in that player's favour.
        final byte r = position.player;
        final byte n0 = (byte) Game.next(r);
        final byte n1 = (byte) Game.next(n0);

        short score1, _current1 = 0, _current2, _current3 = 0;

        Node node;
        Move m1, m2, m3, _item1 = null, _item2 = null, _item3 = null; // best item so far

        position.children.start();

        switch (player)
        {
            // Leading seat: a three-stage best-of over the children. It relies on them being
            // grouped by `c0` and, within that, by `c1`, as the nested loops of `process` append
            // them.
            case 0:

                _current2 = 0;
                _current1 = 0;

                // `m2` looks one move ahead so a group boundary can be seen while `m1` is still
                // being scored.
                m1 = (Move) position.children.nextEntry();
                m2 = position.children.hasNextEntry() ? (Move) position.children.nextEntry() : null;

                while (m1 != null)
                {
                    node = m1.node;

                    score1 = node.propagated;

                    if (score1 != 0)
                    {
                        score1 = Score.increment(score1, node.winner);

                        if ((_current1 == 0) || evaluator.isBetter(score1, _current1, n1, declarer.id))
                        {
                            _current1 = score1;
                        }
                    }

                    // The same lead with a different second card closes a `c1` group: the third
                    // seat's best is folded into the second seat's best.
                    if (m2 != null && (m1.c0 == m2.c0)) // same hand - compare max so far
                    {
                        if (m1.c1 != m2.c1)
                        {
                            if (_current1 != 0 && ((_current2 == 0) || evaluator.isBetter(_current1, _current2, n0, declarer.id)))
                            {
                                _current2 = _current1;
                            }

                            _current1 = 0;
                        }
                    }
                    else // different hand
                    {
                        // m1 is the last move with this card, compare its best score with the best so far
                        if (_current1 != 0 && (_current2 == 0 || evaluator.isBetter(_current1, _current2, n0, declarer.id)))
                        {
                            _current2 = _current1;
                        }

                        // A group closes when the lead card changes. `_item3` stores the last move
                        // of the best lead group, so repeated calls return one move of that lead
                        // after another.
                        if (_current2 != 0 && (_current3 == 0 || evaluator.isBetter(_current2, _current3, r, declarer.id)))
                        {
                            _current3 = _current2;
                            _item3 = m1;
                        }

                        _current1 = 0;
                        _current2 = 0;
                    }

                    m1 = m2;
                    m2 = position.children.hasNextEntry() ? (Move) position.children.nextEntry() : null;
                }

                return _item3;

            case 1:

                _item2 = null;
                _current1 = 0;
                _current2 = 0;

                // Second seat: only moves whose lead matches `card0` take part, and the best-of
                // runs over the third card, then the second.
                m1 = (Move) position.children.nextEntry();

                while (m1 != null)
                {
                    // find matching child
                    if (m1.c0 == card0.compressed)
                    {
                        node = m1.node;

                        // find the next move with the same c0
                        m2 = null;

                        // The scan skips ahead to the next move with the same lead, so `m2 ==
                        // null` marks the last matching move.
                        while (position.children.hasNextEntry())
                        {
                            m3 = (Move) position.children.nextEntry();
                            if (m3.c0 == card0.compressed)
                            {
                                m2 = m3;
                                break;
                            }
                        }

                        // update _current1
                        score1 = Score.increment(node.propagated, node.winner);

                        // Each score is incremented with the winner of its trick before being
                        // compared from the third seat's side.
                        if ((_current1 == 0) || evaluator.isBetter(score1, _current1, n1, declarer.id))
                        {
                            _current1 = score1;
                        }

                        // last move with this c1
                        if (m2 == null || m1.c1 != m2.c1)
                        {
                            // The best for the third seat inside each second-card group is
                            // compared for the second seat; `_item2` keeps the last move of the
                            // winning group.
                            if ((_current2 == 0) || evaluator.isBetter(_current1, _current2, n0, declarer.id))
                            {
                                _current2 = _current1;
                                _item2 = m1;
                            }

                            _current1 = 0;
                        }

                        m1 = m2;
                    }
                    else
                    {
                        if (position.children.hasNextEntry())
                        {
                            m1 = (Move) position.children.nextEntry();
                        }
                        else
                        {
                            m1 = null;
                        }
                    }
                }

                return _item2;

            case 2:

                while (position.children.hasNextEntry())
                {
                    m1 = (Move) position.children.nextEntry();

                    node = m1.node;

                    // Third seat: among moves that match both cards already played, the best score
                    // for this seat wins.
                    score1 = Score.increment(node.propagated, node.winner);

                    // best move with matching c0 and c1
                    if (m1.c0 == card0.compressed && m1.c1 == card1.compressed &&
                            ((_current1 == 0) || evaluator.isBetter(score1, _current1, n1, declarer.id)))
                    {
                        _item1 = m1;
                        _current1 = score1;
                    }
                }

                return _item1;

            default:

                // Seats beyond 2 are a failure; execution falls through to return null.
                Errors.fail("invalid hand " + player);
        }

        return null;
    }

    /**
     * Create network nodes (and moves) for the first pending node of a level
     * @param worse level whose first pending node is processed
     */
    public static void process(Level worse)
    {
        // Expands the first pending node of the level through every legal three-card sequence,
        // then files it as processed.
        final Node source = (Node) worse.pending.removeFirst();
        final int round = worse.round;
        // in the first two rounds of a standing game the talon card starts the trick
        final int trick = declarer.id == -1 && !rostov && round < 2 ? Trick.add(0, talon[round]) : 0;

        // Move generation is two-step: `doGetMoveCandidates` gives legal cards for the seat index
        // (0, 1, 2), then `filter` may narrow them.
        int source_hand = 0;

        source_hand = evaluator.filter(evaluator.doGetMoveCandidates(source.hands, source.player, trick, trump, worse.round, 0,
                                                                     declarer.id, open),
                                       source.hands, source.player, trick, trump, worse.round, 0, declarer.id, open);

        // for each card in source (suit-limited) hand:
        int index = evaluator.start(source_hand);
        // `start` and `next` walk the filtered bitmask; an index of 0 ends the walk.
        while (index != 0)
        {
            final Card card0 = Card.card(index);

            process(worse,
                    source,
                    Game.next(source.player),
                    Trick.add(trick, source.player, card0.compressed),
                    card0);

            index = evaluator.next(source_hand, index);
        }

        // The node becomes processed once all its children exist, and `propagateScore` then scores
        // it.
        worse.processed.addLast(source);
    }

    public static void process(Level worse, Node source, int player, int trick, Card card0)
    {
        // Second seat: candidates depend on the lead already added to `trick`.
        int move_hand = evaluator.filter(evaluator.doGetMoveCandidates(source.hands, player, trick, trump, worse.round, 1,
                                                                       declarer.id, open),
                                         source.hands, player, trick, trump, worse.round, 1, declarer.id, open);

        // for each card in move hand (suit dependent)
        for (int index = evaluator.start(move_hand); index != 0; index = evaluator.next(move_hand, index))
        {
            final Card card1 = Card.card(index);

            process(worse, source, Game.next(player), Trick.add(trick, player, card1.compressed), card0, card1);
        }
    }

    public static void process(Level worse, Node source, int player, int trick, Card card0, Card card1)
    {
        int move_hand = 0;

        // Third seat: the same pattern with seat index 2, and each full trick is handed to the
        // node-building overload.
        move_hand = evaluator.filter(evaluator.doGetMoveCandidates(source.hands, player, trick, trump, worse.round, 2,
                        declarer.id, open), source.hands, player, trick, trump, worse.round, 2, declarer.id, open);

        // for each card in move hand (suit dependent)
        for (int index = evaluator.start(move_hand); index != 0; index = evaluator.next(move_hand, index))
        {
            final Card card2 = Card.card(index);

            process(worse, source, Trick.add(trick, player, card2.compressed), card0, card1, card2);
        }
    }

    public static Node process(Level source, Node parent, int trick, Card c0, Card c1, Card c2)
    {
        // Children always go to the level after the source, so a position after k tricks lives in
        // level k.
        final Level target = levels[source.round + 1];

        // The trick winner is computed once; it is stored on the child and used as the next leader
        // when positions are shared.
        final byte win = Trick.winner(trick, trump);
        // identical positions are shared, except while talon cards start the tricks of a standing game
        final boolean fixed = !(declarer.id == -1 && source.round < 2 && !rostov);

        // The seats are named from the parent's leader; the card each played is removed from that
        // seat's hand.
        final byte r = parent.player;
        Node node;
        LinkedList q;

        final int[] root_hands = parent.hands;
        final int t0 = Game.next(r);
        final int t1h = Game.next(t0);

        // The results go into the static `hands` scratch array, which is why these helpers must
        // run under the class lock held by the public entry points.
        hands[r] = Hand.remove(root_hands[r], c0.hash);
        hands[t0] = Hand.remove(root_hands[t0], c1.hash);
        hands[t1h] = Hand.remove(root_hands[t1h], c2.hash);

        if (fixed) // quick node search
        {
            // The set is searched by hand: a reusable `Node.dummy` is filled with the candidate
            // state, and `equals` compares it with each node in a bucket.
            final HashSet set = Node.set;

            Node.dummy.player = win;
            Node.dummy.hands[0] = hands[0];
            Node.dummy.hands[1] = hands[1];
            Node.dummy.hands[2] = hands[2];

            final Node[] buckets = (Node[]) set.buckets;
            // The hash is spread by shifts before masking. The mask keeps the index below
            // `buckets.length`, and it reaches every bucket only when that length is a power of
            // two.
            int hash = Node.dummy.hashCode();
            hash ^= (hash >>> 20) ^ (hash >>> 12);
            node = buckets[(hash ^ (hash >>> 7) ^ (hash >>> 4)) & (buckets.length - 1)];

            // Each bucket is a chain through `nextInHashset`; stopping at null means no equal
            // position exists.
            while (node != null && !node.equals(Node.dummy))
            {
                node = node.nextInHashset;
            }

            if (node == null)
            {
                // The new node is created with a link to its parent; the winner leads and is
                // recorded as winner.
                node = Node.create(target, parent, hands, win, win, c0, c1, c2);

                // add the new node at the head of its bucket
                final Node[] table = (Node[]) Node.set.buckets;
                hash = node.hashCode();
                hash ^= (hash >>> 20) ^ (hash >>> 12);
                final int index = (hash ^ (hash >>> 7) ^ (hash >>> 4)) & (table.length - 1);

                // The bucket index is stored on the node, and the new node is pushed at the head
                // of its chain with back links set.
                node.bucketIndex = index;

                final Node head = table[index];
                if (head != null)
                {
                    node.nextInHashset = head;
                    head.previousInHashset = node;
                }

                table[index] = node;
            }
            else
            {
                // found equivalent node, create new move list entry
                q = parent.children;

                // An existing equal position is shared: the parent only gets a new move pointing
                // at it, so no node is created.
                Move move = (Move) Move.pool.get();

                move.c0 = (byte) c0.compressed;
                move.c1 = (byte) c1.compressed;
                move.c2 = (byte) c2.compressed;
                move.node = node;

                q.addLast(move);

                // `parents` counts the moves that reach this node; `refine` frees nodes whose
                // count is 0.
                node.parents++;

                identical++;
            }
        }
        else
        {
            // While talon cards lead the tricks, the node is created with `starter` in the place
            // where the shared branch uses `win`, the value the lookup compares as the node's
            // player.
            node = Node.create(target, parent, hands, (byte) starter, win, c0, c1, c2);
        }

        processed++;

        return node;
    }

    /**
     * Propagate worse position score to the top objects
     */
    public static void propagateScore()
    {
        // Nodes after the last trick get only the completion bit, with a score part of 0, so their
        // parents can count them as final.
        final Level TERMINAL_LEVEL = levels[MAX_LEVEL];

        TERMINAL_LEVEL.pending.start();

        while (TERMINAL_LEVEL.pending.hasNextEntry())
        {
            ((Node) TERMINAL_LEVEL.pending.nextEntry()).propagated = 0x1000;
        }

        // Levels are walked from deepest to the root's, so every child is scored before its
        // parent.
        for (int from = MAX_LEVEL - 1, i = from; i >= round; i--)
        {
            levels[i].processed.start();
            while (levels[i].processed.hasNextEntry())
            {
                final Node n = (Node) levels[i].processed.nextEntry();

                // A node with no children keeps its current score.
                if (n.children.size > 0)
                {
                    byte r = n.player;
                    byte t1 = (byte) Game.next(r);
                    byte t2 = (byte) Game.next(t1);

                    // `_max1` is the third seat's best within a second-card group, `_max2` the
                    // second seat's best within a lead group, and `_score1` the leader's best over
                    // leads; 0 means nothing seen.
                    short _marker = 0x1000, _score1 = 0, _score2, _max1 = 0, _max2 = 0;

                    Move m2, m1 = null;

                    n.children.start();

                    // The grouping by `c0` then `c1` from `process` is what lets neighbouring
                    // moves mark group boundaries.
                    m1 = (Move) n.children.nextEntry();
                    m2 = n.children.hasNextEntry() ? (Move) n.children.nextEntry() : null;

                    while (m1 != null)
                    {
                        _marker &= m1.node.propagated; // marker stays only if every child has it

                        // A child still at 0 has no score and is skipped, but it clears the
                        // marker, so the parent cannot become complete.
                        if (m1.node.propagated != 0)
                        {
                            _score2 = Score.increment(m1.node.propagated, m1.node.winner);

                            // Scores are taken from the child plus the trick win, and the third
                            // seat picks the one it likes best.
                            if ((_max1 == 0) || evaluator.isBetter(_score2, _max1, t2, declarer.id))
                            {
                                _max1 = _score2;
                            }
                        }

                        // Same lead with a different second card closes a second-card group, as in
                        // `getBestMove`.
                        if (m2 != null && (m1.c0 == m2.c0)) // same t1 hand
                        {
                            if (m1.c1 != m2.c1)
                            {
                                if ((_max1 != 0) && ((_max2 == 0) || evaluator.isBetter(_max1, _max2, t1, declarer.id)))
                                {
                                    _max2 = _max1;
                                }

                                _max1 = 0;
                            }
                        }
                        else // different t1 hand
                        {
                            // A new lead closes both the second-card group and the lead group, and
                            // the leader keeps the better of its result and `_score1`.
                            if ((_max1 != 0) && ((_max2 == 0) || evaluator.isBetter(_max1, _max2, t1, declarer.id)))
                            {
                                _max2 = _max1;
                            }

                            // The leader's choice is made among lead groups with `r` as the player
                            // to favour.
                            if ((_max2 != 0) && (_score1 == 0 || evaluator.isBetter(_max2, _score1, r, declarer.id)))
                            {
                                _score1 = _max2;
                            }

                            _max1 = _max2 = 0;
                        }

                        m1 = m2;
                        m2 = n.children.hasNextEntry() ? (Move) n.children.nextEntry() : null;
                    }

                    // If no lead group closed with a score, the partial second-seat or third-seat
                    // best is used.
                    _score1 = (short) (_score1 != 0 ? _score1 : (_max2 != 0 ? _max2 : _max1));

                    // Example: best score 0x0123 with every child complete stores 0x1123; with one
                    // unfinished child it stores 0x0123.
                    n.propagated = (short) ((_score1 & 0xfff) | _marker);

                    // Complete nodes move from `processed` to `complete` and are not recalculated
                    // on later passes.
                    if (_marker != 0)
                    {
                        levels[i].processed.removeCurrentEntry();
                        levels[i].complete.addLast(n);
                    }
                }
            }
        }
    }

    /**
     * Long run test: plays random games with declarer 0 and checks the guessed drop against the real one.
     */
    public static void main(String[] args) throws Exception
    {
        // Runs an endless series of random games with hand 0 as declarer and a random real drop.
        // Defenders play the engine's best move and the declarer plays a random legal card. It
        // stops when the guessed drop shares no card with the real drop.
        final TestLog log = new TestLog();
        final Deck deck = Deck.instance();
        final int[] dealt = new int[3];
        final ArrayList<Integer> wins = new ArrayList<>(3);
        final ArrayList<Card> widow = new ArrayList<>(2);
        final ArrayList<Card> declarerCards = new ArrayList<>(12);

        // The pools must exist before `initialize`, which would otherwise wait forever on `ready`.
        preallocate();

        final Integer zero = 0;

        for (int i = 0; i < 3; i++)
        {
            wins.add(zero);
        }

        // Tracks the highest ratio of moves in use to nodes in use seen over all tricks.
        double ratio = Double.MIN_VALUE;

        for (int game = 0; ; game++)
        {
            // The log file is opened in append mode for each game and closed at the end of it.
            log.fos = new FileOutputStream(log.file, true);

            final Random random = Game.random;
            final int first = random.nextInt(3);
            final Card.Suit suit = Card.Suit.values()[random.nextInt(Card.Suit.values().length)];

            widow.clear();
            declarerCards.clear();
            deck.shuffle();

            // deal 30 cards, two at a time
            for (int i = 0, h = 0; i < 30; h = (h + 1) % 3)
            {
                // Cards are dealt in pairs in turn: cards 0 and 1 to hand 0, 2 and 3 to hand 1, 4
                // and 5 to hand 2, 6 and 7 to hand 0, and so on, ten per hand.
                for (int j = 0; j < 2; j++, i++)
                {
                    final Card card = deck.card(i);

                    dealt[h] = Hand.add(dealt[h], card.hash);

                    if (h == 0)
                    {
                        declarerCards.add(card);
                    }
                }
            }

            // Cards 30 and 31 form the talon and are also added to the declarer's 12 cards.
            for (int i = 0; i < 2; i++)
            {
                widow.add(deck.card(i + 30));
            }

            declarerCards.addAll(widow);

            // real drop: two random cards of the declarer's 12
            int realDrop = 0;

            // Two distinct random cards are removed from the 12, so the real drop always has
            // exactly two cards.
            for (int i = 0; i < 2; i++)
            {
                realDrop = Hand.add(realDrop, declarerCards.remove(Game.random.nextInt(declarerCards.size())).hash);
            }

            System.out.println("Starting game #" + game + ", type PLAY" + ", declarer 0, trump " + suit + ", first hand " + first);
            System.out.println("hands: [" + dealt[0] + "], [" + dealt[1] + "], [" + dealt[2] + "], talon: (" +
                    widow.get(0).compressed + ", " + widow.get(1).compressed + ")");
            System.out.println("hands: [" + Hand.dump(dealt[0]) + "], [" + Hand.dump(dealt[1]) + "], [" + Hand.dump(dealt[2]) + "]");
            System.out.println("talon: " + widow.get(0).toString() + " " + widow.get(1).toString());

            // Arguments: evaluator 2, declarer 0, open cards, heuristics set to the game number,
            // and drop hand 0 so the resolver must guess it; the clone keeps `dealt` from being
            // changed.
            initialize(2, 0, first, suit.ordinal(), dealt.clone(), widow.get(0).compressed, widow.get(1).compressed,
                       true, false, game, 0);

            // The real declarer hand is 12 cards minus the real drop. It is used for legal moves,
            // while the tree starts from the guessed hand.
            dealt[0] = (dealt[0] | widow.get(0).hash | widow.get(1).hash) & ~realDrop;

            System.out.println("drop: " + Hand.dump(realDrop) + " (" + realDrop + ")");
            System.out.println("real hands: [" + Hand.dump(dealt[0]) + "], [" + Hand.dump(dealt[1]) + "], [" + Hand.dump(dealt[2]) + "]");

            Collections.fill(wins, zero);

            for (int trickIndex = 0; trickIndex < 10; trickIndex++)
            {
                int trick = declarer.id == -1 && !rostov && trickIndex < 2 ? Trick.add(0, talon[trickIndex]) : 0;
                byte player = position.player;

                // A fresh solve is run before each trick, starting from the current root.
                solve();

                ratio = Math.max((double) (Move.pool.created - ((LinkedList) Move.pool.objects).size) /
                                 (Node.pool.created - ((LinkedList) Node.pool.objects).size), ratio);

                for (int hand = 0; hand < 3; hand++)
                {
                    byte bestMove;

                    // Defenders use the top-ranked move against their real hands; the declarer
                    // picks uniformly among legal cards.
                    if (player > 0)
                    {
                        bestMove = getBestMove(0, hand, trick, dealt[player]);
                    }
                    else
                    {
                        // random valid move for the declarer
                        final int candidates = Hand.getMoveCandidates(dealt[player], trick, suit);
                        int index = Hand.first(candidates);
                        Card chosen = null;

                        // The loop runs k + 1 times for a random k below the candidate count, so
                        // the (k+1)-th candidate is chosen.
                        for (int n = Game.random.nextInt(Hand.size(candidates)); n >= 0; n--)
                        {
                            chosen = Card.card(index);
                            index = Hand.next(candidates, index);
                        }

                        bestMove = chosen.compressed;
                    }

                    final Card card = Card.card(bestMove);

                    trick = Trick.add(trick, player, card.compressed);

                    // The seat index equals the number of cards already in the trick, as `advance`
                    // requires.
                    advance(hand, trick);

                    final int guessed = drop.guessed;

                    // The test only checks that each nonzero guessed drop shares at least one card
                    // with the real drop.
                    if (guessed != 0 && (realDrop & guessed) == 0)
                    {
                        System.out.println("Drop verification failed: guessed drop " + Hand.dump(guessed) + ", real drop " + Hand.dump(realDrop));
                        return;
                    }

                    // The played card leaves the real hand, and play passes to the next seat.
                    dealt[player] = Hand.remove(dealt[player], card.hash);
                    player = (byte) Game.next(player);
                }

                System.out.println("#" + trickIndex + ":" + Trick.dump(trick, suit));

                // Tricks are tallied per player for the summary line.
                final byte winner = Trick.winner(trick, suit);
                wins.set(winner, wins.get(winner) + 1);
            }

            System.out.println("--- " + wins + " ----------------------------------------------------------------[" + ratio + "]");

            try
            {
                // A failed close is printed and the next game still runs.
                log.fos.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Declarer data shared by `initialize`, `checkGuessedDrop` and the evaluator calls.
     */
    public static final class Declarer
    {
        public int cards12; // declarer's hand together with the talon
        /**
         * Player index of the declarer, or -1 when there is none.
         */
        public int id;
    }

    /**
     * `current` is subtracted from the declarer's 12 cards to form the hand the tree uses;
     * `guessed` only grows through deductions and constrains later guesses.
     */
    public static final class Drop
    {
        public int current; // current drop guess
        public int guessed; // cards known to be in the drop
    }

    /**
     * Inputs that `solve` needs to rebuild the tree after `recalculateOnNextSolve`.
     */
    public static final class Recalculate
    {
        public boolean required;

        /**
         * Trick whose first card is replayed after the rebuild; 0 means none.
         */
        public int trick;

        /**
         * Hands as they were after `initialize`, including the declarer hand minus the guessed or
         * real drop.
         */
        public final int[] hands = new int[3];
    }

    /**
     * Test logger for `main`: prints every debug line and copies selected lines to a per-run file.
     * On an error it stops the process.
     */
    public static final class TestLog extends Log
    {
        public FileOutputStream fos;

        public final File file;

        public TestLog() throws Exception
        {
            super();

            // The directory is created if it is missing; failure to create it aborts the test.
            final File file = new File("D:\\Long run test");

            if (!file.exists())
            {
                if (!file.mkdir())
                {
                    throw new Exception("Failed to create log directory " + file.getName());
                }
            }

            // Each run writes to a new uniquely named file in that directory.
            this.file = File.createTempFile("log", ".txt", file);

            // Installing itself as the global logger routes all `Log.debug` output through `d`.
            Log.log = this;
        }

        @Override
        public final void d(String s)
        {
            System.out.println(s);

            try
            {
                // Only lines starting with "working cells" reach the file; everything is printed
                // to standard output.
                if (s.startsWith("working cells"))
                {
                    fos.write((s + "\n").getBytes());
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public final void e(Throwable t)
        {
            // The file is closed before the trace is printed, so the lines already written stay in
            // the file.
            try
            {
                fos.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            t.printStackTrace();

            // Any error reported through the logger ends the test run with exit status -1.
            System.exit(-1);
        }
    }
}
