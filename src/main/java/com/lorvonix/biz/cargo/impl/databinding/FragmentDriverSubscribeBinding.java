/*
 * Binds the fragment_driver_subscribe layout to an object that holds typed references to its title
 * bar, container frame and two bottom views. Both inflate overloads lead into bind, which looks up
 * each required child by ID. It either builds an instance or throws, naming the first child it
 * could not find. Each public method wraps its body in AppMethodBeat.i and AppMethodBeat.o with
 * one shared tag, so an exit call comes before every return and before the throw.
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

public final class FragmentDriverSubscribeBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the incoming view to RelativeLayout, so a layout
     * whose root is another type fails there with ClassCastException.
     */
    private final RelativeLayout rootView;
    public final CargoCommonTitleBar commonTitleBar;
    public final FrameLayout flContainer;
    public final BottomAgreementGuideView viewAgreementGuide;
    public final BottomDirectOrderView viewDirectOrder;

    /**
     * Private, so every instance comes from bind, after all four children were found non-null.
     */
    private FragmentDriverSubscribeBinding(RelativeLayout rootView, CargoCommonTitleBar commonTitleBar,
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
        AppMethodBeat.i(227332);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227332);
        return root;
    }

    public static FragmentDriverSubscribeBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(227329);
        // Delegates with a null parent and attachToParent false, so the returned root is left
        // unattached.
        FragmentDriverSubscribeBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227329);
        return inflate;
    }

    public static FragmentDriverSubscribeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        AppMethodBeat.i(227330);
        // The inflater is never asked to attach; addView does that afterwards when requested, so
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_driver_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentDriverSubscribeBinding bind = bind(root);
        AppMethodBeat.o(227330);
        return bind;
    }

    public static FragmentDriverSubscribeBinding bind(View rootView) {
        AppMethodBeat.i(227331);
        FragmentDriverSubscribeBinding fragmentDriverSubscribeBinding;
        // id always holds the ID of the lookup in progress. If a check fails, control drops past
        // the nesting with id still naming that view: a title bar that is found with fl_container
        // missing leaves id at R.id.fl_container.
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
                        fragmentDriverSubscribeBinding = new FragmentDriverSubscribeBinding((RelativeLayout) rootView,
                        commonTitleBar, flContainer, viewAgreementGuide, viewDirectOrder);
                        AppMethodBeat.o(227331);
                        return fragmentDriverSubscribeBinding;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the remembered ID into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227331);
        throw nPE;
    }
}
