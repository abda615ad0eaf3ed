/*
 * Holds typed references to the views of the list item layout
 * item_cargo_company_superior_big_text, so callers can fill an item without repeated id lookups.
 * Callers get an instance from inflate, which builds the view tree from the layout resource and
 * passes its root to bind, or they call bind directly on a tree they already have. bind looks up
 * each required child by id in a fixed order. It then either passes all of them to the private
 * constructor or throws a NullPointerException naming the first id it could not find. Every method
 * wraps its body in AppMethodBeat.i and AppMethodBeat.o calls that share one number per method,
 * and o also runs on the throwing path.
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
import com.lorvonix.biz.cargo.impl.widget.CountDownView;
import com.lorvonix.biz.cargo.impl.widget.DrawBoundsTextView;
import com.lorvonix.biz.cargomatch.common.list.ConsignorTagView;
import com.lorvonix.biz.cargomatch.common.list.GuaranteeTagView;

/**
 * Implements androidx ViewBinding, whose contract is getRoot. An instance cannot change once
 * built, because every field is final and only bind calls the private constructor, so no binding
 * can exist with a view reference left null.
 */
public final class ItemCargoCompanySuperiorBigTextBinding implements ViewBinding {
    /**
     * Root of the item tree, kept private and exposed only through getRoot. bind casts the view it
     * is given to RelativeLayout before storing it here.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView badgeSecuredTrade;

    @NonNull
    public final TextView btnQuote;

    @NonNull
    public final TextView companyBidInfoDetailShipper;

    @NonNull
    public final TextView companyBidInfoPrice;

    @NonNull
    public final TextView companyBidInfoPriceShipper;

    @NonNull
    public final TextView companyBidInfoTitle;

    /**
     * Typed as RelativeLayout, while companyExpectedPayInfoRlShipper below is a LinearLayout, so
     * code that sets layout params or casts one of them cannot be reused unchanged for the other.
     */
    @NonNull
    public final RelativeLayout companyExpectedPayInfoRl;

    @NonNull
    public final LinearLayout companyExpectedPayInfoRlShipper;

    @NonNull
    public final LinearLayout consignorInfoContainer;

    @NonNull
    public final ConsignorTagView consignorTag;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final CountDownView countdownView;

    @NonNull
    public final GuaranteeTagView guaranteeTag;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView ivCreditBadge;

    @NonNull
    public final ImageView ivInsurance;

    @NonNull
    public final LinearLayout llInsurance;

    /**
     * Declared as plain View, so any view type carrying the middle_divider id satisfies bind; only
     * its presence is checked.
     */
    @NonNull
    public final View middleDivider;

    @NonNull
    public final RelativeLayout rlCountdown;

    @NonNull
    public final RelativeLayout rlCredit;

    @NonNull
    public final RelativeLayout rlDash;

    @NonNull
    public final RelativeLayout rlExpectedPayInfo;

    @NonNull
    public final ImageView shipperMemberImg;

    @NonNull
    public final TextView tvCargoInfo;

    @NonNull
    public final TextView tvCommentTradeInfo;

    /**
     * Declared with the project type DrawBoundsTextView rather than TextView, so callers can use
     * that class's members without casting.
     */
    @NonNull
    public final DrawBoundsTextView tvCredit;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvExpired;

    @NonNull
    public final TextView tvInsurance;

    @NonNull
    public final TextView tvPublishTime;

    @NonNull
    public final TextView tvShipperInfo;

    /**
     * Resolved from its own id, tv_shipper_info_1, not from tv_shipper_info, so it refers to a
     * different view than tvShipperInfo.
     */
    @NonNull
    public final TextView tvShipperInfo1;

    @NonNull
    public final TextView tvStartEnd;

    @NonNull
    public final TextView tvTruckInfo;

