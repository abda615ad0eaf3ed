/*
 * Wires up the views of the dialog_cargo_detail_called_deal layout. inflate builds the view tree
 * and hands it to bind, which finds five child views by id and stores them, with the LinearLayout
 * root, in an immutable holder. bind can also be used on its own for a tree inflated elsewhere.
 * Each method is wrapped in AppMethodBeat.i and AppMethodBeat.o calls that share one number, and o
 * runs before every return or throw so the pair always closes.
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

public final class DialogCargoDetailCalledDealBinding implements ViewBinding {
    /**
     * Private, and reached only through getRootView or getRoot; it is the same view bind received,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgCloseDialog;
    @NonNull
    public final TextView tvCancelBtn;
    @NonNull
    public final TextView tvConfirmBtn;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227014);
        LinearLayout root = getRootView();
        AppMethodBeat.o(227014);
        return root;
    }

    /**
     * Private, so bind is the only way to build an instance, and it passes only views it has
     * already found.
     */
    private DialogCargoDetailCalledDealBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCloseDialog, @NonNull TextView tvCancelBtn, @NonNull TextView tvConfirmBtn, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgCloseDialog = imgCloseDialog;
        this.tvCancelBtn = tvCancelBtn;
        this.tvConfirmBtn = tvConfirmBtn;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static DialogCargoDetailCalledDealBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227011);
        DialogCargoDetailCalledDealBinding cargoDetailCalledDealBinding = inflate(inflater, (ViewGroup) null, false);
        AppMethodBeat.o(227011);
        return cargoDetailCalledDealBinding;
    }

    @NonNull
    public static DialogCargoDetailCalledDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227012);
        // The inflater is told not to attach, but it is given the real parent so it can compute
        // layout params; the attach, when asked for, is done by addView below. A true
        // attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_cargo_detail_called_deal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogCargoDetailCalledDealBinding bind = bind(root);
        AppMethodBeat.o(227012);
        return bind;
    }

    @NonNull
    public static DialogCargoDetailCalledDealBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227013);
        // id is updated before each lookup, so on failure it still holds the id that returned
        // null. For example, a missing tv_content stops the chain after three hits, and the
        // message names tv_content.
        int id = R.id.img_close_dialog;
        ImageView imgCloseDialog = rootView.findViewById(id);
        if (imgCloseDialog != null) {
            id = R.id.tv_cancel_btn;
            TextView tvCancelBtn = rootView.findViewById(id);
            if (tvCancelBtn != null) {
                id = R.id.tv_confirm_btn;
                TextView tvConfirmBtn = rootView.findViewById(id);
                if (tvConfirmBtn != null) {
                    id = R.id.tv_content;
                    TextView tvContent = rootView.findViewById(id);
                    if (tvContent != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = rootView.findViewById(id);
                        if (tvTitle != null) {
                            // The cast runs only after all five lookups succeed, so a root that is
                            // not a LinearLayout throws ClassCastException here instead of the
                            // missing-view error.
                            DialogCargoDetailCalledDealBinding cargoDetailCalledDealBinding = new DialogCargoDetailCalledDealBinding((LinearLayout) rootView, imgCloseDialog, tvCancelBtn, tvConfirmBtn, tvContent, tvTitle);
                            AppMethodBeat.o(227013);
                            return cargoDetailCalledDealBinding;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message ends in something
        // like :id/tv_title.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(227013);
        throw nullPointerException;
    }
}
