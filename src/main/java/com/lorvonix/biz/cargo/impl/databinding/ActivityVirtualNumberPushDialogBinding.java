/*
 * Gives typed access to the push dialog layout: a LinearLayout root with title and content text, a
 * left and a right button text, and a split view between them. Both inflate overloads inflate the
 * layout with attachToRoot false, optionally add it to a parent, and call bind. bind checks all
 * five views in order and builds the binding only when every one is present; otherwise it throws
 * with the first missing id. AppMethodBeat.i and AppMethodBeat.o wrap each method with a shared
 * id, and o is reached before every return or throw.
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

/**
 * 推送弹窗<br>
 */
public final class ActivityVirtualNumberPushDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDialogContent;

    @NonNull
    public final TextView tvDialogLeftBtn;

    @NonNull
    public final TextView tvDialogRightBtn;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Typed as a plain View, so the layout may use any view class for the split without breaking
     * the lookup.
     */
    @NonNull
    public final View viewDialogBtnSplit;

    /**
     * Private; instances come only from bind, after all five views have been found.
     */
    private ActivityVirtualNumberPushDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDialogContent, @NonNull TextView tvDialogLeftBtn,
            @NonNull TextView tvDialogRightBtn, @NonNull TextView tvDialogTitle,
            @NonNull View viewDialogBtnSplit) {
        this.rootView = rootView;
        this.tvDialogContent = tvDialogContent;
        this.tvDialogLeftBtn = tvDialogLeftBtn;
        this.tvDialogRightBtn = tvDialogRightBtn;
        this.tvDialogTitle = tvDialogTitle;
        this.viewDialogBtnSplit = viewDialogBtnSplit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(226675);
        LinearLayout root = rootView;
        AppMethodBeat.o(226675);
        return root;
    }

    @NonNull
    public static ActivityVirtualNumberPushDialogBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226672);
        // Passing null and false returns a root that belongs to no parent.
        ActivityVirtualNumberPushDialogBinding root = inflate(inflater, null, false);
        AppMethodBeat.o(226672);
        return root;
    }

    @NonNull
    public static ActivityVirtualNumberPushDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226673);
        // Inflating with attachToRoot false keeps the return value as the layout root, not the
        // parent. addView is called only when attachToParent is true, and then a null parent
        // throws.
        View root = inflater.inflate(R.layout.activity_virtual_number_push_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityVirtualNumberPushDialogBinding bind = bind(root);
        AppMethodBeat.o(226673);
        return bind;
    }

    @NonNull
    public static ActivityVirtualNumberPushDialogBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226674);
        // Each missing required view breaks out with its id to the error below.
        int id;
        // Lookups run as content, left button, right button, title, split; the first null one
        // breaks out with its id left in place. For example, if only the title is missing, the
        // first three succeed and id ends as R.id.tv_dialog_title, so the split is never looked
        // up.
        missingId: {
            id = R.id.tv_dialog_content;
            TextView tvDialogContent = rootView.findViewById(id);
            if (tvDialogContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_left_btn;
            TextView tvDialogLeftBtn = rootView.findViewById(id);
            if (tvDialogLeftBtn == null) {
                break missingId;
            }

            id = R.id.tv_dialog_right_btn;
            TextView tvDialogRightBtn = rootView.findViewById(id);
            if (tvDialogRightBtn == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.view_dialog_btn_split;
            View viewDialogBtnSplit = rootView.findViewById(id);
            if (viewDialogBtnSplit == null) {
                break missingId;
            }

            // The layout root has to be a LinearLayout for this cast to succeed.
            ActivityVirtualNumberPushDialogBinding binding = new ActivityVirtualNumberPushDialogBinding((LinearLayout) rootView, tvDialogContent,
                    tvDialogLeftBtn, tvDialogRightBtn, tvDialogTitle, viewDialogBtnSplit);
            AppMethodBeat.o(226674);
            return binding;
        }
        // The id is turned into its full resource name for the message, and o runs before the
        // throw so the trace stays paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226674);
        throw e;
    }
}
