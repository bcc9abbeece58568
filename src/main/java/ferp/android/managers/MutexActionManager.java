/*
 * Holds one running action: execute does nothing until reset clears the current one, while force
 * replaces and runs regardless.
 */
package ferp.android.managers;

public class MutexActionManager
{
  private Runnable action;  // action running


  public Runnable action()
  {
    return action;
  }


  public void execute(Runnable action)
  {
    if (this.action != null)  // action in progress?
      return;

    this.action = action;
    this.action.run();
  }


  public void force(Runnable action)
  {
    this.action = action;
    this.action.run();
  }


  public void reset()
  {
    action = null;
  }
}
