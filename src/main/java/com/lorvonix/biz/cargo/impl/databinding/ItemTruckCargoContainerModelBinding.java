/*
 * Binds the item_truck_cargo_container_model layout, whose LinearLayout root carries a
 * DynamicFilterView and a title TextView. bind requires grid_dynamic_filter and tv_truck_title.
 * llTruckContainer is not looked up; it is the root itself, so it and getRoot_2 always refer to
 * the same LinearLayout. Both inflate overloads feed into bind, and a missing view ends in a
 * NullPointerException naming its id.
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
import com.lorvonix.biz.cargomatch.common.list.list.filter.DynamicFilterView;

public final class ItemTruckCargoContainerModelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DynamicFilterView gridDynamicFilter;

    /**
     * This field holds the same object as rootView, because bind assigns it from the root rather
     * than from a lookup.
     */
    @NonNull
    public final LinearLayout llTruckContainer;

    @NonNull
    public final TextView tvTruckTitle;

    private ItemTruckCargoContainerModelBinding(@NonNull LinearLayout rootView,
            @NonNull DynamicFilterView gridDynamicFilter, @NonNull LinearLayout llTruckContainer,
            @NonNull TextView tvTruckTitle) {
        this.rootView = rootView;
        this.gridDynamicFilter = gridDynamicFilter;
        this.llTruckContainer = llTruckContainer;
        this.tvTruckTitle = tvTruckTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227957);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(227957);
        return root;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemTruckCargoContainerModelBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227954);
        ItemTruckCargoContainerModelBinding itemTruckCargoContainerModelBinding = inflate(inflater, null, false);
        AppMethodBeat.o(227954);
        return itemTruckCargoContainerModelBinding;
    }

    @NonNull
    public static ItemTruckCargoContainerModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227955);
        // false makes inflate return the layout root. Attaching happens below with addView, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_truck_cargo_container_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemTruckCargoContainerModelBinding bind = bind(root);
        AppMethodBeat.o(227955);
        return bind;
    }

    @NonNull
    public static ItemTruckCargoContainerModelBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227956);
        int id = R.id.grid_dynamic_filter;
        DynamicFilterView gridDynamicFilter = rootView.findViewById(id);
        if (gridDynamicFilter != null) {
            // The root is cast rather than looked up. The cast runs only after grid_dynamic_filter
            // has been found, so a non-LinearLayout root that has that child fails here with
            // ClassCastException.
            LinearLayout llTruckContainer = (LinearLayout) rootView;
            // If the filter view exists but tv_truck_title does not, id holds R.id.tv_truck_title
            // when control reaches the throw, and the message names that view.
            id = R.id.tv_truck_title;
            TextView tvTruckTitle = rootView.findViewById(id);
            if (tvTruckTitle != null) {
                ItemTruckCargoContainerModelBinding itemTruckCargoContainerModelBinding = new ItemTruckCargoContainerModelBinding(
                        (LinearLayout) rootView, gridDynamicFilter, llTruckContainer, tvTruckTitle);
                AppMethodBeat.o(227956);
                return itemTruckCargoContainerModelBinding;
            }
        }
        // The resource name of the first missing id is appended to the fixed message prefix.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(227956);
        throw nullPointerException;
    }
}
