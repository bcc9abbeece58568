/*
 * Radio-list dialog for choosing a tutorial, where each row shows its title and a coloured status
 * line. The builder's setOptions turns every title in Library.titles() into an HTML-style row.
 * Each row's status comes from the tutorial profile whose id is that row's index, and the row
 * matching the current tutorial profile is preselected. Tapping a row only enables the Play
 * button, and pressing Play passes the checked option's object to the base class's
 * onItemClickedOnce.
 */
package ferp.android.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import ferp.android.GUI;
import ferp.android.R;
import ferp.android.managers.ProfileManager;
import ferp.core.player.Profile;
import ferp.core.tutorial.Library;

import java.util.ArrayList;
import java.util.LinkedList;

public class TutorialDialogFragment extends RadioListViewDialogFragment {

  // region builder --------------------------------------------------------------------------------------------------------------------------

  public static final class Builder extends RadioListViewDialogFragment.BuilderBase<TutorialDialogFragment.Builder, TutorialDialogFragment> {

    // region override -----------------------------------------------------------------------------------------------------------------------

    @Override
    public final ChoiceDialogFragment doCreate() {
      return new TutorialDialogFragment();
    }

    // endregion override --------------------------------------------------------------------------------------------------------------------

    // region builder ------------------------------------------------------------------------------------------------------------------------

    public Builder setOptions(final Context context, final ProfileManager.Tutorial manager) {

      final Profile latest = manager.getCurrentProfile(context);
      final ArrayList<String> strings = new ArrayList<>(Library.titles().size());
      for (final int current : Library.titles()) {
        // The index equals the row position, 0 for the first title, and serves as the id of the
        // tutorial profile looked up below.
        final int index = strings.size();
        final Profile profile = manager.find(String.valueOf(index));
        final String title;
        final int color;
        // A missing profile counts as not started, and any status other than IN_PROGRESS or
        // NOT_STARTED takes the completed branch.
        switch (profile == null ? Profile.TutorialStatus.NOT_STARTED : profile.tutorialStatus) {
          case IN_PROGRESS:
            color = 0xFFFFD700;
            title = context.getString(R.string.tutorial_status_in_progress);
            break;
          case NOT_STARTED:
            color = 0xFFFF0000;
            title = context.getString(R.string.tutorial_status_not_started);
            break;
          default:
            color = 0xFF00FF00;
            title = context.getString(R.string.tutorial_status_completed);
            break;
        }

        // Each row is the title, a line break, then the status in small coloured type.
        strings.add((new StringBuilder())
          .append(context.getString(current))
          .append("<br><small><font color=\"")
          .append(color)
          .append("\">")
          .append(title)
          .append("</font></small>")
          .toString());
      }

      // nothing is selected when there is no current tutorial profile
      final ChoiceDialogFragment.Option.Builder builder = new ChoiceDialogFragment.Option.Builder();
      final LinkedList<ChoiceDialogFragment.Option> options = new LinkedList<>();
      // The current profile's id must be a decimal number, or parseInt throws
      // NumberFormatException; e.g. id "2" preselects the third row, and no current profile gives
      // -1, which matches no row.
      final int selectedIndex = latest == null ? -1 : Integer.parseInt(latest.id);
      for (int i = 0; i < strings.size(); i++)
        options.add(builder
          .setText(strings.get(i))
          .setSelected(i == selectedIndex)
          .build());

      setOptions(options);

      return this;
    }

    // endregion builder ---------------------------------------------------------------------------------------------------------------------

  }

  // endregion builder -----------------------------------------------------------------------------------------------------------------------

  // region objects --------------------------------------------------------------------------------------------------------------------------

  private static final String FORMAT = "%s<br><small><font color=\"%s\">%s</font></small>";
  private Button play;

  // endregion objects -----------------------------------------------------------------------------------------------------------------------

  // region General GUI override -------------------------------------------------------------------------------------------------------------

  @Override
  public final int getFooterVisibility() {
    // Visible so that the Play button in the footer is shown.
    return View.VISIBLE;
  }

  // endregion General GUI override ----------------------------------------------------------------------------------------------------------

  // region override -------------------------------------------------------------------------------------------------------------------------

  @Override
  public final void onItemClickedOnce(int pos, Object item) {
    // A single tap does not start the tutorial; it only enables Play, and the launch goes through
    // the play handler in setup.
    GUI.enableButton(play, true);
    mam.reset();
  }

  @Override
  public final void setup() {
    super.setup();

    play = resolveButton(R.id.dlg_element_footer_button, R.string.dialog_tutorial_play);
    play.setOnClickListener(view -> {
      // Finds the first checked row and forwards its option object to the base onItemClickedOnce;
      // with no row checked the click does nothing.
      for (int iter = 0; iter < listData.list.getCount(); ++iter)
        if (listData.list.isItemChecked(iter)) {
          super.onItemClickedOnce(iter, ((ChoiceDialogFragment.Option) listData.adapter.getItem(iter)).object);
          return;
        }
    });

    final Profile latest = ProfileManager.tutorial().getCurrentProfile(requireContext());
    // Play starts enabled only when a current tutorial profile exists, the same condition under
    // which setOptions preselects a row.
    GUI.enableButton(play, latest != null);
  }

  // endregion override ----------------------------------------------------------------------------------------------------------------------

}
