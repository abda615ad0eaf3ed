/*
 * Gives typed access to the activity_multiline_list layout: a RelativeLayout root holding a title
 * bar, a filter view, a list header container, a fragment container and a notification row with a
 * button. inflate builds the tree from the layout resource and always finishes in bind. bind finds
 * each child by ID in a fixed order and either returns a complete binding or throws for the first
 * view it cannot find. Entry and exit tracing calls bracket getRoot, both inflate overloads and
 * bind.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.ui.filter.container.LtlFilterView;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.ui.widgets.list.ListHeaderContainer;

public final class ActivityMultilineListBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button btnOpen;

    public final CargoCommonTitleBar cctTitlebar;

    public final FrameLayout fragmentContainer;

    public final LtlFilterView lfvFilter;

    public final ListHeaderContainer lhcHeader;

    public final RelativeLayout rlOpenNotify;

    /**
     * Only bind calls this, after all six lookups returned non-null views, so each public field is
     * set once and is never null.
     */
    private ActivityMultilineListBinding(RelativeLayout rootView, Button btnOpen, CargoCommonTitleBar cctTitlebar, FrameLayout fragmentContainer, LtlFilterView lfvFilter, ListHeaderContainer lhcHeader, RelativeLayout rlOpenNotify) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
        this.cctTitlebar = cctTitlebar;
        this.fragmentContainer = fragmentContainer;
        this.lfvFilter = lfvFilter;
        this.lhcHeader = lhcHeader;
        this.rlOpenNotify = rlOpenNotify;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(218820);
        RelativeLayout rootView = getRootView();
        AppMethodBeat.o(218820);
        return rootView;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMultilineListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218817);
        ActivityMultilineListBinding inflate = inflate(inflater, (ViewGroup)null, false);
        AppMethodBeat.o(218817);
        return inflate;
    }

    @NonNull
    public static ActivityMultilineListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218818);
        // attachToParent is never passed to the inflater; the root is added with addView
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_multiline_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityMultilineListBinding bind = bind(root);
        AppMethodBeat.o(218818);
        return bind;
    }

    @NonNull
    public static ActivityMultilineListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218819);
        // Each check nests inside the previous one, so the first null result skips every later
        // lookup and falls through to the throw with id still set to that view. Example: if
        // btn_open, cct_titlebar, fragment_container and lfv_filter are found but lhc_header is
        // not, the message names lhc_header and rl_open_notify is never searched.
        int id = R.id.btn_open;
        Button btnOpen = rootView.findViewById(id);
        if (btnOpen != null) {
            id = R.id.cct_titlebar;
            CargoCommonTitleBar cctTitlebar = rootView.findViewById(id);
            if (cctTitlebar != null) {
                id = R.id.fragment_container;
                FrameLayout fragmentContainer = rootView.findViewById(id);
                if (fragmentContainer != null) {
                    id = R.id.lfv_filter;
                    LtlFilterView lfvFilter = rootView.findViewById(id);
                    if (lfvFilter != null) {
                        id = R.id.lhc_header;
                        ListHeaderContainer lhcHeader = rootView.findViewById(id);
                        if (lhcHeader != null) {
                            id = R.id.rl_open_notify;
                            RelativeLayout rlOpenNotify = rootView.findViewById(id);
                            if (rlOpenNotify != null) {
                                // rootView must itself be a RelativeLayout; any other root type
                                // ends in a ClassCastException, not the missing-view exception.
                                ActivityMultilineListBinding activityMultilineListBinding = new ActivityMultilineListBinding((RelativeLayout)rootView, btnOpen, cctTitlebar, fragmentContainer, lfvFilter, lhcHeader, rlOpenNotify);
                                AppMethodBeat.o(218819);
                                return activityMultilineListBinding;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer in id into its full resource name for the message; o
        // is called before throwing to pair with the i at the top.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(218819);
        throw nullPointerException;
    }
}
