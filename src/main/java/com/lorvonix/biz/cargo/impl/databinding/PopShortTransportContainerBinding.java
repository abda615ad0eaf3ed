/*
 * Binds the pop_short_transport_container layout to typed fields. Its RelativeLayout root holds
 * title, tip, message and truck model and number text views, plus a positive and a negative
 * LinearLayout, two related text views and a divider. Callers inflate through one of the inflate
 * overloads or call bind directly on an existing tree, and both paths end in bind. bind looks up
 * twelve ids in order and builds the binding only when all twelve exist. A missing id stops the
 * lookups at once and is reported by its resource name in a NullPointerException.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

/**
 * Every field is final and non-null after construction, since only bind calls the private
 * constructor and it checks each view first.
 */
public final class PopShortTransportContainerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout btnContainer;
    /**
     * Typed as plain View, so the divider may be any view class; only its presence is checked.
     */
    @NonNull
    public final View btnDivider;
    /**
     * btnNegative and btnPositive are LinearLayouts. The text views textNegative and textPositive
     * are bound as separate fields, each required in its own right.
     */
    @NonNull
    public final LinearLayout btnNegative;
    @NonNull
    public final LinearLayout btnPositive;
    @NonNull
    public final LinearLayout llTruckInfo;
    @NonNull
    public final TextView textNegative;
    @NonNull
    public final TextView textPositive;
    @NonNull
    public final TextView tvCarModel;
    @NonNull
    public final TextView tvCarNumber;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUpperTip;

    /**
     * Pure assignment with no checks; bind guarantees every argument is non-null.
     */
    private PopShortTransportContainerBinding(@NonNull RelativeLayout rootView,
                                              @NonNull LinearLayout btnContainer, @NonNull View btnDivider,
                                              @NonNull LinearLayout btnNegative, @NonNull LinearLayout btnPositive,
                                              @NonNull LinearLayout llTruckInfo, @NonNull TextView textNegative,
                                              @NonNull TextView textPositive, @NonNull TextView tvCarModel,
                                              @NonNull TextView tvCarNumber, @NonNull TextView tvMsg, @NonNull TextView tvTitle,
                                              @NonNull TextView tvUpperTip) {
        this.rootView = rootView;
        this.btnContainer = btnContainer;
        this.btnDivider = btnDivider;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.llTruckInfo = llTruckInfo;
        this.textNegative = textNegative;
        this.textPositive = textPositive;
        this.tvCarModel = tvCarModel;
        this.tvCarNumber = tvCarNumber;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
        this.tvUpperTip = tvUpperTip;
    }

    /**
     * Returns the root as a RelativeLayout, matching the cast bind applies to the view it was
     * given.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopShortTransportContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopShortTransportContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself. parent is used
        // only to build fitting layout params.
        View root = inflater.inflate(R.layout.pop_short_transport_container, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout for the final cast; a wrong root type surfaces only after
     * all twelve children are found.
     */
    @NonNull
    public static PopShortTransportContainerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // with its id kept for the error below.
        int id;
        missingId:
        {
            id = R.id.btn_container;
            LinearLayout btnContainer = rootView.findViewById(id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.btn_divider;
            // No class cast can fail for this lookup because the expected type is View.
            View btnDivider = rootView.findViewById(id);
            if (btnDivider == null) {
                break missingId;
            }

            id = R.id.btn_negative;
            LinearLayout btnNegative = rootView.findViewById(id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            LinearLayout btnPositive = rootView.findViewById(id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.ll_truck_info;
            LinearLayout llTruckInfo = rootView.findViewById(id);
            if (llTruckInfo == null) {
                break missingId;
            }

            id = R.id.text_negative;
            TextView textNegative = rootView.findViewById(id);
            if (textNegative == null) {
                break missingId;
            }

            id = R.id.text_positive;
            TextView textPositive = rootView.findViewById(id);
            if (textPositive == null) {
                break missingId;
            }

            id = R.id.tv_car_model;
            TextView tvCarModel = rootView.findViewById(id);
            if (tvCarModel == null) {
                break missingId;
            }

            id = R.id.tv_car_number;
            TextView tvCarNumber = rootView.findViewById(id);
            if (tvCarNumber == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = rootView.findViewById(id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_upper_tip;
            TextView tvUpperTip = rootView.findViewById(id);
            if (tvUpperTip == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeeded.
            return new PopShortTransportContainerBinding((RelativeLayout) rootView, btnContainer,
                    btnDivider, btnNegative, btnPositive, llTruckInfo, textNegative, textPositive,
                    tvCarModel, tvCarNumber, tvMsg, tvTitle, tvUpperTip);
        }
        // id holds the first failing lookup. For example, with the three btn ids present but
        // ll_truck_info absent, the message names ll_truck_info, and text_negative onward are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
