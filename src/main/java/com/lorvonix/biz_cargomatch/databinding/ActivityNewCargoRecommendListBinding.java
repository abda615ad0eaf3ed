/*
 * Provides typed fields for the LinearLayout root of the activity_new_cargo_recommend_list layout
 * and its three children: a title bar, a filter view and a fragment container. inflate builds the
 * layout and hands the root to bind. bind finds the three views by ID and returns a binding only
 * if every one exists; otherwise it throws for the first one missing.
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

public final class ActivityNewCargoRecommendListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CargoCommonTitleBar cctTitlebar;

    public final CommonFilterView cfvFilter;

    public final FrameLayout fragmentContainer;

    /**
     * Reached only from bind once all three views are non-null, so no field of a built binding is
     * null.
     */
    private ActivityNewCargoRecommendListBinding(LinearLayout rootView, CargoCommonTitleBar cctTitlebar, CommonFilterView cfvFilter, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.cctTitlebar = cctTitlebar;
        this.cfvFilter = cfvFilter;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(218828);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(218828);
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityNewCargoRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218825);
        // Calls the three-argument overload with a null parent and false, so nothing is attached.
        ActivityNewCargoRecommendListBinding inflate = inflate(inflater, (ViewGroup)null, false);
        AppMethodBeat.o(218825);
        return inflate;
    }

    @NonNull
    public static ActivityNewCargoRecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218826);
        // Attachment is never left to the inflater; a true attachToParent with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.activity_new_cargo_recommend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityNewCargoRecommendListBinding bind = bind(root);
        AppMethodBeat.o(218826);
        return bind;
    }

    @NonNull
    public static ActivityNewCargoRecommendListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218827);
        // There are three nested checks, and a null at any level leaves id pointing at that view
        // for the message. Example: with cct_titlebar and cfv_filter present but
        // fragment_container absent, the exception names fragment_container.
        int id = R.id.cct_titlebar;
        CargoCommonTitleBar cctTitlebar = rootView.findViewById(id);
        if (cctTitlebar != null) {
            id = R.id.cfv_filter;
            CommonFilterView cfvFilter = rootView.findViewById(id);
            if (cfvFilter != null) {
                id = R.id.fragment_container;
                FrameLayout fragmentContainer = rootView.findViewById(id);
                if (fragmentContainer != null) {
                    // The root is cast to LinearLayout here, so a different root type fails with
                    // ClassCastException instead of the missing-view error.
                    ActivityNewCargoRecommendListBinding activityNewCargoRecommendListBinding = new ActivityNewCargoRecommendListBinding((LinearLayout)rootView, cctTitlebar, cfvFilter, fragmentContainer);
                    AppMethodBeat.o(218827);
                    return activityNewCargoRecommendListBinding;
                }
            }
        }
        // o runs before the throw so the tracing pair opened at the top of bind stays balanced.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(218827);
        throw nullPointerException;
    }
}
