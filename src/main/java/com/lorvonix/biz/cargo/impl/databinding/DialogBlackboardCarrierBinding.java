/*
 * Holds typed references to the views of the dialog_blackboard_carrier layout, whose root is a
 * CardLayout, so callers can reach its fourteen child views without repeating lookups. Both
 * inflate overloads end in bind. bind resolves each child by ID and then either builds the holder
 * or throws an exception that names the first ID it could not find. Every field is set once in the
 * private constructor, and bind is its only caller, so an instance cannot change once it has been
 * returned.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentadex.ymm.widget.CardLayout;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogBlackboardCarrierBinding implements ViewBinding {
    /**
     * This is the view that was passed to bind, cast to CardLayout. It stays private and is
     * exposed through getRoot.
     */
    @NonNull
    private final CardLayout rootView;

    /**
     * Each public view field is assigned only after bind has checked that findViewById returned
     * non-null for it, so the NonNull annotations hold for every instance.
     */
    @NonNull
    public final LinearLayout btnContainer;

    @NonNull
    public final View btnDivider;

    @NonNull
    public final LinearLayout llDeposit;

    @NonNull
    public final LinearLayout llExpectFee;

    @NonNull
    public final TextView tvCargoInfo;

    @NonNull
    public final TextView tvCityInfo;

    @NonNull
    public final TextView tvDeposit;

    @NonNull
    public final TextView tvExpectFee;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private so that instances can only come from bind, which does all the
     * null checks. The constructor itself just stores the references.
     */
    private DialogBlackboardCarrierBinding(@NonNull CardLayout rootView, @NonNull LinearLayout btnContainer,
            @NonNull View btnDivider, @NonNull LinearLayout llDeposit, @NonNull LinearLayout llExpectFee,
            @NonNull TextView tvCargoInfo, @NonNull TextView tvCityInfo, @NonNull TextView tvDeposit,
            @NonNull TextView tvExpectFee, @NonNull TextView tvMessage, @NonNull TextView tvNegative,
            @NonNull TextView tvPositive, @NonNull TextView tvStatus, @NonNull TextView tvTips,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnContainer = btnContainer;
        this.btnDivider = btnDivider;
        this.llDeposit = llDeposit;
        this.llExpectFee = llExpectFee;
        this.tvCargoInfo = tvCargoInfo;
        this.tvCityInfo = tvCityInfo;
        this.tvDeposit = tvDeposit;
        this.tvExpectFee = tvExpectFee;
        this.tvMessage = tvMessage;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvStatus = tvStatus;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    /**
     * The return type is narrowed from View to CardLayout, so callers can use container-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public CardLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attaching, the layout_* attributes on the XML root have no parent
     * to resolve against. The root is returned detached.
     */
    @NonNull
    public static DialogBlackboardCarrierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBlackboardCarrierBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent together with attachToRoot false lets the inflater build layout params
        // from parent while returning the layout's own root. Attaching is left to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.dialog_blackboard_carrier, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBlackboardCarrierBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out of this labeled block while id still holds the ID that
        // failed. A successful pass returns from inside the block, so the code after it runs only
        // on failure.
        missingId: {
            // The lookups run in a fixed order. If several views are absent, the error names the
            // earliest one: with both ll_deposit and tv_title missing, the break happens with id
            // equal to R.id.ll_deposit, and tv_title is never searched.
            id = R.id.btn_container;
            LinearLayout btnContainer = rootView.findViewById(id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.btn_divider;
            View btnDivider = rootView.findViewById(id);
            if (btnDivider == null) {
                break missingId;
            }

            id = R.id.ll_deposit;
            LinearLayout llDeposit = rootView.findViewById(id);
            if (llDeposit == null) {
                break missingId;
            }

            id = R.id.ll_expect_fee;
            LinearLayout llExpectFee = rootView.findViewById(id);
            if (llExpectFee == null) {
                break missingId;
            }

            id = R.id.tv_cargoInfo;
            TextView tvCargoInfo = rootView.findViewById(id);
            if (tvCargoInfo == null) {
                break missingId;
            }

            id = R.id.tv_cityInfo;
            TextView tvCityInfo = rootView.findViewById(id);
            if (tvCityInfo == null) {
                break missingId;
            }

            id = R.id.tv_deposit;
            TextView tvDeposit = rootView.findViewById(id);
            if (tvDeposit == null) {
                break missingId;
            }

            id = R.id.tv_expect_fee;
            TextView tvExpectFee = rootView.findViewById(id);
            if (tvExpectFee == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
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

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a CardLayout. Any other root type
            // raises ClassCastException here, and only after every child lookup has succeeded.
            return new DialogBlackboardCarrierBinding((CardLayout) rootView, btnContainer, btnDivider,
                    llDeposit, llExpectFee, tvCargoInfo, tvCityInfo, tvDeposit, tvExpectFee, tvMessage,
                    tvNegative, tvPositive, tvStatus, tvTips, tvTitle);
        }
        // getResourceName turns the numeric ID into its package:id/name form, so the message shows
        // a readable name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
