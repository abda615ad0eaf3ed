/*
 * Inflates and wraps the cargo_recycle_item_vehicle_myb layout, binding twenty child views under a
 * RelativeLayout root. These are fourteen TextViews, three LinearLayouts, two ImageViews and one
 * nested RelativeLayout. The nine IDs that the plain vehicle item binds all appear here with the
 * same view types, plus eleven more. As in the other holders, both inflate overloads funnel into
 * bind. bind looks up every ID from the root in a fixed order and throws on the first one that is
 * absent. AppMethodBeat.i and .o bracket each public static method, and o is called before every
 * return or throw.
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

public final class CargoRecycleItemVehicleMybBinding implements ViewBinding {
    /**
     * The root handed back by getRoot. Every other field is found by searching down from this
     * view, not from any intermediate container.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView badgeSecuredTrade;

    @NonNull
    public final TextView btnQuote;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView ivInsurance;

    /**
     * ll_badge_secured_trade and badge_secured_trade are separate required IDs. bind finds each
     * from the root, not the TextView inside the LinearLayout, so both must exist somewhere in the
     * tree.
     */
    @NonNull
    public final LinearLayout llBadgeSecuredTrade;

    /**
     * ll_insurance, iv_insurance and tv_insurance are three independent IDs. bind looks up
     * iv_insurance and tv_insurance from the root rather than under llInsurance, so their
     * placement in the tree does not affect binding.
     */
    @NonNull
    public final LinearLayout llInsurance;

    @NonNull
    public final LinearLayout llPrice;

    /**
     * A second RelativeLayout besides the root, found by its own ID. bind assigns it to a
     * RelativeLayout local, so the view under rl_shipper must be a RelativeLayout or a subclass.
     */
    @NonNull
    public final RelativeLayout rlShipper;

    /**
     * Must be a TextView or subclass in the layout. bind assigns the view under shipper_member_img
     * to a TextView local, and any other type fails there with ClassCastException.
     */
    @NonNull
    public final TextView shipperMemberImg;

    @NonNull
    public final TextView tvBonus;

    @NonNull
    public final TextView tvCargoInfo;

    @NonNull
    public final TextView tvCommentTradeInfo;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvInsurance;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPublishTime;

    @NonNull
    public final TextView tvSecuredNotice;

    @NonNull
    public final TextView tvShippername;

    @NonNull
    public final TextView tvStartEnd;

    @NonNull
    public final TextView tvTruckInfo;

    /**
     * Private, with twenty-one parameters in the same order bind passes them; only bind creates
     * instances, after every lookup has succeeded.
     */
    private CargoRecycleItemVehicleMybBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView badgeSecuredTrade, @NonNull TextView btnQuote,
            @NonNull ImageView imgAvatar, @NonNull ImageView ivInsurance,
            @NonNull LinearLayout llBadgeSecuredTrade, @NonNull LinearLayout llInsurance,
            @NonNull LinearLayout llPrice, @NonNull RelativeLayout rlShipper,
            @NonNull TextView shipperMemberImg, @NonNull TextView tvBonus,
            @NonNull TextView tvCargoInfo, @NonNull TextView tvCommentTradeInfo,
            @NonNull TextView tvDistance, @NonNull TextView tvInsurance, @NonNull TextView tvPrice,
            @NonNull TextView tvPublishTime, @NonNull TextView tvSecuredNotice,
            @NonNull TextView tvShippername, @NonNull TextView tvStartEnd,
            @NonNull TextView tvTruckInfo) {
        this.rootView = rootView;
        this.badgeSecuredTrade = badgeSecuredTrade;
        this.btnQuote = btnQuote;
        this.imgAvatar = imgAvatar;
        this.ivInsurance = ivInsurance;
        this.llBadgeSecuredTrade = llBadgeSecuredTrade;
        this.llInsurance = llInsurance;
        this.llPrice = llPrice;
        this.rlShipper = rlShipper;
        this.shipperMemberImg = shipperMemberImg;
        this.tvBonus = tvBonus;
        this.tvCargoInfo = tvCargoInfo;
        this.tvCommentTradeInfo = tvCommentTradeInfo;
        this.tvDistance = tvDistance;
        this.tvInsurance = tvInsurance;
        this.tvPrice = tvPrice;
        this.tvPublishTime = tvPublishTime;
        this.tvSecuredNotice = tvSecuredNotice;
        this.tvShippername = tvShippername;
        this.tvStartEnd = tvStartEnd;
        this.tvTruckInfo = tvTruckInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CargoRecycleItemVehicleMybBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226928);
        // Delegates with a null parent and no attach, so the caller decides where the inflated row
        // goes.
        CargoRecycleItemVehicleMybBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226928);
        return binding;
    }

    @NonNull
    public static CargoRecycleItemVehicleMybBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226929);
        // With attach false, inflate returns the layout root and uses parent only for layout
        // params; addView attaches it afterwards only when requested, keeping bind's input the row
        // root.
        View root = inflater.inflate(R.layout.cargo_recycle_item_vehicle_myb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoRecycleItemVehicleMybBinding binding = bind(root);
        AppMethodBeat.o(226929);
        return binding;
    }

    @NonNull
    public static CargoRecycleItemVehicleMybBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226930);
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // Twenty lookups, alphabetical by ID from badge_secured_trade to tv_truck_info. If an ID
        // occurs more than once in the tree, findViewById returns the first match it reaches. A
        // null at any step breaks out with id set to that step's ID.
        missingId: {
            id = R.id.badge_secured_trade;
            TextView badgeSecuredTrade = rootView.findViewById(id);
            if (badgeSecuredTrade == null) {
                break missingId;
            }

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

            id = R.id.iv_insurance;
            ImageView ivInsurance = rootView.findViewById(id);
            if (ivInsurance == null) {
                break missingId;
            }

            id = R.id.ll_badge_secured_trade;
            LinearLayout llBadgeSecuredTrade = rootView.findViewById(id);
            if (llBadgeSecuredTrade == null) {
                break missingId;
            }

            id = R.id.ll_insurance;
            LinearLayout llInsurance = rootView.findViewById(id);
            if (llInsurance == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = rootView.findViewById(id);
            if (llPrice == null) {
                break missingId;
            }

            // rl_shipper is checked after the three LinearLayouts and before the shipper and text
            // IDs. If it and a later view are both absent, only rl_shipper is reported.
            id = R.id.rl_shipper;
            RelativeLayout rlShipper = rootView.findViewById(id);
            if (rlShipper == null) {
                break missingId;
            }

            id = R.id.shipper_member_img;
            TextView shipperMemberImg = rootView.findViewById(id);
            if (shipperMemberImg == null) {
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

            id = R.id.tv_comment_trade_info;
            TextView tvCommentTradeInfo = rootView.findViewById(id);
            if (tvCommentTradeInfo == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = rootView.findViewById(id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_insurance;
            TextView tvInsurance = rootView.findViewById(id);
            if (tvInsurance == null) {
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

            id = R.id.tv_secured_notice;
            TextView tvSecuredNotice = rootView.findViewById(id);
            if (tvSecuredNotice == null) {
                break missingId;
            }

            id = R.id.tv_shippername;
            TextView tvShippername = rootView.findViewById(id);
            if (tvShippername == null) {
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

            // Fourteen of these arguments are TextViews, so two of them swapped still compile but
            // bind the wrong views. Keep this order matched to the constructor's parameter list.
            CargoRecycleItemVehicleMybBinding binding = new CargoRecycleItemVehicleMybBinding(
                    (RelativeLayout) rootView, badgeSecuredTrade,
                    btnQuote, imgAvatar, ivInsurance, llBadgeSecuredTrade, llInsurance, llPrice,
                    rlShipper, shipperMemberImg, tvBonus, tvCargoInfo, tvCommentTradeInfo,
                    tvDistance, tvInsurance, tvPrice, tvPublishTime, tvSecuredNotice, tvShippername,
                    tvStartEnd, tvTruckInfo);
            AppMethodBeat.o(226930);
            return binding;
        }
        // Example: with only tv_distance absent, the first twelve lookups succeed, id holds
        // R.id.tv_distance, and the thrown message ends with that ID's resource name; tv_insurance
        // through tv_truck_info are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(226930);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
