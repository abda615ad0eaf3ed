/*
 * Wraps the view_picker_extra_filter layout in an object that exposes its ListenedDrawLinearLayout
 * root and four required child views as typed final fields. Both inflate overloads end in bind.
 * bind looks up the children in declaration order and throws a NullPointerException naming the
 * first missing ID; otherwise it builds the binding through the private constructor. Every method
 * brackets its body with AppMethodBeat.i and AppMethodBeat.o calls that share one number, on the
 * throwing path as well.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CapacityAssistantView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.extrapickview.ExtraFilterPickView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.usually.UsuallyUseFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;

public final class ViewPickerExtraFilterBinding implements ViewBinding {

    @NonNull
    private final ListenedDrawLinearLayout rootView;

    @NonNull
    public final CancelAndConfirmBtn cacbBtn;

    @NonNull
    public final CapacityAssistantView cavCapacity;

    @NonNull
    public final ExtraFilterPickView efpvFilter;

    /**
     * bind does not look this up by ID: it is the root view cast to its type, the same object that
     * getRoot returns.
     */
    @NonNull
    public final ListenedDrawLinearLayout ldrlContainer;

    @NonNull
    public final UsuallyUseFilterView uufvFilter;

    /**
     * Private, so instances come only from bind, after every view argument has been checked for
     * null.
     */
    private ViewPickerExtraFilterBinding(@NonNull ListenedDrawLinearLayout rootView,
            @NonNull CancelAndConfirmBtn cacbBtn, @NonNull CapacityAssistantView cavCapacity,
            @NonNull ExtraFilterPickView efpvFilter, @NonNull ListenedDrawLinearLayout ldrlContainer,
            @NonNull UsuallyUseFilterView uufvFilter) {
        this.rootView = rootView;
        this.cacbBtn = cacbBtn;
        this.cavCapacity = cavCapacity;
        this.efpvFilter = efpvFilter;
        this.ldrlContainer = ldrlContainer;
        this.uufvFilter = uufvFilter;
    }

    @Override
    @NonNull
    public ListenedDrawLinearLayout getRoot() {
        AppMethodBeat.i(228889);
        AppMethodBeat.o(228889);
        return rootView;
    }

    @NonNull
    public static ViewPickerExtraFilterBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228886);
        // A null parent and false give a detached tree, so LayoutInflater builds no layout
        // parameters for the root.
        ViewPickerExtraFilterBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228886);
        return binding;
    }

    @NonNull
    public static ViewPickerExtraFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228887);
        // attachToRoot is false, so the layout's root is returned rather than the parent;
        // attaching is done by addView below when requested.
        View root = inflater.inflate(R.layout.view_picker_extra_filter, parent, false);
        // When this flag is true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any attach has already happened here, so a bind failure leaves the inflated root inside
        // the parent.
        ViewPickerExtraFilterBinding binding = bind(root);
        AppMethodBeat.o(228887);
        return binding;
    }

    @NonNull
    public static ViewPickerExtraFilterBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228888);
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId:
        {
            id = R.id.cacb_btn;
            // If the found view has another class, the generic findViewById result throws
            // ClassCastException on this assignment.
            CancelAndConfirmBtn cacbBtn = rootView.findViewById(id);
            if (cacbBtn == null) {
                break missingId;
            }

            id = R.id.cav_capacity;
            CapacityAssistantView cavCapacity = rootView.findViewById(id);
            if (cavCapacity == null) {
                break missingId;
            }

            id = R.id.efpv_filter;
            ExtraFilterPickView efpvFilter = rootView.findViewById(id);
            if (efpvFilter == null) {
                break missingId;
            }

            // This cast is unchecked: a root of another type throws ClassCastException after the
            // first three lookups have passed.
            ListenedDrawLinearLayout ldrlContainer = (ListenedDrawLinearLayout) rootView;

            id = R.id.uufv_filter;
            UsuallyUseFilterView uufvFilter = rootView.findViewById(id);
            if (uufvFilter == null) {
                break missingId;
            }

            // This point is reached only after all four lookups returned views, so no field of the
            // binding is null.
            ViewPickerExtraFilterBinding binding = new ViewPickerExtraFilterBinding(
                    (ListenedDrawLinearLayout) rootView, cacbBtn, cavCapacity, efpvFilter, ldrlContainer, uufvFilter);
            AppMethodBeat.o(228888);
            return binding;
        }
        // Example: if cacb_btn is found but cav_capacity is not, id holds R.id.cav_capacity, so
        // the message gives its full resource name and efpv_filter and uufv_filter are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228888);
        throw e;
    }
}
