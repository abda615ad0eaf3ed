/*
 * Binds the price-adjust dialog layout to typed fields. The inflate methods build the view tree
 * from the layout resource and hand its root to bind. bind finds every child by ID, stops at the
 * first one it cannot find, and otherwise passes them all to the private constructor. The binding
 * only holds references, so callers must keep working with the same tree it was built from. Every
 * method brackets its work with AppMethodBeat.i and AppMethodBeat.o calls that share one number
 * per method, and each exit path, including the throw in bind, makes the closing call first.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.widget.ReturnDepositRadioGroup;

public final class ActivityBuyoutPriceAdjustPriceDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind stores the same RelativeLayout here and in container, so the
   * two fields always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View div;

  @NonNull
  public final EditText etFontMoney;

  @NonNull
  public final EditText etOilPrice;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imgFreightUnitIcon;

  @NonNull
  public final LinearLayout llFreightUnit;

  @NonNull
  public final LinearLayout llFrontMoney;

  @NonNull
  public final LinearLayout llOilPrice;

  @NonNull
  public final LinearLayout llPaymentLayout;

  @NonNull
  public final LinearLayout llPaymentSelect;

  @NonNull
  public final LinearLayout llPriceInput;

  @NonNull
  public final TextView priceIcon;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final ReturnDepositRadioGroup radioGroupReturnDeposi;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFreightDesc;

  @NonNull
  public final TextView tvFreightUnit;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every child has been checked non-null; it stores references and
   * does no lookups of its own.
   */
  private ActivityBuyoutPriceAdjustPriceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull View div, @NonNull EditText etFontMoney,
      @NonNull EditText etOilPrice, @NonNull EditText etPrice, @NonNull FrameLayout flTitle,
      @NonNull ImageView imgFreightUnitIcon, @NonNull LinearLayout llFreightUnit,
      @NonNull LinearLayout llFrontMoney, @NonNull LinearLayout llOilPrice,
      @NonNull LinearLayout llPaymentLayout, @NonNull LinearLayout llPaymentSelect,
      @NonNull LinearLayout llPriceInput, @NonNull TextView priceIcon,
      @NonNull TextView priceTitle, @NonNull ReturnDepositRadioGroup radioGroupReturnDeposi,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvFreightDesc,
      @NonNull TextView tvFreightUnit, @NonNull TextView tvGuide, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.div = div;
    this.etFontMoney = etFontMoney;
    this.etOilPrice = etOilPrice;
    this.etPrice = etPrice;
    this.flTitle = flTitle;
    this.imgFreightUnitIcon = imgFreightUnitIcon;
    this.llFreightUnit = llFreightUnit;
    this.llFrontMoney = llFrontMoney;
    this.llOilPrice = llOilPrice;
    this.llPaymentLayout = llPaymentLayout;
    this.llPaymentSelect = llPaymentSelect;
    this.llPriceInput = llPriceInput;
    this.priceIcon = priceIcon;
    this.priceTitle = priceTitle;
    this.radioGroupReturnDeposi = radioGroupReturnDeposi;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFreightDesc = tvFreightDesc;
    this.tvFreightUnit = tvFreightUnit;
    this.tvGuide = tvGuide;
    this.tvTitle = tvTitle;
  }

  /**
   * Meets the ViewBinding contract by returning the root as a plain View; callers that need
   * RelativeLayout methods can use getRoot_2 instead.
   */
  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(226543);
    RelativeLayout root = getRoot_2();
    AppMethodBeat.o(226543);
    return root;
  }

  /**
   * Returns the stored root with its concrete type, without the tracing calls.
   */
  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container; the caller must place it itself.
   */
  @NonNull
  public static ActivityBuyoutPriceAdjustPriceDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226540);
    ActivityBuyoutPriceAdjustPriceDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226540);
    return binding;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static ActivityBuyoutPriceAdjustPriceDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226541);
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // matching layout params. Attaching by hand below means bind always receives the layout root,
    // not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_buyout_price_adjust_price_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityBuyoutPriceAdjustPriceDialogBinding binding = bind(root);
    AppMethodBeat.o(226541);
    return binding;
  }

  /**
   * rootView must be a RelativeLayout, or the cast below throws ClassCastException before any
   * lookup runs. A view found under an ID but of another class also fails with ClassCastException,
   * not with the NullPointerException below.
   */
  @NonNull
  public static ActivityBuyoutPriceAdjustPriceDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226542);
    RelativeLayout container = (RelativeLayout) rootView;
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves this block with id still set to the ID that failed and skips construction;
    // reaching the end means all twenty-one children were found.
    missingId: {
      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.et_font_money;
      EditText etFontMoney = rootView.findViewById(id);
      if (etFontMoney == null) {
        break missingId;
      }

      id = R.id.et_oil_price;
      EditText etOilPrice = rootView.findViewById(id);
      if (etOilPrice == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.img_freight_unit_icon;
      ImageView imgFreightUnitIcon = rootView.findViewById(id);
      if (imgFreightUnitIcon == null) {
        break missingId;
      }

      id = R.id.ll_freight_unit;
      LinearLayout llFreightUnit = rootView.findViewById(id);
      if (llFreightUnit == null) {
        break missingId;
      }

      id = R.id.ll_front_money;
      LinearLayout llFrontMoney = rootView.findViewById(id);
      if (llFrontMoney == null) {
        break missingId;
      }

      id = R.id.ll_oil_price;
      LinearLayout llOilPrice = rootView.findViewById(id);
      if (llOilPrice == null) {
        break missingId;
      }

      id = R.id.ll_payment_layout;
      LinearLayout llPaymentLayout = rootView.findViewById(id);
      if (llPaymentLayout == null) {
        break missingId;
      }

      id = R.id.ll_payment_select;
      LinearLayout llPaymentSelect = rootView.findViewById(id);
      if (llPaymentSelect == null) {
        break missingId;
      }

      id = R.id.ll_price_input;
      LinearLayout llPriceInput = rootView.findViewById(id);
      if (llPriceInput == null) {
        break missingId;
      }

      id = R.id.price_icon;
      TextView priceIcon = rootView.findViewById(id);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = rootView.findViewById(id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.radioGroup_return_deposi;
      ReturnDepositRadioGroup radioGroupReturnDeposi = rootView.findViewById(id);
      if (radioGroupReturnDeposi == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_freight_desc;
      TextView tvFreightDesc = rootView.findViewById(id);
      if (tvFreightDesc == null) {
        break missingId;
      }

      id = R.id.tv_freight_unit;
      TextView tvFreightUnit = rootView.findViewById(id);
      if (tvFreightUnit == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // container is passed twice, once for the private root and once for the public container
      // field.
      ActivityBuyoutPriceAdjustPriceDialogBinding binding =
          new ActivityBuyoutPriceAdjustPriceDialogBinding(container, container,
          div, etFontMoney, etOilPrice, etPrice, flTitle, imgFreightUnitIcon, llFreightUnit,
          llFrontMoney, llOilPrice, llPaymentLayout, llPaymentSelect, llPriceInput, priceIcon,
          priceTitle, radioGroupReturnDeposi, tvCancel, tvConfirm, tvFreightDesc, tvFreightUnit,
          tvGuide, tvTitle);
      AppMethodBeat.o(226542);
      return binding;
    }
    // Example: if div, et_font_money and et_oil_price exist but et_price does not, id holds
    // R.id.et_price here, and the message ends with its full package:id/et_price resource name.
    // Only the first absence is reported, so after adding that view a later missing one can still
    // surface.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The closing trace call runs before the throw so the entry made at the top of bind stays
    // matched.
    AppMethodBeat.o(226542);
    throw e;
  }
}
