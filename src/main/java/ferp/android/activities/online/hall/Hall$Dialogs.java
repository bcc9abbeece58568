package ferp.android.activities.online.hall;

/**
 * The tags of the hall's dialog fragments, dismissed before the state is saved.
 */
final class Hall$Dialogs {
    static final String[] set = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16" };
}
