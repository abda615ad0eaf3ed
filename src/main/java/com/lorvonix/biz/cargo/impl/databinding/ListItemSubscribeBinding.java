/*
 * Binds the views of the list_item_subscribe layout, a LinearLayout root holding twelve required
 * child views, to typed public fields. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated view straight to bind.
 * bind looks each child up by ID in a fixed order and fails on the first one that is absent, so a
 * returned binding has every field set. Each method except getRoot_2 wraps its work in paired
 * AppMethodBeat.i and o calls sharing one number.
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
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.R;

public final class ListItemSubscribeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and reached through getRoot as View or getRoot_2
     * as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBroadcast;

    /**
     * Typed as plain View, so bind accepts whatever widget carries the iv_edit ID.
     */
    @NonNull
    public final View ivEdit;

    @NonNull
    public final LinearLayout layoutLin;

    @NonNull
    public final LinearLayout llModify;

    @NonNull
    public final NumberBadger netTip;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TextView tvDelete;

    /**
     * Also a plain View; bind only checks that the tv_diver ID exists, not its widget type.
     */
    @NonNull
    public final View tvDiver;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvNearbyHint;

    @NonNull
    public final TextView tvStartEnd;

    @NonNull
    public final TextView tvTruckLengthAndType;

    @Override
    @NonNull
    public View getRoot() {
        // The i and o calls with the same number mark entry and exit for Matrix method tracing; o
        // runs before the return so the entry is closed.
        AppMethodBeat.i(228659);
        // getRoot_2 returns the same object; this override only widens it to the View type that
        // ViewBinding declares.
        View root = getRoot_2();
        AppMethodBeat.o(228659);
        return root;
    }

    /**
     * Private so that instances come only from bind, after every view has been found.
     */
    private ListItemSubscribeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBroadcast,
                                     @NonNull View ivEdit, @NonNull LinearLayout layoutLin,
                                     @NonNull LinearLayout llModify, @NonNull NumberBadger netTip,
                                     @NonNull LinearLayout rightLayout, @NonNull TextView tvDelete,
                                     @NonNull View tvDiver, @NonNull TextView tvEdit,
                                     @NonNull TextView tvNearbyHint, @NonNull TextView tvStartEnd,
                                     @NonNull TextView tvTruckLengthAndType) {
        this.rootView = rootView;
        this.ivBroadcast = ivBroadcast;
        this.ivEdit = ivEdit;
        this.layoutLin = layoutLin;
        this.llModify = llModify;
        this.netTip = netTip;
        this.rightLayout = rightLayout;
        this.tvDelete = tvDelete;
        this.tvDiver = tvDiver;
        this.tvEdit = tvEdit;
        this.tvNearbyHint = tvNearbyHint;
        this.tvStartEnd = tvStartEnd;
        this.tvTruckLengthAndType = tvTruckLengthAndType;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ListItemSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228656);
        // Inflates without a parent, so the root gets no LayoutParams from a container and is not
        // attached anywhere.
        ListItemSubscribeBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228656);
        return binding;
    }

    @NonNull
    public static ListItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228657);
        // attachToRoot is always false here; passing parent still lets the inflater build
        // LayoutParams for the root from it, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.list_item_subscribe, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        ListItemSubscribeBinding binding = bind(root);
        AppMethodBeat.o(228657);
        return binding;
    }

    @NonNull
    public static ListItemSubscribeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228658);
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // view that was not found.
        int id;
        // Each lookup stores its ID in id before searching, and a null result breaks out of this
        // block, skipping the constructor. Example: if iv_broadcast is found but iv_edit is not,
        // the break leaves id equal to R.id.iv_edit and the later IDs are never searched.
        missingId:
        {
            id = R.id.iv_broadcast;
            ImageView ivBroadcast = rootView.findViewById(id);
            if (ivBroadcast == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            View ivEdit = rootView.findViewById(id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.layout_lin;
            LinearLayout layoutLin = rootView.findViewById(id);
            if (layoutLin == null) {
                break missingId;
            }

            id = R.id.ll_modify;
            LinearLayout llModify = rootView.findViewById(id);
            if (llModify == null) {
                break missingId;
            }

            id = R.id.net_tip;
            NumberBadger netTip = rootView.findViewById(id);
            if (netTip == null) {
                break missingId;
            }

            id = R.id.right_layout;
            LinearLayout rightLayout = rootView.findViewById(id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_diver;
            View tvDiver = rootView.findViewById(id);
            if (tvDiver == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = rootView.findViewById(id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_nearby_hint;
            TextView tvNearbyHint = rootView.findViewById(id);
            if (tvNearbyHint == null) {
                break missingId;
            }

            id = R.id.tv_start_end;
            TextView tvStartEnd = rootView.findViewById(id);
            if (tvStartEnd == null) {
                break missingId;
            }

            id = R.id.tv_truck_length_and_type;
            TextView tvTruckLengthAndType = rootView.findViewById(id);
            if (tvTruckLengthAndType == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root type raises
            // ClassCastException here rather than the missing-view error.
            ListItemSubscribeBinding binding = new ListItemSubscribeBinding((LinearLayout) rootView,
                    ivBroadcast, ivEdit, layoutLin, llModify, netTip, rightLayout, tvDelete,
                    tvDiver, tvEdit, tvNearbyHint, tvStartEnd, tvTruckLengthAndType);
            AppMethodBeat.o(228658);
            return binding;
        }
        // Reached only through a break; getResourceName turns the numeric ID into its resource
        // name for the message, and o is called before the throw to close the trace.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228658);
        throw e;
    }
}
