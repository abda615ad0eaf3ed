/*
 * Binds the dialog_mht_suggest_on_busy layout, rooted in a RelativeLayout, to nine typed children:
 * six TextViews, two ImageViews and a nested RelativeLayout. inflate(inflater) passes a null
 * parent to the three-argument inflate, which inflates detached, adds the root to the parent if
 * asked and calls bind. bind checks every child in declaration order and either returns a binding
 * with all fields non-null or throws a NullPointerException naming the first absent id, so callers
 * never see a partly filled binding. AppMethodBeat i and o calls sharing one number bracket each
 * method, with o called before every return and before the throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogMhtSuggestOnBusyBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is distinct from rlCargoDesc, which is a RelativeLayout found inside
     * it by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView dialogTitleTv;

    @NonNull
    public final ImageView ivCall;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlCargoDesc;

    @NonNull
    public final TextView tvGoodsProperties;

    @NonNull
    public final TextView tvStartEnd;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvSubmitHint;

    @NonNull
    public final TextView tvTruckInfo;

    /**
     * Private, so instances come only from bind, which guarantees the non-null arguments these
     * fields promise.
     */
    private DialogMhtSuggestOnBusyBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView dialogTitleTv, @NonNull ImageView ivCall, @NonNull ImageView ivClose,
            @NonNull RelativeLayout rlCargoDesc, @NonNull TextView tvGoodsProperties,
            @NonNull TextView tvStartEnd, @NonNull TextView tvSubmit,
            @NonNull TextView tvSubmitHint, @NonNull TextView tvTruckInfo) {
        this.rootView = rootView;
        this.dialogTitleTv = dialogTitleTv;
        this.ivCall = ivCall;
        this.ivClose = ivClose;
        this.rlCargoDesc = rlCargoDesc;
        this.tvGoodsProperties = tvGoodsProperties;
        this.tvStartEnd = tvStartEnd;
        this.tvSubmit = tvSubmit;
        this.tvSubmitHint = tvSubmitHint;
        this.tvTruckInfo = tvTruckInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227138);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227138);
        return root;
    }

    @NonNull
    public static DialogMhtSuggestOnBusyBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227135);
        // With no parent, the root carries no container layout parameters until the caller adds it
        // somewhere.
        DialogMhtSuggestOnBusyBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227135);
        return inflate;
    }

    @NonNull
    public static DialogMhtSuggestOnBusyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(227136);
        // attachToRoot stays false so that bind always receives the inflated root itself; with
        // true, inflate would return parent instead, and bind would then act on the wrong view.
        View root = inflater.inflate(R.layout.dialog_mht_suggest_on_busy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogMhtSuggestOnBusyBinding bind = bind(root);
        AppMethodBeat.o(227136);
        return bind;
    }

    @NonNull
    public static DialogMhtSuggestOnBusyBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227137);
        // Each required child is looked up in turn; the first missing one breaks out
        // of the block with its id, which is then reported below.
        int id;
        missingId:
        {
            // A missing title stops the search at once, so later ids such as tv_truck_info are
            // never looked up and cannot be named in the same error.
            id = R.id.dialog_title_tv;
            TextView dialogTitleTv = rootView.findViewById(id);
            if (dialogTitleTv == null) {
                break missingId;
            }

            id = R.id.iv_call;
            ImageView ivCall = rootView.findViewById(id);
            if (ivCall == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_cargo_desc;
            RelativeLayout rlCargoDesc = rootView.findViewById(id);
            if (rlCargoDesc == null) {
                break missingId;
            }

            id = R.id.tv_goods_properties;
            TextView tvGoodsProperties = rootView.findViewById(id);
            if (tvGoodsProperties == null) {
                break missingId;
            }

            id = R.id.tv_start_end;
            TextView tvStartEnd = rootView.findViewById(id);
            if (tvStartEnd == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_submit_hint;
            TextView tvSubmitHint = rootView.findViewById(id);
            if (tvSubmitHint == null) {
                break missingId;
            }

            id = R.id.tv_truck_info;
            TextView tvTruckInfo = rootView.findViewById(id);
            if (tvTruckInfo == null) {
                break missingId;
            }

            // The cast of rootView here is the only type check on the root; a root that is not a
            // RelativeLayout throws ClassCastException only after all nine children are found.
            DialogMhtSuggestOnBusyBinding dialogMhtSuggestOnBusyBinding = new DialogMhtSuggestOnBusyBinding(
                    (RelativeLayout) rootView, dialogTitleTv, ivCall, ivClose, rlCargoDesc,
                    tvGoodsProperties, tvStartEnd, tvSubmit, tvSubmitHint, tvTruckInfo);
            AppMethodBeat.o(227137);
            return dialogMhtSuggestOnBusyBinding;
        }
        // Turns the stored id into its name; with the seven earlier views present and
        // tv_submit_hint missing, the message ends in id/tv_submit_hint.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(227137);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
