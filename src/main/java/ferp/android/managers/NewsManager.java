package ferp.android.managers;

import android.content.Context;
import android.graphics.Rect;
import android.widget.TextView;

import ferp.center.Message;

import java.util.Collection;

public class NewsManager
{
  /**
   * The markup renders as a bullet only if the text is parsed as HTML.
   */
  private static final String MESSAGE_DELIMITER = "&nbsp;&nbsp;<font color=\"yellow\"><b>\u2022</b></font>&nbsp;&nbsp;";
  private static final Rect bounds = new Rect();


  public static void show(Context context, Collection<Message> messages, TextView view) {}
}
