/*
 * Binds the cargo-info address widget, a LinearLayout root holding a load-type icon and text views
 * for address, date and POI name. The two inflate overloads share one path: inflate detached,
 * optionally attach, then bind. bind finds each child by its camel-case id and stops with a
 * NullPointerException at the first one not found. AppMethodBeat i and o calls bracket every
 * method with matching numbers on both success and failure exits.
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

public final class ViewCargoInfoAddressWidgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound under the id R.id.iv_loadType, whose mixed case must match the layout's id exactly for
     * the lookup to succeed.
     */
    @NonNull
    public final ImageView ivLoadType;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvPoiName;

    private ViewCargoInfoAddressWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoadType,
                                              @NonNull TextView tvAddress, @NonNull TextView tvDate, @NonNull TextView tvPoiName) {
        this.rootView = rootView;
        this.ivLoadType = ivLoadType;
        this.tvAddress = tvAddress;
        this.tvDate = tvDate;
        this.tvPoiName = tvPoiName;
    }

    /**
     * Passes a null parent and false, so the caller owns attaching getRoot() somewhere.
     */
    public static ViewCargoInfoAddressWidgetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(228792);
        ViewCargoInfoAddressWidgetBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228792);
        return inflate;
    }

    public static ViewCargoInfoAddressWidgetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228793);
        // The new root is not attached here; a non-null parent only contributes layout parameters.
        View inflate = layoutInflater.inflate(R.layout.view_cargo_info_address_widget, viewGroup, false);
        // attachToParent true with a null viewGroup throws at addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ViewCargoInfoAddressWidgetBinding bind = bind(inflate);
        AppMethodBeat.o(228793);
        return bind;
    }

    @NonNull
    public static ViewCargoInfoAddressWidgetBinding bind(@NonNull View view) {
        AppMethodBeat.i(228794);
        // Each lookup updates id first, in the order iv_loadType, tv_address, tv_date, tv_poiName.
        // If only tv_poiName is absent, id ends as R.id.tv_poiName and the message names it.
        int id = R.id.iv_loadType;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.tv_address;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                id = R.id.tv_date;
                TextView textView2 = (TextView) view.findViewById(id);
                if (textView2 != null) {
                    id = R.id.tv_poiName;
                    TextView textView3 = (TextView) view.findViewById(id);
                    if (textView3 != null) {
                        // The bound view must be a LinearLayout; a different root type throws
                        // ClassCastException.
                        ViewCargoInfoAddressWidgetBinding viewCargoInfoAddressWidgetBinding = new ViewCargoInfoAddressWidgetBinding((LinearLayout) view, imageView, textView, textView2, textView3);
                        AppMethodBeat.o(228794);
                        return viewCargoInfoAddressWidgetBinding;
                    }
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228794);
        throw nullPointerException;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
