/*
 * Wraps the view_picker_ltl_preference layout in an object whose public fields give typed access
 * to five required child views and to the ListenedDrawLinearLayout root. Both inflate overloads
 * end in bind, which checks each ID in declaration order. bind stops at the first ID that is not
 * found and throws a NullPointerException carrying that ID's resource name. If every ID is found,
 * bind passes the views to the private constructor. Each method pairs AppMethodBeat.i and
 * AppMethodBeat.o calls with a single number on every exit.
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
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TruckLengthWithInputSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TruckTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;

public final class ViewPickerLtlPreferenceBinding implements ViewBinding {

    @NonNull
    private final ListenedDrawLinearLayout rootView;

    @NonNull
    public final CancelAndConfirmBtn cacbBtn;

    @NonNull
    public final CargoTypeSelectView ctsvCargoType;

    /**
     * This field is not found by ID: bind assigns the cast root view here, so it and getRoot refer
     * to one object.
     */
    @NonNull
    public final ListenedDrawLinearLayout ldllContainer;

    @NonNull
    public final TruckLengthWithInputSelectView tlsvTruckLength;

    @NonNull
    public final TruckTypeSelectView ttsvTruckType;

    @NonNull
    public final View viewOuter;

    /**
     * Private, so instances come only from bind, which rejects null views before calling it.
     */
    private ViewPickerLtlPreferenceBinding(@NonNull ListenedDrawLinearLayout rootView,
            @NonNull CancelAndConfirmBtn cacbBtn, @NonNull CargoTypeSelectView ctsvCargoType,
            @NonNull ListenedDrawLinearLayout ldllContainer, @NonNull TruckLengthWithInputSelectView tlsvTruckLength,
            @NonNull TruckTypeSelectView ttsvTruckType, @NonNull View viewOuter) {
        this.rootView = rootView;
        this.cacbBtn = cacbBtn;
        this.ctsvCargoType = ctsvCargoType;
        this.ldllContainer = ldllContainer;
        this.tlsvTruckLength = tlsvTruckLength;
        this.ttsvTruckType = ttsvTruckType;
        this.viewOuter = viewOuter;
    }

    @Override
    @NonNull
    public ListenedDrawLinearLayout getRoot() {
        AppMethodBeat.i(228893);
        AppMethodBeat.o(228893);
        return rootView;
    }

    @NonNull
    public static ViewPickerLtlPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228890);
        // A null parent with no attach returns a detached tree whose root has no layout parameters
        // from a container.
        ViewPickerLtlPreferenceBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228890);
        return binding;
    }

    @NonNull
    public static ViewPickerLtlPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228891);
        // attachToRoot stays false so that the layout's own root is returned; a non-null parent
        // only supplies layout parameters.
        View root = inflater.inflate(R.layout.view_picker_ltl_preference, parent, false);
        // A true flag requires a non-null parent, because parent.addView would otherwise throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so on a missing view the root has already been added to the
        // parent.
        ViewPickerLtlPreferenceBinding binding = bind(root);
        AppMethodBeat.o(228891);
        return binding;
    }

    @NonNull
    public static ViewPickerLtlPreferenceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228892);
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId:
        {
            id = R.id.cacb_btn;
            // findViewById searches the whole subtree. A view of a different class under this ID
            // throws ClassCastException on assignment.
            CancelAndConfirmBtn cacbBtn = rootView.findViewById(id);
            if (cacbBtn == null) {
                break missingId;
            }

            id = R.id.ctsv_cargo_type;
            CargoTypeSelectView ctsvCargoType = rootView.findViewById(id);
            if (ctsvCargoType == null) {
                break missingId;
            }

            // This cast is unchecked: if the root is not a ListenedDrawLinearLayout,
            // ClassCastException is thrown here, after two lookups have passed.
            ListenedDrawLinearLayout ldllContainer = (ListenedDrawLinearLayout) rootView;

            id = R.id.tlsv_truck_length;
            TruckLengthWithInputSelectView tlsvTruckLength = rootView.findViewById(id);
            if (tlsvTruckLength == null) {
                break missingId;
            }

            id = R.id.ttsv_truck_type;
            TruckTypeSelectView ttsvTruckType = rootView.findViewById(id);
            if (ttsvTruckType == null) {
                break missingId;
            }

            id = R.id.view_outer;
            View viewOuter = rootView.findViewById(id);
            if (viewOuter == null) {
                break missingId;
            }

            // This point is reached only when all five lookups returned non-null views.
            ViewPickerLtlPreferenceBinding binding = new ViewPickerLtlPreferenceBinding(
                    (ListenedDrawLinearLayout) rootView, cacbBtn, ctsvCargoType, ldllContainer, tlsvTruckLength,
                    ttsvTruckType, viewOuter);
            AppMethodBeat.o(228892);
            return binding;
        }
        // Example: with cacb_btn, ctsv_cargo_type and tlsv_truck_length found but ttsv_truck_type
        // missing, id holds R.id.ttsv_truck_type. The message carries that resource's full name,
        // and view_outer is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228892);
        throw e;
    }
}
