/*
 * An Android screen for editing the current player profile's settings. The offline and online
 * starters open it for a result, and the OFFLINE extra decides whether the regular or the online
 * ProfileManager is used. It hosts a PreferencesFragment and listens for every list, text, slider,
 * check-list, yes/no and toggle event the fragment raises. Each callback finds the widget by its
 * string tag, writes the chosen value into the current profile's settings, and refreshes the
 * widget. Edits are saved only when back is pressed with a non-empty nickname, either right after
 * an online display-name update or once the TaskProfileCreate started for an offline profile
 * finishes.
 */
package ferp.android.activities.preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.activities.preferences.dialogs.DeckList;
import ferp.android.activities.preferences.dialogs.EditText;
import ferp.android.activities.preferences.dialogs.List;
import ferp.android.activities.tracked.TrackedActivity;
import ferp.android.dialogs.CheckListViewDialogFragment;
import ferp.android.dialogs.EditTextDialogFragment;
import ferp.android.dialogs.MessageDialogFragment;
import ferp.android.dialogs.MultiProgressDialog;
import ferp.android.dialogs.ProgressDialogFragment;
import ferp.android.dialogs.RadioListViewDialogFragment;
import ferp.android.dialogs.SliderDialogFragment;
import ferp.android.dialogs.YesNoDialogFragment;
import ferp.android.managers.CloudManager;
import ferp.android.managers.DeckManager;
import ferp.android.managers.FirebaseManager;
import ferp.android.managers.ProfileManager;
import ferp.android.tasks.center.TaskProfileCreate;
import ferp.android.tasks.local.TaskDeckLoader;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

public class Preferences extends TrackedActivity implements TaskDeckLoader.Listener, EditTextDialogFragment.Listener, RadioListViewDialogFragment.Listener, CheckListViewDialogFragment.Listener, YesNoDialogFragment.Listener, SliderDialogFragment.Listener, Preference.OnPreferenceChangeListener {

  /**
   * Serves both as the request code for startActivityForResult and as the result code passed to
   * setResult in the orientation and locale branches.
   */
  public static final int REQUEST_CODE = 1;
  /**
   * Intent extra keys. OFFLINE selects the profile manager, ENABLED is passed to List.setup when
   * the game flavor list is rebuilt, and RESTART tells the caller whether the orientation or
   * locale really changed.
   */
  public static final class Extra {
    public static final String OFFLINE = "offline";
    public static final String ENTRANCE = "entrance";
    public static final String RESTART = "restart";
    public static final String ENABLED = "enabled";
  }

  private static final String FRAGMENT_TAG = "PreferencesFragment";

  /**
   * Inclusive bounds checked in onSaveClick: a name may have 1 to 32 characters and a pool size
   * may be 1 to 99.
   */
  private static final int MIN_PLAYER_NAME_SIZE = 1;
  private static final int MAX_PLAYER_NAME_SIZE = 32;
  private static final int MIN_POOL_SIZE = 1;
  private static final int MAX_POOL_SIZE = 99;

  /**
   * Sets OFFLINE to true, so onCreate uses the regular profile manager.
   */
  public static void offline(Activity activity, boolean entrance, boolean enabled) {
    Intent intent = new Intent(activity, Preferences.class);
    intent.putExtra(Extra.OFFLINE, true);
    intent.putExtra(Extra.ENTRANCE, entrance);
    intent.putExtra(Extra.ENABLED, enabled);
    activity.startActivityForResult(intent, REQUEST_CODE);
  }

  /**
   * Leaves ENTRANCE unset; only OFFLINE and ENABLED are passed.
   */
  public static void online(Activity activity, boolean enabled) {
    Intent intent = new Intent(activity, Preferences.class);
    intent.putExtra(Extra.OFFLINE, false);
    intent.putExtra(Extra.ENABLED, enabled);
    activity.startActivityForResult(intent, REQUEST_CODE);
  }

