/*
 * Inflates the settings tree from XML, then setup() fills each row from the current profile
 * through the dialog preference helpers and enables each row by its group. setup reads keys that
 * onCreatePreferences created, so it must run after that. setGameFlavorDefaults then disables the
 * conventions the Rostov flavor does not use. showDialog picks a dialog builder by key or by
 * preference class and hands it to the hosting activity.
 */
package ferp.android.activities.preferences;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.activities.preferences.dialogs.CheckBox;
import ferp.android.activities.preferences.dialogs.DeckList;
import ferp.android.activities.preferences.dialogs.EditText;
import ferp.android.activities.preferences.dialogs.List;
import ferp.android.dialogs.CheckListViewDialogFragment;
import ferp.android.dialogs.ChoiceDialogFragment;
import ferp.android.dialogs.DecksDialogFragment;
import ferp.android.dialogs.EditTextDialogFragment;
import ferp.android.dialogs.RadioListViewDialogFragment;
import ferp.android.dialogs.SliderDialogFragment;
import ferp.android.managers.CloudManager;
import ferp.core.game.Settings;
import ferp.core.player.Profile;

import java.util.LinkedList;

/**
 * The settings screen (res/xml/preferences.xml) of the current profile of the hosting Preferences.
 * Each key is also the tag of the dialog that edits it; the dialogs answer to Preferences. The
 * game conventions (keys 9 to 22) are editable only when the activity was started enabled; the
 * center, cloud and android levels only for an offline profile.
 */
