/*
 * Binds the item_cargo_big_text layout, whose root is a RelativeLayout, to typed final fields for
 * twenty-six child views, among them the ConsignorTagView and GuaranteeTagView tag widgets and a
 * QuoteCargoTimerView countdown. An instance comes from inflate, which inflates the layout and
 * passes the root to bind, or from bind called on a root inflated elsewhere. bind checks the
 * twenty-six IDs one after another, stops at the first that findViewById cannot resolve and throws
 * a NullPointerException naming it; only when every view is present does it call the private
 * constructor. getRoot, both inflate methods and bind bracket their bodies with AppMethodBeat.i
 * and AppMethodBeat.o under one tag per method, calling o before each return or throw.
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
import com.lorvonix.biz.cargo.impl.widget.QuoteCargoTimerView;
import com.lorvonix.biz.cargomatch.common.list.ConsignorTagView;
import com.lorvonix.biz.cargomatch.common.list.GuaranteeTagView;

public final class ItemCargoBigTextBinding implements ViewBinding {
    /**
     * First ID that bind checks, so a layout without it is reported before any other absent view.
     */
    @NonNull
    public final TextView badgeSecuredTrade;

    @NonNull
    public final ImageView btnCall;

    /**
     * Typed as RelativeLayout; bind casts the view found under call_container to that class, so a
     * different container type in the XML fails with ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final RelativeLayout callContainer;

    @NonNull
    public final LinearLayout consignorInfoContainer;

    /**
     * ConsignorTagView and GuaranteeTagView are custom widget classes; bind casts the views under
     * consignor_tag and guarantee_tag to them, so the layout must declare exactly these classes,
     * or subclasses, at those IDs.
     */
    @NonNull
    public final ConsignorTagView consignorTag;

    @NonNull
    public final GuaranteeTagView guaranteeTag;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView ivColdChainExclusive;

    @NonNull
    public final ImageView ivInsurance;

    /**
     * bind resolves ivInsurance and tvInsurance from the root's whole subtree, not from inside
     * llInsurance, so each binds wherever it sits in the view tree.
     */
    @NonNull
    public final LinearLayout llInsurance;

    @NonNull
    public final RelativeLayout rlColdChainTag;
    /**
     * Set from the root itself with no ID lookup or null check; exposed by getRoot as View and by
     * getRoot_2 as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView shipperMemberImg;

    @NonNull
    public final TextView tvCargoInfo;

    /**
     * A QuoteCargoTimerView, not a plain TextView; bind casts the view under
     * tv_cold_chain_countdown to this class.
     */
    @NonNull
    public final QuoteCargoTimerView tvColdChainCountdown;

    @NonNull
    public final TextView tvCommentTradeInfo;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvExpired;

    @NonNull
    public final TextView tvFirstHandShipper;

    @NonNull
    public final TextView tvInsurance;

    @NonNull
    public final TextView tvPriceInfo;

    @NonNull
    public final TextView tvPublishTime;

    @NonNull
    public final TextView tvShipperInfo;

    /**
     * Bound to tv_shipper_info_1, a separate view from tvShipperInfo, which binds tv_shipper_info;
     * both must exist or bind throws.
     */
    @NonNull
    public final TextView tvShipperInfo1;

    @NonNull
    public final TextView tvStartEnd;

    @NonNull
    public final TextView tvTruckInfo;

    /**
     * Private so only bind creates instances, passing views it has null-checked. Arguments in bind
     * must follow this parameter order: fourteen parameters are TextViews, five are ImageViews and
     * rootView shares the RelativeLayout type with callContainer and rlColdChainTag, so swapping
     * two of the same type compiles but binds fields to the wrong views.
     */
    private ItemCargoBigTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView badgeSecuredTrade, @NonNull ImageView btnCall, @NonNull RelativeLayout callContainer, @NonNull LinearLayout consignorInfoContainer, @NonNull ConsignorTagView consignorTag, @NonNull GuaranteeTagView guaranteeTag, @NonNull ImageView imgAvatar, @NonNull ImageView ivColdChainExclusive, @NonNull ImageView ivInsurance, @NonNull LinearLayout llInsurance, @NonNull RelativeLayout rlColdChainTag, @NonNull ImageView shipperMemberImg, @NonNull TextView tvCargoInfo, @NonNull QuoteCargoTimerView tvColdChainCountdown, @NonNull TextView tvCommentTradeInfo, @NonNull TextView tvContact, @NonNull TextView tvDistance, @NonNull TextView tvExpired, @NonNull TextView tvFirstHandShipper, @NonNull TextView tvInsurance, @NonNull TextView tvPriceInfo, @NonNull TextView tvPublishTime, @NonNull TextView tvShipperInfo, @NonNull TextView tvShipperInfo1, @NonNull TextView tvStartEnd, @NonNull TextView tvTruckInfo) {
        this.rootView = rootView;
        this.badgeSecuredTrade = badgeSecuredTrade;
        this.btnCall = btnCall;
        this.callContainer = callContainer;
        this.consignorInfoContainer = consignorInfoContainer;
        this.consignorTag = consignorTag;
        this.guaranteeTag = guaranteeTag;
        this.imgAvatar = imgAvatar;
        this.ivColdChainExclusive = ivColdChainExclusive;
        this.ivInsurance = ivInsurance;
        this.llInsurance = llInsurance;
        this.rlColdChainTag = rlColdChainTag;
        this.shipperMemberImg = shipperMemberImg;
        this.tvCargoInfo = tvCargoInfo;
        this.tvColdChainCountdown = tvColdChainCountdown;
        this.tvCommentTradeInfo = tvCommentTradeInfo;
        this.tvContact = tvContact;
        this.tvDistance = tvDistance;
        this.tvExpired = tvExpired;
        this.tvFirstHandShipper = tvFirstHandShipper;
        this.tvInsurance = tvInsurance;
        this.tvPriceInfo = tvPriceInfo;
        this.tvPublishTime = tvPublishTime;
        this.tvShipperInfo = tvShipperInfo;
        this.tvShipperInfo1 = tvShipperInfo1;
        this.tvStartEnd = tvStartEnd;
        this.tvTruckInfo = tvTruckInfo;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Meets the ViewBinding contract by returning the root as View; getRoot_2 supplies the
        // value.
        AppMethodBeat.i(227466);
        RelativeLayout rootView2 = getRoot_2();
        AppMethodBeat.o(227466);
        return rootView2;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        // Returns the same root as getRoot but typed as RelativeLayout, so callers can use
        // RelativeLayout methods without casting.
        return this.rootView;
    }

    @NonNull
    public static ItemCargoBigTextBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227463);
        // With no parent, LayoutInflater builds no layout params for the root, so the layout
        // attributes on the root element take effect only once a container adds it.
        ItemCargoBigTextBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227463);
        return inflate;
    }

    @NonNull
    public static ItemCargoBigTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227464);
        // attachToParent is forced to false here because inflating with true would return the
        // parent instead of the layout root, and bind needs the root. A non-null parent still lets
        // the inflater build layout params for the root.
        View root = inflater.inflate(R.layout.item_cargo_big_text, parent, false);
        // attachToParent true with a null parent is not allowed, since addView is then called on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargoBigTextBinding bind = bind(root);
        AppMethodBeat.o(227464);
        return bind;
    }

    @NonNull
    public static ItemCargoBigTextBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(227465);
        // id is updated before each findViewById so that, when a lookup fails, it holds that ID
        // for the exception message. Example: if all views up to img_avatar resolve but
        // iv_cold_chain_exclusive is missing, the chain stops there, id stays
        // R.id.iv_cold_chain_exclusive and that resource name is reported; later IDs are never
        // checked.
        int id = R.id.badge_secured_trade;
        TextView badgeSecuredTrade2 = (TextView) rootView2.findViewById(id);
        if (badgeSecuredTrade2 != null) {
            id = R.id.btn_call;
            ImageView btnCall2 = (ImageView) rootView2.findViewById(id);
            if (btnCall2 != null) {
                id = R.id.call_container;
                RelativeLayout callContainer2 = (RelativeLayout) rootView2.findViewById(id);
                if (callContainer2 != null) {
                    id = R.id.consignor_info_container;
                    LinearLayout consignorInfoContainer2 = (LinearLayout) rootView2.findViewById(id);
                    if (consignorInfoContainer2 != null) {
                        id = R.id.consignor_tag;
                        // Each cast here is unchecked: a view of the wrong class under an ID
                        // throws ClassCastException, which is not the missing-view exception the
                        // caller may expect.
                        ConsignorTagView consignorTag2 = (ConsignorTagView) rootView2.findViewById(id);
                        if (consignorTag2 != null) {
                            id = R.id.guarantee_tag;
                            GuaranteeTagView guaranteeTag2 = (GuaranteeTagView) rootView2.findViewById(id);
                            if (guaranteeTag2 != null) {
                                id = R.id.img_avatar;
                                ImageView imgAvatar2 = (ImageView) rootView2.findViewById(id);
                                if (imgAvatar2 != null) {
                                    id = R.id.iv_cold_chain_exclusive;
                                    ImageView ivColdChainExclusive2 = (ImageView) rootView2.findViewById(id);
                                    if (ivColdChainExclusive2 != null) {
                                        id = R.id.iv_insurance;
                                        ImageView ivInsurance2 = (ImageView) rootView2.findViewById(id);
                                        if (ivInsurance2 != null) {
                                            id = R.id.ll_insurance;
                                            LinearLayout llInsurance2 = (LinearLayout) rootView2.findViewById(id);
                                            if (llInsurance2 != null) {
                                                id = R.id.rl_cold_chain_tag;
                                                RelativeLayout rlColdChainTag2 = (RelativeLayout) rootView2.findViewById(id);
                                                if (rlColdChainTag2 != null) {
                                                    id = R.id.shipper_member_img;
                                                    ImageView shipperMemberImg2 = (ImageView) rootView2.findViewById(id);
                                                    if (shipperMemberImg2 != null) {
                                                        id = R.id.tv_cargo_info;
                                                        TextView tvCargoInfo2 = (TextView) rootView2.findViewById(id);
                                                        if (tvCargoInfo2 != null) {
                                                            id = R.id.tv_cold_chain_countdown;
                                                            QuoteCargoTimerView tvColdChainCountdown2 = (QuoteCargoTimerView) rootView2.findViewById(id);
                                                            if (tvColdChainCountdown2 != null) {
                                                                id = R.id.tv_comment_trade_info;
                                                                TextView tvCommentTradeInfo2 = (TextView) rootView2.findViewById(id);
                                                                if (tvCommentTradeInfo2 != null) {
                                                                    id = R.id.tv_contact;
                                                                    TextView tvContact2 = (TextView) rootView2.findViewById(id);
                                                                    if (tvContact2 != null) {
                                                                        id = R.id.tv_distance;
                                                                        TextView tvDistance2 = (TextView) rootView2.findViewById(id);
                                                                        if (tvDistance2 != null) {
                                                                            id = R.id.tv_expired;
                                                                            TextView tvExpired2 = (TextView) rootView2.findViewById(id);
                                                                            if (tvExpired2 != null) {
                                                                                id = R.id.tv_first_hand_shipper;
                                                                                TextView tvFirstHandShipper2 = (TextView) rootView2.findViewById(id);
                                                                                if (tvFirstHandShipper2 != null) {
                                                                                    id = R.id.tv_insurance;
                                                                                    TextView tvInsurance2 = (TextView) rootView2.findViewById(id);
                                                                                    if (tvInsurance2 != null) {
                                                                                        id = R.id.tv_price_info;
                                                                                        TextView tvPriceInfo2 = (TextView) rootView2.findViewById(id);
                                                                                        if (tvPriceInfo2 != null) {
                                                                                            id = R.id.tv_publish_time;
                                                                                            TextView tvPublishTime2 = (TextView) rootView2.findViewById(id);
                                                                                            if (tvPublishTime2 != null) {
                                                                                                id = R.id.tv_shipper_info;
                                                                                                TextView tvShipperInfo2 = (TextView) rootView2.findViewById(id);
                                                                                                if (tvShipperInfo2 != null) {
                                                                                                    id = R.id.tv_shipper_info_1;
                                                                                                    // tvShipperInfo12 holds the view for
                                                                                                    // tv_shipper_info_1, named from the field
                                                                                                    // tvShipperInfo1 plus the suffix 2 that every local
                                                                                                    // in bind carries.
                                                                                                    TextView tvShipperInfo12 = (TextView) rootView2.findViewById(id);
                                                                                                    if (tvShipperInfo12 != null) {
                                                                                                        id = R.id.tv_start_end;
                                                                                                        TextView tvStartEnd2 = (TextView) rootView2.findViewById(id);
                                                                                                        if (tvStartEnd2 != null) {
                                                                                                            id = R.id.tv_truck_info;
                                                                                                            TextView tvTruckInfo2 = (TextView) rootView2.findViewById(id);
                                                                                                            if (tvTruckInfo2 != null) {
                                                                                                                // Reached only when all twenty-six lookups
                                                                                                                // succeeded. The root is cast to RelativeLayout only
                                                                                                                // here, so a root of another type fails with
                                                                                                                // ClassCastException after every child has been
                                                                                                                // found.
                                                                                                                ItemCargoBigTextBinding itemCargoBigTextBinding = new ItemCargoBigTextBinding((RelativeLayout) rootView2, badgeSecuredTrade2, btnCall2, callContainer2, consignorInfoContainer2, consignorTag2, guaranteeTag2, imgAvatar2, ivColdChainExclusive2, ivInsurance2, llInsurance2, rlColdChainTag2, shipperMemberImg2, tvCargoInfo2, tvColdChainCountdown2, tvCommentTradeInfo2, tvContact2, tvDistance2, tvExpired2, tvFirstHandShipper2, tvInsurance2, tvPriceInfo2, tvPublishTime2, tvShipperInfo2, tvShipperInfo12, tvStartEnd2, tvTruckInfo2);
                                                                                                                AppMethodBeat.o(227465);
                                                                                                                return itemCargoBigTextBinding;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; getResourceName turns the failing ID into its resource
        // name, and o is called before the throw so this exit is bracketed like the return path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
        AppMethodBeat.o(227465);
        throw nullPointerException;
    }
}
