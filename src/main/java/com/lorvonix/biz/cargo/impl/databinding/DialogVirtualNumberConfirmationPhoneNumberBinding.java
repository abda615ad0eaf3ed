/*
 * Binds the dialog_virtual_number_confirmation_phone_number layout, holding its five text views
 * and its LinearLayout root. A caller either inflates the layout, optionally adding it to a
 * parent, or passes an existing view to bind. Both paths end in one lookup pass that returns a
 * fully filled holder or throws a NullPointerException naming the first view it could not find.
 * After that, the fields and getRoot only hand back the references stored at construction.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogVirtualNumberConfirmationPhoneNumberBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, cast to LinearLayout. Any other root type fails in
     * bind with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDialogChange;

    @NonNull
    public final TextView tvDialogContent;

    @NonNull
    public final TextView tvDialogEnter;

    @NonNull
    public final TextView tvDialogPhoneNumber;

    @NonNull
    public final TextView tvDialogSecPhoneNumber;

    private DialogVirtualNumberConfirmationPhoneNumberBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDialogChange, @NonNull TextView tvDialogContent, @NonNull TextView tvDialogEnter,
            @NonNull TextView tvDialogPhoneNumber, @NonNull TextView tvDialogSecPhoneNumber) {
        this.rootView = rootView;
        this.tvDialogChange = tvDialogChange;
        this.tvDialogContent = tvDialogContent;
        this.tvDialogEnter = tvDialogEnter;
        this.tvDialogPhoneNumber = tvDialogPhoneNumber;
        this.tvDialogSecPhoneNumber = tvDialogSecPhoneNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227242);
        LinearLayout root = rootView;
        AppMethodBeat.o(227242);
        return root;
    }

    @NonNull
    public static DialogVirtualNumberConfirmationPhoneNumberBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227239);
        // Shortcut for the no-parent case: the view is built detached, and the caller must add
        // getRoot() to a hierarchy itself.
        DialogVirtualNumberConfirmationPhoneNumberBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227239);
        return binding;
    }

    @NonNull
    public static DialogVirtualNumberConfirmationPhoneNumberBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227240);
        // Inflating with attachToRoot false keeps the return value as the layout root instead of
        // parent. The root is then attached only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_virtual_number_confirmation_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogVirtualNumberConfirmationPhoneNumberBinding dialogVirtualNumberConfirmationPhoneNumberBinding = bind(root);
        AppMethodBeat.o(227240);
        return dialogVirtualNumberConfirmationPhoneNumberBinding;
    }

    @NonNull
    public static DialogVirtualNumberConfirmationPhoneNumberBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227241);
        int id;
        // Labeled block: every failed lookup breaks out to the shared error code below with id
        // still set to the ID just searched. A successful pass returns from inside the block.
        missingId: {
            id = R.id.tv_dialog_change;
            TextView tvDialogChange = rootView.findViewById(id);
            if (tvDialogChange == null) {
                break missingId;
            }

            id = R.id.tv_dialog_content;
            TextView tvDialogContent = rootView.findViewById(id);
            if (tvDialogContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_enter;
            TextView tvDialogEnter = rootView.findViewById(id);
            if (tvDialogEnter == null) {
                break missingId;
            }

            id = R.id.tv_dialog_phone_number;
            TextView tvDialogPhoneNumber = rootView.findViewById(id);
            if (tvDialogPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_dialog_sec_phone_number;
            TextView tvDialogSecPhoneNumber = rootView.findViewById(id);
            if (tvDialogSecPhoneNumber == null) {
                break missingId;
            }

            // The cast of rootView comes after all five lookups, so a missing child is reported
            // before a wrong root type.
            DialogVirtualNumberConfirmationPhoneNumberBinding dialogVirtualNumberConfirmationPhoneNumberBinding = new DialogVirtualNumberConfirmationPhoneNumberBinding((LinearLayout) rootView, tvDialogChange, tvDialogContent, tvDialogEnter, tvDialogPhoneNumber, tvDialogSecPhoneNumber);
            AppMethodBeat.o(227241);
            return dialogVirtualNumberConfirmationPhoneNumberBinding;
        }
        // getResourceName gives the full resource name for the first missing ID, e.g. the
        // tv_dialog_enter entry when the first two views exist but that one does not.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Ends the trace bracket before throwing, so entry and exit stay paired on failure.
        AppMethodBeat.o(227241);
        throw e;
    }
}
