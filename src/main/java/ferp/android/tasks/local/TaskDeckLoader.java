package ferp.android.tasks.local;

import android.app.Activity;

import ferp.android.managers.DeckManager;
import ferp.android.tasks.Task;

public class TaskDeckLoader<A extends Activity> extends Task.UI<A, Void> {
  private static TaskDeckLoader instance;
  
  public interface Listener {
    public void onDeckLoadStart(final String DECK);
    public void onDeckLoadFinished(final DeckManager DM, final String DECK);
  }
  
  private Listener listener;
  private DeckManager dm;
  private String deck;
  
  public TaskDeckLoader(final A ACTIVITY) {
    super(ACTIVITY);
  }
  
  @Override
  public final Object doInBackground() {
    this.dm.load(this.activity, this.deck);
    return null;
  }
  
  @Override
  public final void onPostExecute(final Object RESULT) {
    this.dm.refresh();
    this.dm.setReady(true);
    this.listener.onDeckLoadFinished(this.dm, this.deck);
    // Clearing the static reference lets the next execute call start a new load.
    TaskDeckLoader.instance = null;
  }
  
  @Override
  public final void onPreExecute() {
    this.listener.onDeckLoadStart(this.deck);
  }

  public static <A extends Activity> void execute(final A ACTIVITY, final Listener LISTENER, final String DECK) {
    final DeckManager DM = DeckManager.instance();
    
    // Only one load runs at a time. When a load is already running, or none is required, the
    // listener is told at once that the deck is finished.
    if(TaskDeckLoader.instance == null && DM.isLoadRequired(ACTIVITY, DECK)) {
      // The manager stays not ready until onPostExecute has refreshed it and set it ready again.
      DM.setReady(false);
      
      final TaskDeckLoader<A> TASK = new TaskDeckLoader<>(ACTIVITY);
      TASK.listener = LISTENER;
      TASK.dm = DM;
      TASK.deck = DECK;
      
      TaskDeckLoader.instance = TASK;
      TASK.start();
    } else {
      DM.setReady(true);
      LISTENER.onDeckLoadFinished(DM, DECK);
    }
  }
}
