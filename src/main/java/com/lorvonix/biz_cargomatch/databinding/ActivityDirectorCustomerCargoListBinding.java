/*
 * Binds the activity_director_customer_cargo_list layout, whose root must be a LinearLayout, to
 * typed references for its title bar, filter view and fragment container. Both inflate overloads
 * funnel into bind. bind resolves the three ids in order and either returns a fully populated
 * binding or throws NullPointerException naming the first id it could not find. All fields are
 * final and assigned once in the private constructor.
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

public final class ActivityDirectorCustomerCargoListBinding implements ViewBinding {
    /**
     * Holds the root passed to bind after a cast to LinearLayout; getRoot and getRootLayout both
     * return this object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CargoCommonTitleBar cctTitlebar;

    @NonNull
    public final CommonFilterView cfvFilter;

    @NonNull
    public final FrameLayout fragmentContainer;

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(218780);
        LinearLayout root = getRootLayout();
        AppMethodBeat.o(218780);
        return root;
    }

    private ActivityDirectorCustomerCargoListBinding(@NonNull LinearLayout rootView,
            @NonNull CargoCommonTitleBar cctTitlebar, @NonNull CommonFilterView cfvFilter,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.cctTitlebar = cctTitlebar;
        this.cfvFilter = cfvFilter;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Same as calling the three-argument overload with a null parent and attachToParent false, so
     * the result is not attached to any view.
     */
    @NonNull
    public static ActivityDirectorCustomerCargoListBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218777);
        ActivityDirectorCustomerCargoListBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218777);
        return inflate;
    }

    @NonNull
    public static ActivityDirectorCustomerCargoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218778);
        // The root is never attached during inflation; passing parent here only lets the inflater
        // build layout params for it.
        View root = inflater.inflate(R.layout.activity_director_customer_cargo_list, parent, false);
        // attachToParent true with a null parent reaches addView on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityDirectorCustomerCargoListBinding bind = bind(root);
        AppMethodBeat.o(218778);
        return bind;
    }

    @NonNull
    public static ActivityDirectorCustomerCargoListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218779);
        // id is declared outside the labeled block so it keeps the last id tried after a break.
        // The lookups run cct_titlebar, then cfv_filter, then fragment_container, so a missing
        // title bar is the one reported even when the other two are also missing.
        int id;
        missingId:
        {
            id = R.id.cct_titlebar;
            CargoCommonTitleBar cctTitlebar = rootView.findViewById(id);
            if (cctTitlebar == null) {
                break missingId;
            }

            id = R.id.cfv_filter;
            CommonFilterView cfvFilter = rootView.findViewById(id);
            if (cfvFilter == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Runs only when all three lookups succeed; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            ActivityDirectorCustomerCargoListBinding binding = new ActivityDirectorCustomerCargoListBinding(
                    (LinearLayout) rootView, cctTitlebar, cfvFilter, fragmentContainer);
            AppMethodBeat.o(218779);
            return binding;
        }
        // Builds the message from the resource name of the failing id; for example, when only the
        // container is absent the message ends in id/fragment_container.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace bracket opened at the top before throwing, so the failing exit is
        // paired like the successful one.
        AppMethodBeat.o(218779);
        throw e;
    }
}
