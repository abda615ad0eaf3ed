/*
 * Binds the view_picker_allnew_extra_filter layout, which has a ListenedDrawLinearLayout root and
 * four custom filter and button views. inflate builds the tree and always ends in bind. bind looks
 * up cacb_btn, cav_capacity, efpv_filter and uufv_filter by ID, and uses the root itself as
 * ldrlContainer. It builds the instance only when all four lookups succeed, and otherwise throws a
 * NullPointerException naming the first missing ID. Every public method brackets its body with
 * AppMethodBeat entry and exit calls sharing one number.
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
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.extrapickview.AllNewExtraFilterPickView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.usually.UsuallyUseFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;

public final class ViewPickerAllnewExtraFilterBinding implements ViewBinding {
    @NonNull
    private final ListenedDrawLinearLayout rootView;

    @NonNull
    public final CancelAndConfirmBtn cacbBtn;

    @NonNull
    public final CapacityAssistantView cavCapacity;

    @NonNull
    public final AllNewExtraFilterPickView efpvFilter;

    /**
     * The same object as rootView, because bind assigns it from the root rather than looking it up
     * by ID.
     */
    @NonNull
    public final ListenedDrawLinearLayout ldrlContainer;

    @NonNull
    public final UsuallyUseFilterView uufvFilter;

    private ViewPickerAllnewExtraFilterBinding(@NonNull ListenedDrawLinearLayout rootView,
            @NonNull CancelAndConfirmBtn cacbBtn, @NonNull CapacityAssistantView cavCapacity,
            @NonNull AllNewExtraFilterPickView efpvFilter, @NonNull ListenedDrawLinearLayout ldrlContainer,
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
        AppMethodBeat.i(228865);
        ListenedDrawLinearLayout listenedDrawLinearLayout = rootView;
        AppMethodBeat.o(228865);
        return listenedDrawLinearLayout;
    }

    @NonNull
    public static ViewPickerAllnewExtraFilterBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228862);
        ViewPickerAllnewExtraFilterBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228862);
        return inflate;
    }

    /**
     * The inflater is always told not to attach, so it returns the layout root. A true
     * attachToParent then calls addView on parent directly and needs it to be non-null.
     */
    @NonNull
    public static ViewPickerAllnewExtraFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228863);
        View root = inflater.inflate(R.layout.view_picker_allnew_extra_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPickerAllnewExtraFilterBinding bind = bind(root);
        AppMethodBeat.o(228863);
        return bind;
    }

    /**
     * id is updated before every lookup, so leaving the labelled block early keeps the ID of the
     * view that was not found. Each cast throws ClassCastException if the view under that ID has
     * another class.
     */
    @NonNull
    public static ViewPickerAllnewExtraFilterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        AppMethodBeat.i(228864);
        int id;
        missingId: {
            id = R.id.cacb_btn;
            CancelAndConfirmBtn cacbBtn = (CancelAndConfirmBtn) rootView.findViewById(id);
            if (cacbBtn == null) {
                break missingId;
            }

            id = R.id.cav_capacity;
            CapacityAssistantView cavCapacity = (CapacityAssistantView) rootView.findViewById(id);
            if (cavCapacity == null) {
                break missingId;
            }

            id = R.id.efpv_filter;
            AllNewExtraFilterPickView efpvFilter = (AllNewExtraFilterPickView) rootView.findViewById(id);
            if (efpvFilter == null) {
                break missingId;
            }

            // No lookup or null check here; the root is reused and a non-ListenedDrawLinearLayout
            // root fails this cast. id still holds R.id.efpv_filter, but it is reassigned before
            // the next possible break, so error messages stay accurate.
            ListenedDrawLinearLayout ldrlContainer = (ListenedDrawLinearLayout) rootView;

            id = R.id.uufv_filter;
            UsuallyUseFilterView uufvFilter = (UsuallyUseFilterView) rootView.findViewById(id);
            if (uufvFilter == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded.
            ViewPickerAllnewExtraFilterBinding viewPickerAllnewExtraFilterBinding = new ViewPickerAllnewExtraFilterBinding((ListenedDrawLinearLayout) rootView, cacbBtn, cavCapacity, efpvFilter, ldrlContainer, uufvFilter);
            AppMethodBeat.o(228864);
            return viewPickerAllnewExtraFilterBinding;
        }
        // Example: if only uufv_filter is absent, the three earlier lookups pass, id holds
        // R.id.uufv_filter, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228864);
        throw nullPointerException;
    }
}
