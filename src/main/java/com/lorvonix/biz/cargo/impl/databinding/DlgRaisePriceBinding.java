/*
 * Binds the views of the dlg_raise_price layout into one holder, so dialog code can reach its
 * price, oil-price and front-money inputs, payment rows, deposit radio group, tip and
 * cancel/confirm texts by field instead of by repeated lookups. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or call bind on a root that
 * is already inflated. bind looks up each child by resource id in a fixed order and builds the
 * holder only when every lookup succeeds. The first missing view aborts the call with a
 * NullPointerException that names its id. Each method is bracketed by AppMethodBeat.i/o calls that
 * share one number, and every return or throw path calls o first.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.widget.ReturnDepositRadioGroup;

public final class DlgRaisePriceBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same object that it also stores in container.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the root RelativeLayout itself, cast in bind rather than found by id, so it and
     * rootView are always the same instance.
     */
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
    public final View linePrice;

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

    /**
     * The field type is the custom radio group, and bind casts the looked-up view to it.
     */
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
    public final TextView tvSuggestPrice;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so no field of a
     * built binding is ever null.
     */
    private DlgRaisePriceBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
            @NonNull View div, @NonNull EditText etFontMoney, @NonNull EditText etOilPrice,
            @NonNull EditText etPrice, @NonNull FrameLayout flTitle, @NonNull View linePrice,
            @NonNull LinearLayout llFreightUnit, @NonNull LinearLayout llFrontMoney,
            @NonNull LinearLayout llOilPrice, @NonNull LinearLayout llPaymentLayout,
            @NonNull LinearLayout llPaymentSelect, @NonNull LinearLayout llPriceInput,
            @NonNull TextView priceIcon, @NonNull TextView priceTitle,
            @NonNull ReturnDepositRadioGroup radioGroupReturnDeposi, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvFreightDesc,
            @NonNull TextView tvFreightUnit, @NonNull TextView tvSuggestPrice,
            @NonNull TextView tvTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.div = div;
        this.etFontMoney = etFontMoney;
        this.etOilPrice = etOilPrice;
        this.etPrice = etPrice;
        this.flTitle = flTitle;
        this.linePrice = linePrice;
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
        this.tvSuggestPrice = tvSuggestPrice;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgRaisePriceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        AppMethodBeat.i(227255);
        DlgRaisePriceBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227255);
        return binding;
    }

    @NonNull
    public static DlgRaisePriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227256);
        // The parent is passed only so the inflater can build layout params, and attachment is
        // left false. The root is then added with addView only on request, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dlg_raise_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child throws after the root has already
        // been added to parent.
        DlgRaisePriceBinding binding = bind(root);
        AppMethodBeat.o(227256);
        return binding;
    }

    @NonNull
    public static DlgRaisePriceBinding bind(@NonNull View rootView) {
        // Opens the trace pair; both exits below close it with the same number.
        AppMethodBeat.i(227257);
        // On a missing view, id holds its resource id for the error below.
        int id;
        // Each failed lookup breaks out of this labeled block with id holding the id it wanted,
        // skipping construction and falling through to the error path. Success returns from inside
        // the block.
        missingId: {
            // The root itself serves as container, so a root that is not a RelativeLayout fails
            // here with ClassCastException before any lookup.
            RelativeLayout container = (RelativeLayout) rootView;

            // Lookups run in this fixed order, so when several views are absent the error names
            // the first one reached. For example, if both tv_tip and tvTitle are missing, the
            // message names tv_tip.
            id = R.id.div;
            View div = rootView.findViewById(id);
            if (div == null) {
                break missingId;
            }

            id = R.id.et_font_money;
            EditText etFontMoney = (EditText) rootView.findViewById(id);
            if (etFontMoney == null) {
                break missingId;
            }

            id = R.id.et_oil_price;
            EditText etOilPrice = (EditText) rootView.findViewById(id);
            if (etOilPrice == null) {
                break missingId;
            }

            id = R.id.et_price;
            EditText etPrice = (EditText) rootView.findViewById(id);
            if (etPrice == null) {
                break missingId;
            }

            id = R.id.fl_title;
            FrameLayout flTitle = (FrameLayout) rootView.findViewById(id);
            if (flTitle == null) {
                break missingId;
            }

            id = R.id.line_price;
            View linePrice = rootView.findViewById(id);
            if (linePrice == null) {
                break missingId;
            }

            id = R.id.ll_freight_unit;
            LinearLayout llFreightUnit = (LinearLayout) rootView.findViewById(id);
            if (llFreightUnit == null) {
                break missingId;
            }

            id = R.id.ll_front_money;
            LinearLayout llFrontMoney = (LinearLayout) rootView.findViewById(id);
            if (llFrontMoney == null) {
                break missingId;
            }

            id = R.id.ll_oil_price;
            LinearLayout llOilPrice = (LinearLayout) rootView.findViewById(id);
            if (llOilPrice == null) {
                break missingId;
            }

            id = R.id.ll_payment_layout;
            LinearLayout llPaymentLayout = (LinearLayout) rootView.findViewById(id);
            if (llPaymentLayout == null) {
                break missingId;
            }

            id = R.id.ll_payment_select;
            LinearLayout llPaymentSelect = (LinearLayout) rootView.findViewById(id);
            if (llPaymentSelect == null) {
                break missingId;
            }

            id = R.id.ll_price_input;
            LinearLayout llPriceInput = (LinearLayout) rootView.findViewById(id);
            if (llPriceInput == null) {
                break missingId;
            }

            id = R.id.price_icon;
            TextView priceIcon = (TextView) rootView.findViewById(id);
            if (priceIcon == null) {
                break missingId;
            }

            id = R.id.price_title;
            TextView priceTitle = (TextView) rootView.findViewById(id);
            if (priceTitle == null) {
                break missingId;
            }

            id = R.id.radioGroup_return_deposi;
            // A view with this id but of another class throws ClassCastException here rather than
            // the missing-view error.
            ReturnDepositRadioGroup radioGroupReturnDeposi = (ReturnDepositRadioGroup) rootView.findViewById(id);
            if (radioGroupReturnDeposi == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = (TextView) rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = (TextView) rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_freight_desc;
            TextView tvFreightDesc = (TextView) rootView.findViewById(id);
            if (tvFreightDesc == null) {
                break missingId;
            }

            id = R.id.tv_freight_unit;
            TextView tvFreightUnit = (TextView) rootView.findViewById(id);
            if (tvFreightUnit == null) {
                break missingId;
            }

            id = R.id.tv_suggest_price;
            TextView tvSuggestPrice = (TextView) rootView.findViewById(id);
            if (tvSuggestPrice == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every local is non-null at this point. rootView is cast again for the private root
            // field.
            DlgRaisePriceBinding binding = new DlgRaisePriceBinding((RelativeLayout) rootView, container, div,
                    etFontMoney, etOilPrice, etPrice, flTitle, linePrice, llFreightUnit, llFrontMoney,
                    llOilPrice, llPaymentLayout, llPaymentSelect, llPriceInput, priceIcon,
                    priceTitle, radioGroupReturnDeposi, tvCancel, tvConfirm, tvFreightDesc,
                    tvFreightUnit, tvSuggestPrice, tvTip, tvTitle);
            // The trace pair is closed before returning.
            AppMethodBeat.o(227257);
            return binding;
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/name form for the message, and it throws Resources.NotFoundException itself
        // if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit marker is recorded before the throw, so the trace pair stays balanced on
        // failure too.
        AppMethodBeat.o(227257);
        throw exception;
    }
}
