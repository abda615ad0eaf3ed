/*
 * Gives typed access to the dialog_cargo_change_buyout_price layout: a LinearLayout root holding
 * one EditText, one ImageView, one RelativeLayout and eight TextViews. Either inflate overload
 * produces the view tree and passes its root to bind. bind resolves all eleven children in a fixed
 * order before anything is constructed. The resulting holder is immutable, and a missing child
 * surfaces as a NullPointerException naming its resource.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class DialogCargoChangeBuyoutPriceBinding implements ViewBinding {
    /**
     * This is the view passed to bind, kept after a cast to LinearLayout and handed out by
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * etBuyoutPrice is an EditText, so callers can read what the user typed through it. The other
     * leaf views here are an ImageView and TextViews.
     */
    @NonNull
    public final EditText etBuyoutPrice;

    /**
     * reltId1 is an ImageView and reltId2 is a TextView. Their IDs are relt_id1 and relt_id2.
     */
    @NonNull
    public final ImageView reltId1;

    @NonNull
    public final TextView reltId2;

    @NonNull
    public final RelativeLayout rlPriceContainer;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvMaxPrice;

    @NonNull
    public final TextView tvMiddlePrice;

    @NonNull
    public final TextView tvMinPrice;

    @NonNull
    public final TextView tvOriginPrice;

    @NonNull
    public final TextView tvTips;

    /**
     * Reached only from bind, once all eleven lookups have returned non-null views.
     */
    private DialogCargoChangeBuyoutPriceBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etBuyoutPrice, @NonNull ImageView reltId1, @NonNull TextView reltId2,
            @NonNull RelativeLayout rlPriceContainer, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvMaxPrice, @NonNull TextView tvMiddlePrice,
            @NonNull TextView tvMinPrice, @NonNull TextView tvOriginPrice, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.etBuyoutPrice = etBuyoutPrice;
        this.reltId1 = reltId1;
        this.reltId2 = reltId2;
        this.rlPriceContainer = rlPriceContainer;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvMaxPrice = tvMaxPrice;
        this.tvMiddlePrice = tvMiddlePrice;
        this.tvMinPrice = tvMinPrice;
        this.tvOriginPrice = tvOriginPrice;
        this.tvTips = tvTips;
    }

    /**
     * getRoot returns the LinearLayout type that bind cast the root to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCargoChangeBuyoutPriceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attaching off, so the caller attaches the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCargoChangeBuyoutPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the inflater layout params to work with,
        // while still returning the inflated root rather than parent.
        View root = inflater.inflate(R.layout.dialog_cargo_change_buyout_price, parent, false);
        // parent must not be null when this flag is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCargoChangeBuyoutPriceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If any lookup fails, control jumps to the code after this block with id naming the
        // failure. Full success returns from inside the block.
        missingId: {
            // The checks run from et_buyoutPrice down to tv_tips. Only the first missing view is
            // reported: if rl_priceContainer and tv_tips are both absent, the message names
            // rl_priceContainer.
            id = R.id.et_buyoutPrice;
            EditText etBuyoutPrice = rootView.findViewById(id);
            if (etBuyoutPrice == null) {
                break missingId;
            }

            id = R.id.relt_id1;
            ImageView reltId1 = rootView.findViewById(id);
            if (reltId1 == null) {
                break missingId;
            }

            id = R.id.relt_id2;
            TextView reltId2 = rootView.findViewById(id);
            if (reltId2 == null) {
                break missingId;
            }

            id = R.id.rl_priceContainer;
            RelativeLayout rlPriceContainer = rootView.findViewById(id);
            if (rlPriceContainer == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_maxPrice;
            TextView tvMaxPrice = rootView.findViewById(id);
            if (tvMaxPrice == null) {
                break missingId;
            }

            id = R.id.tv_middlePrice;
            TextView tvMiddlePrice = rootView.findViewById(id);
            if (tvMiddlePrice == null) {
                break missingId;
            }

            id = R.id.tv_minPrice;
            TextView tvMinPrice = rootView.findViewById(id);
            if (tvMinPrice == null) {
                break missingId;
            }

            id = R.id.tv_originPrice;
            TextView tvOriginPrice = rootView.findViewById(id);
            if (tvOriginPrice == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // All eleven views exist at this point. The cast requires the view passed to bind to
            // be a LinearLayout, and anything else raises ClassCastException here.
            return new DialogCargoChangeBuyoutPriceBinding((LinearLayout) rootView, etBuyoutPrice,
                    reltId1, reltId2, rlPriceContainer, tvCancel, tvConfirm, tvMaxPrice,
                    tvMiddlePrice, tvMinPrice, tvOriginPrice, tvTips);
        }
        // Turns the saved numeric ID into its package:id/name resource name, so the exception text
        // says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
