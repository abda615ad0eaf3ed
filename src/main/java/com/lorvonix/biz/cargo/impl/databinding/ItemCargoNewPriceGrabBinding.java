/*
 * Binds the item_cargo_new_price_grab layout: a RelativeLayout root plus one ImageView and one
 * TextView found by id. Both inflate overloads inflate the layout and pass it to bind. bind checks
 * each id in turn and throws a NullPointerException naming the first absent view, so a returned
 * binding never has a null field. The root is exposed both through getRoot and through the
 * layoutRoot field.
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

public final class ItemCargoNewPriceGrabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGoodLabel;

    /**
     * layoutRoot is the root view cast to RelativeLayout, not a looked-up child, so it is the same
     * object as getRoot().
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final TextView tvExpired;

    private ItemCargoNewPriceGrabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGoodLabel,
                                         @NonNull RelativeLayout layoutRoot, @NonNull TextView tvExpired) {
        this.rootView = rootView;
        this.ivGoodLabel = ivGoodLabel;
        this.layoutRoot = layoutRoot;
        this.tvExpired = tvExpired;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCargoNewPriceGrabBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227519);
        ItemCargoNewPriceGrabBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227519);
        return binding;
    }

    @NonNull
    public static ItemCargoNewPriceGrabBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227520);
        View root = inflater.inflate(R.layout.item_cargo_new_price_grab, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargoNewPriceGrabBinding binding = bind(root);
        AppMethodBeat.o(227520);
        return binding;
    }

    @NonNull
    public static ItemCargoNewPriceGrabBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227521);
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // iv_good_label is checked before tv_expired, so when both are missing the message names
        // iv_good_label.
        missingId:
        {
            id = R.id.iv_good_label;
            ImageView ivGoodLabel = rootView.findViewById(id);
            if (ivGoodLabel == null) {
                break missingId;
            }

            // This cast cannot fail for a missing id. It fails only with ClassCastException if the
            // layout's root is not a RelativeLayout.
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

            id = R.id.tv_expired;
            TextView tvExpired = rootView.findViewById(id);
            if (tvExpired == null) {
                break missingId;
            }

            ItemCargoNewPriceGrabBinding binding = new ItemCargoNewPriceGrabBinding((RelativeLayout) rootView, ivGoodLabel, layoutRoot,
                    tvExpired);
            AppMethodBeat.o(227521);
            return binding;
        }
        // The id left by the break is turned into its resource name for the message, and the trace
        // is closed before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227521);
        throw exception;
    }
}
