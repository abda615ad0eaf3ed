/*
 * Binds the activity_hcb_driver_x_find_goods layout, rooted at a CoordinatorLayout, to typed
 * references for its twenty-two named children. Most children are held as views. Three ids,
 * however, point at subtrees that bind wraps in their own binding classes, so callers reach into
 * those through a second binding object rather than a view. The inflate overloads end in bind,
 * which checks the ids in a fixed order. It then either builds the object through the private
 * constructor or throws NullPointerException naming the first missing id. On success every field
 * is non-null and is never reassigned.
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

public final class ActivityHcbDriverXFindGoodsBinding implements ViewBinding {
    /**
     * Root of the tree, set from the view passed to bind after a cast to CoordinatorLayout;
     * getRoot and getRootLayout both return it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Holds the result of AdvLayoutCustomBinding.bind applied to the view with id ad_layout_new,
     * not that view itself.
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
     * Like adLayoutNew, this stores a binding: the one made by AdvLayoutMemberGuideBinding.bind
     * from the view with id rl_scroll_message.
     */
    @NonNull
    public final AdvLayoutMemberGuideBinding rlScrollMessage;

    /**
     * Stores the binding made by AdvLayoutRateAdBinding.bind from the view with id
     * rl_scroll_message_rate, rather than the view.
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
     * Returns the CoordinatorLayout root typed as View, as the ViewBinding interface declares.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(218784);
        CoordinatorLayout root = getRootLayout();
        AppMethodBeat.o(218784);
        return root;
    }

    /**
     * Private, so instances come only from bind, which has already null-checked every view
     * argument. The constructor itself does no checks and simply copies each argument into its
     * matching final field.
     */
    private ActivityHcbDriverXFindGoodsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AdvLayoutCustomBinding adLayoutNew, @NonNull AppBarLayout appBarLayout,
            @NonNull BackTrackingView backtrackWidget, @NonNull CargoListFilterView clfvFilter,
            @NonNull ColdCargoEntranceView coldCargoEntrance,
            @NonNull CommonSuggestView commonSuggestWidget,
            @NonNull CargoCommonTitleBar commonTitleBar, @NonNull EmptyAdBanner emptyBanner,
            @NonNull FrameLayout flContainer, @NonNull ImageView imgRemarkClose,
            @NonNull IntelligenceDrainageView intelligenceEntranceWidget,
            @NonNull RelativeLayout layoutOperationNoviceView,
            @NonNull LinearLayout llayoutRemark, @NonNull OperationNoviceView operationNoviceView,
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

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the returned root is detached and
     * inflated without parent-derived layout params.
     */
    @NonNull
    public static ActivityHcbDriverXFindGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218781);
        ActivityHcbDriverXFindGoodsBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218781);
        return inflate;
    }

    @NonNull
    public static ActivityHcbDriverXFindGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218782);
        // The root is never attached here; a non-null parent is used only to create the root's
        // layout params, and attachment happens on the next line if requested.
        View root = inflater.inflate(R.layout.activity_hcb_driver_x_find_goods, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, since addView is then
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityHcbDriverXFindGoodsBinding bind = bind(root);
        AppMethodBeat.o(218782);
        return bind;
    }

    @NonNull
    public static ActivityHcbDriverXFindGoodsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218783);
        // id always holds the id of the lookup in progress, so after any break it names the
        // failing view. The scan stops at the first null, and later ids are never looked up.
        int id;
        missingId:
        {
            id = R.id.ad_layout_new;
            // Looked up as a plain View because the field stores a binding, not the view. The null
            // check runs before the nested bind so that a missing include is reported here by id.
            View adLayoutNew = rootView.findViewById(id);
            if (adLayoutNew == null) {
                break missingId;
            }
            // Any exception thrown from this nested bind call leaves the method directly rather
            // than through the missingId path at the end.
            AdvLayoutCustomBinding binding_adLayoutNew = AdvLayoutCustomBinding.bind(adLayoutNew);

            // From here each plain view is found and null-checked in the same pattern, each
            // breaking to the shared failure path on null.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.backtrack_widget;
            BackTrackingView backtrackWidget = rootView.findViewById(id);
            if (backtrackWidget == null) {
                break missingId;
            }

            id = R.id.clfv_filter;
            CargoListFilterView clfvFilter = rootView.findViewById(id);
            if (clfvFilter == null) {
                break missingId;
            }

            id = R.id.cold_cargo_entrance;
            ColdCargoEntranceView coldCargoEntrance = rootView.findViewById(id);
            if (coldCargoEntrance == null) {
                break missingId;
            }

            id = R.id.common_suggest_widget;
            CommonSuggestView commonSuggestWidget = rootView.findViewById(id);
            if (commonSuggestWidget == null) {
                break missingId;
            }

            id = R.id.common_title_bar;
            CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
            if (commonTitleBar == null) {
                break missingId;
            }

            id = R.id.empty_banner;
            EmptyAdBanner emptyBanner = rootView.findViewById(id);
            if (emptyBanner == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.img_remark_close;
            ImageView imgRemarkClose = rootView.findViewById(id);
            if (imgRemarkClose == null) {
                break missingId;
            }

            id = R.id.intelligence_entrance_widget;
            IntelligenceDrainageView intelligenceEntranceWidget = rootView.findViewById(id);
            if (intelligenceEntranceWidget == null) {
                break missingId;
            }

            id = R.id.layout_operation_novice_view;
            RelativeLayout layoutOperationNoviceView = rootView.findViewById(id);
            if (layoutOperationNoviceView == null) {
                break missingId;
            }

            id = R.id.llayout_remark;
            LinearLayout llayoutRemark = rootView.findViewById(id);
            if (llayoutRemark == null) {
                break missingId;
            }

            id = R.id.operation_novice_view;
            OperationNoviceView operationNoviceView = rootView.findViewById(id);
            if (operationNoviceView == null) {
                break missingId;
            }

            id = R.id.operation_web_view;
            OperationWebView operationWebView = rootView.findViewById(id);
            if (operationWebView == null) {
                break missingId;
            }

            id = R.id.rl_scroll_message;
            // Second nested binding: the view is checked for null first, then handed to
            // AdvLayoutMemberGuideBinding.bind.
            View rlScrollMessage = rootView.findViewById(id);
            if (rlScrollMessage == null) {
                break missingId;
            }
            AdvLayoutMemberGuideBinding binding_rlScrollMessage = AdvLayoutMemberGuideBinding.bind(rlScrollMessage);

            id = R.id.rl_scroll_message_rate;
            // Third nested binding, built the same way from the rl_scroll_message_rate view with
            // AdvLayoutRateAdBinding.bind.
            View rlScrollMessageRate = rootView.findViewById(id);
            if (rlScrollMessageRate == null) {
                break missingId;
            }
            AdvLayoutRateAdBinding binding_rlScrollMessageRate = AdvLayoutRateAdBinding.bind(rlScrollMessageRate);

            id = R.id.route_widget;
            RouteRecommendView routeWidget = rootView.findViewById(id);
            if (routeWidget == null) {
                break missingId;
            }

            id = R.id.view_agreement_guide;
            BottomAgreementGuideView viewAgreementGuide = rootView.findViewById(id);
            if (viewAgreementGuide == null) {
                break missingId;
            }

            id = R.id.view_direct_order;
            BottomDirectOrderView viewDirectOrder = rootView.findViewById(id);
            if (viewDirectOrder == null) {
                break missingId;
            }

            id = R.id.view_msg_guide;
            MsgNotificationView viewMsgGuide = rootView.findViewById(id);
            if (viewMsgGuide == null) {
                break missingId;
            }

            id = R.id.view_subscribe_guide;
            BottomSubscribeGuideView viewSubscribeGuide = rootView.findViewById(id);
            if (viewSubscribeGuide == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups succeed. The three nested bindings are
            // passed in place of their views, and the cast throws ClassCastException if the root
            // is not a CoordinatorLayout.
            ActivityHcbDriverXFindGoodsBinding binding = new ActivityHcbDriverXFindGoodsBinding(
                    (CoordinatorLayout) rootView, binding_adLayoutNew, appBarLayout, backtrackWidget,
                    clfvFilter, coldCargoEntrance, commonSuggestWidget, commonTitleBar, emptyBanner,
                    flContainer, imgRemarkClose, intelligenceEntranceWidget, layoutOperationNoviceView,
                    llayoutRemark, operationNoviceView, operationWebView, binding_rlScrollMessage,
                    binding_rlScrollMessageRate, routeWidget, viewAgreementGuide, viewDirectOrder,
                    viewMsgGuide, viewSubscribeGuide);
            AppMethodBeat.o(218783);
            return binding;
        }
        // Example: if view_msg_guide is absent, id still holds R.id.view_msg_guide and the message
        // ends in id/view_msg_guide, while view_subscribe_guide, checked after it, is never
        // examined.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Matches the opening AppMethodBeat.i call on the throwing exit, just as the success path
        // does before returning.
        AppMethodBeat.o(218783);
        throw e;
    }
}
