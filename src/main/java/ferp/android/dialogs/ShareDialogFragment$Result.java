package ferp.android.dialogs;
