/*
 * Binds the multi-address cargo layout, a RelativeLayout root with three text views for address,
 * date and type info. inflate inflates without attaching, adds the root to the parent when
 * requested, and delegates to bind. bind resolves tv_address, tv_date and tv_typeInfo in that
 * order and throws with the first missing id's resource name. AppMethodBeat i and o calls pair up
 * with one number per method on each exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewCargoMultiAddressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDate;

    /**
     * Looked up by R.id.tv_typeInfo, whose mixed-case id has to match the layout for binding to
     * succeed.
     */
    @NonNull
    public final TextView tvTypeInfo;

    private ViewCargoMultiAddressBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAddress,
                                         @NonNull TextView tvDate, @NonNull TextView tvTypeInfo) {
        this.rootView = rootView;
        this.tvAddress = tvAddress;
        this.tvDate = tvDate;
        this.tvTypeInfo = tvTypeInfo;
    }

    /**
     * Same as calling the three-argument form with a null parent and false.
     */
    public static ViewCargoMultiAddressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(228796);
        ViewCargoMultiAddressBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228796);
        return inflate;
    }

    public static ViewCargoMultiAddressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228797);
        // Inflated detached, so the returned root is this layout's own root view even when a
        // parent is given.
        View inflate = layoutInflater.inflate(R.layout.view_cargo_multi_address, viewGroup, false);
        // Requires a non-null viewGroup when true, because addView is called on it unguarded.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ViewCargoMultiAddressBinding bind = bind(inflate);
        AppMethodBeat.o(228797);
        return bind;
    }

    @NonNull
    public static ViewCargoMultiAddressBinding bind(@NonNull View view) {
        AppMethodBeat.i(228798);
        // id tracks the lookup in progress; if tv_address and tv_date resolve but tv_typeInfo does
        // not, the thrown message names tv_typeInfo.
        int id = R.id.tv_address;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            id = R.id.tv_date;
            TextView textView2 = (TextView) view.findViewById(id);
            if (textView2 != null) {
                id = R.id.tv_typeInfo;
                TextView textView3 = (TextView) view.findViewById(id);
                if (textView3 != null) {
                    // The cast assumes a RelativeLayout root and throws ClassCastException for any
                    // other type.
                    ViewCargoMultiAddressBinding viewCargoMultiAddressBinding = new ViewCargoMultiAddressBinding((RelativeLayout) view, textView, textView2, textView3);
                    AppMethodBeat.o(228798);
                    return viewCargoMultiAddressBinding;
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228798);
        throw nullPointerException;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
