/*
 * Binds the dialog_mht_consignor_deal_success layout. inflate builds the tree and passes it to
 * bind, which checks 18 child views by id, of which 2 are EditTexts, 3 RelativeLayouts, 1
 * LinearLayout and 12 TextViews, and then hands them with the LinearLayout root to the private
 * constructor. The first lookup that returns null stops bind and turns into a NullPointerException
 * naming that id, so callers get either a binding with every field non-null or no binding at all.
 * Every method brackets its work with matching AppMethodBeat.i and o calls, and o also runs on the
 * throw path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogMhtConsignorDealSuccessBinding implements ViewBinding {
    /**
     * Root view, obtained by casting the view given to bind to LinearLayout, so the layout's root
     * must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The two editable fields come first in the lookup order, so a layout missing both reports
     * et_deposit_range.
     */
    @NonNull
    public final EditText etDepositRange;

    @NonNull
    public final EditText etFreightRange;

    /**
     * Three RelativeLayout containers. A view of a different class under one of these ids throws
     * ClassCastException in bind, not the missing-view NullPointerException.
     */
    @NonNull
    public final RelativeLayout layoutDeposit;

    @NonNull
    public final LinearLayout llSecurityTransport;

    @NonNull
    public final RelativeLayout rlDepositTitle;

    @NonNull
    public final RelativeLayout rlFreightTitle;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCargoInfo;

    @NonNull
    public final TextView tvDepositReturn;

    @NonNull
    public final TextView tvDepositTitle1;

    @NonNull
    public final TextView tvDepositTitle3;

    @NonNull
    public final TextView tvDepositUnit;

    @NonNull
    public final TextView tvDestination;

    @NonNull
    public final TextView tvDriverInfo;

    @NonNull
    public final TextView tvFreightUnit;

    @NonNull
    public final TextView tvSecurityTransport;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so instances come only from bind, which passes each view only after its null check.
     * Twelve TextView parameters sit in a row, so swapping two of them in the argument list would
     * still compile but bind the wrong views; keep bind's argument order in step with this list.
     */
    private DialogMhtConsignorDealSuccessBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText etDepositRange,
            @NonNull EditText etFreightRange,
            @NonNull RelativeLayout layoutDeposit,
            @NonNull LinearLayout llSecurityTransport,
            @NonNull RelativeLayout rlDepositTitle,
            @NonNull RelativeLayout rlFreightTitle,
            @NonNull TextView tvCancel,
            @NonNull TextView tvCargoInfo,
            @NonNull TextView tvDepositReturn,
            @NonNull TextView tvDepositTitle1,
            @NonNull TextView tvDepositTitle3,
            @NonNull TextView tvDepositUnit,
            @NonNull TextView tvDestination,
            @NonNull TextView tvDriverInfo,
            @NonNull TextView tvFreightUnit,
            @NonNull TextView tvSecurityTransport,
            @NonNull TextView tvSure,
            @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.etDepositRange = etDepositRange;
        this.etFreightRange = etFreightRange;
        this.layoutDeposit = layoutDeposit;
        this.llSecurityTransport = llSecurityTransport;
        this.rlDepositTitle = rlDepositTitle;
        this.rlFreightTitle = rlFreightTitle;
        this.tvCancel = tvCancel;
        this.tvCargoInfo = tvCargoInfo;
        this.tvDepositReturn = tvDepositReturn;
        this.tvDepositTitle1 = tvDepositTitle1;
        this.tvDepositTitle3 = tvDepositTitle3;
        this.tvDepositUnit = tvDepositUnit;
        this.tvDestination = tvDestination;
        this.tvDriverInfo = tvDriverInfo;
        this.tvFreightUnit = tvFreightUnit;
        this.tvSecurityTransport = tvSecurityTransport;
        this.tvSure = tvSure;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227110);
        AppMethodBeat.o(227110);
        return rootView;
    }

    @NonNull
    public static DialogMhtConsignorDealSuccessBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227107);
        DialogMhtConsignorDealSuccessBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227107);
        return binding;
    }

    @NonNull
    public static DialogMhtConsignorDealSuccessBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227108);
        // The parent only supplies layout params because attachToRoot is false; the optional
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.dialog_mht_consignor_deal_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogMhtConsignorDealSuccessBinding binding = bind(root);
        AppMethodBeat.o(227108);
        return binding;
    }

    @NonNull
    public static DialogMhtConsignorDealSuccessBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227109);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups follow the alphabetical order of the id names, and that order decides what
            // is reported when several views are absent. For example, if tv_cargo_info and tv_tips
            // are both missing, bind stops at tv_cargo_info, and tv_tips is never checked.
            id = R.id.et_deposit_range;
            EditText etDepositRange = rootView.findViewById(id);
            if (etDepositRange == null) {
                break missingId;
            }

            id = R.id.et_freight_range;
            EditText etFreightRange = rootView.findViewById(id);
            if (etFreightRange == null) {
                break missingId;
            }

            id = R.id.layout_deposit;
            RelativeLayout layoutDeposit = rootView.findViewById(id);
            if (layoutDeposit == null) {
                break missingId;
            }

            id = R.id.ll_security_transport;
            // The variable's declared type decides the class findViewById casts to; here the view
            // at ll_security_transport must be a LinearLayout.
            LinearLayout llSecurityTransport = rootView.findViewById(id);
            if (llSecurityTransport == null) {
                break missingId;
            }

            id = R.id.rl_deposit_title;
            RelativeLayout rlDepositTitle = rootView.findViewById(id);
            if (rlDepositTitle == null) {
                break missingId;
            }

            id = R.id.rl_freight_title;
            RelativeLayout rlFreightTitle = rootView.findViewById(id);
            if (rlFreightTitle == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_cargo_info;
            TextView tvCargoInfo = rootView.findViewById(id);
            if (tvCargoInfo == null) {
                break missingId;
            }

            id = R.id.tv_deposit_return;
            TextView tvDepositReturn = rootView.findViewById(id);
            if (tvDepositReturn == null) {
                break missingId;
            }

            id = R.id.tv_deposit_title1;
            TextView tvDepositTitle1 = rootView.findViewById(id);
            if (tvDepositTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_deposit_title3;
            TextView tvDepositTitle3 = rootView.findViewById(id);
            if (tvDepositTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_deposit_unit;
            TextView tvDepositUnit = rootView.findViewById(id);
            if (tvDepositUnit == null) {
                break missingId;
            }

            id = R.id.tv_destination;
            TextView tvDestination = rootView.findViewById(id);
            if (tvDestination == null) {
                break missingId;
            }

            id = R.id.tv_driver_info;
            TextView tvDriverInfo = rootView.findViewById(id);
            if (tvDriverInfo == null) {
                break missingId;
            }

            id = R.id.tv_freight_unit;
            TextView tvFreightUnit = rootView.findViewById(id);
            if (tvFreightUnit == null) {
                break missingId;
            }

            id = R.id.tv_security_transport;
            TextView tvSecurityTransport = rootView.findViewById(id);
            if (tvSecurityTransport == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = rootView.findViewById(id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // Only reached when all 18 lookups succeeded. The arguments follow the constructor's
            // parameter order one for one.
            DialogMhtConsignorDealSuccessBinding binding = new DialogMhtConsignorDealSuccessBinding((LinearLayout) rootView,
                    etDepositRange, etFreightRange, layoutDeposit, llSecurityTransport, rlDepositTitle,
                    rlFreightTitle, tvCancel, tvCargoInfo, tvDepositReturn, tvDepositTitle1, tvDepositTitle3,
                    tvDepositUnit, tvDestination, tvDriverInfo, tvFreightUnit, tvSecurityTransport, tvSure,
                    tvTips);
            AppMethodBeat.o(227109);
            return binding;
        }
        // id holds the last id assigned before the break, which is always the view that was null,
        // since every assignment is followed at once by its check.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227109);
        throw nullPointerException;
    }
}
