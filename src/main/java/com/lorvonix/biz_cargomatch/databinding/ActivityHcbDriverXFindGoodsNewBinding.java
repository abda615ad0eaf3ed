/*
 * Binds the views of the activity_hcb_driver_x_find_goods_new layout to typed final fields. The
 * two inflate methods build the view tree from that layout and pass its root to bind. bind looks
 * up twenty-two child IDs under the root and wraps three included sublayouts in their own binding
 * objects. It then hands everything to the private constructor, which only bind calls, so each
 * field is set once to a non-null value. The static methods and getRoot each wrap their body in
 * AppMethodBeat.i and AppMethodBeat.o calls that carry the same id.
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
import com.lorvonix.biz.cargomatch.ui.filter.container.AllNewCargoListFilterView;
import com.lorvonix.biz.cargomatch.ui.widgets.IntelligenceDrainageView;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.EmptyAdBanner;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.backtrack.BackTrackingView;
import com.lorvonix.biz_cargomatch.ui.widgets.CommonSuggestView;
import com.lorvonix.biz_cargomatch.ui.widgets.RouteRecommendView;
import com.lorvonix.biz_cargomatch.ui.widgets.cold.ColdCargoEntranceView;

/**
 * Implements ViewBinding, so callers can use it generically through getRoot, whose return type is
 * narrowed to CoordinatorLayout, the type bind requires for the root.
 */
public final class ActivityHcbDriverXFindGoodsNewBinding implements ViewBinding {
    /**
     * The root of the inflated tree. It is kept private and exposed only through getRoot, and it
     * is the view every lookup in bind searches from.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Holds the binding object of the included layout found at R.id.ad_layout_new rather than a
     * View, so that layout's children are reached through its own fields.
     */
    @NonNull
    public final AdvLayoutCustomBinding adLayoutNew;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BackTrackingView backtrackWidget;

    @NonNull
    public final AllNewCargoListFilterView clfvFilter;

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

    /**
     * bind looks this container and operationNoviceView up separately from the root. findViewById
     * searches the whole tree, so each is found wherever it sits.
     */
    @NonNull
    public final RelativeLayout layoutOperationNoviceView;

    @NonNull
    public final LinearLayout llayoutRemark;

    @NonNull
    public final OperationNoviceView operationNoviceView;

    @NonNull
    public final OperationWebView operationWebView;

    /**
     * Like adLayoutNew, this is a nested binding built from the view at R.id.rl_scroll_message,
     * not the view itself.
     */
    @NonNull
    public final AdvLayoutMemberGuideBinding rlScrollMessage;

