/*
 * Wraps the activity_ymm_driver_x_find_goods layout, whose root is a CoordinatorLayout, in one
 * object whose final fields give typed access to twenty-two children. Three of those children are
 * held as nested binding objects for included layouts rather than as views. Control runs from
 * either inflate method, to bind, to the private constructor; code that already has the tree can
 * enter at bind. bind checks every required ID in a fixed order and throws at the first absent
 * one, so an instance exists only when all twenty-two lookups succeeded. Each method brackets its
 * work with AppMethodBeat.i and AppMethodBeat.o calls carrying that method's number, and calls
 * into other methods nest their own pairs inside.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mb.lib.operation.view.novice.OperationNoviceView;
import com.mb.lib.operation.view.web.OperationWebView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.databinding.AdvLayoutMemberGuideBinding;
import com.lorvonix.biz.cargo.impl.databinding.AdvLayoutRateAdBinding;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomAgreementGuideView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomDirectOrderView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomSubscribeGuideView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.MsgNotificationView;
import com.lorvonix.biz.cargomatch.ui.filter.container.CargoListFilterView;
import com.lorvonix.biz.cargomatch.ui.widgets.IntelligenceDrainageView;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.EmptyAdBanner;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.backtrack.BackTrackingView;
import com.lorvonix.biz_cargomatch.ui.widgets.CommonSuggestView;
import com.lorvonix.biz_cargomatch.ui.widgets.RouteRecommendView;
import com.lorvonix.biz_cargomatch.ui.widgets.cold.ColdCargoEntranceView;

public final class ActivityYmmDriverXFindGoodsBinding implements ViewBinding {
    /**
     * Top of the tree, typed as CoordinatorLayout because bind casts the root to that class. It is
     * exposed through getRoot and getRoot_2.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A binding object rather than a view. bind hands the view found at ad_layout_new to
     * AdvLayoutCustomBinding.bind and keeps what that returns, so the included layout's children
     * are reached through this object.
     */
    @NonNull
    public final AdvLayoutCustomBinding adLayoutNew;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BackTrackingView backtrackWidget;

    @NonNull
    public final CargoListFilterView clfvFilter;

    @NonNull
    public final ColdCargoEntranceView coldCargoEntrance;

    @NonNull
    public final CommonSuggestView commonSuggestWidget;

    @NonNull
    public final CargoCommonTitleBar commonTitleBar;

    @NonNull
    public final EmptyAdBanner emptyBanner;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView imgRemarkClose;

    @NonNull
    public final IntelligenceDrainageView intelligenceEntranceWidget;

    @NonNull
    public final RelativeLayout layoutOperationNoviceView;

    @NonNull
    public final LinearLayout llayoutRemark;

    @NonNull
    public final OperationNoviceView operationNoviceView;

    @NonNull
    public final OperationWebView operationWebView;

    /**
     * Like adLayoutNew, a nested binding, produced from the view at rl_scroll_message by
     * AdvLayoutMemberGuideBinding.bind.
     */
    @NonNull
    public final AdvLayoutMemberGuideBinding rlScrollMessage;

    /**
     * Nested binding built from the view at rl_scroll_message_rate by AdvLayoutRateAdBinding.bind.
     */
    @NonNull
    public final AdvLayoutRateAdBinding rlScrollMessageRate;

    @NonNull
    public final RouteRecommendView routeWidget;

    @NonNull
    public final BottomAgreementGuideView viewAgreementGuide;

    @NonNull
    public final BottomDirectOrderView viewDirectOrder;

    @NonNull
    public final MsgNotificationView viewMsgGuide;

    @NonNull
    public final BottomSubscribeGuideView viewSubscribeGuide;

    /**
     * Private, so only bind creates instances. It receives all twenty-two children in field order
     * after every lookup has succeeded.
     */
    private ActivityYmmDriverXFindGoodsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AdvLayoutCustomBinding adLayoutNew, @NonNull AppBarLayout appBarLayout,
            @NonNull BackTrackingView backtrackWidget, @NonNull CargoListFilterView clfvFilter,
            @NonNull ColdCargoEntranceView coldCargoEntrance,
            @NonNull CommonSuggestView commonSuggestWidget,
            @NonNull CargoCommonTitleBar commonTitleBar, @NonNull EmptyAdBanner emptyBanner,
            @NonNull FrameLayout flContainer, @NonNull ImageView imgRemarkClose,
            @NonNull IntelligenceDrainageView intelligenceEntranceWidget,
            @NonNull RelativeLayout layoutOperationNoviceView, @NonNull LinearLayout llayoutRemark,
            @NonNull OperationNoviceView operationNoviceView,
            @NonNull OperationWebView operationWebView,
            @NonNull AdvLayoutMemberGuideBinding rlScrollMessage,
            @NonNull AdvLayoutRateAdBinding rlScrollMessageRate,
            @NonNull RouteRecommendView routeWidget,
            @NonNull BottomAgreementGuideView viewAgreementGuide,
            @NonNull BottomDirectOrderView viewDirectOrder,
            @NonNull MsgNotificationView viewMsgGuide,
            @NonNull BottomSubscribeGuideView viewSubscribeGuide) {
        this.rootView = rootView;
        this.adLayoutNew = adLayoutNew;
        this.appBarLayout = appBarLayout;
        this.backtrackWidget = backtrackWidget;
        this.clfvFilter = clfvFilter;
        this.coldCargoEntrance = coldCargoEntrance;
        this.commonSuggestWidget = commonSuggestWidget;
        this.commonTitleBar = commonTitleBar;
        this.emptyBanner = emptyBanner;
        this.flContainer = flContainer;
        this.imgRemarkClose = imgRemarkClose;
        this.intelligenceEntranceWidget = intelligenceEntranceWidget;
        this.layoutOperationNoviceView = layoutOperationNoviceView;
        this.llayoutRemark = llayoutRemark;
        this.operationNoviceView = operationNoviceView;
        this.operationWebView = operationWebView;
        this.rlScrollMessage = rlScrollMessage;
        this.rlScrollMessageRate = rlScrollMessageRate;
        this.routeWidget = routeWidget;
        this.viewAgreementGuide = viewAgreementGuide;
        this.viewDirectOrder = viewDirectOrder;
        this.viewMsgGuide = viewMsgGuide;
        this.viewSubscribeGuide = viewSubscribeGuide;
    }

    /**
     * Fulfils ViewBinding by returning the root that getRoot_2 returns, widened to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        // Only getRoot carries AppMethodBeat marks; getRoot_2 returns the field directly without
        // any.
        AppMethodBeat.i(218864);
        CoordinatorLayout coordinatorLayout = getRoot_2();
        AppMethodBeat.o(218864);
        return coordinatorLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot_2() {
        return rootView;
    }

    /**
     * No parent is given, so the inflater has no container from which to build the root's layout
     * parameters, and the root is left unattached.
     */
    @NonNull
    public static ActivityYmmDriverXFindGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument overload, so that overload's marks, and bind's marks
        // inside it, are recorded within this method's own pair.
        AppMethodBeat.i(218861);
        ActivityYmmDriverXFindGoodsBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218861);
        return inflate;
    }

    /**
     * The inflater is always called with attach set to false, so the parent only influences layout
     * parameters. The attach happens through addView, which is why a true attachToParent depends
     * on parent being non-null. bind then runs on the new root in both cases.
     */
    @NonNull
    public static ActivityYmmDriverXFindGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218862);
        // The root of this layout must be a CoordinatorLayout for the cast in bind to pass.
        View root = inflater.inflate(R.layout.activity_ymm_driver_x_find_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityYmmDriverXFindGoodsBinding bind = bind(root);
        AppMethodBeat.o(218862);
        return bind;
    }

    /**
     * Walks the twenty-two IDs as nested ifs in a fixed order. A null at any level skips all later
     * lookups and falls through to the throw below. id is reassigned just before each lookup, so
     * it always holds the ID whose check failed. For example, if everything up to fl_container is
     * found but img_remark_close is absent, the throw names img_remark_close, and the views and
     * nested bindings gathered so far are discarded.
     */
    @NonNull
    public static ActivityYmmDriverXFindGoodsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218863);
        // For the three included layouts the lookup is untyped, because the View is only passed on
        // to a nested bind and not stored itself.
        int id = R.id.ad_layout_new;
        View ad_layout_new = rootView.findViewById(id);
        // A missing included layout stops the chain before its nested bind is ever called.
        if (ad_layout_new != null) {
            // The nested bind runs here, before any later ID is checked, so it runs even when a
            // later view turns out to be missing.
            AdvLayoutCustomBinding adLayoutNew = AdvLayoutCustomBinding.bind(ad_layout_new);
            id = R.id.appBarLayout;
            // Each typed lookup casts the found view. A view with this ID but another class throws
            // ClassCastException instead of reaching the null check.
            AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
            if (appBarLayout != null) {
                id = R.id.backtrack_widget;
                BackTrackingView backtrackWidget = (BackTrackingView) rootView.findViewById(id);
                if (backtrackWidget != null) {
                    id = R.id.clfv_filter;
                    CargoListFilterView clfvFilter = (CargoListFilterView) rootView.findViewById(id);
                    if (clfvFilter != null) {
                        id = R.id.cold_cargo_entrance;
                        ColdCargoEntranceView coldCargoEntrance = (ColdCargoEntranceView) rootView.findViewById(id);
                        if (coldCargoEntrance != null) {
                            id = R.id.common_suggest_widget;
                            CommonSuggestView commonSuggestWidget = (CommonSuggestView) rootView.findViewById(id);
                            if (commonSuggestWidget != null) {
                                id = R.id.common_title_bar;
                                CargoCommonTitleBar commonTitleBar = (CargoCommonTitleBar) rootView.findViewById(id);
                                if (commonTitleBar != null) {
                                    id = R.id.empty_banner;
                                    EmptyAdBanner emptyBanner = (EmptyAdBanner) rootView.findViewById(id);
                                    if (emptyBanner != null) {
                                        id = R.id.fl_container;
                                        FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
                                        if (flContainer != null) {
                                            id = R.id.img_remark_close;
                                            ImageView imgRemarkClose = (ImageView) rootView.findViewById(id);
                                            if (imgRemarkClose != null) {
                                                id = R.id.intelligence_entrance_widget;
                                                IntelligenceDrainageView intelligenceEntranceWidget = (IntelligenceDrainageView) rootView.findViewById(id);
                                                if (intelligenceEntranceWidget != null) {
                                                    // layout_operation_novice_view and
                                                    // operation_novice_view are separate IDs and both
                                                    // must be present. The first is held as a
                                                    // RelativeLayout, the second as an
                                                    // OperationNoviceView.
                                                    id = R.id.layout_operation_novice_view;
                                                    RelativeLayout layoutOperationNoviceView = (RelativeLayout) rootView.findViewById(id);
                                                    if (layoutOperationNoviceView != null) {
                                                        id = R.id.llayout_remark;
                                                        LinearLayout llayoutRemark = (LinearLayout) rootView.findViewById(id);
                                                        if (llayoutRemark != null) {
                                                            id = R.id.operation_novice_view;
                                                            OperationNoviceView operationNoviceView = (OperationNoviceView) rootView.findViewById(id);
                                                            if (operationNoviceView != null) {
                                                                id = R.id.operation_web_view;
                                                                OperationWebView operationWebView = (OperationWebView) rootView.findViewById(id);
                                                                if (operationWebView != null) {
                                                                    id = R.id.rl_scroll_message;
                                                                    // Same untyped lookup as for ad_layout_new. This ID
                                                                    // and the next one each feed a different nested
                                                                    // binding class.
                                                                    View rl_scroll_message = rootView.findViewById(id);
                                                                    if (rl_scroll_message != null) {
                                                                        // Whatever AdvLayoutMemberGuideBinding.bind returns
                                                                        // is what the rlScrollMessage field will hold.
                                                                        AdvLayoutMemberGuideBinding rlScrollMessage = AdvLayoutMemberGuideBinding.bind(rl_scroll_message);
                                                                        id = R.id.rl_scroll_message_rate;
                                                                        View rl_scroll_message_rate = rootView.findViewById(id);
                                                                        if (rl_scroll_message_rate != null) {
                                                                            // If this nested bind succeeds but route_widget is
                                                                            // missing next, both nested bindings already built
                                                                            // from the included layouts are dropped along with
                                                                            // every view found so far.
                                                                            AdvLayoutRateAdBinding rlScrollMessageRate = AdvLayoutRateAdBinding.bind(rl_scroll_message_rate);
                                                                            id = R.id.route_widget;
                                                                            RouteRecommendView routeWidget = (RouteRecommendView) rootView.findViewById(id);
                                                                            if (routeWidget != null) {
                                                                                id = R.id.view_agreement_guide;
                                                                                BottomAgreementGuideView viewAgreementGuide = (BottomAgreementGuideView) rootView.findViewById(id);
                                                                                if (viewAgreementGuide != null) {
                                                                                    id = R.id.view_direct_order;
                                                                                    BottomDirectOrderView viewDirectOrder = (BottomDirectOrderView) rootView.findViewById(id);
                                                                                    if (viewDirectOrder != null) {
                                                                                        id = R.id.view_msg_guide;
                                                                                        MsgNotificationView viewMsgGuide = (MsgNotificationView) rootView.findViewById(id);
                                                                                        if (viewMsgGuide != null) {
                                                                                            id = R.id.view_subscribe_guide;
                                                                                            BottomSubscribeGuideView viewSubscribeGuide = (BottomSubscribeGuideView) rootView.findViewById(id);
                                                                                            // Reached only when all twenty-one earlier checks
                                                                                            // passed; this is the last lookup.
                                                                                            if (viewSubscribeGuide != null) {
                                                                                                // The root is cast to CoordinatorLayout here, so a
                                                                                                // root of any other class throws ClassCastException
                                                                                                // even with every child present.
                                                                                                ActivityYmmDriverXFindGoodsBinding activityYmmDriverXFindGoodsBinding = new ActivityYmmDriverXFindGoodsBinding((CoordinatorLayout) rootView, adLayoutNew, appBarLayout, backtrackWidget, clfvFilter, coldCargoEntrance, commonSuggestWidget, commonTitleBar, emptyBanner, flContainer, imgRemarkClose, intelligenceEntranceWidget, layoutOperationNoviceView, llayoutRemark, operationNoviceView, operationWebView, rlScrollMessage, rlScrollMessageRate, routeWidget, viewAgreementGuide, viewDirectOrder, viewMsgGuide, viewSubscribeGuide);
                                                                                                AppMethodBeat.o(218863);
                                                                                                return activityYmmDriverXFindGoodsBinding;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Built only after the chain falls through. getResourceName renders id as
        // package:type/name text, and the exit mark precedes the throw so every AppMethodBeat.i in
        // this method is matched by an AppMethodBeat.o before control leaves.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(218863);
        throw nullPointerException;
    }
}
