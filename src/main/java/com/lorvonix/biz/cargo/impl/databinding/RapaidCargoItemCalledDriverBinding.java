/*
 * Binds the rapaid_cargo_item_called_driver layout, a LinearLayout root with eight required
 * children, to typed fields so callers can reach each view without searching the tree themselves.
 * inflate builds the views and delegates to bind, and bind can also be called directly on a view
 * tree inflated elsewhere. Each public method except getRoot_2 brackets its work with
 * AppMethodBeat.i and AppMethodBeat.o calls that share one number, including the throwing path in
 * bind.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class RapaidCargoItemCalledDriverBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView assign;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView carInfo;

    @NonNull
    public final RelativeLayout driverInfo;

    /**
     * Typed as a plain View, so whatever widget carries this ID in the layout is accepted, and
     * bind checks only that it exists.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView phone;

    @NonNull
    public final TextView time;

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getRoot_2, so the interface method and the typed accessor always return the
        // same object.
        AppMethodBeat.i(228713);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(228713);
        return root;
    }

    private RapaidCargoItemCalledDriverBinding(@NonNull LinearLayout rootView, @NonNull TextView assign,
                                               @NonNull ImageView avatar, @NonNull TextView carInfo,
                                               @NonNull RelativeLayout driverInfo, @NonNull View line,
                                               @NonNull TextView name, @NonNull TextView phone,
                                               @NonNull TextView time) {
        this.rootView = rootView;
        this.assign = assign;
        this.avatar = avatar;
        this.carInfo = carInfo;
        this.driverInfo = driverInfo;
        this.line = line;
        this.name = name;
        this.phone = phone;
        this.time = time;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static RapaidCargoItemCalledDriverBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228710);
        // With no parent, the inflater has no parent type to build layout params from, so the
        // root's own layout attributes are not turned into params until it is added somewhere.
        RapaidCargoItemCalledDriverBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228710);
        return binding;
    }

    @NonNull
    public static RapaidCargoItemCalledDriverBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228711);
        // Inflating with attachToParent false and attaching by hand keeps the returned view the
        // layout root, whereas inflating with true would return the parent instead. attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.rapaid_cargo_item_called_driver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        RapaidCargoItemCalledDriverBinding binding = bind(root);
        AppMethodBeat.o(228711);
        return binding;
    }

    @NonNull
    public static RapaidCargoItemCalledDriverBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228712);
        int id;
        // Lookups run in field order and stop at the first missing view, whose ID stays in id: if
        // avatar is absent, carInfo through time are never searched and the message names avatar.
        missingId:
        {
            id = R.id.assign;
            TextView assign = rootView.findViewById(id);
            if (assign == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.car_info;
            TextView carInfo = rootView.findViewById(id);
            if (carInfo == null) {
                break missingId;
            }

            id = R.id.driver_info;
            RelativeLayout driverInfo = rootView.findViewById(id);
            if (driverInfo == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout, so binding any other root type
            // fails here with a ClassCastException rather than the missing-view error.
            RapaidCargoItemCalledDriverBinding binding = new RapaidCargoItemCalledDriverBinding((LinearLayout) rootView, assign, avatar, carInfo, driverInfo, line, name, phone, time);
            AppMethodBeat.o(228712);
            return binding;
        }
        // getResourceName gives the package:type/entry form, so a missing car_info view yields a
        // message ending in id/car_info.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228712);
        throw e;
    }
}
