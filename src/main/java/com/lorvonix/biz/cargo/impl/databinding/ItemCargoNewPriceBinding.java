/*
 * Binds the new-price cargo item layout, whose RelativeLayout root holds a label ImageView and an
 * expiry TextView. The inflate overloads create the tree and send it to bind. bind resolves the
 * two children by id, stores the root twice (as rootView and layoutRoot), and throws with the
 * resource name of the first missing child. Every public method pairs AppMethodBeat.i and o calls
 * with one number on each exit.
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

public final class ItemCargoNewPriceBinding implements ViewBinding {
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGoodLabel;

    /**
     * This is the same object as rootView: bind assigns the cast root to it directly instead of
     * looking it up.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final TextView tvExpired;

    private ItemCargoNewPriceBinding(RelativeLayout rootView, ImageView ivGoodLabel, RelativeLayout layoutRoot,
                                     TextView tvExpired) {
        this.rootView = rootView;
        this.ivGoodLabel = ivGoodLabel;
        this.layoutRoot = layoutRoot;
        this.tvExpired = tvExpired;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227514);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227514);
        return root;
    }

    @NonNull
    public static ItemCargoNewPriceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227511);
        // With no parent and no attach, the root is returned standalone and has no parent layout
        // params.
        ItemCargoNewPriceBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227511);
        return binding;
    }

    @NonNull
    public static ItemCargoNewPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        AppMethodBeat.i(227512);
        // Inflating with attachToRoot false makes inflate return the item root. Any attaching is
        // left to the addView call that follows.
        View root = inflater.inflate(R.layout.item_cargo_new_price, parent, false);
        // A true flag requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargoNewPriceBinding binding = bind(root);
        AppMethodBeat.o(227512);
        return binding;
    }

    @NonNull
    public static ItemCargoNewPriceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227513);
        // Records the id being looked up, so that after a break it identifies the absent view.
        int id;
        missingId:
        {
            id = R.id.iv_good_label;
            // findViewById checks rootView and its descendants. A null result here skips the
            // tv_expired lookup entirely.
            ImageView ivGoodLabel = rootView.findViewById(id);
            if (ivGoodLabel == null) {
                break missingId;
            }

            // This step does no lookup and leaves id unchanged. It needs the inflated root to be a
            // RelativeLayout, or it throws ClassCastException.
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

            id = R.id.tv_expired;
            TextView tvExpired = rootView.findViewById(id);
            if (tvExpired == null) {
                break missingId;
            }

            ItemCargoNewPriceBinding binding =
                    new ItemCargoNewPriceBinding((RelativeLayout) rootView, ivGoodLabel, layoutRoot, tvExpired);
            AppMethodBeat.o(227513);
            return binding;
        }
        // For example, if iv_good_label is found but tv_expired is not, id is R.id.tv_expired, and
        // the message ends with the name ":id/tv_expired".
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the tracing bracket opened at entry before the exception propagates.
        AppMethodBeat.o(227513);
        throw e;
    }
}
