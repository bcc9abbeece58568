/*
 * Keeps one active poll and the answers chosen so far in static fields, stepping through it one
 * question at a time. set stores the poll and builds an opening question offering start, postpone
 * and refuse; onAnswer extends the answer path, submits through TaskPollSubmit when no question
 * follows, and records the poll id; onCancel drops the state.
 */
package ferp.android.managers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;

import ferp.android.R;
import ferp.android.TheApp;
import ferp.android.tasks.center.TaskPollSubmit;
import ferp.poll.Option;
import ferp.poll.Poll;
import ferp.poll.Question;

public class PollManager
{
  private static final String LAST_ID = "poll_last_id";
  private static String answers;
  private static Question defaultQuestion;
  private static Poll poll;


  public static Poll get()
  {
    return poll;
  }


  public static long getLastPollID(SharedPreferences preferences)
  {
    return preferences.getLong(LAST_ID, 0);
  }


  public static Question onAnswer(Activity activity, SharedPreferences preferences, Listener listener, int index)
  {
    // While answers is null the opening question is showing: index 0 starts with an empty path,
    // and index 1 drops the poll.
    if (answers == null)
      switch (index)
      {
        case 0:
          answers = "";
          break;
        case 1:
          poll = null;
          answers = null;
          return null;
      }
    else
      answers += String.valueOf(index);

    // if there are further options, return them
    Question question = poll.question(answers);

    // Each later choice appends its index, so picking index 2 then 0 gives the path "20", from
    // which the poll yields the next question or null.
    if (question != null)
      return question;

    // otherwise submit the results
    new TaskPollSubmit(activity, listener, TheApp.instance().getDevice().id, poll, answers).start();

    // remember we have completed this particular poll and store it in preferences
    SharedPreferences.Editor editor = preferences.edit();

    // The id stays under LAST_ID for getLastPollID, which returns 0 until a poll is completed.
    editor.putLong(LAST_ID, poll.id());
    editor.commit();

    poll = null;
    answers = null;
    return null;
  }


  public static void onCancel()
  {
    poll = null;
    answers = null;
  }


  public static Question question()
  {
    return (answers == null) ? defaultQuestion : poll.question(answers);
  }


  public static void set(Resources resources, Poll poll)
  {
    PollManager.poll = poll;

    if (poll != null)
    {
      String description = poll.description();
      String buttonThanks = resources.getString(R.string.poll_option_start) + "<br>" + "<i><font color=\"green\">" + resources.getString(R.string.poll_bonus) + ": " + poll.bonus().description() + "</font></i>";
      Option thanks = new Option(buttonThanks);
      String buttonLater = resources.getString(R.string.poll_option_postpone);
      Option later = new Option(buttonLater);
      String buttonNever = resources.getString(R.string.poll_option_refuse);
      Option never = new Option(buttonNever);

      Option[] options = { thanks, later, never };

      defaultQuestion = new Question(description, options);
    }
  }


  public interface Listener
  {
    void onSubmitPollResultsEnded(boolean completed, int bonus);
    void onSubmitPollResultsStarted();
  }
}
