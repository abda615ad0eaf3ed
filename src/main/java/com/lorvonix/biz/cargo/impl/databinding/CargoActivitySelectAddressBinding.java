/*
 * Binds the views of the cargo_activity_select_address layout to typed fields. Both inflate
 * methods inflate without attaching, optionally add the root to the parent, then call bind. bind
 * finds four child views by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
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
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class CargoActivitySelectAddressBinding implements ViewBinding {
    /**
     * The root is a LinearLayout here, unlike the RelativeLayout roots of the other bindings; bind
     * casts it only after all four lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PlacePicker placePicker;

    @NonNull
    public final TextView searchCityBtn;

    @NonNull
    public final LinearLayout searchCityLayout;

    /**
     * Found under id title and typed as the custom title bar class, so a plain view with that id
     * fails the cast.
     */
    @NonNull
    public final CargoCommonTitleBar title;

    private CargoActivitySelectAddressBinding(@NonNull LinearLayout rootView,
            @NonNull PlacePicker placePicker, @NonNull TextView searchCityBtn,
            @NonNull LinearLayout searchCityLayout, @NonNull CargoCommonTitleBar title) {
        this.rootView = rootView;
        this.placePicker = placePicker;
        this.searchCityBtn = searchCityBtn;
        this.searchCityLayout = searchCityLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(226793);
        LinearLayout linearLayout = rootView;
        AppMethodBeat.o(226793);
        return linearLayout;
    }

    @NonNull
    public static CargoActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226790);
        CargoActivitySelectAddressBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(226790);
        return inflate;
    }

    @NonNull
    public static CargoActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226791);
        // parent only supplies layout params here; with attachToParent true it must be non-null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.cargo_activity_select_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoActivitySelectAddressBinding bind = bind(root);
        AppMethodBeat.o(226791);
        return bind;
    }

    @NonNull
    public static CargoActivitySelectAddressBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226792);
        // The order is place_picker, search_city_btn, search_city_layout, then title; id tracks
        // the current step, so if only title is missing, the first three lookups succeed and the
        // message names title.
        int id = R.id.place_picker;
        PlacePicker placePicker = (PlacePicker) rootView.findViewById(id);
        if (placePicker != null) {
            id = R.id.search_city_btn;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView != null) {
                id = R.id.search_city_layout;
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
                if (linearLayout != null) {
                    id = R.id.title;
                    CargoCommonTitleBar cargoCommonTitleBar = (CargoCommonTitleBar) rootView.findViewById(id);
                    if (cargoCommonTitleBar != null) {
                        // The root is cast to LinearLayout only here, so a missing child view is
                        // reported before a wrong root type.
                        CargoActivitySelectAddressBinding cargoActivitySelectAddressBinding = new CargoActivitySelectAddressBinding((LinearLayout) rootView, placePicker, textView, linearLayout, cargoCommonTitleBar);
                        AppMethodBeat.o(226792);
                        return cargoActivitySelectAddressBinding;
                    }
                }
            }
        }
        // A required view was not found; id holds the one that is missing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(226792);
        throw nullPointerException;
    }
}
