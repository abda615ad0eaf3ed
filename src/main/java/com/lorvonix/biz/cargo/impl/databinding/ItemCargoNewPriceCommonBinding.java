/*
 * Binds the item_cargo_new_price_common layout to typed references: its RelativeLayout root and
 * twenty-four child views, three of them custom list views (GrabOrdersView, ConsignorTagView,
 * GuaranteeTagView). Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or pass an already inflated view straight to bind. bind looks up
 * every child by id in a fixed order and builds the holder only after every lookup succeeds, so no
 * instance ever holds a null field. Each static method is bracketed by AppMethodBeat.i and
 * AppMethodBeat.o with one shared number, on the return path and on the throw path alike.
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
import com.lorvonix.biz.cargomatch.common.list.ConsignorTagView;
import com.lorvonix.biz.cargomatch.common.list.GrabOrdersView;
import com.lorvonix.biz.cargomatch.common.list.GuaranteeTagView;

/**
 * Only bind can create an instance, because the constructor is private. All fields are final and
 * set once, so a binding stays tied to the single view tree it was built from.
 */
public final class ItemCargoNewPriceCommonBinding implements ViewBinding {
    /**
     * This is what getRoot returns, and it is the same object as layoutContainer.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView badgeSecuredTrade;

    @NonNull
    public final ImageView btnCall;

    @NonNull
    public final GrabOrdersView btnGrabOrders;

    @NonNull
    public final ImageView btnQuote;

    @NonNull
    public final LinearLayout consignorInfoContainer;

    @NonNull
    public final ConsignorTagView consignorTag;

    @NonNull
    public final GuaranteeTagView guaranteeTag;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView ivGoodCargoFastCarLogo;

    @NonNull
    public final ImageView ivInsurance;

    /**
     * layoutContainer is not a child found by id but the root itself cast to RelativeLayout, so it
     * is always the same object as rootView and getRoot().
     */
    @NonNull
    public final RelativeLayout layoutContainer;

    @NonNull
    public final LinearLayout llInsurance;

    @NonNull
    public final RelativeLayout rlQuote;

    @NonNull
    public final ImageView shipperMemberImg;

    @NonNull
    public final TextView tvCargoInfo;

    @NonNull
    public final TextView tvCommentTradeInfo;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvInsurance;

    @NonNull
    public final TextView tvPriceInfo;

    @NonNull
    public final TextView tvPublishTime;

    @NonNull
    public final TextView tvShipperInfo;

    @NonNull
    public final TextView tvShipperInfo1;

    @NonNull
    public final TextView tvStartEnd;

    @NonNull
    public final TextView tvTruckInfo;

    /**
     * The constructor copies each argument into its field without checking it. That is enough only
     * because bind calls it after every lookup has returned non-null.
     */
    private ItemCargoNewPriceCommonBinding(@NonNull RelativeLayout rootView, @NonNull TextView badgeSecuredTrade,
                                           @NonNull ImageView btnCall, @NonNull GrabOrdersView btnGrabOrders, @NonNull ImageView btnQuote,
                                           @NonNull LinearLayout consignorInfoContainer, @NonNull ConsignorTagView consignorTag,
                                           @NonNull GuaranteeTagView guaranteeTag, @NonNull ImageView imgAvatar,
                                           @NonNull ImageView ivGoodCargoFastCarLogo, @NonNull ImageView ivInsurance,
                                           @NonNull RelativeLayout layoutContainer, @NonNull LinearLayout llInsurance,
                                           @NonNull RelativeLayout rlQuote, @NonNull ImageView shipperMemberImg,
                                           @NonNull TextView tvCargoInfo, @NonNull TextView tvCommentTradeInfo,
                                           @NonNull TextView tvContact, @NonNull TextView tvDistance, @NonNull TextView tvInsurance,
                                           @NonNull TextView tvPriceInfo, @NonNull TextView tvPublishTime,
                                           @NonNull TextView tvShipperInfo, @NonNull TextView tvShipperInfo1,
                                           @NonNull TextView tvStartEnd, @NonNull TextView tvTruckInfo) {
        this.rootView = rootView;
        this.badgeSecuredTrade = badgeSecuredTrade;
        this.btnCall = btnCall;
        this.btnGrabOrders = btnGrabOrders;
        this.btnQuote = btnQuote;
        this.consignorInfoContainer = consignorInfoContainer;
        this.consignorTag = consignorTag;
        this.guaranteeTag = guaranteeTag;
        this.imgAvatar = imgAvatar;
        this.ivGoodCargoFastCarLogo = ivGoodCargoFastCarLogo;
        this.ivInsurance = ivInsurance;
        this.layoutContainer = layoutContainer;
        this.llInsurance = llInsurance;
        this.rlQuote = rlQuote;
        this.shipperMemberImg = shipperMemberImg;
        this.tvCargoInfo = tvCargoInfo;
        this.tvCommentTradeInfo = tvCommentTradeInfo;
        this.tvContact = tvContact;
        this.tvDistance = tvDistance;
        this.tvInsurance = tvInsurance;
        this.tvPriceInfo = tvPriceInfo;
        this.tvPublishTime = tvPublishTime;
        this.tvShipperInfo = tvShipperInfo;
        this.tvShipperInfo1 = tvShipperInfo1;
        this.tvStartEnd = tvStartEnd;
        this.tvTruckInfo = tvTruckInfo;
    }

