/*
 * Binds the activity_spcial_cargo_list layout, whose root is a LinearLayout, to typed references
 * to a title bar, a filter view, a fragment container and a ListHeaderContainer. The two inflate
 * overloads load the layout and hand it to bind. bind looks the four children up in a fixed order
 * and either returns a complete binding or throws NullPointerException naming the first absent ID.
 * Each step is wrapped in AppMethodBeat entry and exit calls that share one number for each
 * method.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.ui.widgets.list.ListHeaderContainer;

public final class ActivitySpcialCargoListBinding implements ViewBinding {
    @NonNull
    public final CargoCommonTitleBar cctTitlebar;
    @NonNull
    public final CommonFilterView cfvFilter;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ListHeaderContainer lhcHeader;
    /**
     * Set once from the view passed to bind and exposed through both getRoot and getRoot_2.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Delegates to getRoot_2, so both methods always return the same LinearLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(218844);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(218844);
        return root;
    }

    /**
     * Private constructor, so every instance comes from bind with all four child references
     * already known to be non-null.
     */
    private ActivitySpcialCargoListBinding(@NonNull LinearLayout rootView, @NonNull CargoCommonTitleBar cctTitlebar, @NonNull CommonFilterView cfvFilter, @NonNull FrameLayout fragmentContainer, @NonNull ListHeaderContainer lhcHeader) {
        this.rootView = rootView;
        this.cctTitlebar = cctTitlebar;
        this.cfvFilter = cfvFilter;
        this.fragmentContainer = fragmentContainer;
        this.lhcHeader = lhcHeader;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySpcialCargoListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(218841);
        // Shorthand for inflating without a parent. The root then has no parent-derived layout
        // params until the caller attaches it.
        ActivitySpcialCargoListBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(218841);
        return inflate;
    }

    @NonNull
    public static ActivitySpcialCargoListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(218842);
        // Passes false to the inflater and attaches separately below. A non-null viewGroup still
        // shapes the root's LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.activity_spcial_cargo_list, viewGroup, false);
        // addView is called directly on viewGroup, so a true attachToParent with a null viewGroup
        // fails with NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ActivitySpcialCargoListBinding bind = bind(inflate);
        AppMethodBeat.o(218842);
        return bind;
    }

    @NonNull
    public static ActivitySpcialCargoListBinding bind(@NonNull View view) {
        AppMethodBeat.i(218843);
        // Order of checks: cct_titlebar, cfv_filter, fragment_container, lhc_header. Example: if
        // only lhc_header is missing, the first three lookups succeed, id ends at R.id.lhc_header,
        // and that name appears in the exception.
        int id = R.id.cct_titlebar;
        CargoCommonTitleBar cctTitlebar = (CargoCommonTitleBar) view.findViewById(id);
        if (cctTitlebar != null) {
            id = R.id.cfv_filter;
            CommonFilterView cfvFilter = (CommonFilterView) view.findViewById(id);
            if (cfvFilter != null) {
                id = R.id.fragment_container;
                FrameLayout fragmentContainer = (FrameLayout) view.findViewById(id);
                if (fragmentContainer != null) {
                    id = R.id.lhc_header;
                    ListHeaderContainer lhcHeader = (ListHeaderContainer) view.findViewById(id);
                    if (lhcHeader != null) {
                        // Only reached once all four views are found. The root itself must be a
                        // LinearLayout for the cast to succeed.
                        ActivitySpcialCargoListBinding activitySpcialCargoListBinding = new ActivitySpcialCargoListBinding((LinearLayout) view, cctTitlebar, cfvFilter, fragmentContainer, lhcHeader);
                        AppMethodBeat.o(218843);
                        return activitySpcialCargoListBinding;
                    }
                }
            }
        }
        // getResourceName turns the numeric ID left in id into a readable name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(218843);
        throw nullPointerException;
    }
}
