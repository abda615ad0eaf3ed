/*
 * Binds the activity_cold_cargo_captain_list layout, whose root is a ConstraintLayout, to fields
 * for its title bar, fragment container, placeholder view, the swipe refresh layout that holds the
 * placeholder, and a header text view. Both inflate overloads end in bind, which looks up the five
 * children in order and builds the binding only if all are present. A missing child stops the
 * lookup with a NullPointerException naming its id. AppMethodBeat.i and AppMethodBeat.o calls with
 * a shared number bracket each public method, including on the failure path.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView;

/**
 * The private constructor means every instance comes from bind, with the root and all five
 * children already checked for null.
 */
public final class ActivityColdCargoCaptainListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CargoCommonTitleBar cctTitlebar;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * The placeholder view and the swipe refresh layout are found under separate ids and held as
     * separate fields, so callers can show or refresh each one on its own.
     */
    @NonNull
    public final MBPlaceholderView placeHolder;

    @NonNull
    public final CommonSwipeRefreshLayout placeHolderContainer;

    @NonNull
    public final TextView tvHeaderDescrip;

    private ActivityColdCargoCaptainListBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull CargoCommonTitleBar cctTitlebar,
                                                @NonNull FrameLayout fragmentContainer,
                                                @NonNull MBPlaceholderView placeHolder,
                                                @NonNull CommonSwipeRefreshLayout placeHolderContainer,
                                                @NonNull TextView tvHeaderDescrip) {
        this.rootView = rootView;
        this.cctTitlebar = cctTitlebar;
        this.fragmentContainer = fragmentContainer;
        this.placeHolder = placeHolder;
        this.placeHolderContainer = placeHolderContainer;
        this.tvHeaderDescrip = tvHeaderDescrip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(218768);
        ConstraintLayout constraintLayout = this.rootView;
        AppMethodBeat.o(218768);
        return constraintLayout;
    }

    @NonNull
    public static ActivityColdCargoCaptainListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218765);
        ActivityColdCargoCaptainListBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218765);
        return inflate;
    }

    /**
     * attachToParent true with a null parent throws a NullPointerException from addView. With
     * false, parent only supplies layout params during inflation.
     */
    @NonNull
    public static ActivityColdCargoCaptainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218766);
        View root = inflater.inflate(R.layout.activity_cold_cargo_captain_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityColdCargoCaptainListBinding bind = bind(root);
        AppMethodBeat.o(218766);
        return bind;
    }

    /**
     * The search order is cct_titlebar, fragment_container, place_holder, place_holder_container,
     * tv_header_descrip. Each check must pass before the next id is tried, and i is updated before
     * each lookup so the error message names the view that failed.
     */
    @NonNull
    public static ActivityColdCargoCaptainListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218767);
        int i = R.id.cct_titlebar;
        CargoCommonTitleBar cargoCommonTitleBar = (CargoCommonTitleBar) rootView.findViewById(i);
        if (cargoCommonTitleBar != null) {
            i = R.id.fragment_container;
            FrameLayout frameLayout = (FrameLayout) rootView.findViewById(i);
            if (frameLayout != null) {
                i = R.id.place_holder;
                MBPlaceholderView mBPlaceholderView = (MBPlaceholderView) rootView.findViewById(i);
                if (mBPlaceholderView != null) {
                    i = R.id.place_holder_container;
                    CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) rootView.findViewById(i);
                    if (commonSwipeRefreshLayout != null) {
                        i = R.id.tv_header_descrip;
                        TextView textView = (TextView) rootView.findViewById(i);
                        if (textView != null) {
                            // Casts the root to ConstraintLayout, matching getRoot's return type.
                            // A root of any other class throws ClassCastException here instead of
                            // the missing view error.
                            ActivityColdCargoCaptainListBinding activityColdCargoCaptainListBinding = new ActivityColdCargoCaptainListBinding((ConstraintLayout) rootView, cargoCommonTitleBar, frameLayout, mBPlaceholderView, commonSwipeRefreshLayout, textView);
                            AppMethodBeat.o(218767);
                            return activityColdCargoCaptainListBinding;
                        }
                    }
                }
            }
        }
        // Runs only when a lookup returned null. getResourceName converts the numeric id in i into
        // a readable resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(218767);
        throw nullPointerException;
    }
}
