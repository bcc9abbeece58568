/*
 * Decides the tricking-ten check by letting the resolver play out the whole deal on copies of the
 * hands and counting each seat's tricks. doInBackground initializes the service and runs solve.
 * onPostExecute then either scores a declarer who took all ten tricks, or switches the game to
 * tricking-ten mode and announces a check bid for each opponent, built from that opponent's
 * counted tricks. Service errors are returned as the result and end the activity through exit.
 */
package ferp.android.tasks.local;

import ferp.android.activities.Ferp;
import ferp.android.services.IResolverService2;
import ferp.android.services.ServiceException;
import ferp.android.services.ServiceProxy;
import ferp.android.tasks.Task;
import ferp.core.ai.tree2.Score;
import ferp.core.card.Card;
import ferp.core.game.Bid;
import ferp.core.game.Game;
import ferp.core.game.Levels;
import ferp.core.game.Settings;
import ferp.core.game.Trick;
import ferp.core.mode.Mode;
import ferp.core.player.Hand;
import ferp.core.player.Player;

public class TaskTrickingTenCheck extends Task.UI<Ferp, ServiceException> {
  /**Tricks taken by each player during the tricking 10 check.*/
  private final int[] tricks = new int[3];
  
  private final Game game;
  private final Settings settings;
  private final IResolverService2 service;

  public TaskTrickingTenCheck(final Ferp UI, final Game GAME, final Settings SETTINGS, final IResolverService2 SERVICE) {
    super(UI);
    this.game = GAME;
    this.settings = SETTINGS;
    this.service = SERVICE;
  }

  @Override
  public final Object doInBackground() {
    try {
      ServiceProxy.initialize(this.service, this.game, this.settings);
      this.solve();
      return null;
    } catch(final ServiceException ERROR) {
      return ERROR;
    }
  }

  @Override
  public final void onPreExecute() {
    this.activity.onTrickingTenCheckStarted(this.game);
  }

  @Override
  public final void onPostExecute(final Object RESULT) {
    final ServiceException ERROR = (ServiceException) RESULT;
    
    if(ERROR == null) {
      this.game.options.clear();
      
      /*The declarer takes all ten tricks, skip to the final score.*/
      if(this.tricks[this.game.player.declarer] == 10) {
        this.game.setTricks(this.game.player.declarer, 10);
        this.game.score();
      }
      /*Otherwise switch to tricking 10 and announce the opponents' checks.*/
      else {
        // For example, if the declarer is counted 8 tricks and each opponent 1, the mode becomes
        // tricking10 and each opponent gets Bid.check(1).
        this.game.set(Mode.tricking10);
        
        final Player PREVIOUS = this.game.previous(this.game.declarer());
        final Player NEXT = this.game.next(this.game.declarer());
        
        this.game.setBid(PREVIOUS.id(), Bid.check(this.tricks[PREVIOUS.id()]), null);
        this.game.setBid(NEXT.id(), Bid.check(this.tricks[NEXT.id()]), null);
        
        this.activity.onPlayerContract(PREVIOUS, this.game.getBid(PREVIOUS.id()));
        this.activity.onPlayerContract(NEXT, this.game.getBid(NEXT.id()));
      }
      
      this.activity.onTrickingTenCheckFinished(this.game);
    } else {
      this.activity.exit(ERROR);
    }
  }

  public final void solve() throws ServiceException {
    // The hands are copied into a local array, so cards played here never change the game's own
    // hands.
    final int[] hands = new int[3];
    
    for(final Player P : this.game.players()) {
      hands[P.id()] = this.game.getHand(P.id()).current;
    }
    
    byte c;
    short s;
    int cursor, trick, depth, winner;
    
    boolean done = false;
    
    /*Last trick's winner is going to be first for the next one.*/
    int starting = Game.next(this.game.player.dealer);
    
    while(!done && !this.isCancelled()) {
      cursor = starting;
      // Each pass plays one trick from an empty trick value, with handData counting the cards
      // placed, 0 to 2, for the service calls.
      trick = 0;
      s = 0;
      
      for(int handData = 0; Trick.size(trick) < 3; cursor = Game.next(cursor), handData++) {
        ServiceProxy.solve(this.service);
        s = (short)ServiceProxy.getBestScore(this.service);
        depth = Levels.getBestMoveDepth(this.game, this.settings, this.game.player(cursor));
        c = ServiceProxy.getBestMove(this.service, depth, handData, trick, hands[cursor]);
        hands[cursor] = Hand.remove(hands[cursor], Card.card(c).hash);
        trick = Trick.add(trick, cursor, c);
        ServiceProxy.advance(this.service, handData, trick);
      }
      
      // Completion is judged on the score from the last solve, taken before the third card. Once
      // it is complete, the per-seat counts in that score are added and play stops; otherwise the
      // winner is credited one trick and leads next.
      done = Score.isComplete(s);
      
      if(done) {
        for(int t = 0; t < 3; t++) {
          this.tricks[t] += Score.get(s, t);
        }
      } else {
        winner = Trick.winner(trick, this.game.trump());
        starting = winner;
        this.tricks[winner]++;
      }
    }
  }
}
