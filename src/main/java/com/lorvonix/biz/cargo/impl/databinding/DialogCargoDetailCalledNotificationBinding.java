/*
 * Binds the dialog_cargo_detail_called_notification layout to an immutable holder of eight child
 * views plus its LinearLayout root. inflate builds the tree and defers to bind. bind looks the
 * views up in a fixed nested order and constructs the holder only when all eight are present.
 * Otherwise it throws a NullPointerException naming the first missing id. Each method wraps its
 * work in matching AppMethodBeat.i and o calls, closing the pair before any return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogCargoDetailCalledNotificationBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRootView or getRoot, which both return this same
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imageSelect;
    @NonNull
    public final ImageView imgCloseDialog;
    /**
     * llContent and llSelected are typed LinearLayout, so the views under ll_content and
     * ll_selected must be of that class, or the generic findViewById assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llSelected;
    @NonNull
    public final TextView tvConfirmBtn;
    @NonNull
    public final TextView tvSelectContent;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227018);
        LinearLayout root = getRootView();
        AppMethodBeat.o(227018);
        return root;
    }

    /**
     * Private, so instances come only from bind. The argument order must match bind's call,
     * because the four TextView parameters at the end would accept each other's views without any
     * compile error.
     */
    private DialogCargoDetailCalledNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageSelect, @NonNull ImageView imgCloseDialog, @NonNull LinearLayout llContent, @NonNull LinearLayout llSelected, @NonNull TextView tvConfirmBtn, @NonNull TextView tvSelectContent, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imageSelect = imageSelect;
        this.imgCloseDialog = imgCloseDialog;
        this.llContent = llContent;
        this.llSelected = llSelected;
        this.tvConfirmBtn = tvConfirmBtn;
        this.tvSelectContent = tvSelectContent;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static DialogCargoDetailCalledNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227015);
        // A null parent with no attach yields a detached root that has no parent layout params.
        DialogCargoDetailCalledNotificationBinding cargoDetailCalledNotificationBinding = inflate(inflater, (ViewGroup) null, false);
        AppMethodBeat.o(227015);
        return cargoDetailCalledNotificationBinding;
    }

    @NonNull
    public static DialogCargoDetailCalledNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227016);
        // attachToParent is always false in the inflater call and is applied by the explicit
        // addView below, so the root is added at most once. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_cargo_detail_called_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, the root may already have been added to parent by the step above.
        DialogCargoDetailCalledNotificationBinding bind = bind(root);
        AppMethodBeat.o(227016);
        return bind;
    }

    @NonNull
    public static DialogCargoDetailCalledNotificationBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227017);
        // id is overwritten before each of the eight lookups, so when the nesting falls through it
        // still holds the id that came back null. For example, with ll_selected absent, three
        // lookups succeed and the message names ll_selected.
        int id = R.id.image_select;
        ImageView imageSelect = rootView.findViewById(id);
        if (imageSelect != null) {
            id = R.id.img_close_dialog;
            ImageView imgCloseDialog = rootView.findViewById(id);
            if (imgCloseDialog != null) {
                id = R.id.ll_content;
                LinearLayout llContent = rootView.findViewById(id);
                if (llContent != null) {
                    id = R.id.ll_selected;
                    LinearLayout llSelected = rootView.findViewById(id);
                    if (llSelected != null) {
                        id = R.id.tv_confirm_btn;
                        TextView tvConfirmBtn = rootView.findViewById(id);
                        if (tvConfirmBtn != null) {
                            id = R.id.tv_select_content;
                            TextView tvSelectContent = rootView.findViewById(id);
                            if (tvSelectContent != null) {
                                id = R.id.tv_sub_title;
                                TextView tvSubTitle = rootView.findViewById(id);
                                if (tvSubTitle != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = rootView.findViewById(id);
                                    if (tvTitle != null) {
                                        // The LinearLayout cast happens only after all eight
                                        // lookups succeed, so a wrong root type shows up as
                                        // ClassCastException rather than as a missing view.
                                        DialogCargoDetailCalledNotificationBinding cargoDetailCalledNotificationBinding = new DialogCargoDetailCalledNotificationBinding((LinearLayout) rootView, imageSelect, imgCloseDialog, llContent, llSelected, tvConfirmBtn, tvSelectContent, tvSubTitle, tvTitle);
                                        AppMethodBeat.o(227017);
                                        return cargoDetailCalledNotificationBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the failing id to its package:type/entry name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Closing the trace pair before throwing keeps the failure path balanced with the entry
        // call at the top.
        AppMethodBeat.o(227017);
        throw nullPointerException;
    }
}
