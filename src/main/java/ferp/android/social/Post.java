package ferp.android.social;

import ferp.core.game.Settings;

/**
 * What is shared about a game: the user's own words and a summary of the game (flavor, pool size
 * and the human's balance).
 */
public final class Post {
  private final String text;
  private final String summary;

  public Post(String text, String summary) {
    this.text = text;
    this.summary = summary;
  }

  /**
   * The user's text (when there is one) on its own line, then the header and the game summary.
   */
  public String getText(String header) {
    return (text.isEmpty() ? "" : text + "\n") + header + " " + summary + "\n";
  }

  /**
   * The app's page in the store, in the language of the locale.
   */
  public static String link(Settings.Locale locale) {
    return "https://play.google.com/store/apps/details?id=ferp.android&hl=" + locale.code();
  }
}