  /**
   * Shows deck loading progress. An entry is added in onDeckLoadStart and the dialog is dismissed
   * in onDeckLoadFinished.
   */
  private final MultiProgressDialog mpd = new MultiProgressDialog();
  /**
   * Assigned once in onCreate. Every callback reads the current profile through it.
   */
  ProfileManager pm;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing OFFLINE extra defaults to true, which selects the regular manager.
    pm = getIntent().getBooleanExtra(Extra.OFFLINE, true)
            ? ProfileManager.regular()
            : ProfileManager.online();
    final Profile profile = pm.getCurrentProfile(this);
    // With no current profile there is nothing to edit, so the activity closes before any UI is
    // built.
    if (profile == null) {
      finish();
      return;
    }

    GUI.setOrientation(this, profile);

    PreferencesFragment fragment = new PreferencesFragment();
    // Committing now attaches the fragment at once, so setup() on the next line and later lookups
    // by FRAGMENT_TAG find it. Allowing state loss avoids an exception if the state has already
    // been saved.
    getSupportFragmentManager()
            .beginTransaction()
            .replace(android.R.id.content, fragment, FRAGMENT_TAG)
            .commitNowAllowingStateLoss();
    fragment.setup();

    // draw behind the system bars and let the root view handle the insets
    Window window = getWindow();
    if (window != null) {
      WindowCompat.setDecorFitsSystemWindows(window, false);
      View rootView = window.getDecorView().getRootView();
      // Padding the root by the system bar insets keeps content out from under the bars. Returning
      // CONSUMED stops the insets from reaching child views again.
      ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
        final Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
      });
    }

    // Back never closes the screen directly. It closes only through onAfterProfileCreation after a
    // successful save, or through onYesClick.
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        final Profile profile = pm.getCurrentProfile(Preferences.this);
        // A null or empty nickname blocks leaving and shows warning "101" instead.
        if (profile.nickname == null || profile.nickname.length() == 0) {
          showDialogFragment(new MessageDialogFragment.Builder().setTitle(R.string.warning).setMessage(R.string.warning_close_preferences), "101");
        }
        else {
          // Online profiles push the nickname as the display name and then save straight away.
          // Offline profiles start TaskProfileCreate instead.
          if (profile.online) {
            FirebaseManager.instance(Preferences.this).updateDisplayName(profile.nickname);
            onAfterProfileCreation();
          }
          else {
            new TaskProfileCreate(Preferences.this, profile).start();
          }
        }
      }
    });
  }

  /**
   * Dismisses the "100" progress dialog shown by onBeforeProfileCreation, then saves. The activity
   * finishes only if the save succeeds; on an exception it stays open with a toast, so the user
   * can press back again.
   */
  public void onAfterProfileCreation() {
    dismissDialogFragment("100");
    try {
      pm.saveCurrentProfile(Preferences.this, false);
      finish();
    }
    catch (Exception e) {
      GUI.toast(getWindow().getDecorView(), getString(R.string.error_saving_profile));
    }
  }

  public void onBeforeProfileCreation() {
    ProgressDialogFragment.Builder builder = new ProgressDialogFragment.Builder();
    builder.setTitle(R.string.please_wait).setMessage(R.string.profile_updating);
    showDialogFragment(builder, "100");
  }

  /**
   * Returns null if no fragment with this tag is attached; onDeckLoadFinished checks for that.
   */
  public PreferencesFragment getFragment() {
    return (PreferencesFragment)getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
  }

  @Override
  public void onItemSelected(String dialogTag, int which, Object data) {
    PreferencesFragment fragment = getFragment();
    List list = fragment.find(List.class, dialogTag);
    Profile profile = pm.getCurrentProfile(this);
    switch (dialogTag) {
      case "7":
        profile.settings.levels[0] = list.update(R.array.player_levels, which, Settings.Level.class);
        break;
      case "8":
        profile.settings.levels[1] = list.update(R.array.player_levels, which, Settings.Level.class);
        break;
      case "6":
        // The deck is not assigned here. Loading runs through TaskDeckLoader, and settings.deck
        // changes only in onDeckLoadFinished when no error is reported.
        TaskDeckLoader.execute(this, this, list.getEntryValues()[which].toString());
        break;
      case "3": {
        // RESTART records whether the value actually changed. The activity then finishes and
        // restarts with the same intent, so the new orientation takes effect; picking the current
        // orientation again gives RESTART false.
        Intent intent = getIntent();
        Settings.Orientation orientation = profile.settings.orientation;
        profile.settings.orientation = list.update(R.array.orientation_types, which, Settings.Orientation.class);
        intent.putExtra(Extra.RESTART, orientation != profile.settings.orientation);
        setResult(REQUEST_CODE, intent);
        finish();
        startActivity(intent);
        break;
      }
      case "2": {
        Intent intent = getIntent();
        Settings.Locale locale = profile.settings.locale;
        profile.settings.locale = list.update(R.array.locale_types, which, Settings.Locale.class);
        intent.putExtra(Extra.RESTART, locale != profile.settings.locale);
        setResult(REQUEST_CODE, intent);
        // The locale is applied before the restart so the recreated screen uses the new language.
        GUI.setLocale(this, profile);
        finish();
        startActivity(intent);
        break;
      }
      case "5":
        profile.settings.cloudSave = list.update(R.array.cloud_save_types, which, Settings.CloudSave.class);
        // Any cloud-save choice other than NONE while not logged in shows warning "102". Answering
        // No or cancelling it resets the choice.
        if (profile.settings.cloudSave != Settings.CloudSave.NONE && !CloudManager.instance(this).isLoggedIn()) {
          showDialogFragment(new MessageDialogFragment.Builder().setTitle(R.string.warning).setMessage(R.string.information_cloud_save), "102");
        }
        break;
      case "12":
        profile.settings.passingType = list.update(R.array.passing_types, which, Settings.PassingType.class);
        break;
      case "13":
        profile.settings.passingProgression = list.update(R.array.passing_progressions, which, Settings.PassingProgression.class);
        break;
      case "15":
        profile.settings.passingExit = list.update(R.array.passing_exits, which, Settings.PassingExit.class);
        break;
      case "14":
        profile.settings.passingTrickCost = list.update(R.array.passing_trick_costs, which, Settings.PassingTrickCost.class);
        break;
      case "25":
        profile.settings.suitOrder = list.update(R.array.suit_orders, which, Settings.SuitOrder.class);
        break;
      case "26":
        profile.settings.rankOrder = list.update(R.array.rank_orders, which, Settings.RankOrder.class);
        break;
      case "24":
        profile.settings.cardMovingMode = list.update(R.array.card_moving_modes, which, Settings.CardMovingMode.class);
        break;
      case "23":
        profile.settings.misereMode = list.update(R.array.misere_modes, which, Settings.MisereMode.class);
        break;
      case "9": {
        // Rostov needs an even pool size. With pool 15 and ROSTOV chosen, the list is set back to
        // the current flavor, a toast is shown and settings stay unchanged. This relies on the
        // list index matching the GameFlavor ordinal.
        if (which == Settings.GameFlavor.ROSTOV.ordinal() && profile.settings.poolSize % 2 != 0) {
          list.update(PreferencesFragment.getPoolTypesArray(profile.settings), profile.settings.gameFlavor.ordinal(), Settings.GameFlavor.class);
          GUI.toast(getWindow().getDecorView(), getString(R.string.error_pool_size_must_be_even));
          return;
        }
        // After a valid flavor change, the fragment applies that flavor's defaults.
        profile.settings.gameFlavor = list.update(PreferencesFragment.getPoolTypesArray(profile.settings), which, Settings.GameFlavor.class);
        fragment.setGameFlavorDefaults();
        break;
      }
      case "19":
        profile.settings.whistType = list.update(R.array.whist_types, which, Settings.WhistType.class);
        break;
      case "20":
        profile.settings.whistOn6Spades = list.update(R.array.whist_on_6_spades_types, which, Settings.WhistOn6Spades.class);
        break;
      case "21":
        profile.settings.tricking10 = list.update(R.array.whist_tricking10_types, which, Settings.Tricking10.class);
        break;
      case "32":
        profile.settings.confirmations.bid = list.update(R.array.confirmation_types, which, Settings.Confirmation.class);
        break;
      case "33":
        profile.settings.confirmations.misere = list.update(R.array.confirmation_types, which, Settings.Confirmation.class);
        break;
      case "34":
        profile.settings.confirmations.pass = list.update(R.array.confirmation_types, which, Settings.Confirmation.class);
        break;
      case "35":
        profile.settings.confirmations.contract = list.update(R.array.confirmation_types, which, Settings.Confirmation.class);
        break;
      default: break;
    }
  }

  @Override
  public void onSaveClick(String dialogTag, String value) {
    Profile profile = pm.getCurrentProfile(this);
    EditText editText = getFragment().find(EditText.class, dialogTag);
    switch (dialogTag) {
      case "1":
        // For example, an empty name or one of 33 characters is rejected.
        if (value.length() < MIN_PLAYER_NAME_SIZE || value.length() > MAX_PLAYER_NAME_SIZE) {
          GUI.toast(getWindow().getDecorView(), getString(R.string.error_player_name, MIN_PLAYER_NAME_SIZE, MAX_PLAYER_NAME_SIZE));
          return;
        }
        profile.nickname = value;
        editText.update(value, value);
        break;
      case "10":
        if (value.length() == 0) {
          GUI.toast(getWindow().getDecorView(), getString(R.string.error_pool_cannot_be_empty));
          return;
        }
        try {
          // Non-numeric text such as "abc" lands in the catch and gets the same range toast. Under
          // Rostov, "20" is accepted and "21" is rejected as odd.
          int poolSize = Integer.parseInt(value);
          if (poolSize < MIN_POOL_SIZE || poolSize > MAX_POOL_SIZE) {
            GUI.toast(getWindow().getDecorView(), getString(R.string.error_pool_size, MIN_POOL_SIZE, MAX_POOL_SIZE));
            return;
          }
          if (profile.settings.isRostov() && poolSize % 2 != 0) {
            GUI.toast(getWindow().getDecorView(), getString(R.string.error_pool_size_must_be_even));
            return;
          }
          profile.settings.poolSize = Integer.parseInt(value);
          editText.update(value, value);
        }
        catch(NumberFormatException e) {
          GUI.toast(getWindow().getDecorView(), getString(R.string.error_pool_size, MIN_POOL_SIZE, MAX_POOL_SIZE));
          return;
        }

        break;
      default: break;
    }
    dismissDialogFragment(dialogTag);
  }

  @Override
  public void onSaveClick(String dialogTag, boolean[] data) {
    PreferencesFragment fragment = getFragment();
    Profile profile = pm.getCurrentProfile(this);
    switch (dialogTag) {
      case "16": {
        List list = fragment.find(List.class, dialogTag);
        System.arraycopy(data, 0, profile.settings.passingInterruptions, 0, data.length);
        list.update(profile.settings.passingInterruptions, R.array.passing_interruptions, R.string.settings_passing_interrupt_successful_whisted_game);
        break;
      }
      default: break;
    }
    dismissDialogFragment(dialogTag);
  }

  @Override
  public void onSaveClick(String dialogTag, int value) {
    PreferencesFragment fragment = getFragment();
    Profile profile = pm.getCurrentProfile(this);
    switch (dialogTag) {
      case "17" : {
        EditText editText = fragment.find(EditText.class, dialogTag);
        profile.settings.passingCircles = value;
        editText.update(String.valueOf(value), value == 0 ? fragment.getString(R.string.none) : String.valueOf(value));
        break;
      }
      case "18" : {
        EditText editText = fragment.find(EditText.class, dialogTag);
        profile.settings.finalAllPassRounds = value;
        editText.update(String.valueOf(value), value == 0 ? fragment.getString(R.string.none) : String.valueOf(value));
        break;
      }
      case "38": {
        EditText editText = fragment.find(EditText.class, dialogTag);
        profile.settings.animationTime = value;
        editText.update(String.valueOf(value), value + " " + fragment.getString(R.string.settings_animation_time_ms));
        break;
      }
      default: break;
    }
    dismissDialogFragment(dialogTag);
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object data) {
    PreferencesFragment fragment = getFragment();
    Profile profile = pm.getCurrentProfile(this);
    switch (preference.getKey()) {
      case "27":
        profile.settings.suitSpacing = (Boolean)data;
        break;
      case "28":
        profile.settings.cardMovingSoundEffect = (Boolean)data;
        break;
      case "11":
        profile.settings.useOriginalGameTypeNames = (Boolean)data;
        // The "9" flavor list is rebuilt because its labels come from getPoolTypesArray, which
        // reads the settings that just changed.
        List.setup(
                fragment,
                "9",
                PreferencesFragment.getPoolTypesArray(profile.settings),
                profile.settings.gameFlavor,
                Settings.GameFlavor.class,
                getIntent().getBooleanExtra(Extra.ENABLED, false)
        );
        break;
      case "30":
        profile.settings.roundEndTapWhenLastMoverAndroid = (Boolean)data;
        break;
      case "31":
        profile.settings.roundEndTapWhenLastMoverHuman = (Boolean)data;
        break;
      case "29":
        profile.settings.roundEndTapWhenNotPlaying = (Boolean)data;
        break;
      case "36":
        profile.settings.automateObviousMoves = (Boolean)data;
        break;
      case "4":
        profile.useCenter = (Boolean)data;
      break;
      case "37":
        profile.settings.skipGameOnPass = (Boolean)data;
      break;
      case "22":
        profile.settings.without3 = (Boolean)data;
      break;
      default :
    }
    return true;
  }

  @Override
  public void onYesClick(String dialogTag) {
    switch (dialogTag) {
      case "101": {
        pm.setCurrentProfile(this);
        finish();
        break;
      }
      default: break;
    }
  }

  @Override
  public void onNoClick(String dialogTag) {
    PreferencesFragment fragment = getFragment();
    switch (dialogTag) {
      // Sets the cloud-save list back to entry index 2 of cloud_save_types.
      case "102": {
        List list = fragment.find(List.class, "5");
        Profile profile = pm.getCurrentProfile(this);
        profile.settings.cloudSave = list.update(R.array.cloud_save_types, 2, Settings.CloudSave.class);
        break;
      }
    }
  }

  @Override
  public void onDeckLoadStart(String deckName) {
    // The progress entry is labelled with the deck's display name from DeckManager.
    mpd.add(this, DeckManager.getDeckName(this, deckName));
  }

  @Override
  public void onDeckLoadFinished(DeckManager dm, String deckName) {
    Profile profile = pm.getCurrentProfile(this);
    PreferencesFragment fragment = getFragment();
    // The result is ignored when the fragment is gone or not visible.
    if (fragment == null || !fragment.isVisible()) return;

    DeckList deckList = fragment.find(DeckList.class, "6");
    // A null error means the deck loaded. Its list index is then found from deckName and the
    // returned value stored as the profile's deck.
    String errorMessage = dm.error(this, deckName);
    mpd.dismiss();

    if (errorMessage == null) {
      profile.settings.deck = deckList.update(deckList.findIndexOfValue(deckName));
    }
    else {
      GUI.toast(getWindow().getDecorView(), errorMessage);
    }
  }

  @Override
  public void onCancel(String dialogTag) {
    switch (dialogTag) {
      case "102":
        onNoClick(dialogTag);
        break;
      default : break;
    }
  }
}
