/*
 * Wraps the layout_charge_coupon tree, a LinearLayout root with two TextViews exposed as tvPrice
 * and tvPricePre. inflate builds the tree and passes it to bind. bind looks up both ids in a
 * labeled block and constructs the binding only when both are found. Otherwise it throws a
 * NullPointerException naming the first id that failed.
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

public final class LayoutChargeCouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPricePre;

    /**
     * Only bind calls this, after confirming both TextViews are non-null.
     */
    private LayoutChargeCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrice,
            @NonNull TextView tvPricePre) {
        this.rootView = rootView;
        this.tvPrice = tvPrice;
        this.tvPricePre = tvPricePre;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChargeCouponBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228124);
        // Delegates with a null parent and no attach, so the returned root is free-standing and
        // has no parent-derived layout params.
        LayoutChargeCouponBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(228124);
        return result;
    }

    @NonNull
    public static LayoutChargeCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228125);
        // Inflating with the parent but without attaching gives the root suitable layout params.
        // The addView below attaches it only on request, and a null parent with attachToParent
        // true throws there.
        View root = inflater.inflate(R.layout.layout_charge_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutChargeCouponBinding result = bind(root);
        AppMethodBeat.o(228125);
        return result;
    }

    @NonNull
    public static LayoutChargeCouponBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228126);
        int id;
        // Each lookup updates id first, so a break leaves id at the failing view. If both tv_price
        // and tv_price_pre are missing, the message names tv_price because it is checked first.
        missingId:
        {
            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_pre;
            TextView tvPricePre = rootView.findViewById(id);
            if (tvPricePre == null) {
                break missingId;
            }

            // The root element must be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            LayoutChargeCouponBinding result = new LayoutChargeCouponBinding((LinearLayout) rootView, tvPrice,
                    tvPricePre);
            AppMethodBeat.o(228126);
            return result;
        }
        // Runs only after a break. The numeric id is resolved to its resource name for the
        // message, and the trace is closed before the throw.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228126);
        throw exception;
    }
}
