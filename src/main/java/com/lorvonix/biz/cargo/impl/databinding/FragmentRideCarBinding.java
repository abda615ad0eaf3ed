/*
 * Binds R.layout.fragment_ride_car. It exposes two children found by ID, plus the root itself
 * under a second field name. inflate can attach the view to a parent and then calls bind. bind
 * throws NullPointerException naming the first missing ID.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.ride.widget.RideCarFillterView;
import com.lorvonix.biz.cargomatch.biz.ride.widget.RideCarTitleLayout;

/**
 * rideLay and the private root refer to the same RelativeLayout object.
 */
public final class FragmentRideCarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RideCarFillterView rideFindLayout;

    @NonNull
    public final RelativeLayout rideLay;

    @NonNull
    public final RideCarTitleLayout rideRecommendLayout;

    private FragmentRideCarBinding(@NonNull RelativeLayout rootView,
            @NonNull RideCarFillterView rideFindLayout, @NonNull RelativeLayout rideLay,
            @NonNull RideCarTitleLayout rideRecommendLayout) {
        this.rootView = rootView;
        this.rideFindLayout = rideFindLayout;
        this.rideLay = rideLay;
        this.rideRecommendLayout = rideRecommendLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227372);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227372);
        return root;
    }

    @NonNull
    public static FragmentRideCarBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227369);
        FragmentRideCarBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227369);
        return binding;
    }

    @NonNull
    public static FragmentRideCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227370);
        // attachToRoot stays false, and the manual addView below handles attaching, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_ride_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentRideCarBinding binding = bind(root);
        AppMethodBeat.o(227370);
        return binding;
    }

    /**
     * Needs ride_find_layout and ride_recommend_layout under rootView, and rootView must be a
     * RelativeLayout.
     */
    @NonNull
    public static FragmentRideCarBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227371);
        int id;
        missingId:
        {
            id = R.id.ride_find_layout;
            RideCarFillterView rideFindLayout = rootView.findViewById(id);
            if (rideFindLayout == null) {
                break missingId;
            }

            // rideLay is not searched for. It is the root cast to RelativeLayout, so it needs no
            // null check and id is not updated. A root of another type throws ClassCastException
            // here.
            RelativeLayout rideLay = (RelativeLayout) rootView;

            id = R.id.ride_recommend_layout;
            RideCarTitleLayout rideRecommendLayout = rootView.findViewById(id);
            if (rideRecommendLayout == null) {
                break missingId;
            }

            // Passes the same object twice, as rootView and as rideLay.
            FragmentRideCarBinding binding = new FragmentRideCarBinding((RelativeLayout) rootView, rideFindLayout, rideLay,
                    rideRecommendLayout);
            AppMethodBeat.o(227371);
            return binding;
        }
        // Because each lookup sets id first, the name reported here is the ID whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227371);
        throw e;
    }
}