public class PreferencesFragment extends PreferenceFragmentCompat {
  // Keys of the conventions the Rostov scoring does not use: passing progression and trick cost,
  // whist on 6 spades.
  private static final String[] NOT_IN_ROSTOV = { "13", "14", "20" };

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    // A null rootKey inflates the whole tree; a non-null key roots the screen at that nested
    // screen.
    setPreferencesFromResource(R.xml.preferences, rootKey);
  }

  /**
   * A missing key gives null, and a preference of another class throws ClassCastException.
   */
  public <T extends Preference> T find(Class<T> type, String key) {
    return type.cast(findPreference(key));
  }

  /**
   * Key 11 decides the name set; for example, true picks pool_types_original.
   */
  public static int getPoolTypesArray(Settings settings) {
    return settings.useOriginalGameTypeNames ? R.array.pool_types_original : R.array.pool_types;
  }

  /**
   * A row without an android title view is left untouched.
   */
  public static void initializePreferenceStyle(View itemView, boolean enabled) {
    final TextView title = itemView.findViewById(android.R.id.title);
    if (title != null) {
      title.setTypeface(GUI.Font.BOLD);
      title.setTextColor(enabled ? GUI.Color.NORMAL : GUI.Color.DISABLE);
    }
  }

  public void setup() {
    // Throws when the fragment is detached; the host must be a Preferences, whose pm supplies the
    // current profile.
    final Preferences activity = (Preferences) requireActivity();
    final Profile profile = activity.pm.getCurrentProfile(activity);
    final Settings s = profile.settings;
    final boolean conventions = isEnabled();
    // Key 1, the nickname, stays editable for online profiles, unlike keys 4, 5, 7 and 8.
    final boolean offline = !profile.online;
    final CloudManager cloud = CloudManager.instance(activity);

    // The third argument is the stored value and the fourth is the shown summary; they differ only
    // where a number gets a unit or none, as in keys 17, 18 and 38.
    EditText.setup(this, "1", profile.nickname, profile.nickname, InputType.TYPE_CLASS_TEXT, true);
    List.setup(this, "2", R.array.locale_types, s.locale, Settings.Locale.class, true);
    List.setup(this, "3", R.array.orientation_types, s.orientation, Settings.Orientation.class, true);
    CheckBox.setup(this, "4", profile.useCenter, offline);
    // When the cloud is unavailable, the two-argument List.setup gives the row only the manager's
    // error text.
    if (cloud.isEnabled()) {
      List.setup(this, "5", R.array.cloud_save_types, s.cloudSave, Settings.CloudSave.class, offline);
    }
    else {
      List.setup(this, "5", cloud.getErrorText(activity));
    }
    DeckList.setup(this, "6", s.deck);
    // levels[0] and levels[1] back keys 7 and 8 with the same player_levels choices.
    List.setup(this, "7", R.array.player_levels, s.levels[0], Settings.Level.class, offline);
    List.setup(this, "8", R.array.player_levels, s.levels[1], Settings.Level.class, offline);

    // Key 9's entries come from getPoolTypesArray at this moment, so they follow key 11 only when
    // setup runs again.
    List.setup(this, "9", getPoolTypesArray(s), s.gameFlavor, Settings.GameFlavor.class, conventions);
    EditText.setup(this, "10", String.valueOf(s.poolSize), String.valueOf(s.poolSize), InputType.TYPE_CLASS_NUMBER, conventions);
    CheckBox.setup(this, "11", s.useOriginalGameTypeNames, true);
    List.setup(this, "12", R.array.passing_types, s.passingType, Settings.PassingType.class, conventions);
    List.setup(this, "13", R.array.passing_progressions, s.passingProgression, Settings.PassingProgression.class, conventions);
    List.setup(this, "14", R.array.passing_trick_costs, s.passingTrickCost, Settings.PassingTrickCost.class, conventions);
    List.setup(this, "15", R.array.passing_exits, s.passingExit, Settings.PassingExit.class, conventions);
    // Key 16 holds one flag per passing_interruptions entry and has its own summary string.
    List.setup(this, "16", s.passingInterruptions, R.array.passing_interruptions, R.string.settings_passing_interrupt_successful_whisted_game, conventions);
    EditText.setup(this, "17", String.valueOf(s.passingCircles), rounds(s.passingCircles), InputType.TYPE_CLASS_NUMBER, conventions);
    EditText.setup(this, "18", String.valueOf(s.finalAllPassRounds), rounds(s.finalAllPassRounds), InputType.TYPE_CLASS_NUMBER, conventions);
    List.setup(this, "19", R.array.whist_types, s.whistType, Settings.WhistType.class, conventions);
    List.setup(this, "20", R.array.whist_on_6_spades_types, s.whistOn6Spades, Settings.WhistOn6Spades.class, conventions);
    List.setup(this, "21", R.array.whist_tricking10_types, s.tricking10, Settings.Tricking10.class, conventions);
    CheckBox.setup(this, "22", s.without3, conventions);

    List.setup(this, "23", R.array.misere_modes, s.misereMode, Settings.MisereMode.class, true);
    List.setup(this, "24", R.array.card_moving_modes, s.cardMovingMode, Settings.CardMovingMode.class, true);
    List.setup(this, "25", R.array.suit_orders, s.suitOrder, Settings.SuitOrder.class, true);
    List.setup(this, "26", R.array.rank_orders, s.rankOrder, Settings.RankOrder.class, true);
    CheckBox.setup(this, "27", s.suitSpacing, true);
    CheckBox.setup(this, "28", s.cardMovingSoundEffect, true);
    CheckBox.setup(this, "29", s.roundEndTapWhenNotPlaying, true);
    CheckBox.setup(this, "30", s.roundEndTapWhenLastMoverAndroid, true);
    CheckBox.setup(this, "31", s.roundEndTapWhenLastMoverHuman, true);
    List.setup(this, "32", R.array.confirmation_types, s.confirmations.bid, Settings.Confirmation.class, true);
    List.setup(this, "33", R.array.confirmation_types, s.confirmations.misere, Settings.Confirmation.class, true);
    List.setup(this, "34", R.array.confirmation_types, s.confirmations.pass, Settings.Confirmation.class, true);
    List.setup(this, "35", R.array.confirmation_types, s.confirmations.contract, Settings.Confirmation.class, true);
    CheckBox.setup(this, "36", s.automateObviousMoves, true);
    CheckBox.setup(this, "37", s.skipGameOnPass, true);
    EditText.setup(this, "38", String.valueOf(s.animationTime), s.animationTime + " " + getString(R.string.settings_animation_time_ms), InputType.TYPE_CLASS_NUMBER, true);

    // Runs last so that the Rostov rule overrides the conventions flag just set on keys 13, 14 and
    // 20.
    setGameFlavorDefaults();
  }

  /**
   * The conventions that the current game flavor does not use are shown disabled.
   */
  public void setGameFlavorDefaults() {
    final Preferences activity = (Preferences) requireActivity();
    // Both the ENABLED extra and a non-Rostov flavor are needed; for example, an enabled activity
    // with Rostov scoring still disables all three keys.
    final boolean enabled = isEnabled() && !activity.pm.getCurrentProfile(activity).settings.isRostov();

    for (final String key : NOT_IN_ROSTOV) {
      // Keys 13, 14 and 20 must be List preferences in the XML, since find casts them and
      // setEnabled is called without a null check.
      find(List.class, key).setEnabled(enabled);
    }
  }

  /**
   * Opens the dialog that edits the preference of the key, with the key as its tag.
   */
  public void showDialog(String key) {
    final Preferences activity = (Preferences) requireActivity();
    final Settings s = activity.pm.getCurrentProfile(activity).settings;
    // The key is expected to exist in the tree, because getTitle is called on the result without a
    // check.
    final Preference preference = findPreference(key);
    final String title = String.valueOf(preference.getTitle());

    switch (key) {
      // Keys 17, 18 and 38 get a slider seeded from the stored setting instead of the text editor
      // the default branch would open.
      case "17":
        activity.showDialogFragment(new SliderDialogFragment.InitialAllPassRounds.Builder().setValue(s.passingCircles), key);
        break;
      case "18":
        activity.showDialogFragment(new SliderDialogFragment.FinalAllPassRounds.Builder().setValue(s.finalAllPassRounds), key);
        break;
      case "38":
        activity.showDialogFragment(new SliderDialogFragment.AnimationTime.Builder().setValue(s.animationTime), key);
        break;
      case "16": {
        final LinkedList<ChoiceDialogFragment.Option> options = new LinkedList<>();
        final String[] texts = getResources().getStringArray(R.array.passing_interruptions);
        // One row per text, in array order, selected from the flag at the same index;
        // passingInterruptions needs at least as many flags as the array has texts.
        for (int i = 0; i < texts.length; ++i) {
          options.add(new ChoiceDialogFragment.Option.Builder().setText(texts[i]).setSelected(s.passingInterruptions[i]).build());
        }
        activity.showDialogFragment(new CheckListViewDialogFragment.Builder().setTitle(title).setOptions(options), key);
        break;
      }
      case "6": {
        final DeckList deckList = (DeckList) preference;
        // Preselects the entry whose value is currently stored.
        activity.showDialogFragment(new DecksDialogFragment.Builder().setTitle(title).setOptionTexts(deckList.entriesToList(), deckList.findIndexOfValue(deckList.getValue())), key);
        break;
      }
      default:
        // Any other key opens either a text editor with the preference's own input type and text,
        // or a radio list preselecting the stored value.
        if (preference instanceof EditText) {
          final EditText editText = (EditText) preference;
          activity.showDialogFragment(new EditTextDialogFragment.Builder().setInputType(editText.getInputType()).setText(editText.getText()).setTitle(title), key);
        }
        else {
          final List list = (List) preference;
          activity.showDialogFragment(new RadioListViewDialogFragment.Builder().setTitle(title).setOptionTexts(list.entriesToList(), list.findIndexOfValue(list.getValue())), key);
        }
    }
  }

  private boolean isEnabled() {
    // The intent is read on each call, and an absent extra counts as false.
    return requireActivity().getIntent().getBooleanExtra(Preferences.Extra.ENABLED, false);
  }

  // Zero rounds are shown as "none", as Preferences does on save.
  private String rounds(int value) {
    // For example, 0 shows the none string and 3 shows "3".
    return value == 0 ? getString(R.string.none) : String.valueOf(value);
  }
}
