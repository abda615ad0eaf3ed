package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * <p>The type Layout input truck license prefix binding.</p>
 */
public final class LayoutInputTruckLicensePrefixBinding implements ViewBinding {
    /**
     * Root of the prefix layout; no child views are bound from it.
     */
    @NonNull
    private final LinearLayout rootView;

    private LayoutInputTruckLicensePrefixBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228419);
        LinearLayout root = rootView;
        AppMethodBeat.o(228419);
        return root;
    }

    /**
     * Inflate layout input truck license prefix binding.
     *
     * @param inflater the inflater
     * @return the layout input truck license prefix binding
     */
    @CheckResult
    @NonNull
    public static LayoutInputTruckLicensePrefixBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228416);
        LayoutInputTruckLicensePrefixBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228416);
        return binding;
    }

    /**
     * Inflate layout input truck license prefix binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the layout input truck license prefix binding
     */
    @CheckResult
    @NonNull
    public static LayoutInputTruckLicensePrefixBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228417);
        // parent only supplies layout params here. With attachToParent true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_input_truck_license_prefix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutInputTruckLicensePrefixBinding binding = bind(root);
        AppMethodBeat.o(228417);
        return binding;
    }

    /**
     * Bind layout input truck license prefix binding.
     *
     * @param rootView the root view
     * @return the layout input truck license prefix binding
     */
    @CheckResult
    @NonNull
    public static LayoutInputTruckLicensePrefixBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228418);
        // @NonNull is not enforced at runtime, so a null root is rejected here with a
        // NullPointerException whose message is "rootView".
        if (rootView == null) {
            NullPointerException exception = new NullPointerException("rootView");
            // The exit mark is closed before throwing so entry and exit stay paired.
            AppMethodBeat.o(228418);
            throw exception;
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        LayoutInputTruckLicensePrefixBinding binding = new LayoutInputTruckLicensePrefixBinding((LinearLayout) rootView
        );
        AppMethodBeat.o(228418);
        return binding;
    }
}
