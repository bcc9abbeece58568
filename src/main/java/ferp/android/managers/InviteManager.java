/*
 * Shares and recognizes private-room invitations: invite sends an ACTION_SEND text carrying the
 * pool convention and the web address followed by the room key, while isInvitation and getQueueId
 * check and take apart incoming links.
 */
package ferp.android.managers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ferp.android.R;
import ferp.android.activities.online.hall.Table;

public final class InviteManager
{
  private static final String APP_URI_PREFIX = "app://ferp.android/enter/room/";
  private static final String HTTP_URI = "https://game.example/preferans-enter-private-room.html?r=";


  public static String getQueueId(String link)
  {
    Uri uri = Uri.parse(link);

    // For a link starting with APP_URI_PREFIX and ending in "room/abc", this yields "abc".
    return uri.getLastPathSegment();
  }


  public static void invite(Activity activity, Table.Conventions conventions, String roomKey)
  {
    Intent intent = new Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.invitation_subject))
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invitation_text, conventions.pool) + "\n" + HTTP_URI + roomKey)
            .setType("text/plain");

    activity.startActivity(intent);
  }


  public static boolean isInvitation(Uri uri)
  {
    return (uri != null) && uri.toString().startsWith(APP_URI_PREFIX);
  }
}
