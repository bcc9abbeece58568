/*
 * Binds the negotiation layout: accept and decline buttons, note and text TextViews, and two
 * pointer views inside a LinearLayout root. The inflate overloads create the tree and hand it to
 * bind. bind looks up the six children in turn and stops at the first one that is missing,
 * reporting that ID. The root is stored twice, once as the private root and once as the public
 * offer-layout field, so callers can reach it under either name.
 */
package ferp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ferp.android.R;

@SuppressWarnings("unused")
public final class NegotiationBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button negotiationOfferAccept;

    @NonNull
    public final Button negotiationOfferDecline;

    /**
     * Refers to the same object as rootView, because bind passes the root for both constructor
     * parameters.
     */
    @NonNull
    public final LinearLayout negotiationOfferLayout;

    @NonNull
    public final TextView negotiationOfferNote;

    @NonNull
    public final TextView negotiationOfferText;

    @NonNull
    public final View negotiationPointerLeft;

    @NonNull
    public final View negotiationPointerRight;

    public NegotiationBinding(@NonNull LinearLayout rootView, @NonNull Button negotiationOfferAccept,
                               @NonNull Button negotiationOfferDecline, @NonNull LinearLayout negotiationOfferLayout,
                               @NonNull TextView negotiationOfferNote, @NonNull TextView negotiationOfferText,
                               @NonNull View negotiationPointerLeft, @NonNull View negotiationPointerRight) {
        this.rootView = rootView;
        this.negotiationOfferAccept = negotiationOfferAccept;
        this.negotiationOfferDecline = negotiationOfferDecline;
        this.negotiationOfferLayout = negotiationOfferLayout;
        this.negotiationOfferNote = negotiationOfferNote;
        this.negotiationOfferText = negotiationOfferText;
        this.negotiationPointerLeft = negotiationPointerLeft;
        this.negotiationPointerRight = negotiationPointerRight;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static NegotiationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only for layout parameters. Attaching is done separately
     * with addView, so the binding wraps the inflated root and not the parent.
     */
    @NonNull
    public static NegotiationBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.negotiation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NegotiationBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the exception below can name the child that
        // broke out of the block.
        int id;
        missingId: {
            id = R.id.negotiation_offer_accept;
            Button negotiationOfferAccept = (Button) ViewBindings.findChildViewById(rootView, id);
            if (negotiationOfferAccept == null) {
                break missingId;
            }

            id = R.id.negotiation_offer_decline;
            Button negotiationOfferDecline = (Button) ViewBindings.findChildViewById(rootView, id);
            if (negotiationOfferDecline == null) {
                break missingId;
            }

            // The offer layout is the root view itself
            LinearLayout negotiationOfferLayout = (LinearLayout) rootView;

            id = R.id.negotiation_offer_note;
            TextView negotiationOfferNote = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (negotiationOfferNote == null) {
                break missingId;
            }

            id = R.id.negotiation_offer_text;
            TextView negotiationOfferText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (negotiationOfferText == null) {
                break missingId;
            }

            // The pointers are found as plain View with no cast, so whatever view type the layout
            // uses under these IDs is accepted.
            id = R.id.negotiation_pointer_left;
            View negotiationPointerLeft = ViewBindings.findChildViewById(rootView, id);
            if (negotiationPointerLeft == null) {
                break missingId;
            }

            id = R.id.negotiation_pointer_right;
            View negotiationPointerRight = ViewBindings.findChildViewById(rootView, id);
            if (negotiationPointerRight == null) {
                break missingId;
            }

            // The cast root fills both the rootView and negotiationOfferLayout slots. getRoot and
            // negotiationOfferLayout therefore return one object.
            return new NegotiationBinding(negotiationOfferLayout, negotiationOfferAccept,
                    negotiationOfferDecline, negotiationOfferLayout, negotiationOfferNote,
                    negotiationOfferText, negotiationPointerLeft, negotiationPointerRight);
        }
        // Reached only by a break. getResourceName turns the stored numeric ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
