/*
 * Binds the dialog_mht_privacy_check_second_auth layout with the same five child ids and the same
 * LinearLayout root as DialogMhtPrivacyCheckAuthBinding, so the two classes differ only in the
 * layout resource that inflate loads. A caller reaches bind directly for a view it already has, or
 * through inflate, which inflates without attaching, adds the root to the parent when asked and
 * then binds. bind either returns an instance whose public fields are all non-null or throws
 * before any instance exists. Each method is bracketed by AppMethodBeat i and o calls carrying one
 * shared number.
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

public final class DialogMhtPrivacyCheckSecondAuthBinding implements ViewBinding {

    /**
     * Held privately and exposed through getRoot, as ViewBinding requires; it is the same object
     * that was passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDisagree;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBtnSplit;

    private DialogMhtPrivacyCheckSecondAuthBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvAgree, @NonNull TextView tvContent,
            @NonNull TextView tvDisagree,
            @NonNull TextView tvTitle, @NonNull View viewBtnSplit) {
        this.rootView = rootView;
        this.tvAgree = tvAgree;
        this.tvContent = tvContent;
        this.tvDisagree = tvDisagree;
        this.tvTitle = tvTitle;
        this.viewBtnSplit = viewBtnSplit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227130);
        LinearLayout root = rootView;
        AppMethodBeat.o(227130);
        return root;
    }

    @NonNull
    public static DialogMhtPrivacyCheckSecondAuthBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227127);
        // Same as inflate(inflater, null, false): the result has no parent and must be placed in a
        // container by the caller.
        DialogMhtPrivacyCheckSecondAuthBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227127);
        return inflate;
    }

    @NonNull
    public static DialogMhtPrivacyCheckSecondAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(227128);
        // parent is passed even though attaching is deferred, so the root gets layout parameters
        // generated by that parent; with attachToParent true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.dialog_mht_privacy_check_second_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogMhtPrivacyCheckSecondAuthBinding bind = bind(root);
        AppMethodBeat.o(227128);
        return bind;
    }

    @NonNull
    public static DialogMhtPrivacyCheckSecondAuthBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227129);
        // Each required child is looked up in turn; the first missing one breaks out
        // of the block with its id, which is then reported below.
        int id;
        missingId:
        {
            // The order of these checks decides which id is reported: with tv_agree present and
            // both tv_content and tv_title missing, the error names tv_content.
            id = R.id.tv_agree;
            TextView tvAgree = rootView.findViewById(id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_disagree;
            TextView tvDisagree = rootView.findViewById(id);
            if (tvDisagree == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_btn_split;
            View viewBtnSplit = rootView.findViewById(id);
            if (viewBtnSplit == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null, which is what keeps the
            // @NonNull fields true.
            DialogMhtPrivacyCheckSecondAuthBinding dialogMhtPrivacyCheckSecondAuthBinding = new DialogMhtPrivacyCheckSecondAuthBinding(
                    (LinearLayout) rootView,
                    tvAgree, tvContent, tvDisagree, tvTitle, viewBtnSplit);
            AppMethodBeat.o(227129);
            return dialogMhtPrivacyCheckSecondAuthBinding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(227129);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
