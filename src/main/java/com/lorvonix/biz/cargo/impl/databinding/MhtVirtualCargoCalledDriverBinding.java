/*
 * Binds the mht_virtual_cargo_called_driver layout, a LinearLayout root, to eight required child
 * views: two images, one RelativeLayout and five text views. Callers use an inflate overload,
 * which ends in bind, or call bind on an existing view. bind checks the IDs one after another and
 * throws NullPointerException naming the first missing resource, so the constructor only receives
 * non-null views. Each method but getRoot_2 pairs AppMethodBeat.i and o with one shared number.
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

/**
 * 虚货 联系过的司机子项
 */
public final class MhtVirtualCargoCalledDriverBinding implements ViewBinding {
    /**
     * Root of the layout; getRoot returns it as View, getRoot_2 as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView carInfo;

    @NonNull
    public final TextView distanceInfo;

    @NonNull
    public final RelativeLayout driverInfo;

    @NonNull
    public final ImageView imgMark;

    @NonNull
    public final TextView nameAPhone;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView timeLong;

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228679);
        View root = getRoot_2();
        AppMethodBeat.o(228679);
        return root;
    }

    /**
     * Private: instances come only from bind.
     */
    private MhtVirtualCargoCalledDriverBinding(@NonNull LinearLayout rootView,
                                               @NonNull ImageView avatar, @NonNull TextView carInfo,
                                               @NonNull TextView distanceInfo, @NonNull RelativeLayout driverInfo,
                                               @NonNull ImageView imgMark, @NonNull TextView nameAPhone,
                                               @NonNull TextView time, @NonNull TextView timeLong) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.carInfo = carInfo;
        this.distanceInfo = distanceInfo;
        this.driverInfo = driverInfo;
        this.imgMark = imgMark;
        this.nameAPhone = nameAPhone;
        this.time = time;
        this.timeLong = timeLong;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static MhtVirtualCargoCalledDriverBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228676);
        // Inflates with no parent, so the root is detached and gets no LayoutParams from a
        // container.
        MhtVirtualCargoCalledDriverBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228676);
        return binding;
    }

    @NonNull
    public static MhtVirtualCargoCalledDriverBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228677);
        // The inflater uses parent only for LayoutParams here; attaching is left to the addView
        // call below.
        View root = inflater.inflate(R.layout.mht_virtual_cargo_called_driver, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        MhtVirtualCargoCalledDriverBinding binding = bind(root);
        AppMethodBeat.o(228677);
        return binding;
    }

    @NonNull
    public static MhtVirtualCargoCalledDriverBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228678);
        // id outlives the labeled block so the error path after it knows which lookup failed.
        int id;
        // The eight lookups run in field order, and a break leaves id at the first absent view.
        // Example: if avatar, car_info and distance_info are present but driver_info is missing,
        // id ends as R.id.driver_info and the error message carries that resource name.
        missingId:
        {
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

            id = R.id.distance_info;
            TextView distanceInfo = rootView.findViewById(id);
            if (distanceInfo == null) {
                break missingId;
            }

            id = R.id.driver_info;
            RelativeLayout driverInfo = rootView.findViewById(id);
            if (driverInfo == null) {
                break missingId;
            }

            id = R.id.img_mark;
            ImageView imgMark = rootView.findViewById(id);
            if (imgMark == null) {
                break missingId;
            }

            id = R.id.nameAPhone;
            TextView nameAPhone = rootView.findViewById(id);
            if (nameAPhone == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.time_long;
            TextView timeLong = rootView.findViewById(id);
            if (timeLong == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; any other type throws ClassCastException here.
            MhtVirtualCargoCalledDriverBinding binding =
                    new MhtVirtualCargoCalledDriverBinding((LinearLayout) rootView, avatar, carInfo,
                    distanceInfo, driverInfo, imgMark, nameAPhone, time, timeLong);
            AppMethodBeat.o(228678);
            return binding;
        }
        // getResourceName turns the ID left by the break into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closing the trace with o before throwing keeps entry and exit paired on this path as
        // well.
        AppMethodBeat.o(228678);
        throw e;
    }
}
