/*
 * Binds the subscribed-cargo list container, a CoordinatorLayout that exposes a title bar, a
 * pager, a floating bar, two bottom views and two included sub-layouts wrapped as their own
 * bindings. inflate(LayoutInflater) forwards to the three-argument inflate, which inflates the
 * layout, adds it to the parent only on request and passes the root to bind. bind resolves seven
 * children in a fixed order, wraps the two included roots in nested bindings and throws at the
 * first one missing. inflate, bind and getRoot each record matching AppMethodBeat.i and
 * AppMethodBeat.o calls, including on the throwing path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.AuctionBlockFloatingBar;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomAgreementGuideView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomDirectOrderView;

public final class CargoHcbSubscribeCargoListContainerBinding implements ViewBinding {
    public final AuctionBlockFloatingBar auctionFloatingBar;
    public final CargoCommonTitleBar commonTitleBar;
    public final ControllableViewPager fragmentPager;
    /**
     * These two are bindings rather than views: callers reach the included layouts' children
     * through them, and bind builds them from the include roots.
     */
    public final AdvLayoutMemberGuideBinding rlScrollMessage;
    public final AdvLayoutRateAdBinding rlScrollMessageRate;

    /**
     * Root of the whole layout, returned as View by getRoot and as CoordinatorLayout by
     * getRootView.
     */
    private final CoordinatorLayout rootView;
    public final BottomAgreementGuideView viewAgreementGuide;
    public final BottomDirectOrderView viewDirectOrder;

    /**
     * Widens the CoordinatorLayout from getRootView to View for the ViewBinding interface, with
     * trace markers around the call.
     */
    @Override
    public View getRoot() {
        AppMethodBeat.i(226877);
        CoordinatorLayout rootView = getRootView();
        AppMethodBeat.o(226877);
        return rootView;
    }

    private CargoHcbSubscribeCargoListContainerBinding(CoordinatorLayout rootView, AuctionBlockFloatingBar auctionFloatingBar, CargoCommonTitleBar commonTitleBar, ControllableViewPager fragmentPager, AdvLayoutMemberGuideBinding rlScrollMessage, AdvLayoutRateAdBinding rlScrollMessageRate, BottomAgreementGuideView viewAgreementGuide, BottomDirectOrderView viewDirectOrder) {
        this.rootView = rootView;
        this.auctionFloatingBar = auctionFloatingBar;
        this.commonTitleBar = commonTitleBar;
        this.fragmentPager = fragmentPager;
        this.rlScrollMessage = rlScrollMessage;
        this.rlScrollMessageRate = rlScrollMessageRate;
        this.viewAgreementGuide = viewAgreementGuide;
        this.viewDirectOrder = viewDirectOrder;
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    /**
     * Shorthand for inflate(layoutInflater, null, false): the result is detached, and its root has
     * no layout params taken from a parent.
     */
    public static CargoHcbSubscribeCargoListContainerBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(226874);
        CargoHcbSubscribeCargoListContainerBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(226874);
        return inflate;
    }

    /**
     * Inflates without attaching and adds the view only when attachToParent is true, so the layout params still
     * come from viewGroup. When attachToParent is true, viewGroup must be non-null.
     */
    public static CargoHcbSubscribeCargoListContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(226875);
        View inflate = layoutInflater.inflate(R.layout.cargo_hcb_subscribe_cargo_list_container, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        CargoHcbSubscribeCargoListContainerBinding bind = bind(inflate);
        AppMethodBeat.o(226875);
        return bind;
    }

    public static CargoHcbSubscribeCargoListContainerBinding bind(View view) {
        AppMethodBeat.i(226876);
        // Lookups run in field order, and each one reassigns id before calling findViewById, so
        // after a failure id names the first view not found and the later lookups are skipped.
        int id = R.id.auction_floating_bar;
        AuctionBlockFloatingBar auctionBlockFloatingBar = (AuctionBlockFloatingBar) view.findViewById(id);
        if (auctionBlockFloatingBar != null) {
            id = R.id.common_title_bar;
            CargoCommonTitleBar cargoCommonTitleBar = (CargoCommonTitleBar) view.findViewById(id);
            if (cargoCommonTitleBar != null) {
                id = R.id.fragment_pager;
                ControllableViewPager controllableViewPager = (ControllableViewPager) view.findViewById(id);
                if (controllableViewPager != null) {
                    id = R.id.rl_scroll_message;
                    // Found as a plain View because it is the root of an included layout; only a
                    // non-null view is passed to the nested binding's bind.
                    View findViewById = view.findViewById(id);
                    if (findViewById != null) {
                        // If the nested bind throws, the exception leaves this method here, before
                        // any later lookup runs.
                        AdvLayoutMemberGuideBinding bind = AdvLayoutMemberGuideBinding.bind(findViewById);
                        id = R.id.rl_scroll_message_rate;
                        View findViewById2 = view.findViewById(id);
                        if (findViewById2 != null) {
                            // The second include follows the same pattern: it is checked for null
                            // first and then wrapped by its own binding class.
                            AdvLayoutRateAdBinding bind2 = AdvLayoutRateAdBinding.bind(findViewById2);
                            id = R.id.view_agreement_guide;
                            BottomAgreementGuideView bottomAgreementGuideView = (BottomAgreementGuideView) view.findViewById(id);
                            if (bottomAgreementGuideView != null) {
                                id = R.id.view_direct_order;
                                BottomDirectOrderView bottomDirectOrderView = (BottomDirectOrderView) view.findViewById(id);
                                if (bottomDirectOrderView != null) {
                                    // The root is cast to CoordinatorLayout, so binding a view
                                    // with a root of another type throws ClassCastException here.
                                    CargoHcbSubscribeCargoListContainerBinding cargoHcbSubscribeCargoListContainerBinding = new CargoHcbSubscribeCargoListContainerBinding((CoordinatorLayout) view, auctionBlockFloatingBar, cargoCommonTitleBar, controllableViewPager, bind, bind2, bottomAgreementGuideView, bottomDirectOrderView);
                                    AppMethodBeat.o(226876);
                                    return cargoHcbSubscribeCargoListContainerBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the title bar is found but fragment_pager is not, id was last set to that
        // entry, so the message ends with its package:id/entry resource name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(226876);
        throw nullPointerException;
    }
}
