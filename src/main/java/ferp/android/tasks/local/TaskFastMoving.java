/*
 * Plays the rest of a deal automatically, letting the resolver service choose every card, then
 * scores the game. The constructor resets the round counters and per-player tricks. doInBackground
 * initializes the service and runs solve, returning any ServiceException rather than throwing it.
 * onPostExecute then either scores and reports the finished game or exits with that error.
 */
package ferp.android.tasks.local;

import ferp.android.activities.Ferp;
import ferp.android.services.IResolverService2;
import ferp.android.services.ServiceException;
import ferp.android.services.ServiceProxy;
import ferp.android.tasks.Task;
import ferp.core.ai.tree2.Score;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Levels;
import ferp.core.game.Settings;
import ferp.core.game.Trick;
import ferp.core.player.Hand;
import ferp.core.player.Player;

public class TaskFastMoving extends Task.UI<Ferp, ServiceException> {
  private final Game game;
  private final Settings settings;
  private final IResolverService2 service;

  public TaskFastMoving(final Ferp UI, final Game GAME, final Settings SETTINGS, final IResolverService2 SERVICE) {
    super(UI);
    
    this.game = GAME;
    this.settings = SETTINGS;
    this.service = SERVICE;
    
    // Play starts with the player after the dealer, and trick counts start at zero because solve
    // only adds to them.
    GAME.player.starting = Game.next(GAME.player.dealer);
    
    GAME.rounds = 0;
    GAME.trash = 0;
    
    for(int p = 0; p < 3; p++) {
      GAME.setTricks(p, 0);
    }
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
    this.activity.onFastMovingStarted(this.game);
  }

  @Override
  public final void onPostExecute(final Object RESULT) {
    final ServiceException ERROR = (ServiceException) RESULT;
    
    if(ERROR == null) {
      this.game.options.clear();
      this.game.score();
      this.activity.onFastMovingFinished(this.game);
    } else {
      this.activity.exit(ERROR);
    }
  }

  public final void solve() throws ServiceException {
    boolean done = false;
    
    while(!done && !this.isCancelled()) {
      // Each pass plays one trick; game.hand counts the cards placed in it, starting at 0, and is
      // passed to the service with each move.
      this.game.hand = 0;
      byte c;
      short s;
      int cursor, depth;
      Player player;
      
      cursor = this.game.player.starting;
      
      while(Trick.size(this.game.trick.current) < 3) {
        ServiceProxy.solve(this.service);
        s = (short) ServiceProxy.getBestScore(this.service);
        this.game.options.score = s;
        
        // Search depth comes from the declarer's or an opponent's level, depending on whether the
        // seat to move is the declarer.
        player = cursor == this.game.player.declarer
          ? this.game.declarer()
          : this.game.opponent();
        
        depth = Levels.getBestMoveDepth(this.game, this.settings, player);
        
        final Game.HandData HD = this.game.getHand(cursor);
        
        c = ServiceProxy.getBestMove(this.service, depth, this.game.hand, this.game.trick.current, HD.current);
        HD.current = Hand.remove(HD.current, Card.card(c).hash);
        this.game.trick.current = Trick.add(this.game.trick.current, cursor, c);
        ServiceProxy.advance(this.service, this.game.hand, this.game.trick.current);
        cursor = Game.next(cursor);
        this.game.hand++;
      }
      
      // Completion is judged on the score from the last solve in the trick, taken before its third
      // card. Once it is complete, the per-player counts read from that score are added and the
      // loop stops.
      done = Score.isComplete(this.game.options.score);
      
      if(done) {
        for(int p = 0; p < 3; p++) {
          this.game.addTricks(p, Score.get(this.game.options.score, p));
        }
      } else {
        // Otherwise the trick's winner leads the next trick and is credited one trick, and the
        // trick is folded into the trash count.
        this.game.player.starting = Trick.winner(this.game.trick.current, this.game.trump());
        this.game.addTricks(this.game.player.starting, 1);
        this.game.trash = this.game.trick.trash(this.game.trash);
      }
    }
  }
}
