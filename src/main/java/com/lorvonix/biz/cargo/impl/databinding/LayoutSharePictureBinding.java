/*
 * Holds typed references to the views of the layout_share_picture layout: fourteen text views, one
 * image view and one linear layout under a LinearLayout root. The inflate methods build the view
 * tree and pass its root to bind, which can also be called on a root inflated elsewhere. bind
 * looks up the sixteen children by id in a fixed order and throws NullPointerException naming the
 * first id it cannot find. Many ids match those used by LayoutShareMomentPictureBinding, but each
 * bind searches only under the root it is given, so the shared names do not clash.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutSharePictureBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it and all sixteen children
     * were found under it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final LinearLayout llFreightInfo;

    @NonNull
    public final TextView reltId1;

    @NonNull
    public final TextView tvCargoInfo;

    @NonNull
    public final TextView tvEstimateMileage;

    @NonNull
    public final TextView tvEstimateMileageTitle;

    @NonNull
    public final TextView tvFreightInfo;

    @NonNull
    public final TextView tvFreightTitle;

    @NonNull
    public final TextView tvFromCity;

    @NonNull
    public final TextView tvLoadingMethod;

    @NonNull
    public final TextView tvLoadingTime;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvNickTips;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvToCity;

    @NonNull
    public final TextView tvTruckInfo;

    /**
     * Private, so instances exist only after bind has found every one of these views.
     */
    private LayoutSharePictureBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAvatar,
            @NonNull LinearLayout llFreightInfo, @NonNull TextView reltId1, @NonNull TextView tvCargoInfo,
            @NonNull TextView tvEstimateMileage, @NonNull TextView tvEstimateMileageTitle,
            @NonNull TextView tvFreightInfo, @NonNull TextView tvFreightTitle, @NonNull TextView tvFromCity,
            @NonNull TextView tvLoadingMethod, @NonNull TextView tvLoadingTime, @NonNull TextView tvNickName,
            @NonNull TextView tvNickTips, @NonNull TextView tvRemark, @NonNull TextView tvToCity,
            @NonNull TextView tvTruckInfo) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.llFreightInfo = llFreightInfo;
        this.reltId1 = reltId1;
        this.tvCargoInfo = tvCargoInfo;
        this.tvEstimateMileage = tvEstimateMileage;
        this.tvEstimateMileageTitle = tvEstimateMileageTitle;
        this.tvFreightInfo = tvFreightInfo;
        this.tvFreightTitle = tvFreightTitle;
        this.tvFromCity = tvFromCity;
        this.tvLoadingMethod = tvLoadingMethod;
        this.tvLoadingTime = tvLoadingTime;
        this.tvNickName = tvNickName;
        this.tvNickTips = tvNickTips;
        this.tvRemark = tvRemark;
        this.tvToCity = tvToCity;
        this.tvTruckInfo = tvTruckInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Paired AppMethodBeat calls with one id bracket the method, and o runs before the return.
        AppMethodBeat.i(228573);
        LinearLayout root = rootView;
        AppMethodBeat.o(228573);
        return root;
    }

    @NonNull
    public static LayoutSharePictureBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228570);
        // Passes a null parent and no attach, leaving the root detached for the caller to place.
        LayoutSharePictureBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228570);
        return binding;
    }

    @NonNull
    public static LayoutSharePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228571);
        // attachToRoot is always false; parent, if given, only lets the inflater build layout
        // params for the root.
        View root = inflater.inflate(R.layout.layout_share_picture, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child throws with the root already
        // attached.
        LayoutSharePictureBinding binding = bind(root);
        AppMethodBeat.o(228571);
        return binding;
    }

    @NonNull
    public static LayoutSharePictureBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228572);
        // id holds the id being looked up, so a break leaves it naming the first missing view;
        // with imgAvatar and llFreightInfo found but relt_id1 absent, the message names relt_id1.
        int id = R.id.img_avatar;
        missingId:
        {
            // findViewById searches rootView and its descendants; a view with this id but an
            // unexpected class throws ClassCastException on the cast instead.
            ImageView imgAvatar = (ImageView) rootView.findViewById(id);
            if (imgAvatar == null) {
                break missingId;
            }
            id = R.id.ll_freight_info;
            LinearLayout llFreightInfo = (LinearLayout) rootView.findViewById(id);
            if (llFreightInfo == null) {
                break missingId;
            }
            id = R.id.relt_id1;
            TextView reltId1 = (TextView) rootView.findViewById(id);
            if (reltId1 == null) {
                break missingId;
            }
            id = R.id.tv_cargo_info;
            TextView tvCargoInfo = (TextView) rootView.findViewById(id);
            if (tvCargoInfo == null) {
                break missingId;
            }
            // tv_estimate_mileage and tv_estimate_mileage_title are separate ids, each required on
            // its own.
            id = R.id.tv_estimate_mileage;
            TextView tvEstimateMileage = (TextView) rootView.findViewById(id);
            if (tvEstimateMileage == null) {
                break missingId;
            }
            id = R.id.tv_estimate_mileage_title;
            TextView tvEstimateMileageTitle = (TextView) rootView.findViewById(id);
            if (tvEstimateMileageTitle == null) {
                break missingId;
            }
            id = R.id.tv_freight_info;
            TextView tvFreightInfo = (TextView) rootView.findViewById(id);
            if (tvFreightInfo == null) {
                break missingId;
            }
            id = R.id.tv_freight_title;
            TextView tvFreightTitle = (TextView) rootView.findViewById(id);
            if (tvFreightTitle == null) {
                break missingId;
            }
            id = R.id.tv_from_city;
            TextView tvFromCity = (TextView) rootView.findViewById(id);
            if (tvFromCity == null) {
                break missingId;
            }
            id = R.id.tv_loading_method;
            TextView tvLoadingMethod = (TextView) rootView.findViewById(id);
            if (tvLoadingMethod == null) {
                break missingId;
            }
            id = R.id.tv_loading_time;
            TextView tvLoadingTime = (TextView) rootView.findViewById(id);
            if (tvLoadingTime == null) {
                break missingId;
            }
            id = R.id.tv_nick_name;
            TextView tvNickName = (TextView) rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }
            id = R.id.tv_nick_tips;
            TextView tvNickTips = (TextView) rootView.findViewById(id);
            if (tvNickTips == null) {
                break missingId;
            }
            id = R.id.tv_remark;
            TextView tvRemark = (TextView) rootView.findViewById(id);
            if (tvRemark == null) {
                break missingId;
            }
            id = R.id.tv_to_city;
            TextView tvToCity = (TextView) rootView.findViewById(id);
            if (tvToCity == null) {
                break missingId;
            }
            // Only the last lookup tests for non-null, because getting here means the fifteen
            // earlier views were all found.
            id = R.id.tv_truck_info;
            TextView tvTruckInfo = (TextView) rootView.findViewById(id);
            if (tvTruckInfo != null) {
                // The cast of rootView to LinearLayout throws if the layout root is another type.
                LayoutSharePictureBinding layoutSharePictureBinding = new LayoutSharePictureBinding(
                        (LinearLayout) rootView, imgAvatar, llFreightInfo, reltId1, tvCargoInfo, tvEstimateMileage,
                        tvEstimateMileageTitle, tvFreightInfo, tvFreightTitle, tvFromCity, tvLoadingMethod, tvLoadingTime,
                        tvNickName, tvNickTips, tvRemark, tvToCity, tvTruckInfo);
                AppMethodBeat.o(228572);
                return layoutSharePictureBinding;
            }
        }
        // Reached by any break or a null tvTruckInfo; getResourceName renders the id as
        // package:id/entry, so a missing tv_remark gives a message ending in :id/tv_remark.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
        // o is called before the throw so each traced entry still has a matching exit.
        AppMethodBeat.o(228572);
        throw exception;
    }
}
