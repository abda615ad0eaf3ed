/*
 * Binds the truck length-and-type picker layout. `inflate` builds the tree from its layout
 * resource and passes the root to `bind`. `bind` looks up the title bar and the
 * `TruckLengthAndTypePicker` by id and keeps them in final fields beside the `LinearLayout` root.
 * A missing view ends `bind` with a `NullPointerException` naming that id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePicker;

public final class CargoActivityTruckLengthAndTypePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CargoCommonTitleBar title;
    @NonNull
    public final TruckLengthAndTypePicker truckLengthAndTypePicker;

    /**
     * Private; `bind` is the only caller and passes only non-null views.
     */
    private CargoActivityTruckLengthAndTypePickerBinding(@NonNull LinearLayout rootView,
            @NonNull CargoCommonTitleBar title, @NonNull TruckLengthAndTypePicker truckLengthAndTypePicker) {
        this.rootView = rootView;
        this.title = title;
        this.truckLengthAndTypePicker = truckLengthAndTypePicker;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Same root as `getRoot_2`, widened to `View`.
        AppMethodBeat.i(226809);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(226809);
        return root;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static CargoActivityTruckLengthAndTypePickerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226806);
        CargoActivityTruckLengthAndTypePickerBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226806);
        return binding;
    }

    @NonNull
    public static CargoActivityTruckLengthAndTypePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226807);
        // Passing the parent with attach set to false lets the inflater size the root from the
        // parent's layout params. The explicit `addView` then attaches it when requested, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.cargo_activity_truck_length_and_type_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoActivityTruckLengthAndTypePickerBinding binding = bind(root);
        AppMethodBeat.o(226807);
        return binding;
    }

    @NonNull
    public static CargoActivityTruckLengthAndTypePickerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226808);
        // Stops at the first missing view and reports its id.
        int id;
        // Lookups run in order, title first. If the title is missing, the error names `title` and
        // the picker is never searched; if only the picker is missing, the error names
        // `truckLengthAndTypePicker`.
        missingId: {
            id = R.id.title;
            CargoCommonTitleBar title = (CargoCommonTitleBar) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.truckLengthAndTypePicker;
            TruckLengthAndTypePicker truckLengthAndTypePicker = (TruckLengthAndTypePicker) rootView.findViewById(id);
            if (truckLengthAndTypePicker == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a non-`LinearLayout` root fails with
            // `ClassCastException` only once both views exist.
            CargoActivityTruckLengthAndTypePickerBinding binding = new CargoActivityTruckLengthAndTypePickerBinding(
                    (LinearLayout) rootView, title, truckLengthAndTypePicker);
            AppMethodBeat.o(226808);
            return binding;
        }
        // Reached only through a break, so `id` here is always the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226808);
        throw exception;
    }
}