    /**
     * Nested binding for R.id.rl_scroll_message_rate. bind creates it right after
     * rlScrollMessage's binding.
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

    private ActivityHcbDriverXFindGoodsNewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AdvLayoutCustomBinding adLayoutNew, @NonNull AppBarLayout appBarLayout,
            @NonNull BackTrackingView backtrackWidget, @NonNull AllNewCargoListFilterView clfvFilter,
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
            @NonNull BottomDirectOrderView viewDirectOrder, @NonNull MsgNotificationView viewMsgGuide,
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
     * Returns the same root instance on every call. The value is read into a local so that
     * AppMethodBeat.o runs before the return.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        AppMethodBeat.i(218788);
        CoordinatorLayout coordinatorLayout;
        coordinatorLayout = rootView;
        AppMethodBeat.o(218788);
        return coordinatorLayout;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from
     * a container, and the caller must attach getRoot() to a window or view itself.
     */
    @NonNull
    public static ActivityHcbDriverXFindGoodsNewBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218785);
        ActivityHcbDriverXFindGoodsNewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218785);
        return inflate;
    }

    /**
     * Inflates R.layout.activity_hcb_driver_x_find_goods_new and binds it. When attachToParent is
     * true, parent must be non-null because addView is called on it; when it is false, parent may
     * be null.
     */
    @NonNull
    public static ActivityHcbDriverXFindGoodsNewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218786);
        // attachToRoot is passed as false even when attachToParent is true. Passing parent still
        // lets the inflater build layout params for the root, and with false the inflater returns
        // the layout's own root rather than parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_hcb_driver_x_find_goods_new, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so if a required view is missing the exception is
            // thrown after the root has already been added to parent.
            parent.addView(root);
        }
        ActivityHcbDriverXFindGoodsNewBinding bind = bind(root);
        AppMethodBeat.o(218786);
        return bind;
    }

    /**
     * Looks up each required view by ID in a fixed order and stops at the first one that is
     * absent. It accepts any already-inflated tree whose root is a CoordinatorLayout containing
     * all twenty-two IDs. Otherwise it throws NullPointerException for a missing view or
     * ClassCastException at the root cast.
     */
    @NonNull
    public static ActivityHcbDriverXFindGoodsNewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218787);
        // Each ID is recorded before its lookup so a missing view can be named in the error.
        int id;
        // Every successful path returns from deep inside the nested ifs. The label lets any failed
        // null check fall through to the single error path after the block.
        missingId:
        {
            id = R.id.ad_layout_new;
            View adLayoutNew = rootView.findViewById(id);
            if (adLayoutNew != null) {
                // The included layout is bound as soon as its view is found, before the next
                // lookup. Its binding is therefore built even when a later required view is
                // missing and the whole call then throws.
                AdvLayoutCustomBinding binding_adLayoutNew = AdvLayoutCustomBinding.bind(adLayoutNew);
                id = R.id.appBarLayout;
                AppBarLayout appBarLayout = rootView.findViewById(id);
                if (appBarLayout != null) {
                    id = R.id.backtrack_widget;
                    BackTrackingView backtrackWidget = rootView.findViewById(id);
                    if (backtrackWidget != null) {
                        id = R.id.clfv_filter;
                        AllNewCargoListFilterView clfvFilter = rootView.findViewById(id);
                        if (clfvFilter != null) {
                            id = R.id.cold_cargo_entrance;
                            ColdCargoEntranceView coldCargoEntrance = rootView.findViewById(id);
                            if (coldCargoEntrance != null) {
                                id = R.id.common_suggest_widget;
                                CommonSuggestView commonSuggestWidget = rootView.findViewById(id);
                                if (commonSuggestWidget != null) {
                                    id = R.id.common_title_bar;
                                    CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
                                    if (commonTitleBar != null) {
                                        id = R.id.empty_banner;
                                        EmptyAdBanner emptyBanner = rootView.findViewById(id);
                                        if (emptyBanner != null) {
                                            id = R.id.fl_container;
                                            FrameLayout flContainer = rootView.findViewById(id);
                                            if (flContainer != null) {
                                                id = R.id.img_remark_close;
                                                ImageView imgRemarkClose = rootView.findViewById(id);
                                                if (imgRemarkClose != null) {
                                                    id = R.id.intelligence_entrance_widget;
                                                    IntelligenceDrainageView intelligenceEntranceWidget = rootView.findViewById(id);
                                                    if (intelligenceEntranceWidget != null) {
                                                        id = R.id.layout_operation_novice_view;
                                                        RelativeLayout layoutOperationNoviceView = rootView.findViewById(id);
                                                        if (layoutOperationNoviceView != null) {
                                                            id = R.id.llayout_remark;
                                                            LinearLayout llayoutRemark = rootView.findViewById(id);
                                                            if (llayoutRemark != null) {
                                                                id = R.id.operation_novice_view;
                                                                OperationNoviceView operationNoviceView = rootView.findViewById(id);
                                                                if (operationNoviceView != null) {
                                                                    id = R.id.operation_web_view;
                                                                    OperationWebView operationWebView = rootView.findViewById(id);
                                                                    if (operationWebView != null) {
                                                                        id = R.id.rl_scroll_message;
                                                                        View rlScrollMessage = rootView.findViewById(id);
                                                                        if (rlScrollMessage != null) {
                                                                            // Same pattern as ad_layout_new: the found view is
                                                                            // wrapped in its own binding before the search moves
                                                                            // to rl_scroll_message_rate.
                                                                            AdvLayoutMemberGuideBinding binding_rlScrollMessage = AdvLayoutMemberGuideBinding.bind(rlScrollMessage);
                                                                            id = R.id.rl_scroll_message_rate;
                                                                            View rlScrollMessageRate = rootView.findViewById(id);
                                                                            if (rlScrollMessageRate != null) {
                                                                                AdvLayoutRateAdBinding binding_rlScrollMessageRate = AdvLayoutRateAdBinding.bind(rlScrollMessageRate);
                                                                                id = R.id.route_widget;
                                                                                RouteRecommendView routeWidget = rootView.findViewById(id);
                                                                                if (routeWidget != null) {
                                                                                    id = R.id.view_agreement_guide;
                                                                                    BottomAgreementGuideView viewAgreementGuide = rootView.findViewById(id);
                                                                                    if (viewAgreementGuide != null) {
                                                                                        id = R.id.view_direct_order;
                                                                                        BottomDirectOrderView viewDirectOrder = rootView.findViewById(id);
                                                                                        if (viewDirectOrder != null) {
                                                                                            id = R.id.view_msg_guide;
                                                                                            MsgNotificationView viewMsgGuide = rootView.findViewById(id);
                                                                                            if (viewMsgGuide != null) {
                                                                                                id = R.id.view_subscribe_guide;
                                                                                                BottomSubscribeGuideView viewSubscribeGuide = rootView.findViewById(id);
                                                                                                if (viewSubscribeGuide != null) {
                                                                                                    // Reached only when all twenty-two lookups
                                                                                                    // succeeded. The root's type is not tested
                                                                                                    // beforehand, so a root that is not a
                                                                                                    // CoordinatorLayout throws ClassCastException at
                                                                                                    // this cast.
                                                                                                    ActivityHcbDriverXFindGoodsNewBinding binding = new ActivityHcbDriverXFindGoodsNewBinding((CoordinatorLayout) rootView,
                                                                                                            binding_adLayoutNew, appBarLayout, backtrackWidget,
                                                                                                            clfvFilter, coldCargoEntrance, commonSuggestWidget,
                                                                                                            commonTitleBar, emptyBanner, flContainer,
                                                                                                            imgRemarkClose, intelligenceEntranceWidget,
                                                                                                            layoutOperationNoviceView, llayoutRemark,
                                                                                                            operationNoviceView, operationWebView,
                                                                                                            binding_rlScrollMessage, binding_rlScrollMessageRate,
                                                                                                            routeWidget, viewAgreementGuide, viewDirectOrder,
                                                                                                            viewMsgGuide, viewSubscribeGuide);
                                                                                                    // Each exit path, both this return and the throw
                                                                                                    // below, calls AppMethodBeat.o itself because no
                                                                                                    // finally block pairs it with the entry call.
                                                                                                    AppMethodBeat.o(218787);
                                                                                                    return binding;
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
            // Reached only when some findViewById returned null, and id then holds that lookup's
            // ID. For example, if every view before empty_banner was found and empty_banner was
            // not, id equals R.id.empty_banner.
            break missingId;
        }
        // getResourceName gives the full name in package:type/entry form, so the empty_banner case
        // reads as "...:id/empty_banner". It throws Resources.NotFoundException if the ID has no
        // resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the @NonNull return contract, so bind never returns null. When several
        // views are missing, the message names only the first one in lookup order.
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218787);
        throw npe;
    }
}
