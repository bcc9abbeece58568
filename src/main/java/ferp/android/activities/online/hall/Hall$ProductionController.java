package ferp.android.activities.online.hall;

import ferp.android.R;

/**
 * The hall's menu: 0 settings, 1 score, 2 penalty reduction (enabled in Hall.onShowMenu while the
 * center allows it and a penalty remains), handled in Hall.onMenuOptionSelected.
 */
final class Hall$ProductionController implements Hall$Controller {
    Hall$ProductionController(Hall hall) {
        hall.menu.set(hall);
        hall.menu.add(0, R.drawable.ic_menu_preferences, R.string.settings);
        hall.menu.add(1, R.drawable.ic_menu_score, R.string.score);
        hall.menu.add(2, android.R.drawable.ic_menu_revert, R.string.hall_reset_penalty_dialog_title).setEnabled(false);
    }
}
