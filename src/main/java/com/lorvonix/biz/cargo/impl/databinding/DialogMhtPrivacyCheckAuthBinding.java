/*
 * Binds the dialog_mht_privacy_check_auth layout, whose root must be a LinearLayout, to typed
 * references for four TextViews and a plain View. inflate(inflater) delegates to the
 * three-argument inflate, which inflates detached, adds the root to the parent when asked and
 * passes it to bind. bind looks up each child by id under the root and either returns a binding
 * holding them all or throws a NullPointerException naming the first absent id. AppMethodBeat
 * enter and exit calls with a shared number bracket each method.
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

public final class DialogMhtPrivacyCheckAuthBinding implements ViewBinding {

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

    /**
     * Typed only as View, so a widget of any class with id view_btn_split satisfies bind.
     */
    @NonNull
    public final View viewBtnSplit;

    private DialogMhtPrivacyCheckAuthBinding(@NonNull LinearLayout rootView,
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
        AppMethodBeat.i(227126);
        LinearLayout root = rootView;
        AppMethodBeat.o(227126);
        return root;
    }

    @NonNull
    public static DialogMhtPrivacyCheckAuthBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227123);
        // Passes no parent, so the returned root is detached and has no layout parameters from a
        // container.
        DialogMhtPrivacyCheckAuthBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227123);
        return inflate;
    }

    @NonNull
    public static DialogMhtPrivacyCheckAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(227124);
        // attachToRoot is fixed to false so the explicit addView below is the only attach;
        // attaching in both places would fail because the view would already have a parent.
        View root = inflater.inflate(R.layout.dialog_mht_privacy_check_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogMhtPrivacyCheckAuthBinding bind = bind(root);
        AppMethodBeat.o(227124);
        return bind;
    }

    @NonNull
    public static DialogMhtPrivacyCheckAuthBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227125);
        // Each required child is looked up in turn; the first missing one breaks out
        // of the block with its id, which is then reported below.
        int id;
        missingId:
        {
            // Lookups search the root's whole subtree; if an id occurs more than once under it,
            // findViewById returns one match and the others stay unbound.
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

            // The cast to LinearLayout comes only after every child is found, so a wrong root type
            // shows up as ClassCastException, not as the missing-view error.
            DialogMhtPrivacyCheckAuthBinding dialogMhtPrivacyCheckAuthBinding = new DialogMhtPrivacyCheckAuthBinding(
                    (LinearLayout) rootView,
                    tvAgree, tvContent, tvDisagree, tvTitle, viewBtnSplit);
            AppMethodBeat.o(227125);
            return dialogMhtPrivacyCheckAuthBinding;
        }
        // The name ends in the id's entry, e.g. id/tv_content for a missing content view; the exit
        // trace call runs first so it is not skipped by the throw.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(227125);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
