/*
 * Builds a typed holder for the dialog_newuser_select_dialog layout, either by inflating it or by
 * binding a view already built from it. The holder keeps the LinearLayout root, a clear-area
 * LinearLayout, a FrameLayout content slot, and left, right and title TextViews. bind looks up the
 * five children in a fixed order and stops at the first one missing, then throws a
 * NullPointerException naming that ID. The constructor runs only after every lookup succeeds.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class DialogNewuserSelectDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llClear;

    /**
     * rlContentView is typed as a FrameLayout, even though its name suggests a RelativeLayout;
     * bind casts to the type declared here.
     */
    @NonNull
    public final FrameLayout rlContentView;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private: bind is the only caller, and it passes a view for every argument.
     */
    private DialogNewuserSelectDialogBinding(@NonNull LinearLayout rootView,
                                             @NonNull LinearLayout llClear, @NonNull FrameLayout rlContentView,
                                             @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llClear = llClear;
        this.rlContentView = rlContentView;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(218888);
        LinearLayout root = rootView;
        AppMethodBeat.o(218888);
        return root;
    }

    @NonNull
    public static DialogNewuserSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218885);
        // Detached result with no parent layout params; the caller has to add getRoot() to a
        // container itself.
        DialogNewuserSelectDialogBinding diaBind = inflate(inflater, null, false);
        AppMethodBeat.o(218885);
        return diaBind;
    }

    @NonNull
    public static DialogNewuserSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218886);
        // Passes false so the view is attached only by the explicit addView when requested.
        // Passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_newuser_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogNewuserSelectDialogBinding diaBind = bind(root);
        AppMethodBeat.o(218886);
        return diaBind;
    }

    @NonNull
    public static DialogNewuserSelectDialogBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218887);
        // The ID being looked up is kept so a missing view can be named in the exception.
        int id;
        // Lookups run in order: ll_clear, rl_content_view, tv_left, tv_right, tv_title. Only the
        // first missing ID is reported. For example, if both tv_left and tv_title are absent, the
        // loop breaks at tv_left and tv_title is never looked up.
        missingId:
        {
            id = R.id.ll_clear;
            LinearLayout llClear = rootView.findViewById(id);
            if (llClear == null) {
                break missingId;
            }

            id = R.id.rl_content_view;
            FrameLayout rlContentView = rootView.findViewById(id);
            if (rlContentView == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting rootView assumes the layout's root is a LinearLayout.
            DialogNewuserSelectDialogBinding diaBind = new DialogNewuserSelectDialogBinding((LinearLayout) rootView, llClear,
                    rlContentView, tvLeft, tvRight, tvTitle);
            AppMethodBeat.o(218887);
            return diaBind;
        }
        // On this path id is the ID whose lookup returned null, and it is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218887);
        throw e;
    }
}
