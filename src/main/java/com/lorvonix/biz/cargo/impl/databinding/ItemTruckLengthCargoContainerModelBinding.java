/*
 * Binds the item_truck_length_cargo_container_model layout, whose LinearLayout root contains a
 * NoScrollGridView and two TextViews. bind looks up grid_truck_length, tips and tv_truck_title in
 * that order, and it uses the root itself as llTruckContainer. It returns a binding only when all
 * three lookups succeed, and otherwise throws a NullPointerException naming the first absent id.
 * Both inflate overloads end in bind.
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
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.NoScrollGridView;

public final class ItemTruckLengthCargoContainerModelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NoScrollGridView gridTruckLength;

    /**
     * This field is the root itself, assigned by a cast in bind, so it is always the same view as
     * rootView.
     */
    @NonNull
    public final LinearLayout llTruckContainer;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView tvTruckTitle;

    private ItemTruckLengthCargoContainerModelBinding(@NonNull LinearLayout rootView,
            @NonNull NoScrollGridView gridTruckLength, @NonNull LinearLayout llTruckContainer,
            @NonNull TextView tips, @NonNull TextView tvTruckTitle) {
        this.rootView = rootView;
        this.gridTruckLength = gridTruckLength;
        this.llTruckContainer = llTruckContainer;
        this.tips = tips;
        this.tvTruckTitle = tvTruckTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227965);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(227965);
        return root;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemTruckLengthCargoContainerModelBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227962);
        ItemTruckLengthCargoContainerModelBinding itemTruckLengthCargoContainerModelBinding = inflate(inflater, null,
                false);
        AppMethodBeat.o(227962);
        return itemTruckLengthCargoContainerModelBinding;
    }

    @NonNull
    public static ItemTruckLengthCargoContainerModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227963);
        // false keeps the layout root as the returned view. The parent only supplies layout
        // params, and attaching is done afterwards with addView when attachToParent is true.
        View root = inflater.inflate(R.layout.item_truck_length_cargo_container_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemTruckLengthCargoContainerModelBinding bind = bind(root);
        AppMethodBeat.o(227963);
        return bind;
    }

    @NonNull
    public static ItemTruckLengthCargoContainerModelBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227964);
        int id = R.id.grid_truck_length;
        NoScrollGridView gridTruckLength = rootView.findViewById(id);
        if (gridTruckLength != null) {
            // The root is cast only after grid_truck_length has been found. A root that is not a
            // LinearLayout but has that child throws ClassCastException here.
            LinearLayout llTruckContainer = (LinearLayout) rootView;
            // If grid_truck_length is present but tips is missing, id equals R.id.tips at the
            // throw. The message names tips, and tv_truck_title is never searched.
            id = R.id.tips;
            TextView tips = rootView.findViewById(id);
            if (tips != null) {
                id = R.id.tv_truck_title;
                TextView tvTruckTitle = rootView.findViewById(id);
                if (tvTruckTitle != null) {
                    ItemTruckLengthCargoContainerModelBinding itemTruckLengthCargoContainerModelBinding = new ItemTruckLengthCargoContainerModelBinding(
                            (LinearLayout) rootView, gridTruckLength, llTruckContainer, tips, tvTruckTitle);
                    AppMethodBeat.o(227964);
                    return itemTruckLengthCargoContainerModelBinding;
                }
            }
        }
        // The message combines the fixed prefix with the full resource name of the last id
        // searched.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // The exit is recorded before throwing, so the AppMethodBeat.i call at the top of bind is
        // matched on this path as well.
        AppMethodBeat.o(227964);
        throw nullPointerException;
    }
}
