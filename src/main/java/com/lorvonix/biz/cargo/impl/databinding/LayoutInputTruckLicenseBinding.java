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
 * <p>The type Layout input truck license binding.</p>
 */
public final class LayoutInputTruckLicenseBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it is given to LinearLayout, so a layout
     * whose root is another type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Plate prefix.
     */
    @NonNull
    public final LayoutInputTruckLicensePrefixBinding platePrefix;

    /**
     * The Plate suffix.
     */
    @NonNull
    public final LayoutInputTruckLicenseSuffixBinding plateSuffix;

    private LayoutInputTruckLicenseBinding(@NonNull LinearLayout rootView,
                                          @NonNull LayoutInputTruckLicensePrefixBinding platePrefix,
                                          @NonNull LayoutInputTruckLicenseSuffixBinding plateSuffix) {
        this.rootView = rootView;
        this.platePrefix = platePrefix;
        this.plateSuffix = plateSuffix;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Entry and exit marks share one id. Every path out of each method closes its mark before
        // returning or throwing, which keeps the pairs balanced.
        AppMethodBeat.i(228415);
        LinearLayout root = rootView;
        AppMethodBeat.o(228415);
        return root;
    }

    /**
     * Inflate layout input truck license binding.
     *
     * @param inflater the inflater
     * @return the layout input truck license binding
     */
    @CheckResult
    @NonNull
    public static LayoutInputTruckLicenseBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228412);
        // With no parent, the root's layout_width and layout_height attributes are not applied
        // until some container adds the view.
        LayoutInputTruckLicenseBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228412);
        return binding;
    }

    /**
     * Inflate layout input truck license binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the layout input truck license binding
     */
    @CheckResult
    @NonNull
    public static LayoutInputTruckLicenseBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228413);
        // Passing false lets parent supply layout params without attaching the view. Attaching
        // happens below only when asked, and then parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_input_truck_license, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutInputTruckLicenseBinding binding = bind(root);
        AppMethodBeat.o(228413);
        return binding;
    }

    /**
     * Bind layout input truck license binding.
     *
     * @param rootView the root view
     * @return the layout input truck license binding
     */
    @CheckResult
    @NonNull
    public static LayoutInputTruckLicenseBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228414);
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // Prefix is looked up before suffix, so when both are missing the message names
            // plate_prefix.
            id = R.id.plate_prefix;
            View platePrefix = rootView.findViewById(id);
            if (platePrefix == null) {
                break missingId;
            }
            // The child binding only checks and casts its root, so the plate_prefix view itself
            // must be a LinearLayout.
            LayoutInputTruckLicensePrefixBinding binding_platePrefix = LayoutInputTruckLicensePrefixBinding.bind(platePrefix);

            id = R.id.plate_suffix;
            View plateSuffix = rootView.findViewById(id);
            if (plateSuffix == null) {
                break missingId;
            }
            LayoutInputTruckLicenseSuffixBinding binding_plateSuffix = LayoutInputTruckLicenseSuffixBinding.bind(plateSuffix);

            LayoutInputTruckLicenseBinding binding = new LayoutInputTruckLicenseBinding((LinearLayout) rootView, binding_platePrefix, binding_plateSuffix
            );
            AppMethodBeat.o(228414);
            return binding;
        }
        // The exit mark is closed before the throw so entry and exit stay paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228414);
        throw exception;
    }
}
