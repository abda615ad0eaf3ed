/*
 * Binds the item_truck_cargo_weight_container layout: a LinearLayout root with a
 * DynamicFilterView, two EditTexts and a title TextView. bind checks grid_dynamic_filter,
 * item_weight_high_et, item_weight_low_et and item_weight_title_tv in that order.
 * cargoWeightContainer is the root itself. Both inflate overloads end in bind. Any missing child
 * raises a NullPointerException naming the first absent id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.filter.DynamicFilterView;

public final class ItemTruckCargoWeightContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is not a separate child. bind casts the root into it, so it is always the same
     * object as rootView and getRoot_2.
     */
    @NonNull
    public final LinearLayout cargoWeightContainer;

    @NonNull
    public final DynamicFilterView gridDynamicFilter;

    /**
     * bind requires both EditTexts and searches item_weight_high_et before item_weight_low_et.
     * When both are missing, only the high field is named in the error.
     */
    @NonNull
    public final EditText itemWeightHighEt;

    @NonNull
    public final EditText itemWeightLowEt;

    @NonNull
    public final TextView itemWeightTitleTv;

    private ItemTruckCargoWeightContainerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout cargoWeightContainer, @NonNull DynamicFilterView gridDynamicFilter,
            @NonNull EditText itemWeightHighEt, @NonNull EditText itemWeightLowEt,
            @NonNull TextView itemWeightTitleTv) {
        this.rootView = rootView;
        this.cargoWeightContainer = cargoWeightContainer;
        this.gridDynamicFilter = gridDynamicFilter;
        this.itemWeightHighEt = itemWeightHighEt;
        this.itemWeightLowEt = itemWeightLowEt;
        this.itemWeightTitleTv = itemWeightTitleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227961);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(227961);
        return root;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemTruckCargoWeightContainerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227958);
        ItemTruckCargoWeightContainerBinding itemTruckCargoWeightContainerBinding = inflate(inflater, null, false);
        AppMethodBeat.o(227958);
        return itemTruckCargoWeightContainerBinding;
    }

    @NonNull
    public static ItemTruckCargoWeightContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227959);
        // Inflating with attachToRoot set to false returns the layout root. The optional addView
        // below then attaches it, and passing true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_truck_cargo_weight_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemTruckCargoWeightContainerBinding bind = bind(root);
        AppMethodBeat.o(227959);
        return bind;
    }

    @NonNull
    public static ItemTruckCargoWeightContainerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227960);
        // The cast runs before any lookup. A root of the wrong type therefore fails with
        // ClassCastException before any missing child can be reported.
        LinearLayout cargoWeightContainer = (LinearLayout) rootView;
        // id tracks the current lookup. For example, if the filter and the high EditText are found
        // but item_weight_low_et is not, the throw names item_weight_low_et and the title view is
        // never searched.
        int id = R.id.grid_dynamic_filter;
        DynamicFilterView gridDynamicFilter = rootView.findViewById(id);
        if (gridDynamicFilter != null) {
            id = R.id.item_weight_high_et;
            EditText itemWeightHighEt = rootView.findViewById(id);
            if (itemWeightHighEt != null) {
                id = R.id.item_weight_low_et;
                EditText itemWeightLowEt = rootView.findViewById(id);
                if (itemWeightLowEt != null) {
                    id = R.id.item_weight_title_tv;
                    TextView itemWeightTitleTv = rootView.findViewById(id);
                    if (itemWeightTitleTv != null) {
                        // Control reaches this point only when all four lookups returned views.
                        ItemTruckCargoWeightContainerBinding itemTruckCargoWeightContainerBinding = new ItemTruckCargoWeightContainerBinding(
                                (LinearLayout) rootView, cargoWeightContainer, gridDynamicFilter, itemWeightHighEt,
                                itemWeightLowEt, itemWeightTitleTv);
                        AppMethodBeat.o(227960);
                        return itemTruckCargoWeightContainerBinding;
                    }
                }
            }
        }
        // This throw is the single failure exit for every nested check, and it reports the
        // resource name of whatever id was searched last.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(227960);
        throw nullPointerException;
    }
}
