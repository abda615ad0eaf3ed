/*
 * Holds typed references to the seventeen views of ride_car_modify_layout under a RelativeLayout
 * root: two ChoosePlaceView widgets, two EditText inputs, a SwitchCompat, a Button, a nested
 * LinearLayout, and further TextView, ImageView and plain View children. inflate creates the tree
 * and passes it to bind. bind resolves each child by ID and builds the binding only if all are
 * present; otherwise it throws a NullPointerException naming the first missing ID. Callers reach
 * the views through public final fields that are fixed at construction.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.ride.widget.ChoosePlaceView;

public final class RideCarModifyLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ChoosePlaceView chooseEndCity;

    @NonNull
    public final ChoosePlaceView chooseStartCity;

    /**
     * endPoint and ridePoint are typed as plain View, so any widget with those IDs passes bind,
     * which checks only that they are present.
     */
    @NonNull
    public final View endPoint;

    @NonNull
    public final EditText etVolume;

    @NonNull
    public final EditText etWeight;

    @NonNull
    public final TextView modifyPushTipContent;

    @NonNull
    public final ImageView modifyPushTipImg;

    @NonNull
    public final TextView modifyPushTipTxt;

    @NonNull
    public final SwitchCompat modifySwitchPush;

    @NonNull
    public final Button rideFind;

    @NonNull
    public final ImageView rideLine;

    @NonNull
    public final ImageView rideLineTwo;

    @NonNull
    public final ImageView rideModifySwitchCity;

    @NonNull
    public final View ridePoint;

    /**
     * A LinearLayout nested inside the RelativeLayout root, looked up by its own ID like every
     * other child.
     */
    @NonNull
    public final LinearLayout rideTitleLayout;

    @NonNull
    public final TextView tvVolume;

    @NonNull
    public final TextView tvWeight;

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root as a View for the ViewBinding interface by way of getRoot_2, which
        // callers can use when they need it typed as a RelativeLayout.
        AppMethodBeat.i(228717);
        RelativeLayout root = getRoot_2();
        AppMethodBeat.o(228717);
        return root;
    }

    /**
     * Argument order must match the call in bind exactly. Several parameters share a type (two
     * ChoosePlaceView, two EditText, three ImageView in a row), so a swap would still compile but
     * bind the wrong views.
     */
    private RideCarModifyLayoutBinding(@NonNull RelativeLayout rootView,
                                       @NonNull ChoosePlaceView chooseEndCity,
                                       @NonNull ChoosePlaceView chooseStartCity, @NonNull View endPoint,
                                       @NonNull EditText etVolume, @NonNull EditText etWeight,
                                       @NonNull TextView modifyPushTipContent,
                                       @NonNull ImageView modifyPushTipImg, @NonNull TextView modifyPushTipTxt,
                                       @NonNull SwitchCompat modifySwitchPush, @NonNull Button rideFind,
                                       @NonNull ImageView rideLine, @NonNull ImageView rideLineTwo,
                                       @NonNull ImageView rideModifySwitchCity, @NonNull View ridePoint,
                                       @NonNull LinearLayout rideTitleLayout, @NonNull TextView tvVolume,
                                       @NonNull TextView tvWeight) {
        this.rootView = rootView;
        this.chooseEndCity = chooseEndCity;
        this.chooseStartCity = chooseStartCity;
        this.endPoint = endPoint;
        this.etVolume = etVolume;
        this.etWeight = etWeight;
        this.modifyPushTipContent = modifyPushTipContent;
        this.modifyPushTipImg = modifyPushTipImg;
        this.modifyPushTipTxt = modifyPushTipTxt;
        this.modifySwitchPush = modifySwitchPush;
        this.rideFind = rideFind;
        this.rideLine = rideLine;
        this.rideLineTwo = rideLineTwo;
        this.rideModifySwitchCity = rideModifySwitchCity;
        this.ridePoint = ridePoint;
        this.rideTitleLayout = rideTitleLayout;
        this.tvVolume = tvVolume;
        this.tvWeight = tvWeight;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static RideCarModifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228714);
        // Passing no parent means the root's layout attributes are not converted into LayoutParams
        // until the caller adds the view to a parent.
        RideCarModifyLayoutBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228714);
        return binding;
    }

    @NonNull
    public static RideCarModifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228715);
        // attachToParent is always false in this call, so inflate returns the layout root, not the
        // parent. Attaching happens below, and it needs parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ride_car_modify_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        RideCarModifyLayoutBinding binding = bind(root);
        AppMethodBeat.o(228715);
        return binding;
    }

    @NonNull
    public static RideCarModifyLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228716);
        int id;
        // The seventeen lookups run in the alphabetical order of their ID names and stop at the
        // first miss, leaving that ID in id. If both et_weight and tv_volume are absent, only
        // et_weight is reported.
        missingId:
        {
            id = R.id.choose_end_city;
            ChoosePlaceView chooseEndCity = rootView.findViewById(id);
            if (chooseEndCity == null) {
                break missingId;
            }

            id = R.id.choose_start_city;
            ChoosePlaceView chooseStartCity = rootView.findViewById(id);
            if (chooseStartCity == null) {
                break missingId;
            }

            id = R.id.end_point;
            View endPoint = rootView.findViewById(id);
            if (endPoint == null) {
                break missingId;
            }

            id = R.id.et_volume;
            EditText etVolume = rootView.findViewById(id);
            if (etVolume == null) {
                break missingId;
            }

            id = R.id.et_weight;
            EditText etWeight = rootView.findViewById(id);
            if (etWeight == null) {
                break missingId;
            }

            id = R.id.modify_push_tip_content;
            TextView modifyPushTipContent = rootView.findViewById(id);
            if (modifyPushTipContent == null) {
                break missingId;
            }

            id = R.id.modify_push_tip_img;
            ImageView modifyPushTipImg = rootView.findViewById(id);
            if (modifyPushTipImg == null) {
                break missingId;
            }

            id = R.id.modify_push_tip_txt;
            TextView modifyPushTipTxt = rootView.findViewById(id);
            if (modifyPushTipTxt == null) {
                break missingId;
            }

            id = R.id.modify_switch_push;
            // findViewById returns a generic type, so a view of another class under this ID fails
            // with a ClassCastException on this assignment rather than reaching the null check.
            SwitchCompat modifySwitchPush = rootView.findViewById(id);
            if (modifySwitchPush == null) {
                break missingId;
            }

            id = R.id.ride_find;
            Button rideFind = rootView.findViewById(id);
            if (rideFind == null) {
                break missingId;
            }

            id = R.id.ride_line;
            ImageView rideLine = rootView.findViewById(id);
            if (rideLine == null) {
                break missingId;
            }

            id = R.id.ride_line_two;
            ImageView rideLineTwo = rootView.findViewById(id);
            if (rideLineTwo == null) {
                break missingId;
            }

            id = R.id.ride_modify_switch_city;
            ImageView rideModifySwitchCity = rootView.findViewById(id);
            if (rideModifySwitchCity == null) {
                break missingId;
            }

            id = R.id.ride_point;
            View ridePoint = rootView.findViewById(id);
            if (ridePoint == null) {
                break missingId;
            }

            id = R.id.ride_title_layout;
            LinearLayout rideTitleLayout = rootView.findViewById(id);
            if (rideTitleLayout == null) {
                break missingId;
            }

            id = R.id.tv_volume;
            TextView tvVolume = rootView.findViewById(id);
            if (tvVolume == null) {
                break missingId;
            }

            id = R.id.tv_weight;
            TextView tvWeight = rootView.findViewById(id);
            if (tvWeight == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, and the argument list follows the
            // constructor's parameter order one for one.
            RideCarModifyLayoutBinding binding = new RideCarModifyLayoutBinding((RelativeLayout) rootView, chooseEndCity, chooseStartCity, endPoint, etVolume, etWeight, modifyPushTipContent, modifyPushTipImg, modifyPushTipTxt, modifySwitchPush, rideFind, rideLine, rideLineTwo, rideModifySwitchCity, ridePoint, rideTitleLayout, tvVolume, tvWeight);
            AppMethodBeat.o(228716);
            return binding;
        }
        // Reached only by a break, so id holds the ID whose lookup returned null, and
        // getResourceName turns it into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit mark is recorded before throwing so traced entry and exit stay paired even when
        // binding fails.
        AppMethodBeat.o(228716);
        throw e;
    }
}
