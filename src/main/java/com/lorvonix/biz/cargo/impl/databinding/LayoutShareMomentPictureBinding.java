/*
 * Holds typed references to the views of the layout_share_moment_picture layout: thirteen text
 * views, four image views and one linear layout under a LinearLayout root. Either inflate method
 * builds the view tree and hands its root to bind, and bind can also be called directly on a view
 * inflated elsewhere. bind finds the eighteen children by id in a fixed order and stops at the
 * first one missing, throwing NullPointerException with that id's resource name. A returned
 * instance therefore has every field non-null and typed as the layout declares, and getRoot gives
 * back the same root that bind received.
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

public final class LayoutShareMomentPictureBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; all eighteen child fields were found under it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appletTipsContent;

    @NonNull
    public final TextView appletTipsTitle;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView imgHeader;

    @NonNull
    public final ImageView imgNickTipIcon;

    @NonNull
    public final ImageView imgQrCode;

    @NonNull
    public final LinearLayout llFreightInfo;

    @NonNull
    public final TextView tvCargoInfo;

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
    public final TextView tvNickName;

    @NonNull
    public final TextView tvNickTip1;

    @NonNull
    public final TextView tvNickTip2;

    @NonNull
    public final TextView tvToCity;

    @NonNull
    public final TextView tvTruckInfo;

    /**
     * Private, so instances come only from bind after every argument has been checked for null.
     */
    private LayoutShareMomentPictureBinding(@NonNull LinearLayout rootView, @NonNull TextView appletTipsContent,
            @NonNull TextView appletTipsTitle, @NonNull ImageView imgAvatar, @NonNull ImageView imgHeader,
            @NonNull ImageView imgNickTipIcon, @NonNull ImageView imgQrCode, @NonNull LinearLayout llFreightInfo,
            @NonNull TextView tvCargoInfo, @NonNull TextView tvEstimateMileageTitle, @NonNull TextView tvFreightInfo,
            @NonNull TextView tvFreightTitle, @NonNull TextView tvFromCity, @NonNull TextView tvLoadingMethod,
            @NonNull TextView tvNickName, @NonNull TextView tvNickTip1, @NonNull TextView tvNickTip2,
            @NonNull TextView tvToCity, @NonNull TextView tvTruckInfo) {
        this.rootView = rootView;
        this.appletTipsContent = appletTipsContent;
        this.appletTipsTitle = appletTipsTitle;
        this.imgAvatar = imgAvatar;
        this.imgHeader = imgHeader;
        this.imgNickTipIcon = imgNickTipIcon;
        this.imgQrCode = imgQrCode;
        this.llFreightInfo = llFreightInfo;
        this.tvCargoInfo = tvCargoInfo;
        this.tvEstimateMileageTitle = tvEstimateMileageTitle;
        this.tvFreightInfo = tvFreightInfo;
        this.tvFreightTitle = tvFreightTitle;
        this.tvFromCity = tvFromCity;
        this.tvLoadingMethod = tvLoadingMethod;
        this.tvNickName = tvNickName;
        this.tvNickTip1 = tvNickTip1;
        this.tvNickTip2 = tvNickTip2;
        this.tvToCity = tvToCity;
        this.tvTruckInfo = tvTruckInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // AppMethodBeat.i and AppMethodBeat.o share one id per method and bracket the body, with o
        // placed before the return.
        AppMethodBeat.i(228569);
        LinearLayout root = rootView;
        AppMethodBeat.o(228569);
        return root;
    }

    @NonNull
    public static LayoutShareMomentPictureBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228566);
        // Delegates with a null parent and no attach, so the root is left detached and the
        // inflater has no parent from which to build its layout params.
        LayoutShareMomentPictureBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228566);
        return binding;
    }

    @NonNull
    public static LayoutShareMomentPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228567);
        // attachToRoot is always false; parent, when given, only supplies layout params, and
        // attaching happens in the branch below.
        View root = inflater.inflate(R.layout.layout_share_moment_picture, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child throws while the root is
        // already in parent.
        LayoutShareMomentPictureBinding binding = bind(root);
        AppMethodBeat.o(228567);
        return binding;
    }

    @NonNull
    public static LayoutShareMomentPictureBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228568);
        // id is reassigned just before each lookup, so after a break it still holds the id that
        // failed; with appletTipsContent found but appletTipsTitle absent, the message names
        // applet_tips_title.
        int id = R.id.applet_tips_content;
        missingId:
        {
            // findViewById searches rootView and its descendants; a view with this id but another
            // class throws ClassCastException on the cast, not the missing-view error.
            TextView appletTipsContent = (TextView) rootView.findViewById(id);
            if (appletTipsContent == null) {
                break missingId;
            }
            id = R.id.applet_tips_title;
            TextView appletTipsTitle = (TextView) rootView.findViewById(id);
            if (appletTipsTitle == null) {
                break missingId;
            }
            id = R.id.img_avatar;
            ImageView imgAvatar = (ImageView) rootView.findViewById(id);
            if (imgAvatar == null) {
                break missingId;
            }
            id = R.id.img_header;
            ImageView imgHeader = (ImageView) rootView.findViewById(id);
            if (imgHeader == null) {
                break missingId;
            }
            id = R.id.img_nick_tip_icon;
            ImageView imgNickTipIcon = (ImageView) rootView.findViewById(id);
            if (imgNickTipIcon == null) {
                break missingId;
            }
            id = R.id.img_qr_code;
            ImageView imgQrCode = (ImageView) rootView.findViewById(id);
            if (imgQrCode == null) {
                break missingId;
            }
            id = R.id.ll_freight_info;
            // ll_freight_info is the only LinearLayout child looked up; if the layout gives this
            // id another ViewGroup type, the cast fails.
            LinearLayout llFreightInfo = (LinearLayout) rootView.findViewById(id);
            if (llFreightInfo == null) {
                break missingId;
            }
            id = R.id.tv_cargo_info;
            TextView tvCargoInfo = (TextView) rootView.findViewById(id);
            if (tvCargoInfo == null) {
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
            id = R.id.tv_nick_name;
            TextView tvNickName = (TextView) rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }
            // tv_nick_tip1 and tv_nick_tip2 are distinct ids and are checked separately, so either
            // one alone can be the view reported as missing.
            id = R.id.tv_nick_tip1;
            TextView tvNickTip1 = (TextView) rootView.findViewById(id);
            if (tvNickTip1 == null) {
                break missingId;
            }
            id = R.id.tv_nick_tip2;
            TextView tvNickTip2 = (TextView) rootView.findViewById(id);
            if (tvNickTip2 == null) {
                break missingId;
            }
            id = R.id.tv_to_city;
            TextView tvToCity = (TextView) rootView.findViewById(id);
            if (tvToCity == null) {
                break missingId;
            }
            id = R.id.tv_truck_info;
            TextView tvTruckInfo = (TextView) rootView.findViewById(id);
            // Only the last lookup tests for non-null, because reaching it means all seventeen
            // earlier views were found.
            if (tvTruckInfo != null) {
                // The root cast to LinearLayout throws ClassCastException if the layout's root
                // element is another type.
                LayoutShareMomentPictureBinding layoutShareMomentPictureBinding = new LayoutShareMomentPictureBinding(
                        (LinearLayout) rootView, appletTipsContent, appletTipsTitle, imgAvatar, imgHeader, imgNickTipIcon,
                        imgQrCode, llFreightInfo, tvCargoInfo, tvEstimateMileageTitle, tvFreightInfo, tvFreightTitle,
                        tvFromCity, tvLoadingMethod, tvNickName, tvNickTip1, tvNickTip2, tvToCity, tvTruckInfo);
                AppMethodBeat.o(228568);
                return layoutShareMomentPictureBinding;
            }
        }
        // Reached by any break or by a null tvTruckInfo; getResourceName renders the id as
        // package:id/entry, so a missing img_qr_code gives a message ending in :id/img_qr_code.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
        // o is called before the throw so the trace records an exit for this method even on
        // failure.
        AppMethodBeat.o(228568);
        throw exception;
    }
}
