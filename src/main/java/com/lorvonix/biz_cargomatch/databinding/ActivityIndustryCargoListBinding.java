/*
 * Binds the activity_industry_cargo_list layout, whose root is a LinearLayout, to three typed
 * fields: a title bar, a filter view and a FrameLayout container. inflate builds the tree and
 * calls bind, which looks up the three IDs in order and passes them to the private constructor. If
 * an ID is not found, bind throws an error that names the first one missing. getRoot returns the
 * root that was given to bind.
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

public final class ActivityIndustryCargoListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CargoCommonTitleBar cctTitlebar;

    @NonNull
    public final CommonFilterView cfvFilter;

    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityIndustryCargoListBinding(@NonNull LinearLayout rootView,
            @NonNull CargoCommonTitleBar cctTitlebar, @NonNull CommonFilterView cfvFilter,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.cctTitlebar = cctTitlebar;
        this.cfvFilter = cfvFilter;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(218792);
        LinearLayout linearLayout;
        linearLayout = rootView;
        AppMethodBeat.o(218792);
        return linearLayout;
    }

    @NonNull
    public static ActivityIndustryCargoListBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218789);
        ActivityIndustryCargoListBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218789);
        return inflate;
    }

    @NonNull
    public static ActivityIndustryCargoListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218790);
        // The root is inflated detached, with parent only supplying layout params. addView below
        // attaches it, so the bound root is the layout's own root and not parent.
        View root = inflater.inflate(R.layout.activity_industry_cargo_list, parent, false);
        // If attachToParent is true with a null parent, addView throws NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityIndustryCargoListBinding bind = bind(root);
        AppMethodBeat.o(218790);
        return bind;
    }

    /**
     * Lookup order is cct_titlebar, cfv_filter, fragment_container. The first null result ends the
     * search.
     */
    @NonNull
    public static ActivityIndustryCargoListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218791);
        // Each ID is recorded before its lookup so a missing view can be named in the error.
        int id;
        missingId:
        {
            id = R.id.cct_titlebar;
            CargoCommonTitleBar cctTitlebar = rootView.findViewById(id);
            if (cctTitlebar != null) {
                id = R.id.cfv_filter;
                CommonFilterView cfvFilter = rootView.findViewById(id);
                if (cfvFilter != null) {
                    id = R.id.fragment_container;
                    FrameLayout fragmentContainer = rootView.findViewById(id);
                    if (fragmentContainer != null) {
                        // The root must be a LinearLayout; a root of any other type fails this
                        // cast with ClassCastException.
                        ActivityIndustryCargoListBinding binding = new ActivityIndustryCargoListBinding((LinearLayout) rootView,
                                cctTitlebar, cfvFilter, fragmentContainer);
                        AppMethodBeat.o(218791);
                        return binding;
                    }
                }
            }
            // For example, if cct_titlebar and cfv_filter are found but fragment_container is not,
            // id here equals R.id.fragment_container and the error names that ID.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218791);
        throw npe;
    }
}
