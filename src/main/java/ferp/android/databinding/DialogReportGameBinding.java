/*
 * Binds the report-game dialog layout to typed references: two EditText inputs and two TextView
 * labels under a LinearLayout root. Both inflate overloads lead to bind, which looks each view up
 * by ID in a fixed order. It either returns a binding holding all four views or throws, naming the
 * first ID it could not find.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

public final class DialogReportGameBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dlgReportGameEditDescription;

  @NonNull
  public final EditText dlgReportGameEditEmail;

  @NonNull
  public final TextView dlgReportGameLabelDescription;

  @NonNull
  public final TextView dlgReportGameLabelEmail;

  /**
   * Stores the references as given without checking them; bind reaches this constructor only after
   * all four lookups have returned non-null.
   */
  public DialogReportGameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dlgReportGameEditDescription, @NonNull EditText dlgReportGameEditEmail,
      @NonNull TextView dlgReportGameLabelDescription, @NonNull TextView dlgReportGameLabelEmail) {
    this.rootView = rootView;
    this.dlgReportGameEditDescription = dlgReportGameEditDescription;
    this.dlgReportGameEditEmail = dlgReportGameEditEmail;
    this.dlgReportGameLabelDescription = dlgReportGameLabelDescription;
    this.dlgReportGameLabelEmail = dlgReportGameLabelEmail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters while
    // still returning the dialog root rather than the parent, so bind gets the view it expects.
    View root = inflater.inflate(R.layout.dialog_report_game, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportGameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.dlg_report_game_edit_description;
      // The lookup searches below the root; a view with this ID but another type fails the cast
      // with ClassCastException before the null check is reached.
      EditText dlgReportGameEditDescription = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dlgReportGameEditDescription == null) {
        break missingId;
      }

      id = R.id.dlg_report_game_edit_email;
      EditText dlgReportGameEditEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dlgReportGameEditEmail == null) {
        break missingId;
      }

      id = R.id.dlg_report_game_label_description;
      TextView dlgReportGameLabelDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgReportGameLabelDescription == null) {
        break missingId;
      }

      id = R.id.dlg_report_game_label_email;
      TextView dlgReportGameLabelEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dlgReportGameLabelEmail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new DialogReportGameBinding((LinearLayout) rootView, dlgReportGameEditDescription,
          dlgReportGameEditEmail, dlgReportGameLabelDescription, dlgReportGameLabelEmail);
    }
    // id still holds the failed lookup; with both EditTexts absent the message names only
    // dlg_report_game_edit_description, since the checks stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
