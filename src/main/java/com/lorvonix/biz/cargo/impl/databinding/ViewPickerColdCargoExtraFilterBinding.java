/*
 * Binds the view_picker_cold_cargo_extra_filter layout, a ListenedDrawLinearLayout root holding a
 * cancel/confirm control, a FilterToggleView and nine filter select views. They cover credit
 * score, cold cargo type, cargo weight, deposit, load time, truck length, telephone bargaining
 * mode, use-car type and vehicle km. Both inflate overloads funnel into bind, which fetches each
 * child by id and calls the private constructor, so an instance exists only once every required
 * view is found. The fields are final public references into that one view tree. Each public
 * method brackets its work with AppMethodBeat.i and AppMethodBeat.o under a per-method numeric id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.FilterToggleView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoWeightWithInputSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.ColdCargoTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CreditScoreSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.DepositSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.LoadTimeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TelBargainModeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TruckLengthWithInputSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.UseCarTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.VehicleKmSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;

public final class ViewPickerColdCargoExtraFilterBinding implements ViewBinding {
    /**
     * Same object as ldrlContainer, since bind hands the cast root to both parameters.
     */
    @NonNull
    private final ListenedDrawLinearLayout rootView;

    @NonNull
    public final CancelAndConfirmBtn cacbBtn;

    @NonNull
    public final CreditScoreSelectView cssvCreditScore;

    @NonNull
    public final ColdCargoTypeSelectView ctsvCargoType;

    @NonNull
    public final CargoWeightWithInputSelectView cwsvCargoWeight;

    @NonNull
    public final DepositSelectView dsvDeposit;

    @NonNull
    public final FilterToggleView ftvColdUniq;

    @NonNull
    public final ListenedDrawLinearLayout ldrlContainer;

    @NonNull
    public final LoadTimeSelectView ltsvLoadTime;

    @NonNull
    public final TruckLengthWithInputSelectView tlsvTruckLength;

    /**
     * Typed as TelBargainModeSelectView and looked up under the id ttsc_telephone_type.
     */
    @NonNull
    public final TelBargainModeSelectView ttscTelephoneType;

    @NonNull
    public final UseCarTypeSelectView uctsvUseCarType;

    @NonNull
    public final VehicleKmSelectView vksvVehicleKm;

    /**
     * Called only from bind. Parameters map to fields by position, so the argument list in bind
     * has to follow this order exactly. The parameters all have distinct types except the two root
     * arguments, so a misordering would mostly show as a compile error.
     */
    private ViewPickerColdCargoExtraFilterBinding(@NonNull ListenedDrawLinearLayout rootView,
                                                  @NonNull CancelAndConfirmBtn cacbBtn,
                                                  @NonNull CreditScoreSelectView cssvCreditScore,
                                                  @NonNull ColdCargoTypeSelectView ctsvCargoType,
                                                  @NonNull CargoWeightWithInputSelectView cwsvCargoWeight,
                                                  @NonNull DepositSelectView dsvDeposit,
                                                  @NonNull FilterToggleView ftvColdUniq,
                                                  @NonNull ListenedDrawLinearLayout ldrlContainer,
                                                  @NonNull LoadTimeSelectView ltsvLoadTime,
                                                  @NonNull TruckLengthWithInputSelectView tlsvTruckLength,
                                                  @NonNull TelBargainModeSelectView ttscTelephoneType,
                                                  @NonNull UseCarTypeSelectView uctsvUseCarType,
                                                  @NonNull VehicleKmSelectView vksvVehicleKm) {
        this.rootView = rootView;
        this.cacbBtn = cacbBtn;
        this.cssvCreditScore = cssvCreditScore;
        this.ctsvCargoType = ctsvCargoType;
        this.cwsvCargoWeight = cwsvCargoWeight;
        this.dsvDeposit = dsvDeposit;
        this.ftvColdUniq = ftvColdUniq;
        this.ldrlContainer = ldrlContainer;
        this.ltsvLoadTime = ltsvLoadTime;
        this.tlsvTruckLength = tlsvTruckLength;
        this.ttscTelephoneType = ttscTelephoneType;
        this.uctsvUseCarType = uctsvUseCarType;
        this.vksvVehicleKm = vksvVehicleKm;
    }

    /**
     * Returns the stored root as-is, the view that bind was given.
     */
    @Override
    @NonNull
    public ListenedDrawLinearLayout getRoot() {
        AppMethodBeat.i(228877);
        ListenedDrawLinearLayout root = rootView;
        AppMethodBeat.o(228877);
        return root;
    }

    /**
     * Uses no parent and no attaching. The root therefore carries no container layout params until
     * the caller adds it somewhere.
     */
    @NonNull
    public static ViewPickerColdCargoExtraFilterBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228874);
        ViewPickerColdCargoExtraFilterBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228874);
        return binding;
    }

    /**
     * With attachToParent true, parent must not be null, since addView is invoked on it.
     */
    @NonNull
    public static ViewPickerColdCargoExtraFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228875);
        // Inflates with attach false so the result is the layout root and can be cast in bind. A
        // given parent still shapes the layout params, and attaching is done separately.
        View root = inflater.inflate(R.layout.view_picker_cold_cargo_extra_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after addView, so if a child is missing the exception comes with the
        // root already placed in parent.
        ViewPickerColdCargoExtraFilterBinding binding = bind(root);
        AppMethodBeat.o(228875);
        return binding;
    }

    /**
     * Accepts any view whose subtree has all eleven looked-up ids, and the root itself must be a
     * ListenedDrawLinearLayout.
     */
    @NonNull
    public static ViewPickerColdCargoExtraFilterBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228876);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Lookups proceed in a fixed order and the first null ends them, so a single id is
            // reported even when several are missing. Example: with dsv_deposit and
            // vksv_vehicle_km both absent, the message names dsv_deposit.
            id = R.id.cacb_btn;
            CancelAndConfirmBtn cacbBtn = rootView.findViewById(id);
            if (cacbBtn == null) {
                break missingId;
            }

            id = R.id.cssv_credit_score;
            CreditScoreSelectView cssvCreditScore = rootView.findViewById(id);
            if (cssvCreditScore == null) {
                break missingId;
            }

            id = R.id.ctsv_cargo_type;
            ColdCargoTypeSelectView ctsvCargoType = rootView.findViewById(id);
            if (ctsvCargoType == null) {
                break missingId;
            }

            id = R.id.cwsv_cargo_weight;
            CargoWeightWithInputSelectView cwsvCargoWeight = rootView.findViewById(id);
            if (cwsvCargoWeight == null) {
                break missingId;
            }

            id = R.id.dsv_deposit;
            DepositSelectView dsvDeposit = rootView.findViewById(id);
            if (dsvDeposit == null) {
                break missingId;
            }

            id = R.id.ftv_cold_uniq;
            FilterToggleView ftvColdUniq = rootView.findViewById(id);
            if (ftvColdUniq == null) {
                break missingId;
            }

            // The container is the root itself, obtained by cast rather than lookup. A root of a
            // different class throws ClassCastException, but only after the first six lookups
            // succeed.
            ListenedDrawLinearLayout ldrlContainer = (ListenedDrawLinearLayout) rootView;

            id = R.id.ltsv_load_time;
            LoadTimeSelectView ltsvLoadTime = rootView.findViewById(id);
            if (ltsvLoadTime == null) {
                break missingId;
            }

            id = R.id.tlsv_truck_length;
            TruckLengthWithInputSelectView tlsvTruckLength = rootView.findViewById(id);
            if (tlsvTruckLength == null) {
                break missingId;
            }

            id = R.id.ttsc_telephone_type;
            TelBargainModeSelectView ttscTelephoneType = rootView.findViewById(id);
            if (ttscTelephoneType == null) {
                break missingId;
            }

            id = R.id.uctsv_use_car_type;
            UseCarTypeSelectView uctsvUseCarType = rootView.findViewById(id);
            if (uctsvUseCarType == null) {
                break missingId;
            }

            id = R.id.vksv_vehicle_km;
            VehicleKmSelectView vksvVehicleKm = rootView.findViewById(id);
            if (vksvVehicleKm == null) {
                break missingId;
            }

            // ldrlContainer serves as both the rootView and the ldrlContainer argument.
            ViewPickerColdCargoExtraFilterBinding binding = new ViewPickerColdCargoExtraFilterBinding(ldrlContainer, cacbBtn,
                    cssvCreditScore, ctsvCargoType, cwsvCargoWeight, dsvDeposit, ftvColdUniq, ldrlContainer,
                    ltsvLoadTime, tlsvTruckLength, ttscTelephoneType, uctsvUseCarType, vksvVehicleKm);
            AppMethodBeat.o(228876);
            return binding;
        }
        // id still holds the value assigned just before the failed lookup, and getResourceName
        // expands it to package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closing the trace before the throw keeps the entry and exit calls balanced when binding
        // fails.
        AppMethodBeat.o(228876);
        throw exception;
    }
}
