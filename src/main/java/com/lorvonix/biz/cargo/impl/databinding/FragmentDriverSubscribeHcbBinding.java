/*
 * Binds the fragment_driver_subscribe_hcb layout, whose root must be a RelativeLayout, to an
 * object exposing its title bar, container frame and two bottom views as final fields. inflate
 * builds the view tree from the layout resource and hands it to bind. bind resolves all four
 * children in a fixed order and throws if any is absent. getRoot returns the same RelativeLayout
 * that bind received, and every public method pairs AppMethodBeat.i with AppMethodBeat.o under a
 * single tag, calling o before returning or throwing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomAgreementGuideView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomDirectOrderView;

public final class FragmentDriverSubscribeHcbBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final CargoCommonTitleBar commonTitleBar;
    public final FrameLayout flContainer;
    public final BottomAgreementGuideView viewAgreementGuide;
    /**
     * The four child fields are set once by the constructor and are never null, because bind
     * constructs only after each lookup succeeded.
     */
    public final BottomDirectOrderView viewDirectOrder;

    private FragmentDriverSubscribeHcbBinding(RelativeLayout rootView, CargoCommonTitleBar commonTitleBar,
                                              FrameLayout flContainer, BottomAgreementGuideView viewAgreementGuide,
                                              BottomDirectOrderView viewDirectOrder) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.flContainer = flContainer;
        this.viewAgreementGuide = viewAgreementGuide;
        this.viewDirectOrder = viewDirectOrder;
    }

    @Override
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227336);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227336);
        return root;
    }

    public static FragmentDriverSubscribeHcbBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(227333);
        // Same as the three-argument overload with no parent: the root comes back detached and
        // takes no layout parameters from a parent.
        FragmentDriverSubscribeHcbBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227333);
        return inflate;
    }

    public static FragmentDriverSubscribeHcbBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        AppMethodBeat.i(227334);
        // attachToRoot is false here whatever attachToParent is; attaching is done by the explicit
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_driver_subscribe_hcb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentDriverSubscribeHcbBinding bind = bind(root);
        AppMethodBeat.o(227334);
        return bind;
    }

    public static FragmentDriverSubscribeHcbBinding bind(View rootView) {
        AppMethodBeat.i(227335);
        FragmentDriverSubscribeHcbBinding fragmentDriverSubscribeHcbBinding;
        // Lookups run title bar, fl_container, agreement guide, then direct order. The first null
        // stops the chain, so only that missing ID is reported even if later ones are missing too.
        int id = R.id.common_title_bar;
        CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
        if (commonTitleBar != null) {
            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer != null) {
                id = R.id.view_agreement_guide;
                BottomAgreementGuideView viewAgreementGuide = rootView.findViewById(id);
                if (viewAgreementGuide != null) {
                    id = R.id.view_direct_order;
                    BottomDirectOrderView viewDirectOrder = rootView.findViewById(id);
                    if (viewDirectOrder != null) {
                        fragmentDriverSubscribeHcbBinding =
                        new FragmentDriverSubscribeHcbBinding((RelativeLayout) rootView, commonTitleBar, flContainer,
                                viewAgreementGuide, viewDirectOrder);
                        AppMethodBeat.o(227335);
                        return fragmentDriverSubscribeHcbBinding;
                    }
                }
            }
        }
        // id still holds the ID whose lookup failed, so the NullPointerException message names
        // exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227335);
        throw nPE;
    }
}
