/*
 * Inflates and wraps the cargo_recycle_item_vehicle layout, binding nine child views under a
 * RelativeLayout root: one LinearLayout, one ImageView and seven TextViews. The one-argument
 * inflate passes a null parent to the three-argument form. That form inflates, optionally
 * attaches, and hands the root to bind. bind either returns a holder with every field set or
 * throws naming the first child it could not find. Each public static method marks entry and exit
 * with AppMethodBeat.i and .o using one number per method, and o runs before both the return and
 * the throw.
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

public final class CargoRecycleItemVehicleBinding implements ViewBinding {
    /**
     * Returned by getRoot; every public field is a view found under this root in bind and kept as
     * a direct reference, so callers never repeat the lookups.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnQuote;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final TextView tvBonus;

    @NonNull
    public final TextView tvCargoInfo;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPublishTime;

    @NonNull
    public final TextView tvStartEnd;

    @NonNull
    public final TextView tvTruckInfo;

    /**
     * Private, so instances come only from bind, which checks each argument for null before
     * calling it.
     */
    private CargoRecycleItemVehicleBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnQuote, @NonNull ImageView imgAvatar,
            @NonNull LinearLayout llPrice, @NonNull TextView tvBonus, @NonNull TextView tvCargoInfo,
            @NonNull TextView tvPrice, @NonNull TextView tvPublishTime,
            @NonNull TextView tvStartEnd, @NonNull TextView tvTruckInfo) {
        this.rootView = rootView;
        this.btnQuote = btnQuote;
        this.imgAvatar = imgAvatar;
        this.llPrice = llPrice;
        this.tvBonus = tvBonus;
        this.tvCargoInfo = tvCargoInfo;
        this.tvPrice = tvPrice;
        this.tvPublishTime = tvPublishTime;
        this.tvStartEnd = tvStartEnd;
        this.tvTruckInfo = tvTruckInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CargoRecycleItemVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226924);
        // No parent is given and nothing is attached; the returned root is free for a list or
        // container to add later.
        CargoRecycleItemVehicleBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226924);
        return binding;
    }

    @NonNull
    public static CargoRecycleItemVehicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226925);
        // Passing parent with attach false lets the root take layout params from parent while
        // inflate still returns the root itself. The manual addView then attaches it only when
        // asked.
        View root = inflater.inflate(R.layout.cargo_recycle_item_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoRecycleItemVehicleBinding binding = bind(root);
        AppMethodBeat.o(226925);
        return binding;
    }

    @NonNull
    public static CargoRecycleItemVehicleBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226926);
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // Nine lookups run in the order btn_quote, img_avatar, ll_price, tv_bonus, tv_cargo_info,
        // tv_price, tv_publish_time, tv_start_end, tv_truck_info. The first null leaves this block
        // with id naming that child.
        missingId: {
            id = R.id.btn_quote;
            TextView btnQuote = rootView.findViewById(id);
            if (btnQuote == null) {
                break missingId;
            }

            id = R.id.img_avatar;
            ImageView imgAvatar = rootView.findViewById(id);
            if (imgAvatar == null) {
                break missingId;
            }

            // The view under ll_price must be a LinearLayout: the result of findViewById is
            // assigned to a LinearLayout local, so any other view type fails with
            // ClassCastException here rather than being reported as missing.
            id = R.id.ll_price;
            LinearLayout llPrice = rootView.findViewById(id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.tv_bonus;
            TextView tvBonus = rootView.findViewById(id);
            if (tvBonus == null) {
                break missingId;
            }

            id = R.id.tv_cargo_info;
            TextView tvCargoInfo = rootView.findViewById(id);
            if (tvCargoInfo == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_publish_time;
            TextView tvPublishTime = rootView.findViewById(id);
            if (tvPublishTime == null) {
                break missingId;
            }

            id = R.id.tv_start_end;
            TextView tvStartEnd = rootView.findViewById(id);
            if (tvStartEnd == null) {
                break missingId;
            }

            id = R.id.tv_truck_info;
            TextView tvTruckInfo = rootView.findViewById(id);
            if (tvTruckInfo == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Seven of them are
            // TextViews, so swapping two of those still compiles but binds the wrong views to the
            // fields.
            CargoRecycleItemVehicleBinding binding = new CargoRecycleItemVehicleBinding((RelativeLayout) rootView,
                    btnQuote, imgAvatar, llPrice, tvBonus, tvCargoInfo, tvPrice, tvPublishTime, tvStartEnd,
                    tvTruckInfo);
            AppMethodBeat.o(226926);
            return binding;
        }
        // Example: if img_avatar is absent, btn_quote has been found, id holds R.id.img_avatar,
        // and the message names img_avatar's resource; ll_price and later IDs are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(226926);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
