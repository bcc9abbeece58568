/*
 * Loads a deck through the shared DeckManager as a background task, with at most one load running
 * at a time, tracked by the static instance field. A request made while a load is running is
 * parked in the pending fields and started from onPostExecute once that load ends. A later request
 * overwrites any earlier parked one, so only the newest waits. The listener hears onDeckLoadStart
 * before loading, and onDeckLoadFinished after the manager is refreshed and marked ready.
 */
package ferp.android.tasks.local;

import android.app.Activity;

import ferp.android.managers.DeckManager;
import ferp.android.tasks.Task;

public class TaskDeckLoader<A extends Activity> extends Task.UI<A, Void> {
  private static TaskDeckLoader instance;
  private static Activity pendingActivity;
  private static Listener pendingListener;
  private static String pendingDeck;
  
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
    // Clearing the running task before replaying the parked request lets execute start it rather
    // than park it again.
    TaskDeckLoader.instance = null;

    if(TaskDeckLoader.pendingDeck != null) {
      final Activity PA = TaskDeckLoader.pendingActivity;
      final Listener PL = TaskDeckLoader.pendingListener;
      final String PD = TaskDeckLoader.pendingDeck;

      // Clearing these first keeps the same request from being replayed again when the next load
      // finishes.
      TaskDeckLoader.pendingActivity = null;
      TaskDeckLoader.pendingListener = null;
      TaskDeckLoader.pendingDeck = null;

      TaskDeckLoader.execute(PA, PL, PD);
    }
  }
  
  @Override
  public final void onPreExecute() {
    this.listener.onDeckLoadStart(this.deck);
  }

  public static <A extends Activity> void execute(final A ACTIVITY, final Listener LISTENER, final String DECK) {
    final DeckManager DM = DeckManager.instance();
    
    // Only one load runs at a time. When a load is already running, the request waits until it
    // ends; when none is required, the listener is told at once that the deck is finished.
    if(TaskDeckLoader.instance == null && DM.isLoadRequired(ACTIVITY, DECK)) {
      DM.setReady(false);
      
      final TaskDeckLoader<A> TASK = new TaskDeckLoader<>(ACTIVITY);
      TASK.listener = LISTENER;
      TASK.dm = DM;
      TASK.deck = DECK;
      
      TaskDeckLoader.instance = TASK;
      TASK.start();
    } else if(TaskDeckLoader.instance != null) {
      TaskDeckLoader.pendingActivity = ACTIVITY;
      TaskDeckLoader.pendingListener = LISTENER;
      TaskDeckLoader.pendingDeck = DECK;
    } else {
      DM.setReady(true);
      LISTENER.onDeckLoadFinished(DM, DECK);
    }
  }
}
