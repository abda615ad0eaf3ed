/*
 * Binds the dialog_wx_assign layout, holding its CheckBox, five text views and LinearLayout root.
 * inflate builds the view tree and passes its root to bind, which finds the six children in a
 * fixed order. bind stops at the first one that is absent and reports it by resource name. The
 * class keeps no state beyond the references set once in its private constructor.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogWxAssignBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only non-TextView child here. A CheckBox, so callers can read or set its checked state
     * directly.
     */
    @NonNull
    public final CheckBox cbWxDialog;

    @NonNull
    public final TextView tvWxDialogCancel;

    @NonNull
    public final TextView tvWxDialogContent;

    @NonNull
    public final TextView tvWxDialogContinue;

    @NonNull
    public final TextView tvWxDialogText;

    @NonNull
    public final TextView tvWxDialogTitle;

    /**
     * Private: bind is the single place that creates instances, and only after all six lookups
     * succeed.
     */
    private DialogWxAssignBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbWxDialog,
            @NonNull TextView tvWxDialogCancel, @NonNull TextView tvWxDialogContent,
            @NonNull TextView tvWxDialogContinue, @NonNull TextView tvWxDialogText, @NonNull TextView tvWxDialogTitle) {
        this.rootView = rootView;
        this.cbWxDialog = cbWxDialog;
        this.tvWxDialogCancel = tvWxDialogCancel;
        this.tvWxDialogContent = tvWxDialogContent;
        this.tvWxDialogContinue = tvWxDialogContinue;
        this.tvWxDialogText = tvWxDialogText;
        this.tvWxDialogTitle = tvWxDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227246);
        LinearLayout root = rootView;
        AppMethodBeat.o(227246);
        return root;
    }

    @NonNull
    public static DialogWxAssignBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227243);
        // Same as inflating with a null parent and no attach. The returned root has no parent.
        DialogWxAssignBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227243);
        return binding;
    }

    @NonNull
    public static DialogWxAssignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(227244);
        // attachToRoot is false so the inflater returns the layout root rather than parent. The
        // manual addView then does the attaching, and only when asked.
        View root = inflater.inflate(R.layout.dialog_wx_assign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogWxAssignBinding dialogWxAssignBinding = bind(root);
        AppMethodBeat.o(227244);
        return dialogWxAssignBinding;
    }

    @NonNull
    public static DialogWxAssignBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227245);
        int id;
        // Each step records its ID in id before searching. On a break, id holds the first view not
        // found, checked in the order cb_wx_dialog, then the five tv_wx_dialog_* views.
        missingId: {
            id = R.id.cb_wx_dialog;
            // findViewById is generic, so if the view under this ID exists but is not a CheckBox,
            // the assignment throws ClassCastException instead of taking the missing-view path.
            CheckBox cbWxDialog = rootView.findViewById(id);
            if (cbWxDialog == null) {
                break missingId;
            }

            id = R.id.tv_wx_dialog_cancel;
            TextView tvWxDialogCancel = rootView.findViewById(id);
            if (tvWxDialogCancel == null) {
                break missingId;
            }

            id = R.id.tv_wx_dialog_content;
            TextView tvWxDialogContent = rootView.findViewById(id);
            if (tvWxDialogContent == null) {
                break missingId;
            }

            id = R.id.tv_wx_dialog_continue;
            TextView tvWxDialogContinue = rootView.findViewById(id);
            if (tvWxDialogContinue == null) {
                break missingId;
            }

            id = R.id.tv_wx_dialog_text;
            TextView tvWxDialogText = rootView.findViewById(id);
            if (tvWxDialogText == null) {
                break missingId;
            }

            id = R.id.tv_wx_dialog_title;
            TextView tvWxDialogTitle = rootView.findViewById(id);
            if (tvWxDialogTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views. The root is then cast to
            // LinearLayout, which throws for any other root type.
            DialogWxAssignBinding dialogWxAssignBinding = new DialogWxAssignBinding((LinearLayout) rootView, cbWxDialog, tvWxDialogCancel, tvWxDialogContent, tvWxDialogContinue, tvWxDialogText, tvWxDialogTitle);
            AppMethodBeat.o(227245);
            return dialogWxAssignBinding;
        }
        // Converts the int ID to a readable resource name. If, say, only tv_wx_dialog_text is
        // absent, the message ends with that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227245);
        throw e;
    }
}
