/*
 * Binds the entrance screen layout to fourteen typed references under a FrameLayout root. The
 * references include plain views, custom TextButton, MenuView and ProfileSelector widgets, and two
 * inner FrameLayouts. Both inflate overloads end in bind, which finds the children by ID in a
 * fixed order, reuses the root itself as entranceLayout, and returns the filled binding. If any
 * child lookup returns null, bind throws with that ID's resource name.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;
import ferp.android.views.MenuView;
import ferp.android.widgets.buttons.ProfileSelector;
import ferp.android.widgets.buttons.TextButton;

public final class EntranceBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView entranceCopyright;

  @NonNull
  public final TextButton entranceCreateProfile;

  @NonNull
  public final TextView entranceHappyNewYear;

  @NonNull
  public final ImageView entranceIntroTitle;

  /**
   * Not looked up as a child: bind sets it to the root view, so it and getRoot() refer to one
   * object.
   */
  @NonNull
  public final FrameLayout entranceLayout;

  /**
   * Typed as the custom MenuView; bind casts the found view to it, so a plain view under this ID
   * throws ClassCastException.
   */
  @NonNull
  public final MenuView entranceMenu;

  @NonNull
  public final TextView entranceMessageTicker;

  @NonNull
  public final TextButton entranceMore;

  @NonNull
  public final TextButton entranceNewGame;

  @NonNull
  public final TextButton entranceOnline;

  @NonNull
  public final TextButton entranceResumeGame;

  @NonNull
  public final ProfileSelector entranceSelectProfile;

  @NonNull
  public final FrameLayout entranceSnowfall;

  @NonNull
  public final TextButton entranceTutorial;

  /**
   * Takes rootView and entranceLayout separately even though bind passes the same view for both;
   * the constructor checks neither.
   */
  public EntranceBinding(@NonNull FrameLayout rootView, @NonNull TextView entranceCopyright,
      @NonNull TextButton entranceCreateProfile, @NonNull TextView entranceHappyNewYear,
      @NonNull ImageView entranceIntroTitle, @NonNull FrameLayout entranceLayout,
      @NonNull MenuView entranceMenu, @NonNull TextView entranceMessageTicker,
      @NonNull TextButton entranceMore, @NonNull TextButton entranceNewGame,
      @NonNull TextButton entranceOnline, @NonNull TextButton entranceResumeGame,
      @NonNull ProfileSelector entranceSelectProfile, @NonNull FrameLayout entranceSnowfall,
      @NonNull TextButton entranceTutorial) {
    this.rootView = rootView;
    this.entranceCopyright = entranceCopyright;
    this.entranceCreateProfile = entranceCreateProfile;
    this.entranceHappyNewYear = entranceHappyNewYear;
    this.entranceIntroTitle = entranceIntroTitle;
    this.entranceLayout = entranceLayout;
    this.entranceMenu = entranceMenu;
    this.entranceMessageTicker = entranceMessageTicker;
    this.entranceMore = entranceMore;
    this.entranceNewGame = entranceNewGame;
    this.entranceOnline = entranceOnline;
    this.entranceResumeGame = entranceResumeGame;
    this.entranceSelectProfile = entranceSelectProfile;
    this.entranceSnowfall = entranceSnowfall;
    this.entranceTutorial = entranceTutorial;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the entrance root rather than the parent; bind
    // needs that root to search its children.
    View root = inflater.inflate(R.layout.entrance, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntranceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.entrance_copyright;
      TextView entranceCopyright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entranceCopyright == null) {
        break missingId;
      }

      id = R.id.entrance_create_profile;
      // Cast to the custom TextButton; each button lookup below does the same, so every one of
      // those IDs must resolve to a TextButton.
      TextButton entranceCreateProfile = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (entranceCreateProfile == null) {
        break missingId;
      }

      id = R.id.entrance_happy_new_year;
      TextView entranceHappyNewYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entranceHappyNewYear == null) {
        break missingId;
      }

      id = R.id.entrance_intro_title;
      ImageView entranceIntroTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (entranceIntroTitle == null) {
        break missingId;
      }

      // Taken straight from the root with no search and no null check, so it can never trigger the
      // missing-ID path; the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout entranceLayout = (FrameLayout) rootView;

      id = R.id.entrance_menu;
      // id was not reassigned for entranceLayout, so from here on it again tracks the current
      // lookup for the error message.
      MenuView entranceMenu = (MenuView) ViewBindings.findChildViewById(rootView, id);
      if (entranceMenu == null) {
        break missingId;
      }

      id = R.id.entrance_message_ticker;
      TextView entranceMessageTicker = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entranceMessageTicker == null) {
        break missingId;
      }

      id = R.id.entrance_more;
      TextButton entranceMore = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (entranceMore == null) {
        break missingId;
      }

      id = R.id.entrance_new_game;
      TextButton entranceNewGame = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (entranceNewGame == null) {
        break missingId;
      }

      id = R.id.entrance_online;
      TextButton entranceOnline = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (entranceOnline == null) {
        break missingId;
      }

      id = R.id.entrance_resume_game;
      TextButton entranceResumeGame = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (entranceResumeGame == null) {
        break missingId;
      }

      id = R.id.entrance_select_profile;
      // ProfileSelector is the only bound view of that type; the cast ties this ID to that widget
      // class.
      ProfileSelector entranceSelectProfile = (ProfileSelector) ViewBindings.findChildViewById(rootView, id);
      if (entranceSelectProfile == null) {
        break missingId;
      }

      id = R.id.entrance_snowfall;
      // An inner FrameLayout distinct from the root, found by its own ID and checked for null like
      // any other child.
      FrameLayout entranceSnowfall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (entranceSnowfall == null) {
        break missingId;
      }

      id = R.id.entrance_tutorial;
      TextButton entranceTutorial = (TextButton) ViewBindings.findChildViewById(rootView, id);
      if (entranceTutorial == null) {
        break missingId;
      }

      // The root is cast to FrameLayout a second time here; this value and entranceLayout are the
      // same reference.
      return new EntranceBinding((FrameLayout) rootView, entranceCopyright, entranceCreateProfile,
          entranceHappyNewYear, entranceIntroTitle, entranceLayout, entranceMenu,
          entranceMessageTicker, entranceMore, entranceNewGame, entranceOnline, entranceResumeGame,
          entranceSelectProfile, entranceSnowfall, entranceTutorial);
    }
    // Example: if entrance_menu is missing, the earlier four lookups and the root assignment
    // succeed, and the message names entrance_menu; later IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
