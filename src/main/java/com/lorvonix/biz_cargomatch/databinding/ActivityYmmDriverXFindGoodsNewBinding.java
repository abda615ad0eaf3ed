/*
 * Holds direct references to the views of the activity_ymm_driver_x_find_goods_new layout, whose
 * root is a CoordinatorLayout, so callers can reach each widget without repeated lookups. Callers
 * get an instance from either inflate method, which builds the view tree and passes its root to
 * bind, or by calling bind on a tree that is already inflated. bind looks up every required id in
 * a fixed order and wraps three included sub-layouts in their own binding classes. It either
 * returns a fully populated instance or throws, naming the first id it could not find. Each public
 * method brackets its body with AppMethodBeat.i and AppMethodBeat.o calls carrying the same
 * number, so Matrix tracing records a matched entry and exit.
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
 * All fields are final and set once by the private constructor, so the only way to get an instance
 * is through bind, directly or via inflate.
 */
public final class ActivityYmmDriverXFindGoodsNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its CoordinatorLayout
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is a nested binding, not a view: its root is the view found under id ad_layout_new, and
   * its own fields reach the children of that included layout.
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

  @NonNull
  public final RelativeLayout layoutOperationNoviceView;

  @NonNull
  public final LinearLayout llayoutRemark;

  @NonNull
  public final OperationNoviceView operationNoviceView;

  @NonNull
  public final OperationWebView operationWebView;

  /**
   * Nested binding over the view with id rl_scroll_message, built by
   * AdvLayoutMemberGuideBinding.bind.
   */
  @NonNull
  public final AdvLayoutMemberGuideBinding rlScrollMessage;

  /**
   * Nested binding over the view with id rl_scroll_message_rate, built by
   * AdvLayoutRateAdBinding.bind.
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
   * Only bind calls this, and only after every lookup has returned non-null, so none of the fields
   * can be null once an instance exists.
   */
  private ActivityYmmDriverXFindGoodsNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdvLayoutCustomBinding adLayoutNew, @NonNull AppBarLayout appBarLayout,
      @NonNull BackTrackingView backtrackWidget, @NonNull AllNewCargoListFilterView clfvFilter,
      @NonNull ColdCargoEntranceView coldCargoEntrance,
      @NonNull CommonSuggestView commonSuggestWidget,
      @NonNull CargoCommonTitleBar commonTitleBar, @NonNull EmptyAdBanner emptyBanner,
      @NonNull FrameLayout flContainer, @NonNull ImageView imgRemarkClose,
      @NonNull IntelligenceDrainageView intelligenceEntranceWidget,
      @NonNull RelativeLayout layoutOperationNoviceView, @NonNull LinearLayout llayoutRemark,
      @NonNull OperationNoviceView operationNoviceView, @NonNull OperationWebView operationWebView,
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The value is read into a local first so that the exit trace call runs before the return.
    AppMethodBeat.i(218868);
    CoordinatorLayout root = rootView;
    AppMethodBeat.o(218868);
    return root;
  }

  @NonNull
  public static ActivityYmmDriverXFindGoodsNewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218865);
    // With a null parent and false, the root gets no layout params from a container and is left
    // unattached; the caller must add it to a hierarchy or set it as content itself.
    ActivityYmmDriverXFindGoodsNewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(218865);
    return binding;
  }

  @NonNull
  public static ActivityYmmDriverXFindGoodsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218866);
    // Passing false even when attaching is requested makes inflate return the layout's own root
    // rather than the parent, which bind needs; the parent, when given, still supplies the layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_ymm_driver_x_find_goods_new, parent, false);
    // Attaching is done by hand here. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    ActivityYmmDriverXFindGoodsNewBinding binding = bind(root);
    AppMethodBeat.o(218866);
    return binding;
  }

  @NonNull
  public static ActivityYmmDriverXFindGoodsNewBinding bind(@NonNull View rootView) {
    // Checks run in the order written, so the error names the first missing id in that order. For
    // example, if both fl_container and route_widget are absent, the message reports fl_container.
    AppMethodBeat.i(218867);
    // Leaves the block with the id of the first missing view.
    int id;
    // Any break out of this block jumps past the return and lands at the error path, with id still
    // holding the id that was just looked up.
    missingId: {
      id = R.id.ad_layout_new;
      View adLayoutNew = rootView.findViewById(id);
      if (adLayoutNew == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw with its own
      // missing id before any later id in this method is checked.
      AdvLayoutCustomBinding binding_adLayoutNew = AdvLayoutCustomBinding.bind(adLayoutNew);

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
      AllNewCargoListFilterView clfvFilter = rootView.findViewById(id);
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
      View rlScrollMessage = rootView.findViewById(id);
      if (rlScrollMessage == null) {
        break missingId;
      }
      // As with ad_layout_new, a missing child inside this included layout makes the nested bind
      // throw, naming that child rather than an id from this layout.
      AdvLayoutMemberGuideBinding binding_rlScrollMessage = AdvLayoutMemberGuideBinding.bind(rlScrollMessage);

      id = R.id.rl_scroll_message_rate;
      View rlScrollMessageRate = rootView.findViewById(id);
      if (rlScrollMessageRate == null) {
        break missingId;
      }
      // Same nested check for the rate sub-layout; both included bindings are built before the
      // lookups that follow.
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

      // The cast requires the root passed to bind to be a CoordinatorLayout; any other root type
      // fails here with a ClassCastException even after every id was found.
      ActivityYmmDriverXFindGoodsNewBinding binding = new ActivityYmmDriverXFindGoodsNewBinding((CoordinatorLayout) rootView, binding_adLayoutNew, appBarLayout, backtrackWidget, clfvFilter, coldCargoEntrance, commonSuggestWidget, commonTitleBar, emptyBanner, flContainer, imgRemarkClose, intelligenceEntranceWidget, layoutOperationNoviceView, llayoutRemark, operationNoviceView, operationWebView, binding_rlScrollMessage, binding_rlScrollMessageRate, routeWidget, viewAgreementGuide, viewDirectOrder, viewMsgGuide, viewSubscribeGuide);
      // The exit trace call comes before the return, so it is recorded on the success path.
      AppMethodBeat.o(218867);
      return binding;
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example a name
    // ending in id/view_msg_guide, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =  new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace call is made before the throw, so the trace stays balanced on the failure
    // path as well.
    AppMethodBeat.o(218867);
    throw exception;
  }
}
