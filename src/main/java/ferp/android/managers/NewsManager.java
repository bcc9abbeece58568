package ferp.android.managers;

import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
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


  /**
   * The messages run along the ticker one after another, split by the delimiter.
   */
  public static void show(Context context, Collection<Message> messages, TextView view) {
    StringBuilder text = new StringBuilder();

    for (Message message : messages)
      text.append(text.length() == 0 ? "" : MESSAGE_DELIMITER).append(message.v1.text);

    view.setText(Html.fromHtml(text.toString()));
    // a marquee runs only while its view is selected
    view.setSelected(true);
  }
}
