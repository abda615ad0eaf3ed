/*
 * Binds the activity_nearby_cargo_list layout to typed fields; its LinearLayout root holds a title
 * bar, a filter view, a fragment container and a top message layout. inflate creates the views and
 * delegates to bind. bind checks the four children one after another and builds the binding only
 * when all of them exist. Otherwise it throws a NullPointerException naming the first one missing.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;
import com.lorvonix.biz_cargomatch.R;

public final class ActivityNearbyCargoListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CargoCommonTitleBar cctTitlebar;

    public final CommonFilterView cfvFilter;

    public final FrameLayout fragmentContainer;

    public final RelativeLayout topMsgLayout;

    /**
     * Arguments arrive in field order from bind, the sole caller, after each has been checked for
     * null.
     */
    private ActivityNearbyCargoListBinding(LinearLayout rootView, CargoCommonTitleBar cctTitlebar, CommonFilterView cfvFilter, FrameLayout fragmentContainer, RelativeLayout topMsgLayout) {
        this.rootView = rootView;
        this.cctTitlebar = cctTitlebar;
        this.cfvFilter = cfvFilter;
        this.fragmentContainer = fragmentContainer;
        this.topMsgLayout = topMsgLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(218824);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(218824);
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityNearbyCargoListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218821);
        // Delegates with no parent and no attachment, so the returned root has no parent until the
        // caller adds it somewhere.
        ActivityNearbyCargoListBinding inflate = inflate(inflater, (ViewGroup)null, false);
        AppMethodBeat.o(218821);
        return inflate;
    }

    @NonNull
    public static ActivityNearbyCargoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218822);
        // The parent supplies layout params only. The root joins it through addView before bind
        // runs, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_nearby_cargo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityNearbyCargoListBinding bind = bind(root);
        AppMethodBeat.o(218822);
        return bind;
    }

    @NonNull
    public static ActivityNearbyCargoListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218823);
        // Lookup order is cct_titlebar, cfv_filter, fragment_container, top_msg_layout. If
        // cfv_filter is absent, id equals R.id.cfv_filter at the throw and the later two are never
        // looked up.
        int id = R.id.cct_titlebar;
        CargoCommonTitleBar cctTitlebar = rootView.findViewById(id);
        if (cctTitlebar != null) {
            id = R.id.cfv_filter;
            CommonFilterView cfvFilter = rootView.findViewById(id);
            if (cfvFilter != null) {
                id = R.id.fragment_container;
                FrameLayout fragmentContainer = rootView.findViewById(id);
                if (fragmentContainer != null) {
                    id = R.id.top_msg_layout;
                    RelativeLayout topMsgLayout = rootView.findViewById(id);
                    if (topMsgLayout != null) {
                        // The cast requires a LinearLayout root; another root type throws
                        // ClassCastException here.
                        ActivityNearbyCargoListBinding activityNearbyCargoListBinding = new ActivityNearbyCargoListBinding((LinearLayout)rootView, cctTitlebar, cfvFilter, fragmentContainer, topMsgLayout);
                        AppMethodBeat.o(218823);
                        return activityNearbyCargoListBinding;
                    }
                }
            }
        }
        // Builds the message from the ID left in id and closes the trace entry before throwing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(218823);
        throw nullPointerException;
    }
}