    /**
     * Private, so bind is the only way to create a binding. The constructor does no checks of its
     * own and relies on bind having verified every argument. The parameter order must match the
     * argument list in bind exactly: many parameters share the type TextView, so a swap would
     * still compile but would wire fields to the wrong views.
     */
    private ItemCargoCompanySuperiorBigTextBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView badgeSecuredTrade, @NonNull TextView btnQuote,
            @NonNull TextView companyBidInfoDetailShipper, @NonNull TextView companyBidInfoPrice,
            @NonNull TextView companyBidInfoPriceShipper, @NonNull TextView companyBidInfoTitle,
            @NonNull RelativeLayout companyExpectedPayInfoRl,
            @NonNull LinearLayout companyExpectedPayInfoRlShipper,
            @NonNull LinearLayout consignorInfoContainer, @NonNull ConsignorTagView consignorTag,
            @NonNull TextView countdownText, @NonNull CountDownView countdownView,
            @NonNull GuaranteeTagView guaranteeTag, @NonNull ImageView imgAvatar,
            @NonNull ImageView ivCreditBadge, @NonNull ImageView ivInsurance,
            @NonNull LinearLayout llInsurance, @NonNull View middleDivider,
            @NonNull RelativeLayout rlCountdown, @NonNull RelativeLayout rlCredit,
            @NonNull RelativeLayout rlDash, @NonNull RelativeLayout rlExpectedPayInfo,
            @NonNull ImageView shipperMemberImg, @NonNull TextView tvCargoInfo,
            @NonNull TextView tvCommentTradeInfo, @NonNull DrawBoundsTextView tvCredit,
            @NonNull TextView tvDistance, @NonNull TextView tvExpired,
            @NonNull TextView tvInsurance, @NonNull TextView tvPublishTime,
            @NonNull TextView tvShipperInfo, @NonNull TextView tvShipperInfo1,
            @NonNull TextView tvStartEnd, @NonNull TextView tvTruckInfo) {
        // Only assignments happen here. No listeners, text or visibility are set, so building a
        // binding leaves the views exactly as inflated.
        this.rootView = rootView;
        this.badgeSecuredTrade = badgeSecuredTrade;
        this.btnQuote = btnQuote;
        this.companyBidInfoDetailShipper = companyBidInfoDetailShipper;
        this.companyBidInfoPrice = companyBidInfoPrice;
        this.companyBidInfoPriceShipper = companyBidInfoPriceShipper;
        this.companyBidInfoTitle = companyBidInfoTitle;
        this.companyExpectedPayInfoRl = companyExpectedPayInfoRl;
        this.companyExpectedPayInfoRlShipper = companyExpectedPayInfoRlShipper;
        this.consignorInfoContainer = consignorInfoContainer;
        this.consignorTag = consignorTag;
        this.countdownText = countdownText;
        this.countdownView = countdownView;
        this.guaranteeTag = guaranteeTag;
        this.imgAvatar = imgAvatar;
        this.ivCreditBadge = ivCreditBadge;
        this.ivInsurance = ivInsurance;
        this.llInsurance = llInsurance;
        this.middleDivider = middleDivider;
        this.rlCountdown = rlCountdown;
        this.rlCredit = rlCredit;
        this.rlDash = rlDash;
        this.rlExpectedPayInfo = rlExpectedPayInfo;
        this.shipperMemberImg = shipperMemberImg;
        this.tvCargoInfo = tvCargoInfo;
        this.tvCommentTradeInfo = tvCommentTradeInfo;
        this.tvCredit = tvCredit;
        this.tvDistance = tvDistance;
        this.tvExpired = tvExpired;
        this.tvInsurance = tvInsurance;
        this.tvPublishTime = tvPublishTime;
        this.tvShipperInfo = tvShipperInfo;
        this.tvShipperInfo1 = tvShipperInfo1;
        this.tvStartEnd = tvStartEnd;
        this.tvTruckInfo = tvTruckInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // getRoot returns the same stored rootView on every call. The i and o calls share a number
        // so the trace marks entry and exit of this method, and o runs before the return so each
        // entry is closed.
        AppMethodBeat.i(227482);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(227482);
        return relativeLayout;
    }

    @NonNull
    public static ItemCargoCompanySuperiorBigTextBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience overload that delegates with a null parent and attachToParent false. With no
        // parent, the inflater has no view group to build the root's layout params from, so the
        // root's own XML layout attributes are not applied. The caller must add the returned root
        // to a view group itself.
        AppMethodBeat.i(227479);
        ItemCargoCompanySuperiorBigTextBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227479);
        return inflate;
    }

    @NonNull
    public static ItemCargoCompanySuperiorBigTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227480);
        // Inflates with attachToRoot false even when the caller asks to attach. A non-null parent
        // is still used to build the root's layout params from the layout's attributes, while the
        // attach is done explicitly below, so the value returned by inflate is always the item
        // root and not the parent.
        View root = inflater.inflate(R.layout.item_cargo_company_superior_big_text, parent, false);
        // When attachToParent is true, parent must be non-null: addView on a null parent throws
        // NullPointerException before any binding is built. For example, inflate(inflater, list,
        // true) adds the root as the last child of list and then binds it, so the returned root is
        // already in list's hierarchy.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root in every case. If the layout lacks a required id, inflate
        // therefore fails with the same exception as bind, even after the root has been added to
        // parent.
        ItemCargoCompanySuperiorBigTextBinding bind = bind(root);
        AppMethodBeat.o(227480);
        return bind;
    }

    @NonNull
    public static ItemCargoCompanySuperiorBigTextBinding bind(@NonNull View rootView) {
        // Works on any view tree that contains the required ids, whether it came from inflate or
        // from the caller. findViewById searches rootView and its descendants, so a required view
        // may sit at any depth. The lookups run in field order, and the nesting keeps each found
        // reference in scope until the single constructor call at the innermost level.
        AppMethodBeat.i(227481);
        // id is assigned just before each lookup, so a failed check leaves it at the failing id.
        // Example: if badge_secured_trade is found but btn_quote is not, id was last set to
        // R.id.btn_quote. The check for btnQuote fails, every enclosing block closes without
        // further lookups, and the message names btn_quote.
        int id = R.id.badge_secured_trade;
        TextView badgeSecuredTrade = rootView.findViewById(id);
        // Each null check guards the next lookup and, in the end, the constructor call. The first
        // missing view skips all later lookups, so only one id is ever reported even if several
        // are absent, and fixing that one may reveal the next.
        if (badgeSecuredTrade != null) {
            id = R.id.btn_quote;
            TextView btnQuote = rootView.findViewById(id);
            if (btnQuote != null) {
                id = R.id.company_bid_info_detail_shipper;
                TextView companyBidInfoDetailShipper = rootView.findViewById(id);
                if (companyBidInfoDetailShipper != null) {
                    id = R.id.company_bid_info_price;
                    TextView companyBidInfoPrice = rootView.findViewById(id);
                    if (companyBidInfoPrice != null) {
                        id = R.id.company_bid_info_price_shipper;
                        TextView companyBidInfoPriceShipper = rootView.findViewById(id);
                        if (companyBidInfoPriceShipper != null) {
                            id = R.id.company_bid_info_title;
                            TextView companyBidInfoTitle = rootView.findViewById(id);
                            if (companyBidInfoTitle != null) {
                                id = R.id.company_expected_pay_info_rl;
                                RelativeLayout companyExpectedPayInfoRl = rootView.findViewById(id);
                                if (companyExpectedPayInfoRl != null) {
                                    id = R.id.company_expected_pay_info_rl_shipper;
                                    // The assignment to a LinearLayout variable checks the type of
                                    // the view found. A view of another type at this id throws
                                    // ClassCastException here, not the missing-view
                                    // NullPointerException below.
                                    LinearLayout companyExpectedPayInfoRlShipper = rootView.findViewById(id);
                                    if (companyExpectedPayInfoRlShipper != null) {
                                        id = R.id.consignor_info_container;
                                        LinearLayout consignorInfoContainer = rootView.findViewById(id);
                                        if (consignorInfoContainer != null) {
                                            id = R.id.consignor_tag;
                                            ConsignorTagView consignorTag = rootView.findViewById(id);
                                            if (consignorTag != null) {
                                                id = R.id.countdown_text;
                                                TextView countdownText = rootView.findViewById(id);
                                                if (countdownText != null) {
                                                    id = R.id.countdown_view;
                                                    // countdownView, and the tag views at consignor_tag
                                                    // and guarantee_tag, must be instances of these
                                                    // project classes or their subclasses. A plain view
                                                    // at one of these ids passes the lookup but fails
                                                    // the typed assignment.
                                                    CountDownView countdownView = rootView.findViewById(id);
                                                    if (countdownView != null) {
                                                        id = R.id.guarantee_tag;
                                                        GuaranteeTagView guaranteeTag = rootView.findViewById(id);
                                                        if (guaranteeTag != null) {
                                                            id = R.id.img_avatar;
                                                            ImageView imgAvatar = rootView.findViewById(id);
                                                            if (imgAvatar != null) {
                                                                id = R.id.iv_credit_badge;
                                                                ImageView ivCreditBadge = rootView.findViewById(id);
                                                                if (ivCreditBadge != null) {
                                                                    id = R.id.iv_insurance;
                                                                    ImageView ivInsurance = rootView.findViewById(id);
                                                                    if (ivInsurance != null) {
                                                                        id = R.id.ll_insurance;
                                                                        LinearLayout llInsurance = rootView.findViewById(id);
                                                                        if (llInsurance != null) {
                                                                            id = R.id.middle_divider;
                                                                            // middle_divider is assigned to a View variable, so
                                                                            // only its absence can fail this step.
                                                                            View middleDivider = rootView.findViewById(id);
                                                                            if (middleDivider != null) {
                                                                                id = R.id.rl_countdown;
                                                                                RelativeLayout rlCountdown = rootView.findViewById(id);
                                                                                if (rlCountdown != null) {
                                                                                    id = R.id.rl_credit;
                                                                                    RelativeLayout rlCredit = rootView.findViewById(id);
                                                                                    if (rlCredit != null) {
                                                                                        id = R.id.rl_dash;
                                                                                        RelativeLayout rlDash = rootView.findViewById(id);
                                                                                        if (rlDash != null) {
                                                                                            id = R.id.rl_expected_pay_info;
                                                                                            RelativeLayout rlExpectedPayInfo = rootView.findViewById(id);
                                                                                            if (rlExpectedPayInfo != null) {
                                                                                                id = R.id.shipper_member_img;
                                                                                                ImageView shipperMemberImg = rootView.findViewById(id);
                                                                                                if (shipperMemberImg != null) {
                                                                                                    id = R.id.tv_cargo_info;
                                                                                                    TextView tvCargoInfo = rootView.findViewById(id);
                                                                                                    if (tvCargoInfo != null) {
                                                                                                        id = R.id.tv_comment_trade_info;
                                                                                                        TextView tvCommentTradeInfo = rootView.findViewById(id);
                                                                                                        if (tvCommentTradeInfo != null) {
                                                                                                            id = R.id.tv_credit;
                                                                                                            // tv_credit must hold a DrawBoundsTextView; an
                                                                                                            // ordinary TextView there fails the typed assignment
                                                                                                            // rather than the null check.
                                                                                                            DrawBoundsTextView tvCredit = rootView.findViewById(id);
                                                                                                            if (tvCredit != null) {
                                                                                                                id = R.id.tv_distance;
                                                                                                                TextView tvDistance = rootView.findViewById(id);
                                                                                                                if (tvDistance != null) {
                                                                                                                    id = R.id.tv_expired;
                                                                                                                    TextView tvExpired = rootView.findViewById(id);
                                                                                                                    if (tvExpired != null) {
                                                                                                                        id = R.id.tv_insurance;
                                                                                                                        TextView tvInsurance = rootView.findViewById(id);
                                                                                                                        if (tvInsurance != null) {
                                                                                                                            id = R.id.tv_publish_time;
                                                                                                                            TextView tvPublishTime = rootView.findViewById(id);
                                                                                                                            if (tvPublishTime != null) {
                                                                                                                                id = R.id.tv_shipper_info;
                                                                                                                                TextView tvShipperInfo = rootView.findViewById(id);
                                                                                                                                if (tvShipperInfo != null) {
                                                                                                                                    id = R.id.tv_shipper_info_1;
                                                                                                                                    TextView tvShipperInfo1 = rootView.findViewById(id);
                                                                                                                                    if (tvShipperInfo1 != null) {
                                                                                                                                        id = R.id.tv_start_end;
                                                                                                                                        TextView tvStartEnd = rootView.findViewById(id);
                                                                                                                                        if (tvStartEnd != null) {
                                                                                                                                            id = R.id.tv_truck_info;
                                                                                                                                            TextView tvTruckInfo = rootView.findViewById(id);
                                                                                                                                            // This is the last check in the chain, so reaching
                                                                                                                                            // its body means every lookup above returned a view.
                                                                                                                                            if (tvTruckInfo != null) {
                                                                                                                                                // rootView is cast to RelativeLayout only here,
                                                                                                                                                // after all lookups succeed. A root of another type
                                                                                                                                                // throws ClassCastException at this point, so that
                                                                                                                                                // error appears only for layouts that already
                                                                                                                                                // contain every required id.
                                                                                                                                                ItemCargoCompanySuperiorBigTextBinding binding = new ItemCargoCompanySuperiorBigTextBinding((RelativeLayout) rootView, badgeSecuredTrade, btnQuote, companyBidInfoDetailShipper, companyBidInfoPrice, companyBidInfoPriceShipper, companyBidInfoTitle, companyExpectedPayInfoRl, companyExpectedPayInfoRlShipper, consignorInfoContainer, consignorTag, countdownText, countdownView, guaranteeTag, imgAvatar, ivCreditBadge, ivInsurance, llInsurance, middleDivider, rlCountdown, rlCredit, rlDash, rlExpectedPayInfo, shipperMemberImg, tvCargoInfo, tvCommentTradeInfo, tvCredit, tvDistance, tvExpired, tvInsurance, tvPublishTime, tvShipperInfo, tvShipperInfo1, tvStartEnd, tvTruckInfo);
                                                                                                                                                // o runs before the return, so the trace entry
                                                                                                                                                // opened at the top of bind is closed on success.
                                                                                                                                                AppMethodBeat.o(227481);
                                                                                                                                                return binding;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first required view that was not found
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // getResourceName on the line above turns the numeric id into its full resource name for
        // the message, using rootView's resources. o runs after the exception is built and before
        // it is thrown, so the failure path also closes the trace entry.
        AppMethodBeat.o(227481);
        // A missing view ends bind with an exception instead of a null result, so the @NonNull
        // return holds on every path that returns. inflate does not catch it, so the exception
        // reaches inflate's caller unchanged.
        throw nullPointerException;
    }
}
