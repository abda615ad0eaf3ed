/*
 * Wraps the item_cargo_company_superior layout so callers reach its views through typed final
 * fields instead of repeated id lookups. Either inflate overload creates the view tree and passes
 * it to bind, and bind can also take a tree inflated elsewhere; bind is the only place an instance
 * is made. bind looks up each required child id and builds the binding only when all are found, so
 * a caller never sees a half-filled object. getRoot, both inflate overloads and bind each pass
 * their own id to AppMethodBeat.i on entry and the same id to AppMethodBeat.o before every return
 * or throw.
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
 * Instances hold no state beyond the view references set once in the constructor, so one binding
 * stays tied to one inflated tree for its lifetime; binding another root means calling bind again.
 */
public final class ItemCargoCompanySuperiorBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot or getRootLayout; it is the very view
   * passed into bind, not a lookup result.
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

  @NonNull
  public final RelativeLayout companyExpectedPayInfoRl;

  /**
   * Typed as LinearLayout, unlike companyExpectedPayInfoRl above, because bind assigns whatever
   * view carries R.id.company_expected_pay_info_rl_shipper; changing that view's class in the
   * layout means changing this type as well.
   */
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
   * The lookup in bind casts to DrawBoundsTextView, so the layout's tv_credit view must be that
   * class or a subclass, or bind fails with a ClassCastException.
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

  @NonNull
  public final TextView tvShipperInfo1;

  @NonNull
  public final TextView tvStartEnd;

  @NonNull
  public final TextView tvTruckInfo;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check; most
   * arguments share a type, so a swap in this order would still compile yet point two fields at
   * the wrong views.
   */
  private ItemCargoCompanySuperiorBinding(@NonNull RelativeLayout rootView,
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
      @NonNull TextView tvDistance, @NonNull TextView tvExpired, @NonNull TextView tvInsurance,
      @NonNull TextView tvPublishTime, @NonNull TextView tvShipperInfo,
      @NonNull TextView tvShipperInfo1, @NonNull TextView tvStartEnd,
      @NonNull TextView tvTruckInfo) {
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

  /**
   * Meets the ViewBinding contract with the wider View type by delegating to getRootLayout, so
   * both accessors return the same object.
   */
  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(227486);
    RelativeLayout temp = getRootLayout();
    AppMethodBeat.o(227486);
    return temp;
  }

  /**
   * Gives callers the RelativeLayout type directly, sparing a cast when they need layout-specific
   * calls on the root.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes get no parent layout params and the view is left
   * detached, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ItemCargoCompanySuperiorBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227483);
    ItemCargoCompanySuperiorBinding temp = inflate(inflater, null, false);
    AppMethodBeat.o(227483);
    return temp;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static ItemCargoCompanySuperiorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227484);
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it; attaching is done separately below, so bind always receives the
    // item root rather than the parent.
    View root = inflater.inflate(R.layout.item_cargo_company_superior, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the root may
    // already sit in parent.
    ItemCargoCompanySuperiorBinding temp = bind(root);
    AppMethodBeat.o(227484);
    return temp;
  }

  @NonNull
  public static ItemCargoCompanySuperiorBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227485);
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // The labeled block replaces a chain of nested ifs: each failed check breaks out to the shared
    // error code after it, and id is declared outside so that code can still read the last id
    // tried.
    missingId: {
      // Lookups run in the fixed order listed here; when several views are missing, only the first
      // one in this order is reported.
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

      id = R.id.company_bid_info_detail_shipper;
      TextView companyBidInfoDetailShipper = rootView.findViewById(id);
      if (companyBidInfoDetailShipper == null) {
        break missingId;
      }

      id = R.id.company_bid_info_price;
      TextView companyBidInfoPrice = rootView.findViewById(id);
      if (companyBidInfoPrice == null) {
        break missingId;
      }

      id = R.id.company_bid_info_price_shipper;
      TextView companyBidInfoPriceShipper = rootView.findViewById(id);
      if (companyBidInfoPriceShipper == null) {
        break missingId;
      }

      id = R.id.company_bid_info_title;
      TextView companyBidInfoTitle = rootView.findViewById(id);
      if (companyBidInfoTitle == null) {
        break missingId;
      }

      id = R.id.company_expected_pay_info_rl;
      RelativeLayout companyExpectedPayInfoRl = rootView.findViewById(id);
      if (companyExpectedPayInfoRl == null) {
        break missingId;
      }

      id = R.id.company_expected_pay_info_rl_shipper;
      LinearLayout companyExpectedPayInfoRlShipper = rootView.findViewById(id);
      if (companyExpectedPayInfoRlShipper == null) {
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

      id = R.id.countdown_text;
      TextView countdownText = rootView.findViewById(id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      CountDownView countdownView = rootView.findViewById(id);
      if (countdownView == null) {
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

      id = R.id.iv_credit_badge;
      ImageView ivCreditBadge = rootView.findViewById(id);
      if (ivCreditBadge == null) {
        break missingId;
      }

      id = R.id.iv_insurance;
      ImageView ivInsurance = rootView.findViewById(id);
      if (ivInsurance == null) {
        break missingId;
      }

      id = R.id.ll_insurance;
      LinearLayout llInsurance = rootView.findViewById(id);
      if (llInsurance == null) {
        break missingId;
      }

      // Held as a plain View, so any view class under middle_divider passes; only its presence is
      // checked.
      id = R.id.middle_divider;
      View middleDivider = rootView.findViewById(id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.rl_countdown;
      RelativeLayout rlCountdown = rootView.findViewById(id);
      if (rlCountdown == null) {
        break missingId;
      }

      id = R.id.rl_credit;
      RelativeLayout rlCredit = rootView.findViewById(id);
      if (rlCredit == null) {
        break missingId;
      }

      id = R.id.rl_dash;
      RelativeLayout rlDash = rootView.findViewById(id);
      if (rlDash == null) {
        break missingId;
      }

      id = R.id.rl_expected_pay_info;
      RelativeLayout rlExpectedPayInfo = rootView.findViewById(id);
      if (rlExpectedPayInfo == null) {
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

      // Worked case: if every lookup before this one succeeds but tv_credit is absent, id still
      // holds R.id.tv_credit when the break fires, so the exception names that entry and none of
      // the later lookups run.
      id = R.id.tv_credit;
      DrawBoundsTextView tvCredit = rootView.findViewById(id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = rootView.findViewById(id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_insurance;
      TextView tvInsurance = rootView.findViewById(id);
      if (tvInsurance == null) {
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

      // Last check; reaching the constructor below means every local is non-null.
      id = R.id.tv_truck_info;
      TextView tvTruckInfo = rootView.findViewById(id);
      if (tvTruckInfo == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a RelativeLayout; any other root class fails
      // here with ClassCastException rather than the NullPointerException used for missing ids.
      ItemCargoCompanySuperiorBinding temp = new ItemCargoCompanySuperiorBinding((RelativeLayout) rootView,
          badgeSecuredTrade, btnQuote, companyBidInfoDetailShipper, companyBidInfoPrice,
          companyBidInfoPriceShipper, companyBidInfoTitle, companyExpectedPayInfoRl,
          companyExpectedPayInfoRlShipper, consignorInfoContainer, consignorTag, countdownText,
          countdownView, guaranteeTag, imgAvatar, ivCreditBadge, ivInsurance, llInsurance,
          middleDivider, rlCountdown, rlCredit, rlDash, rlExpectedPayInfo, shipperMemberImg,
          tvCargoInfo, tvCommentTradeInfo, tvCredit, tvDistance, tvExpired, tvInsurance,
          tvPublishTime, tvShipperInfo, tvShipperInfo1, tvStartEnd, tvTruckInfo);
      AppMethodBeat.o(227485);
      return temp;
    }
    // Reached only through a break, with id holding the view id that failed; getResourceName turns
    // it into a readable package:type/entry name and throws Resources.NotFoundException if the
    // root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace bracket is closed before throwing, so the exit is still recorded when bind fails.
    AppMethodBeat.o(227485);
    throw e;
  }
}
