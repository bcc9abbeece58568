/*
 * Rebuilds the resolver service's position for a saved game. It initializes the service, replays
 * each finished trick and then the current one card by card, and solves once. Errors come back as
 * the result and are passed to exit; otherwise the activity hears that the restore ended.
 */
package ferp.android.tasks.local;

import ferp.android.activities.Ferp;
import ferp.android.services.IResolverService2;
import ferp.android.services.ServiceException;
import ferp.android.services.ServiceProxy;
import ferp.android.tasks.Task;
import ferp.core.card.Card;
import ferp.core.game.Game;
import ferp.core.game.Settings;
import ferp.core.game.Trick;

public class TaskGameStateRestorer extends Task.UI<Ferp, ServiceException> {
  private final Game game;
  private final Settings settings;
  private final IResolverService2 service;
  
  public TaskGameStateRestorer(final Ferp UI, final Game GAME, final Settings SETTINGS, final IResolverService2 SERVICE) {
    super(UI);
    
    this.game = GAME;
    this.settings = SETTINGS;
    this.service = SERVICE;
  }
  
  @Override
  public final Object doInBackground() {
    try {
      ServiceProxy.initialize(this.service, this.game, this.settings);
      
      // A task cancelled during initialization skips the replay and returns no error.
      if(!this.isCancelled()) {
        for(final int HISTORY : this.game.trick.list()) {
          this.advance(HISTORY);
        }
        
        this.advance(this.game.trick.current);
        
        ServiceProxy.solve(this.service);
      }
      
      return null;
    } catch(final ServiceException ERROR) {
      return ERROR;
    }
  }
  
  @Override
  public final void onPreExecute() {
    this.activity.onGameRestoreStart(this.game);
  }
  
  @Override
  public final void onPostExecute(final Object RESULT) {
    final ServiceException ERROR = (ServiceException) RESULT;
    
    if(ERROR == null) {
      this.activity.onGameRestoreEnd(this.game);
    } else {
      this.activity.exit(ERROR);
    }
  }
  
  public final void advance(final int TRICK) throws ServiceException {
    Card card;
    // Cards are re-added slot by slot onto the emptied trick, and the service advances after each
    // one, with the slot index as the hand number. Empty slots are skipped, so a current trick
    // holding two cards advances the service twice, for slots 0 and 1.
    int trick = Trick.reset(TRICK);
    
    for(int t = 0; t < 3; t++) {
      card = Trick.card(TRICK, t);
      
      if(card != null) {
        trick = Trick.add(trick, Trick.owner(TRICK, t), card.compressed);
        ServiceProxy.advance(this.service, t, trick);
      }
    }
  }
}
