/*
 * Binds the views of the activity_ltl_share_cargo_list layout to typed, final fields. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up seven IDs in a fixed
 * order, then constructs an instance or throws a NullPointerException naming the first ID not
 * found. rlContainer has no ID of its own: it is the root cast to RelativeLayout, so it and the
 * private rootView refer to one view. Each AppMethodBeat.i call is paired with an AppMethodBeat.o
 * call carrying the same number before every return or throw.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.ui.filter.container.LtlFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.container.SpecialFilterView;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.specialist.ltlgoods.orderhint.LtlOrderAssociateView;
import com.lorvonix.biz_cargomatch.ui.widgets.RouteRecommendView;
import com.lorvonix.biz_cargomatch.ui.widgets.list.ListHeaderContainer;

public final class ActivityLtlShareCargoListBinding implements ViewBinding {
    /**
     * Found under the cct_titlebar ID. It is the first lookup, so it is the ID reported when none
     * of the views are present.
     */
    @NonNull
    public final CargoCommonTitleBar cctTitlebar;

    @NonNull
    public final SpecialFilterView cfvFilter;

    /**
     * FrameLayout found under the fragment_container ID.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final LtlFilterView lfvFilter;

    @NonNull
    public final ListHeaderContainer lhcHeader;

    @NonNull
    public final LtlOrderAssociateView lohvOrderHint;

    /**
     * Not looked up by ID. bind fills it with the root itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RouteRecommendView routeWidget;

    /**
     * Private, so only bind creates instances, passing the same RelativeLayout for rootView and
     * rlContainer.
     */
    private ActivityLtlShareCargoListBinding(@NonNull RelativeLayout rootView,
            @NonNull CargoCommonTitleBar cctTitlebar, @NonNull SpecialFilterView cfvFilter,
            @NonNull FrameLayout fragmentContainer, @NonNull LtlFilterView lfvFilter,
            @NonNull ListHeaderContainer lhcHeader, @NonNull LtlOrderAssociateView lohvOrderHint,
            @NonNull RelativeLayout rlContainer, @NonNull RouteRecommendView routeWidget) {
        this.rootView = rootView;
        this.cctTitlebar = cctTitlebar;
        this.cfvFilter = cfvFilter;
        this.fragmentContainer = fragmentContainer;
        this.lfvFilter = lfvFilter;
        this.lhcHeader = lhcHeader;
        this.lohvOrderHint = lohvOrderHint;
        this.rlContainer = rlContainer;
        this.routeWidget = routeWidget;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(218812);
        RelativeLayout rootLayout = getRootLayout();
        AppMethodBeat.o(218812);
        return rootLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ActivityLtlShareCargoListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218809);
        ActivityLtlShareCargoListBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218809);
        return inflate;
    }

    @NonNull
    public static ActivityLtlShareCargoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218810);
        // attachToRoot is fixed to false, so the returned view is the layout's own root. parent
        // only supplies layout params unless attachToParent adds the root below, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_ltl_share_cargo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityLtlShareCargoListBinding bind = bind(root);
        AppMethodBeat.o(218810);
        return bind;
    }

    @NonNull
    public static ActivityLtlShareCargoListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218811);
        // id tracks the ID being looked up, so the error names the first one missing. For example,
        // if lhc_header is absent, the four lookups before it succeed and the message names
        // lhc_header.
        int id = R.id.cct_titlebar;
        CargoCommonTitleBar cctTitlebar = rootView.findViewById(id);
        if (cctTitlebar != null) {
            id = R.id.cfv_filter;
            SpecialFilterView cfvFilter = rootView.findViewById(id);
            if (cfvFilter != null) {
                id = R.id.fragment_container;
                FrameLayout fragmentContainer = rootView.findViewById(id);
                if (fragmentContainer != null) {
                    id = R.id.lfv_filter;
                    LtlFilterView lfvFilter = rootView.findViewById(id);
                    if (lfvFilter != null) {
                        id = R.id.lhc_header;
                        ListHeaderContainer lhcHeader = rootView.findViewById(id);
                        if (lhcHeader != null) {
                            id = R.id.lohv_order_hint;
                            LtlOrderAssociateView lohvOrderHint = rootView.findViewById(id);
                            if (lohvOrderHint != null) {
                                // The cast runs after lohv_order_hint is found and before
                                // route_widget is looked up. A non-RelativeLayout root therefore
                                // throws ClassCastException here, whether or not route_widget
                                // exists.
                                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                                id = R.id.route_widget;
                                RouteRecommendView routeWidget = rootView.findViewById(id);
                                if (routeWidget != null) {
                                    // (RelativeLayout) rootView and relativeLayout are the same
                                    // object, filling rootView and rlContainer. The second cast
                                    // cannot fail once the first has succeeded.
                                    ActivityLtlShareCargoListBinding activityLtlShareCargoListBinding = new ActivityLtlShareCargoListBinding((RelativeLayout) rootView, cctTitlebar, cfvFilter, fragmentContainer, lfvFilter, lhcHeader, lohvOrderHint, relativeLayout, routeWidget);
                                    AppMethodBeat.o(218811);
                                    return activityLtlShareCargoListBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the int in id into a name such
        // as <package>:id/route_widget for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(218811);
        throw nullPointerException;
    }
}
