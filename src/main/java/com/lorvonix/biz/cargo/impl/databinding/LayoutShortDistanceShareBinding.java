/*
 * Binds the short-distance share layout, whose root is a LinearLayout, to ten child views: four
 * LinearLayouts, one FrameLayout and five TextViews. Both inflate overloads delegate to bind,
 * which looks up all ten children in a fixed order and creates the binding only when every one is
 * found. If any is missing, it throws a NullPointerException naming the first missing id. A
 * returned binding therefore has only non-null public fields, and the root is reached through
 * getRoot.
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
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutShortDistanceShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    /**
     * Declared as a FrameLayout, unlike the other ll fields, so the view with id ll_price must be
     * a FrameLayout.
     */
    @NonNull
    public final FrameLayout llPrice;
    @NonNull
    public final LinearLayout llRemark;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final LinearLayout llTruck;
    @NonNull
    public final TextView tvMark;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvRemark;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTruck;

    /**
     * Private, so every instance comes from bind with all ten views checked for null.
     */
    private LayoutShortDistanceShareBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout container, @NonNull FrameLayout llPrice, @NonNull LinearLayout llRemark,
                                            @NonNull LinearLayout llTime, @NonNull LinearLayout llTruck, @NonNull TextView tvMark,
                                            @NonNull TextView tvPrice, @NonNull TextView tvRemark, @NonNull TextView tvTime,
                                            @NonNull TextView tvTruck) {
        this.rootView = rootView;
        this.container = container;
        this.llPrice = llPrice;
        this.llRemark = llRemark;
        this.llTime = llTime;
        this.llTruck = llTruck;
        this.tvMark = tvMark;
        this.tvPrice = tvPrice;
        this.tvRemark = tvRemark;
        this.tvTime = tvTime;
        this.tvTruck = tvTruck;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(228593);
        LinearLayout root = rootView;
        AppMethodBeat.o(228593);
        return root;
    }

    @NonNull
    public static LayoutShortDistanceShareBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228590);
        // Passes a null parent and false, giving a detached root with no parent layout params.
        LayoutShortDistanceShareBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228590);
        return binding;
    }

    @NonNull
    public static LayoutShortDistanceShareBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228591);
        // attachToRoot is fixed at false so the layout's own root is returned for bind; a non-null
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.layout_short_distance_share, parent, false);
        // A true flag needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutShortDistanceShareBinding binding = bind(root);
        AppMethodBeat.o(228591);
        return binding;
    }

    @NonNull
    public static LayoutShortDistanceShareBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228592);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // The ten lookups run in declaration order, and the first null stops the rest. For
            // example, if ll_time and tv_time are both missing, container, ll_price and ll_remark
            // are found, id stays at R.id.ll_time, and the error names ll_time.
            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ll_price;
            // findViewById returns the type of the variable it is assigned to, so a view with this
            // id that is not a FrameLayout fails with ClassCastException here, not with the
            // missing-view error.
            FrameLayout llPrice = rootView.findViewById(id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.ll_remark;
            LinearLayout llRemark = rootView.findViewById(id);
            if (llRemark == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout llTime = rootView.findViewById(id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.ll_truck;
            LinearLayout llTruck = rootView.findViewById(id);
            if (llTruck == null) {
                break missingId;
            }

            id = R.id.tv_mark;
            TextView tvMark = rootView.findViewById(id);
            if (tvMark == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = rootView.findViewById(id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_truck;
            TextView tvTruck = rootView.findViewById(id);
            if (tvTruck == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException even after
            // all ten children were found.
            LayoutShortDistanceShareBinding binding = new LayoutShortDistanceShareBinding((LinearLayout) rootView,
                    container, llPrice, llRemark, llTime, llTruck, tvMark, tvPrice, tvRemark, tvTime, tvTruck);
            AppMethodBeat.o(228592);
            return binding;
        }
        // Maps the id left by the break to its full resource name, so in the example above the
        // message names ll_time.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Recorded before the throw so the exit marker stays paired with the entry call.
        AppMethodBeat.o(228592);
        throw e;
    }
}
