/*
 * Holds the whole mutable state of one card game: per-seat hands, bids, scores and trick counts,
 * the trick in progress, talon and drop cards, round and set counters, and the current State and
 * Mode stored as class names. Role fields in PlayerData (dealer, declarer, passer, opponent, half,
 * current) hold seat indices, and accessors turn them into Player objects taken from one of three
 * static arrays chosen by the online flag and the scenario number. The offline constructor starts
 * in dealing mode, and the tutorial constructor then replaces the state with the introduction.
 * Static helpers provide seat arithmetic, Gson deep copies and timestamped logging into the game's
 * own log list. Listener declares the callbacks the engine raises toward the display and network
 * side.
 */
package ferp.core.game;

import com.google.gson.Gson;

import ferp.core.card.Card;
import ferp.core.card.Deck;
import ferp.core.log.Log;
import ferp.core.mode.Mode;
import ferp.core.player.Hand;
import ferp.core.player.Player;
import ferp.core.player.Score;
import ferp.core.state.Rendezvous;
import ferp.core.state.State;
import ferp.core.tutorial.Library;
import ferp.core.tutorial.Scenario;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class Game {
  public static final int MINIMUM_TRICKS = 6;
  public static final int PLAYERS = 3;
  public static final int TALON_SIZE = 2;
  /**
   * Three hands of ten plus a talon of two put 32 cards in play.
   */
  public static final int HAND_SIZE = 10;
  public static final int MAXIMUM_TRICKS = 10;
  public static final int MAXIMUM_ROUNDS = 10;
  /**
   * Marker line that cutLog uses to split the in-memory log into sets.
   */
  private static final String SET_OVER = "SET OVER";
  public static final Random random = new Random();
  public static final Gson gson = new Gson();
  private static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM-HH:mm:ss:SSS");
  public final PlayerData player = new PlayerData();
  public TrickData trick = new TrickData();
  public Type type = Type.UNKNOWN;
  public Input.Options options = new Input.Options();
  public Input input = new Input();
  /**
   * Gson skips transient fields, and Game has a no-argument constructor, so a restored or cloned
   * game gets a fresh empty list here rather than the old log.
   */
  public transient List<String> log = new LinkedList<>();
  public int rounds;
  public int sets;
  public int trash;
  public int passers;
  public int consequentPassingSets;
  /**
   * -1 means no tutorial; players() and tutorial() both test for this value.
   */
  public int scenario = -1;
  public boolean replay;
  public boolean finalAllPassInProgress;
  public Bid bid;

  /**
   * State and mode are kept as class names so the game serializes as plain strings; state() and
   * mode() turn them back into objects.
   */
  public String state;
  public String mode;

  public int hand;
  public int whisters;
  public transient Interrupt interrupt = new Interrupt();
  public transient Offer offer = new Offer();
  public transient ServiceData service = new ServiceData();
  public String correlator;

  private boolean online = false;
  private int[] talon = new int[TALON_SIZE];
  private int[] drop = new int[2];
  private Statistics.V1 statistics = new Statistics.V1();
  private Statistics.V2 statistics2 = new Statistics.V2();

  public static final class ServiceData {
    public int moves;
    public int nodes;
    public long memory;
  }

  public Game() {
  }

  /**
   * Chains to the offline constructor, which sets dealing mode, and then replaces the state with
   * the introduction while the mode name stays dealing. The scenario number must be assigned
   * before scenario() is called for the dealer.
   */
  public Game(Settings settings, int scenario) {
    this(settings, false);

    this.scenario = scenario;
    player.dealer = scenario().dealer();
    set(State.introduction);
  }

  public Game(Settings settings, boolean online) {
    this.online = online;

    // In the Rostov variant each player's mountain starts with half the pool, so a pool size of 20
    // adds 10 to every seat.
    if (settings.isRostov()) {
      for (int i = 0; i < PLAYERS; ++i) {
        Score score = getScore(i);
        score.mountain.add(settings.poolSize / 2);
      }
    }

    set(Mode.dealing);
  }

  public void addTricks(int playerId, int tricks) {
    player.tricks[playerId] += tricks;
  }

  /**
   * A half whist is offered only against a contract of six or seven tricks.
   */
  public boolean canHalfWhist() {
    int contract = contract();
    return (contract == 6 || contract == 7);
  }

  public boolean check10(Settings settings) {
    // Needs a declarer whose current bid passes its own check10 test. Online, this also requires
    // fewer than two passers. Offline, the declarer must be the human, or the human must have bid
    // whist.
    if ((declarer() != null) && getDeclarerBid().current.check10(settings)) {
      return online
          ? (passers < 2)
          : Player.isHuman(declarer()) || getHumanBid().current.isWhist();
    }

    return false;
  }

  /**
   * The declarer index must already be set; with -1 the bid array access throws.
   */
  public int contract() {
    return getDeclarerBid().current.tricks;
  }

  public Player current() {
    return player(player.current);
  }

  /**
   * Drops everything up to and including the first marker, then appends a new one. For example,
   * [a, SET OVER, b] becomes [b] and then [b, SET OVER], so only the latest set's lines stay in
   * the log.
   */
  public void cutLog() {
    int index = log.indexOf(SET_OVER);

    if (index != -1) {
      for (int i = 0; i <= index; ++i) {
        log.remove(0);
      }
    }

    log.add(SET_OVER);
  }

  public Player dealer() {
    return player(player.dealer);
  }

  public Player declarer() {
    return player(player.declarer);
  }

  /**
   * Returns the internal array, so writes through it change the game.
   */
  public int[] drop() {
    return drop;
  }

  public void end() {
    set(State.showPool1);
  }

  public BidData getBid(int playerId) {
    return player.bids[playerId];
  }

  public BidData getCurrentPlayerBid() {
    return getBid(player.current);
  }

  public HandData getCurrentPlayerHand() {
    return player.hands[player.current];
  }

  public BidData getDeclarerBid() {
    return getBid(player.declarer);
  }

  public HandData getDeclarerHand() {
    return player.hands[player.declarer];
  }

  public int getDeclarerTricks() {
    return getTricks(player.declarer);
  }

  public int getDropHash(int index) {
    return drop[index];
  }

  public int getFirstHandPlayer() {
    // The first hand belongs to the seat after the dealer.
    return next(player.dealer);
  }

  public BidData getHalfBid() {
    return getBid(player.half);
  }

  public HandData getHand(int playerId) {
    return player.hands[playerId];
  }

  public BidData getHumanBid() {
    return getBid(0);
  }

  public HandData getHumanHand() {
    return player.hands[0];
  }

  public Score getHumanScore() {
    return getScore(0);
  }

  public HandData getOpponentHand() {
    return player.hands[player.opponent];
  }

  public int getOpponentTricks() {
    return getTricks(player.opponent);
  }

  public BidData getPasserBid() {
    return getBid(player.passer);
  }

  public HandData getPasserHand() {
    return player.hands[player.passer];
  }

  public int getPasserTricks() {
    return getTricks(player.passer);
  }

  public int getPlayerByOfferRole(Settings settings, Player.OfferRole role) {
    // Returns the first seat whose offer role matches, or -1 when no player has that role.
    for (Player player : players()) {
      if (player.getOfferRole(this, settings) == role) {
        return player.id();
      }
    }

    return -1;
  }

  public int getResolverDrop(Settings settings) {
    Player player = declarer();

    // The two drop hashes are combined with bitwise OR only when the ten check applies or a
    // non-human is declaring; otherwise the result is 0.
    return ((check10(settings) || (player != null) && !Player.isHuman(player))
        ? (getDropHash(0) | getDropHash(1))
        : 0);
  }

  public Score getScore(int playerId) {
    return player.scores[playerId];
  }

  public Statistics.V2 getStatistics() {
    return statistics2;
  }

  public byte getTalonCompressed(int index) {
    return Card.card(getTalonHash(index)).compressed;
  }

  public int getTalonHash(int index) {
    return talon[index];
  }

  public int getStartingTricks(Settings settings) {
    // The number of consecutive passing sets chooses the start. PE_6777 gives 6 and then 7.
    // PE_6788 gives 6, 7 and then stays at 8. PE_678678 cycles, so 4 passing sets give 4 % 3 = 1,
    // which means 7. Any other exit falls through to 0.
    switch (settings.passingExit) {
    case PE_6666:
      return 6;

    case PE_6777:
      return (consequentPassingSets == 0) ? 6 : 7;

    case PE_6788:
      return (consequentPassingSets == 0) ? 6 : (consequentPassingSets == 1) ? 7 : 8;

    case PE_678678:
      switch (consequentPassingSets % 3) {
      default:
      case 0:
        return 6;

      case 1:
        return 7;

      case 2:
        return 8;
      }
    }

    return 0;
  }

  public int getTricks(int playerId) {
    return player.tricks[playerId];
  }

  public Player half() {
    return player(player.half);
  }

  public final Player human() {
    return player(0);
  }

  public void interrupt(long penalty, String reason) {
    interrupt.occurred = true;
    interrupt.penalty = penalty;
    interrupt.reason = reason;
  }

  public boolean interrupted() {
    return interrupt.occurred;
  }

  public boolean isInitialAllPassInProgress(Settings settings) {
    // With two passing circles, sets 0 to 5 count as the initial all-pass phase.
    return sets < (settings.passingCircles * 3);
  }

  public boolean isOpen() {
    return type == Type.OPEN;
  }

  public Mode mode() {
    return Mode.get(mode);
  }

  /**
   * Logs the move, adds the card's compressed form to the current trick under the player's seat,
   * and removes the card's hash from that seat's current hand. Inside this method, the parameter
   * player hides the field, so this.player is used for the hands.
   */
  public void move(Player player, int hash) {
    Card card = Card.card(hash);
    Log.debug("FERP", player + " plays " + card);
    this.trick.current = Trick.add(this.trick.current, player.id(), card.compressed);
    HandData handData = this.player.hands[player.id()];
    handData.current = Hand.remove(handData.current, hash);
  }

  public Player next(Player player) {
    return player(next(player.id()));
  }

  public boolean online() {
    return online;
  }

  public Player opponent() {
    return player(player.opponent);
  }

  public Player passer() {
    return player(player.passer);
  }

  public Player player(int playerId) {
    // Any index outside 0 to 2, such as an unset role of -1, yields null; declarer() and the other
    // role accessors rely on this.
    return ((playerId > -1) && (playerId < PLAYERS)) ? players()[playerId] : null;
  }

  public Player previous(Player player) {
    return player(previous(player.id()));
  }

  public final Player[] players() {
    // The online flag takes priority; the tutorial array is used only offline with a scenario set.
    return online
        ? Player.online
        : (scenario == -1)
            ? Player.offline
            : Player.tutorial;
  }

  /**
   * Clears only per-deal data. The dealer, starting seat, scores, rounds and sets survive. The
   * loop variable hides the player field until the loop ends.
   */
  public void reset() {
    options.clear();
    input.reset();

    setDrop(0, 0);
    setDrop(1, 0);

    trick.reset();

    for (final Player player : players()) {
      player.reset(this);
    }

    player.current = -1;
    player.half = -1;
    player.passer = -1;
    player.opponent = -1;
    player.declarer = -1;

    type = Type.UNKNOWN;
    passers = 0;

    bid = null;
  }

  public Scenario scenario() {
    return Library.scenario(scenario);
  }

  public void score() {
    set(State.score);
  }

  /**
   * Any mode change also restarts the state machine at initialize.
   */
  public void set(Mode mode) {
    this.mode = mode.getClass().getName();
    set(State.initialize);
  }

  public void set(State state) {
    // The resume state receives the still-current state before its name is overwritten; reversing
    // these steps would pass resume itself.
    if (state == State.resume) {
      state.next(state());
    }

    this.state = state.getClass().getName();
  }

  public void setBid(int playerId, Bid bid, Bid range) {
    setCurrentBid(playerId, bid);
    setMaxBid(playerId, range);
  }

  public void setCurrentBid(int playerId, Bid bid) {
    this.player.bids[playerId].current = bid;
  }

  public void setDrop(int[] hashes) {
    // Copies as many entries as the source holds, so more than two hashes would overrun the drop
    // array.
    System.arraycopy(hashes, 0, drop, 0, hashes.length);
  }

  public void setDrop(int index, int hash) {
    this.drop[index] = hash;
  }

  public void setMaxBid(int playerId, Bid max) {
    player.bids[playerId].max = max;
  }

  public void setTalon(int index, int hash) {
    this.talon[index] = hash;
  }

  public void setTricks(int playerId, int tricks) {
    player.tricks[playerId] = tricks;
  }

  public Player starting() {
    return player(player.starting);
  }

  public State state() {
    return State.get(state);
  }

  public int[] talon() {
    return talon;
  }

  public static int next(int playerId) {
    // With three seats, next(2) is 0 and previous(0) is 2.
    return (playerId + 1) % PLAYERS;
  }

  public static int previous(int playerId) {
    int previous = (playerId - 1);

    return (previous < 0) ? (PLAYERS - 1) : previous;
  }

  public Card.Suit trump() {
    // Without a declarer there is no trump, so NONE is returned instead of reading a bid.
    return (player.declarer == -1) ? Card.Suit.NONE : getDeclarerBid().current.trump;
  }

  public boolean tutorial() {
    return scenario != -1;
  }

  public void update50() {
    // A state whose class name contains "Begin" is switched to replay before the V1 statistics are
    // updated.
    if (state.contains("Begin")) {
      set(State.replay);
    }

    statistics.update50();
  }

  public void update89() {
    // Converts V1 statistics into V2 and then releases V1; after this, update50 would fail on the
    // null V1 object.
    statistics2 = Statistics.V2.convert(statistics);
    statistics = null;
  }

  @SuppressWarnings("unchecked")
  public static <T> T clone(T t) {
    // Makes a deep copy by a JSON round trip using the runtime class. Transient fields come back
    // as the no-argument constructor leaves them.
    return gson.fromJson(gson.toJson(t), (Class<T>) t.getClass());
  }

  public static void log(Game game, String logText) {
    log(game, null, logText);
  }

  public static void log(Game game, Object object, String logText) {
    // Always writes a debug line. The timestamped entry, tagged with the object's hash code or an
    // empty tag, goes into the game's log only when a game is given.
    Log.debug("FERP", logText);

    if (game != null) {
      game.log.add(sdf.format(System.currentTimeMillis()) + " [" + ((object == null) ? "" : object.hashCode()) + "]: " + logText);
    }
  }

  public enum Type {
    UNKNOWN,
    STANDING,
    OPEN
  }

  /**
   * Checked exception that listener callbacks may throw; the second constructor wraps another
   * cause.
   */
  public static final class Error extends Exception {
    public Error() {
    }

    public Error(Throwable throwable) {
      super(throwable);
    }
  }

  /**
   * Per-seat bid state: the bid now shown and the highest bid allowed, plus a counter and a
   * visibility flag. reset clears all four fields.
   */
  public static class BidData {
    public int count;
    public boolean visible;
    public Bid max;
    public Bid current;

    public void reset() {
      max = null;
      current = null;
      count = 0;
      visible = false;
    }

    @Override
    public String toString() {
      return current + "/" + max;
    }
  }

  /**
   * current and initial are hand hashes as handled by Hand.remove; the transient suit and card
   * lists are cleared on each reset.
   */
  public static class HandData {
    public int current;
    public int initial;
    public boolean open;
    public final transient ArrayList<Card.Suit> suits = new ArrayList<>(Card.Suit.rising.length);
    public final transient ArrayList<Card> cards = new ArrayList<>(12);
  }

  public static final class Interrupt {
    public boolean occurred;
    public long penalty;
    public String reason;
  }

  /**
   * Role indices use -1 for unset. The constructor picks a random dealer and fills every per-seat
   * array, so those entries are never null.
   */
  public static final class PlayerData {
    public int dealer = -1;
    public int starting = -1;
    public int declarer = -1;
    public int opponent = -1;
    public int passer = -1;
    public int half = -1;
    public String[] gplus;
    public int current = -1;
    public HandData[] hands = new HandData[PLAYERS];
    public BidData[] bids = new BidData[PLAYERS];
    public Score[] scores = new Score[PLAYERS];
    public int[] tricks = new int[PLAYERS];

    public PlayerData() {
      dealer = Deck.instance().getRandomDealer();

      for (int i = 0; i < PLAYERS; ++i) {
        hands[i] = new HandData();
        bids[i] = new BidData();
        scores[i] = new Score();
      }
    }

    /**
     * Empties one seat's hand, sets whether it is played open, clears its bid and zeroes its trick
     * count.
     */
    public void reset(int playerId, boolean open) {
      HandData hand = this.hands[playerId];
      hand.current = 0;
      hand.open = open;
      hand.suits.clear();
      hand.cards.clear();

      this.bids[playerId].reset();
      this.tricks[playerId] = 0;
    }
  }

  /**
   * current is the trick being built through Trick.add; finished tricks are stored in list so won
   * tricks can be counted again later.
   */
  public static class TrickData {
    public int current;
    public int last;
    private final ArrayList<Integer> list = new ArrayList<>(MAXIMUM_TRICKS);

    public final ArrayList<Integer> list() {
      return list;
    }

    public void reset() {
      last = current = 0;
      list.clear();
    }

    /**
     * Saves the trick as last and archives it before reducing it with Trick.trash, then clears
     * current for the next trick. Trick.trash must read current before it is zeroed.
     */
    public int trash(int shift) {
      last = current;
      list.add(Integer.valueOf(last));

      int hash = Trick.trash(current, shift);
      current = 0;

      return hash;
    }

    /**
     * Counts the archived tricks whose winner, under the given trump, is this seat.
     */
    public int tricks(int playerId, Card.Suit trump) {
      int tricks = 0;

      for (int hash : list) {
        if (Trick.winner(hash, trump) == playerId) {
          ++tricks;
        }
      }

      return tricks;
    }
  }

  /**
   * Inner class that reads the game's rounds counter. isAllowed needs a round other than the last
   * recorded one and fewer than two offers. For example, with count 1 and round 3, rounds 3 blocks
   * and rounds 4 allows; after a second record, everything is blocked until reset.
   */
  public final class Offer {
    public static final int MAX_ALLOWED_PER_SET = 2;
    public int count;
    public int round;

    public boolean isAllowed() {
      return (rounds != round) && (count < MAX_ALLOWED_PER_SET);
    }

    public void record() {
      ++count;
      round = rounds;
    }

    public void reset() {
      count = 0;
      round = 0;
    }
  }

  /**
   * Callbacks the engine raises for display, timers and networking; several may throw Error to
   * stop the current step.
   */
  public interface Listener {
    void closeTalonCard(int index);

    void disablePlayerCards(int playerId);

    void enableCards(int playerId, int tricks);

    void enableLastTrickMenu(boolean enabled);

    void hideBid(Game game, Player player);

    void hideBids(Game game);

    void hideClock();

    void hideFirstHand();

    void hideTalonCard(int index);

    boolean isOnlinePlayerGuilty(int playerId);

    void markBidMisere();

    void markBidPass();

    void markBidPlay();

    void markCard(int index, Card card);

    void markCard(int index, Card card, int color);

    void markDrop();

    void markMisereMove(int index);

    void markMiserePlay();

    void markStand(boolean marked);

    void markWhistFull();

    void markWhistHalf();

    void markWhistPass();

    void onAfterDeal(Game game);

    void onAfterMovingRoundEnd(Game game, Settings settings, Player player);

    void onBeforeReplayStart(Game game);

    void onBeforeShowInputOptions(Game game, Settings settings);

    void onBestScoreRequested(Game game) throws Error;

    void onBiddingStart(Game game, boolean first, boolean second);

    void onFastMovingFinished(Game game);

    void onFastMovingRequested(Game game);

    void onFastMovingStarted(Game game);

    void onFinalScore(Game game);

    void onFirstHumanBid(Game game, Player player);

    void onGameOver(Game game);

    void onGameRestoreEnd(Game game);

    void onGameRestoreStart(Game game);

    void onInvalidBid();

    void onInvalidContract();

    void onInvalidDrop();

    void onInvalidGameType();

    void onInvalidMove(Game game, Settings settings, int index);

    void onMisereCatcherDetermined(int playerId);

    void onMisereCatcherDetermined(int playerId, int throwIn);

    void onMoveTimeout();

    void onNewDealRestored();

    void onOfferDeclined();

    void onOpenGameType(Game game, Settings settings, Player left, Player right);

    void onPassingOfferAccepted();

    void onPlayCard(Game game, Player player, Card card);

    void onPlayerBid(Player player, BidData bid);

    void onPlayerContract(Player player, BidData bid);

    void onPlayerDrop(Game game, Settings settings, Player player);

    void onRecalculateOnNextSolveRequested(int playerId) throws Error;

    void onRendezvousEnd(Game game);

    void onRendezvousEvent(Game game, Rendezvous.Type type, boolean start);

    void onReplayEnd();

    void onReplayStart();

    void onResolverAdvance(Game game, Settings settings, int playerId) throws Error;

    void onResolverInitialize(Game game, Settings settings) throws Error;

    void onResolverRestoreRequested(Game game, Settings settings);

    void onSetOver(Game game);

    void onSetOverRendezvousStart(Game game);

    void onShowInitialPosition(Game game, Settings settings);

    void onSolveRequested(Game game, Settings settings, Player player) throws Error;

    void onStandingGameType() throws Error;

    void onTalonCardPlayed(Settings settings, int index);

    void onTalonRendezvousStart(Game game);

    void onTalonShow(Game game, Settings settings);

    void onTalonTaken(Game game, Settings settings);

    void onTap(Game game);

    void onTimerTimeout(Game game);

    void onTrickingTenCheckFinished(Game game);

    void onTrickingTenCheckRequested(Game game);

    void onTrickingTenCheckStarted(Game game);

    void openTalonCard(int talonIndex);

    void setTalon(int[] talon);

    void setTrickCount(int playerId, int tricks);

    void showBid(Player player, BidData bid, boolean visible);

    void showBidMisere();

    void showBidPass();

    void showBidPass(int triesLeft);

    void showBidPlay(Bid bid);

    void showContractPlay(Game game, Bid bid);

    void showDrop();

    void showFirstHand(int index);

    void showIntroduction(Game game, Settings settings);

    void showMisereCatch();

    void showMisereConfirm(Game game);

    void showMisereDesk(Game game, Settings settings, int markerIndex);

    void showNote(Scenario.Note note);

    void showOffer();

    void showOpenStand();

    void showPlayerCards(Game game, Settings settings, int playerId);

    void showPool(Game game);

    void showTrick(int index);

    void showTricking10Confirm();

    void showTurn(int index);

    void showWhistFull(int tricks);

    void showWhistHalf(int tricks);

    void showWhistPass();

    void showWithout3();

    void startDealingTimer(int timeout);

    void startMoveTimer(int cardIndex);

    void startPoolTimer(int timeout);

    void startTalonTimer(int index);

    void waitForNetwork();

    void waitForTouch();
  }
}
