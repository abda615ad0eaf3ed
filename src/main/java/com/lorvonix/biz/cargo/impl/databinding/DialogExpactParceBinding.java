/*
 * Binds the dialog_expact_parce layout: a LinearLayout root with several texts, including title,
 * cancel, confirm and bottom tip, one EditText for input and an untyped view. The one-argument
 * inflate forwards to the three-argument inflate, which inflates detached, optionally attaches to
 * the parent and passes the root to bind. bind needs all eight children, checks them in
 * declaration order and builds the holder only when every lookup succeeds. Otherwise it throws
 * NullPointerException naming the first ID not found. AppMethodBeat entry and exit calls bracket
 * each static method, including the throw path in bind.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogExpactParceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bottomTip;

    @NonNull
    public final TextView dialogCancle;

    @NonNull
    public final TextView dialogConfirm;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextView expaceTextTitle;

    @NonNull
    public final TextView expaceTextUnit;

    /**
     * The only editable view in the holder, so callers read typed input from here rather than from
     * the text views.
     */
    @NonNull
    public final EditText expactTextEdit;

    /**
     * Left as plain View because bind does not cast it, so the layout may use any view class for
     * expact_text_view.
     */
    @NonNull
    public final View expactTextView;

    /**
     * Private so every binding comes from bind after all eight lookups returned non-null views.
     */
    private DialogExpactParceBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextView bottomTip, @NonNull TextView dialogCancle,
                                     @NonNull TextView dialogConfirm,
                                     @NonNull TextView dialogTitle,
                                     @NonNull TextView expaceTextTitle,
                                     @NonNull TextView expaceTextUnit,
                                     @NonNull EditText expactTextEdit,
                                     @NonNull View expactTextView) {
        this.rootView = rootView;
        this.bottomTip = bottomTip;
        this.dialogCancle = dialogCancle;
        this.dialogConfirm = dialogConfirm;
        this.dialogTitle = dialogTitle;
        this.expaceTextTitle = expaceTextTitle;
        this.expaceTextUnit = expaceTextUnit;
        this.expactTextEdit = expactTextEdit;
        this.expactTextView = expactTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExpactParceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227071);
        // A null parent with no attachment leaves the root unattached and without parent-derived
        // layout params.
        DialogExpactParceBinding expactParceBinding = inflate(inflater, null, false);
        AppMethodBeat.o(227071);
        return expactParceBinding;
    }

    @NonNull
    public static DialogExpactParceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227072);
        // false stops the inflater from attaching while the parent still supplies layout params;
        // the manual addView below throws NullPointerException if attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.dialog_expact_parce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogExpactParceBinding expactParceBinding = bind(root);
        AppMethodBeat.o(227072);
        return expactParceBinding;
    }

    @NonNull
    public static DialogExpactParceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227073);
        int id;
        // The eight lookups are nested, so the first null ends the chain with id still holding
        // that view's ID; if expace_text_unit is missing, the message names it after five earlier
        // views were found, and the EditText and expact_text_view are never searched.
        missingId:
        {
            id = R.id.bottom_tip;
            TextView bottom_tip = (TextView) rootView.findViewById(id);
            if (bottom_tip != null) {
                id = R.id.dialog_cancle;
                TextView dialog_cancle = (TextView) rootView.findViewById(id);
                if (dialog_cancle != null) {
                    id = R.id.dialog_confirm;
                    TextView dialog_confirm = (TextView) rootView.findViewById(id);
                    if (dialog_confirm != null) {
                        id = R.id.dialog_title;
                        TextView dialog_title = (TextView) rootView.findViewById(id);
                        if (dialog_title != null) {
                            id = R.id.expace_text_title;
                            TextView expace_text_title = (TextView) rootView.findViewById(id);
                            if (expace_text_title != null) {
                                id = R.id.expace_text_unit;
                                TextView expace_text_unit = (TextView) rootView.findViewById(id);
                                if (expace_text_unit != null) {
                                    id = R.id.expact_text_edit;
                                    EditText expact_text_edit = (EditText) rootView.findViewById(id);
                                    if (expact_text_edit != null) {
                                        id = R.id.expact_text_view;
                                        View expact_text_view = rootView.findViewById(id);
                                        if (expact_text_view != null) {
                                            // Casting the root to LinearLayout throws
                                            // ClassCastException if bind receives a view of
                                            // another type.
                                            DialogExpactParceBinding expactParceBinding = new DialogExpactParceBinding((LinearLayout) rootView,
                                                    bottom_tip, dialog_cancle,
                                                    dialog_confirm, dialog_title, expace_text_title,
                                                    expace_text_unit, expact_text_edit, expact_text_view);
                                            AppMethodBeat.o(227073);
                                            return expactParceBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the failing ID into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit marker comes before the throw so the entry recorded at the top of bind is
        // always matched.
        AppMethodBeat.o(227073);
        throw e;
    }

}