    /**
     * getRoot declares RelativeLayout instead of View, narrowing the ViewBinding return type so
     * callers need no cast to use RelativeLayout methods.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * This overload passes a null parent and false, so the view is built detached and without
     * layout params from any container. The caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ItemCargoNewPriceCommonBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227515);
        ItemCargoNewPriceCommonBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227515);
        return binding;
    }

    @NonNull
    public static ItemCargoNewPriceCommonBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227516);
        // Passing parent while still using false lets the inflater create layout params that match
        // the parent's type without attaching the view yet. Attachment happens separately below,
        // so bind always sees the finished tree.
        View root = inflater.inflate(R.layout.item_cargo_new_price_common, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException. When it is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if the inflated layout lacks any of the required ids, so a binding that
        // comes back from here is complete.
        ItemCargoNewPriceCommonBinding binding = bind(root);
        AppMethodBeat.o(227516);
        return binding;
    }

    @NonNull
    public static ItemCargoNewPriceCommonBinding bind(@NonNull View rootView) {
        // findViewById on rootView searches its whole subtree, so each child may sit at any depth
        // in the layout.
        AppMethodBeat.i(227517);
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // The lookups run in a fixed order, and only the first absent id in that order is
        // reported. For example, if both btn_call and tv_truck_info are missing, the error names
        // btn_call, because badge_secured_trade is checked first and then btn_call, which breaks
        // out.
        missingId:
        {
            id = R.id.badge_secured_trade;
            TextView badgeSecuredTrade = rootView.findViewById(id);
            if (badgeSecuredTrade == null) {
                break missingId;
            }

            id = R.id.btn_call;
            ImageView btnCall = rootView.findViewById(id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.btn_grab_orders;
            GrabOrdersView btnGrabOrders = rootView.findViewById(id);
            if (btnGrabOrders == null) {
                break missingId;
            }

            id = R.id.btn_quote;
            ImageView btnQuote = rootView.findViewById(id);
            if (btnQuote == null) {
                break missingId;
            }

            id = R.id.consignor_info_container;
            LinearLayout consignorInfoContainer = rootView.findViewById(id);
            if (consignorInfoContainer == null) {
                break missingId;
            }

            id = R.id.consignor_tag;
            ConsignorTagView consignorTag = rootView.findViewById(id);
            if (consignorTag == null) {
                break missingId;
            }

            id = R.id.guarantee_tag;
            GuaranteeTagView guaranteeTag = rootView.findViewById(id);
            if (guaranteeTag == null) {
                break missingId;
            }

            id = R.id.img_avatar;
            ImageView imgAvatar = rootView.findViewById(id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.iv_good_cargo_fast_car_logo;
            ImageView ivGoodCargoFastCarLogo = rootView.findViewById(id);
            if (ivGoodCargoFastCarLogo == null) {
                break missingId;
            }

            id = R.id.iv_insurance;
            ImageView ivInsurance = rootView.findViewById(id);
            if (ivInsurance == null) {
                break missingId;
            }

            // layoutContainer comes from the root by a cast rather than an id lookup, so it can
            // never be missing. If the root is not a RelativeLayout, this line throws
            // ClassCastException instead of the NullPointerException below.
            RelativeLayout layoutContainer = (RelativeLayout) rootView;

            id = R.id.ll_insurance;
            LinearLayout llInsurance = rootView.findViewById(id);
            if (llInsurance == null) {
                break missingId;
            }

            id = R.id.rl_quote;
            RelativeLayout rlQuote = rootView.findViewById(id);
            if (rlQuote == null) {
                break missingId;
            }

            id = R.id.shipper_member_img;
            ImageView shipperMemberImg = rootView.findViewById(id);
            if (shipperMemberImg == null) {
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

            id = R.id.tv_contact;
            TextView tvContact = rootView.findViewById(id);
            if (tvContact == null) {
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

            id = R.id.tv_price_info;
            TextView tvPriceInfo = rootView.findViewById(id);
            if (tvPriceInfo == null) {
                break missingId;
            }

            id = R.id.tv_publish_time;
            TextView tvPublishTime = rootView.findViewById(id);
            if (tvPublishTime == null) {
                break missingId;
            }

            id = R.id.tv_shipper_info;
            TextView tvShipperInfo = rootView.findViewById(id);
            if (tvShipperInfo == null) {
                break missingId;
            }

            id = R.id.tv_shipper_info_1;
            TextView tvShipperInfo1 = rootView.findViewById(id);
            if (tvShipperInfo1 == null) {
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

            // This line is reached only when all twenty-four lookups have returned non-null. The
            // root is cast again here for the rootView field.
            ItemCargoNewPriceCommonBinding binding = new ItemCargoNewPriceCommonBinding((RelativeLayout) rootView, badgeSecuredTrade,
                    btnCall, btnGrabOrders, btnQuote, consignorInfoContainer, consignorTag, guaranteeTag,
                    imgAvatar, ivGoodCargoFastCarLogo, ivInsurance, layoutContainer, llInsurance, rlQuote,
                    shipperMemberImg, tvCargoInfo, tvCommentTradeInfo, tvContact, tvDistance, tvInsurance,
                    tvPriceInfo, tvPublishTime, tvShipperInfo, tvShipperInfo1, tvStartEnd, tvTruckInfo);
            AppMethodBeat.o(227517);
            return binding;
        }
        // This line is reached only through a break. getResourceName turns the int id into the
        // "package:id/entry" form, so the message names the missing view, for example one ending
        // in id/btn_call.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The trace pair is closed before the throw, so it stays balanced even when binding fails.
        AppMethodBeat.o(227517);
        throw exception;
    }
}
