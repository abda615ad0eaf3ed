/*
 * Binds the cargo_dialog_low_feedback_suggest layout to sixteen typed public fields covering
 * button containers, a CardLayout container, address rows and a set of text views. Callers get an
 * instance from inflate, which creates the view tree and calls bind, or from bind on an existing
 * tree. bind checks every required id in declaration order and stops at the first one missing,
 * reporting it by resource name. The root is never looked up; it is taken as the passed view cast
 * to FrameLayout. getRoot and each static method are wrapped in AppMethodBeat entry and exit
 * calls.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.CardLayout;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoDialogLowFeedbackSuggestBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout btnContainer;

    /**
     * Declared as plain View, so any view type carrying btn_divider satisfies the binding; only
     * its presence is checked.
     */
    @NonNull
    public final View btnDivider;

    /**
     * Typed as CardLayout, so the view with fr_container must be that class or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CardLayout frContainer;

    @NonNull
    public final LinearLayout llLoadAddress;

    @NonNull
    public final LinearLayout llSuggest;

    @NonNull
    public final LinearLayout llUploadAddress;

    @NonNull
    public final TextView tvCargoInfo;

    @NonNull
    public final TextView tvLoadAddress;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceTip;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTruckInfo;

    @NonNull
    public final TextView tvUploadAddress;

    /**
     * Private so that only bind creates instances; it stores references to views bind has already
     * found and checked for null.
     */
    private CargoDialogLowFeedbackSuggestBinding(@NonNull FrameLayout rootView,
                                                 @NonNull LinearLayout btnContainer,
                                                 @NonNull View btnDivider,
                                                 @NonNull CardLayout frContainer,
                                                 @NonNull LinearLayout llLoadAddress,
                                                 @NonNull LinearLayout llSuggest,
                                                 @NonNull LinearLayout llUploadAddress,
                                                 @NonNull TextView tvCargoInfo,
                                                 @NonNull TextView tvLoadAddress,
                                                 @NonNull TextView tvNegative,
                                                 @NonNull TextView tvPositive,
                                                 @NonNull TextView tvPrice,
                                                 @NonNull TextView tvPriceTip,
                                                 @NonNull TextView tvTip,
                                                 @NonNull TextView tvTitle,
                                                 @NonNull TextView tvTruckInfo,
                                                 @NonNull TextView tvUploadAddress) {
        this.rootView = rootView;
        this.btnContainer = btnContainer;
        this.btnDivider = btnDivider;
        this.frContainer = frContainer;
        this.llLoadAddress = llLoadAddress;
        this.llSuggest = llSuggest;
        this.llUploadAddress = llUploadAddress;
        this.tvCargoInfo = tvCargoInfo;
        this.tvLoadAddress = tvLoadAddress;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvPrice = tvPrice;
        this.tvPriceTip = tvPriceTip;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvTruckInfo = tvTruckInfo;
        this.tvUploadAddress = tvUploadAddress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(226861);
        FrameLayout root = rootView;
        AppMethodBeat.o(226861);
        return root;
    }

    @NonNull
    public static CargoDialogLowFeedbackSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226858);
        // Delegates with no parent and no attach, so the root has no parent-derived layout params.
        CargoDialogLowFeedbackSuggestBinding viewBinding = inflate(inflater, null, false);
        AppMethodBeat.o(226858);
        return viewBinding;
    }

    @NonNull
    public static CargoDialogLowFeedbackSuggestBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        AppMethodBeat.i(226859);
        // The parent only supplies layout params here; attaching is done below by addView, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.cargo_dialog_low_feedback_suggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing view throws with the root already
        // attached to parent.
        CargoDialogLowFeedbackSuggestBinding viewBinding = bind(root);
        AppMethodBeat.o(226859);
        return viewBinding;
    }

    @NonNull
    public static CargoDialogLowFeedbackSuggestBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226860);
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Each of the sixteen lookups breaks out on null, skipping every later one. id holds the
        // failing lookup's id, so only the first missing view in this order is reported, even if
        // several are absent.
        missingId: {
            id = R.id.btn_container;
            LinearLayout btnContainer = rootView.findViewById(id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.btn_divider;
            // No cast is involved, so only a null result can fail this lookup.
            View btnDivider = rootView.findViewById(id);
            if (btnDivider == null) {
                break missingId;
            }

            id = R.id.fr_container;
            CardLayout frContainer = rootView.findViewById(id);
            if (frContainer == null) {
                break missingId;
            }

            id = R.id.ll_load_address;
            LinearLayout llLoadAddress = rootView.findViewById(id);
            if (llLoadAddress == null) {
                break missingId;
            }

            id = R.id.ll_suggest;
            LinearLayout llSuggest = rootView.findViewById(id);
            if (llSuggest == null) {
                break missingId;
            }

            id = R.id.ll_upload_address;
            LinearLayout llUploadAddress = rootView.findViewById(id);
            if (llUploadAddress == null) {
                break missingId;
            }

            id = R.id.tv_cargo_info;
            TextView tvCargoInfo = rootView.findViewById(id);
            if (tvCargoInfo == null) {
                break missingId;
            }

            id = R.id.tv_load_address;
            TextView tvLoadAddress = rootView.findViewById(id);
            if (tvLoadAddress == null) {
                break missingId;
            }

            id = R.id.tv_negative;
            TextView tvNegative = rootView.findViewById(id);
            if (tvNegative == null) {
                break missingId;
            }

            id = R.id.tv_positive;
            TextView tvPositive = rootView.findViewById(id);
            if (tvPositive == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_tip;
            TextView tvPriceTip = rootView.findViewById(id);
            if (tvPriceTip == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_truck_info;
            TextView tvTruckInfo = rootView.findViewById(id);
            if (tvTruckInfo == null) {
                break missingId;
            }

            id = R.id.tv_upload_address;
            TextView tvUploadAddress = rootView.findViewById(id);
            if (tvUploadAddress == null) {
                break missingId;
            }

            // Runs only when all sixteen lookups succeed. The root cast comes last, so a root that
            // is not a FrameLayout gives ClassCastException instead of the missing-view exception.
            CargoDialogLowFeedbackSuggestBinding viewBinding = new CargoDialogLowFeedbackSuggestBinding((FrameLayout) rootView, btnContainer, btnDivider, frContainer, llLoadAddress, llSuggest, llUploadAddress, tvCargoInfo, tvLoadAddress, tvNegative, tvPositive, tvPrice, tvPriceTip, tvTip, tvTitle, tvTruckInfo, tvUploadAddress);
            AppMethodBeat.o(226860);
            return viewBinding;
        }
        // Example: if tv_price and tv_tip are both missing, tv_price comes first in the order, so
        // id holds R.id.tv_price and only its resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Records the exit before throwing so the entry logged at the top of bind is paired on
        // this path as well.
        AppMethodBeat.o(226860);
        throw e;
    }
}
