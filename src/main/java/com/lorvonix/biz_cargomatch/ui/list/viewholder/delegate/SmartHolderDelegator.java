/*
 * Adapts a template-rendered recommended-cargo list card (a SmartDaVinciView) by choosing its
 * layout and wiring its taps, double taps and long presses. It turns the view's events into
 * tracking calls, collection requests and page routing. When neither isShowBigCard nor
 * isThreeScrollerViewHolderView is set, getView wraps the rendered view in a FrameLayout whose
 * child at index 1 is an IntelligenceCardFloatView, and later methods find that overlay by that
 * index. onAfterLoaded must run once the view exists, because it caches the collect CheckBox, the
 * text views used for read styling and the gesture handlers. Collection callbacks write results
 * back into the item's renderInfo and renderInfoMini JSON, and the OnAction host gets removal,
 * animation and position callbacks.
 */
package com.lorvonix.biz_cargomatch.ui.list.viewholder.delegate;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseUI;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent;
import com.lorvonix.biz.cargomatch.common.list.list.ClickStrategy;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.ui.list.view.SmartDaVinciView;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.delegate.SmartHost;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.lorvonix.biz.cargomatch.util.clickStrategy.ClickCallback;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz_cargomatch.biz.intelligence.constants.PageConstants;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.IntelligenceCardFloatView;
import com.lorvonix.biz_cargomatch.biz.intelligence.event.CollectionDeleteEvent;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.CardHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.ConfigHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceItemReadHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceStatusHelper;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.DaVinciCommonHolder;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.xavier.XRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * desc : 智能推荐item代理
 */
public class SmartHolderDelegator extends DaVinciHolderDelegator {

    /**
     * When true (the default), getView returns the rendered view without the overlay frame, and
     * the double-tap and long-press overlay paths do nothing. getCollectionStatus forces it back
     * to true when renderInfoMini is not a JSON object.
     */
    public boolean isShowBigCard = true;//是否是大卡
    /**
     * When true, getView skips both the overlay and the card background, a long press returns
     * false at once, and a CLICK_ITEM event also sends a cargo_detail tap with card_style C.
     */
    public boolean isThreeScrollerViewHolderView = false;//是否三级联动视图图,默认false，在使用三级联动的地方，设置为true

    /**
     * Host callbacks; every use checks for null, so without a host the related steps are skipped.
     */
    private OnAction onAction;
    /**
     * Set in onAfterLoaded from the "cb_collect" view; performCollect returns at once while it is
     * null.
     */
    private CheckBox checkBox;
    private String pageName;
    /**
     * Built in onAfterLoaded and fed the container's touches only for little cards, so a single
     * tap opens the item and a double tap shows the overlay.
     */
    private GestureDetector mGestureDetector;
    /**
     * Looked up once in onAfterLoaded; each id that resolves to a TextView has its original colors
     * stored under tag_first so setReadStatus can restore them later.
     */
    private final String[] textViewIds = {
            "tv_start_end",
            "tv_start",
            "tv_end",
            "tv_cargo_info",
            "tv_truck_info",
            "tv_remark",
            "left_price",
            "left_address",
            "left_track_info",
            "left_cargo_info",
            "right_price",
            "right_address",
            "right_cargo_info",
            "right_truck_info",
            "double_start_address",
            "double_end_address",
            "double_truck_info",
            "double_cargo_info",
            "double_price",
            "left_name",
            "left_info",
            "right_name",
            "right_info",
            "double_distance",
            "double_info"
    };
    /**
     * Filled in textViewIds order by onAfterLoaded and walked by setReadStatus.
     */
    private final List<TextView> textViewArrays = new ArrayList<>();
    /**
     * The remark view is styled apart from the rest: it is greyed only when the item is expired
     * and dimmed by alpha when read, instead of turning grey on read.
     */
    private TextView tvRemark;
    /**
     * Loading indicator taken from the host, shown or hidden around collection requests; may be
     * null.
     */
    private IBaseUI iBaseUI;
    /**
     * AdjustTime value of the last accepted collect request. performCollect ignores taps less than
     * 1000 ms after it: a request at 5000 and a tap at 5600 give 600, so the tap is ignored, while
     * a tap at 6000 gives 1000 and is accepted.
     */
    private long lastRequestUpdateStatusTimeStamp = 0;

    /**
     * getView reads this flag when it builds the layout, so it has to be set before getView for
     * the layout to match; the event handlers read its current value each time.
     */
    public void setThreeScrollerViewHolderView(boolean threeScrollerViewHolderView) {
        isThreeScrollerViewHolderView = threeScrollerViewHolderView;
    }

    /**
     * Like the three-level flag, this shapes the layout only if set before getView;
     * dismissFloatWindow and updateFloatCollectionStatus act only while it is false.
     */
    public void setShowBigCard(boolean showBigCard) {
        isShowBigCard = showBigCard;
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    /**
     * Passes the host's context and template name to the base class and keeps its page name, which
     * becomes the page of every tracking call here, and its base UI.
     */
    public SmartHolderDelegator(SmartHost daVinciHost) {
        super(daVinciHost.getContext(), daVinciHost.getTemplateName());
        this.pageName = daVinciHost.getPageName();
        this.iBaseUI = daVinciHost.getBaseUi();
    }

    /**
     * Returns the SmartDaVinciView type that every cast of daVinciWrapperView in this class
     * expects.
     */
    @Override
    public SmartDaVinciView createView() {
        return new SmartDaVinciView(context);
    }

    @Override
    public View getView() {
        View view = super.getView();
        // Big cards and three-level cards use the rendered view directly at full width and
        // wrap-content height, with no overlay.
        if (isShowBigCard || isThreeScrollerViewHolderView) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The rounded card background goes on the "container" view only outside three-level
            // mode; a template without that view keeps its own background.
            if (!isThreeScrollerViewHolderView && view instanceof SmartDaVinciView) {
                View container = ((SmartDaVinciView) view).findView("container");
                if (container != null) {
                    container.setBackgroundResource(R.drawable.intelligence_card_background);
                }
            }
            return view;
        }

        // Little-card path: the rendered view is added first (index 0) and the overlay second
        // (index 1). The double-tap, long-press, dismiss and status-refresh code finds the overlay
        // with getChildAt(1), so this order must hold.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(view);

        IntelligenceCardFloatView mIntelligenceCardFloatView = new IntelligenceCardFloatView(context);
        mIntelligenceCardFloatView.setMOnCollectionAction(new IntelligenceCardFloatView.OnCollectionAction() {
            @Override
            public void onCollection() {
                // Sends a toggle request with the current cargo id and extendInfo; the listener
                // receives resultVal and the new checkStatus.
                CardHelper.updateCargoCollectionStatus(context, getData().cargoId, getData().extendInfo, new CardHelper.CardStatusListener() {
                    @Override
                    public void onCallback(int resultVal, int checkStatus) {
                        if (iBaseUI != null) {
                            iBaseUI.hideLoading();
                        }
                        // Only resultVal 1 counts as success; with any other value the overlay
                        // stays open and no data, toast or tracking changes.
                        if (resultVal != 1) return;
                        // checkStatus 1 means the cargo is now collected; any other value is
                        // treated as a removal, both in the toast and as interest_type -1 below.
                        ToastUtil.showToast(context, checkStatus == 1 ? "收藏成功" : "取消成功");
                        mIntelligenceCardFloatView.setVisibility(View.GONE);
                        // The JSON status must be written before updateFloatCollectionStatus runs,
                        // because that method reads the status back from renderInfoMini.
                        updateCollectionLocalData(checkStatus);
                        updateFloatCollectionStatus();
                        if (onAction != null) {
                            onAction.onLittleCardSuccessCollection(checkStatus == 1);
                        }
                        // The item's trackInfo fields are merged into this map and sent as extra
                        // tracking params next to cargo_id.
                        Map<String, Object> filterMap = new ArrayMap<>();
                        ListItemTrackHelper.INSTANCE.appendJson2Map(filterMap, getData().trackInfo);
                        CMModuleHelper.getTracker().tap(pageName, "interest_cargo")
                                .region("cargolist")
                                .param("cargo_id", getData().cargoId)
                                .param("interest_type", checkStatus == 1 ? 1 : -1)
                                .param(filterMap)
                                .track();
                    }
                });
            }

            @Override
            public void onUnlike() {
                Map<String, Object> filterMap = new ArrayMap<>();
                ListItemTrackHelper.INSTANCE.appendJson2Map(filterMap, getData().trackInfo);
                CMModuleHelper.getTracker().tap(pageName, "no_interest")
                        .region("cargolist")
                        .param("cargo_id", getData().cargoId)
                        .param(filterMap)
                        .track();
                // The tap is tracked before the reason page opens, the same order as the
                // CLICK_NO_INTEREST event path.
                performNoInterest();
            }

            @Override
            public void doClose() {
                // Reads the cargo id through holder.getData() rather than getData(), unlike the
                // other overlay actions.
                CMModuleHelper.getTracker()
                        .tap(pageName, "cargo_mask_option_close")
                        .param("cargo_id", holder.getData().cargoId)
                        .region("cargolist")
                        .track();
            }
        });

        // Passes false only for the little-card recommend template and true for every other
        // template.
        mIntelligenceCardFloatView.setShowStatus(!"cargo_match/item_cargo_recommend_little_card".equals(template));

        frameLayout.addView(mIntelligenceCardFloatView);

        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Side margins are converted from 1 dp, while the 3 bottom margin is passed as raw pixels.
        rootParams.setMargins(ScreenUtils.dp2px(context, 1), 0, ScreenUtils.dp2px(context, 1), 3);

        frameLayout.setLayoutParams(rootParams);
        // Same background rule as the big-card path, applied to the wrapped view.
        if (!isThreeScrollerViewHolderView && view instanceof SmartDaVinciView) {
            View container = ((SmartDaVinciView) view).findView("container");
            if (container != null) {
                container.setBackgroundResource(R.drawable.intelligence_card_background);
            }
        }
        return frameLayout;
    }

    @Override
    protected void onAfterLoaded() {
        // The base class runs first; every findView call below assumes the rendered view is in
        // place.
        super.onAfterLoaded();

        // May be null when the template has no "container"; the gesture listener captures it and
        // passes it to holder.onClick as the clicked view.
        View containerView = ((SmartDaVinciView) daVinciWrapperView).findView("container");
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                holder.onClick(containerView);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Only little cards show the overlay. The host is asked to hide other float views
                // before this card's overlay is made visible and its exposure is tracked.
                if (!isShowBigCard) {
                    if (((SmartDaVinciView) daVinciWrapperView).getParent() instanceof FrameLayout) {
                        FrameLayout frameLayout = (FrameLayout) ((SmartDaVinciView) daVinciWrapperView).getParent();
                        if (onAction != null) {
                            onAction.hideOtherFloatViews();
                        }
                        // Guards against a parent that is not the frame built in getView, where
                        // index 1 would be missing or of another type.
                        if (frameLayout.getChildCount() >= 2 && frameLayout.getChildAt(1) instanceof IntelligenceCardFloatView) {
                            frameLayout.getChildAt(1).setVisibility(View.VISIBLE);
                            CMModuleHelper.getTracker().exposure(pageName, "cargo_mask_option")
                                    .region("cargolist")
                                    .param("cargo_id", getData().cargoId)
                                    .track();
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }
        });

        checkBox = (CheckBox) ((SmartDaVinciView) daVinciWrapperView).findView("cb_collect");
        if (containerView != null) {
            // For little cards the container's click listener is removed and raw touches go to the
            // gesture detector, whose result tells whether the touch was consumed; big and
            // three-level cards keep their template click handling.
            if (!isShowBigCard && !isThreeScrollerViewHolderView) {
                containerView.setOnClickListener(null);
                containerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return mGestureDetector.onTouchEvent(event);
                    }
                });
            }

            // Registered in every mode, but three-level cards return false at once so the press is
            // not consumed.
            containerView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isThreeScrollerViewHolderView) return false;
                    // With the debug gray switch on, the debug page for the current environment
                    // opens with the item's prec value appended as a query parameter.
                    if (ConfigHelper.Companion.getDebugGray()) {
                        Uri uri = Uri.parse(getDebugUrl()).buildUpon().appendQueryParameter("prec", String.valueOf(getData().getPRec())).build();
                        XRouter.resolve(context, uri).start(context);
                    }

                    // After any debug page opens, little cards show the overlay exactly as a
                    // double tap does.
                    if (onAction != null) {
                        onAction.hideOtherFloatViews();
                    }
                    if (!isShowBigCard) {
                        if (((SmartDaVinciView) daVinciWrapperView).getParent() instanceof FrameLayout) {
                            FrameLayout frameLayout = (FrameLayout) ((SmartDaVinciView) daVinciWrapperView).getParent();
                            if (frameLayout.getChildCount() >= 2 && frameLayout.getChildAt(1) instanceof IntelligenceCardFloatView) {
                                frameLayout.getChildAt(1).setVisibility(View.VISIBLE);
                                CMModuleHelper.getTracker().exposure(pageName, "cargo_mask_option")
                                        .region("cargolist")
                                        .param("cargo_id", getData().cargoId)
                                        .track();
                            }
                        }
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

        ((SmartDaVinciView) daVinciWrapperView).setEventListener((type, view) -> {
            // Events that arrive before a holder is attached are dropped.
            if (holder == null) return;
            switch (type) {
                case CLICK_ITEM:
                    holder.onClick(view);
                    // Marks the cargo as read only on the find-goods page, which the read styling
                    // can later use.
                    if (PageConstants.Companion.getPAGE_NAME_FIND_GOODS().equals(pageName)) {
                        /*记录列表项被点击*/
                        IntelligenceItemReadHelper.Companion.insertReadItem(getData().cargoId);
                    }

                    // The detail tap event below is sent only for three-level cards.
                    if (!isThreeScrollerViewHolderView) break;

                    final SubscribeMessage subscribeMessage = holder.getData();
                    Map<String, Object> filterMap = new ArrayMap<>();
                    ListItemTrackHelper.INSTANCE.appendJson2Map(filterMap, subscribeMessage.trackInfo);
                    // The raw trackInfo also goes under "filter" besides its merged fields, and
                    // is_seckill and card_style are fixed at "1" and "C".
                    filterMap.put("filter", subscribeMessage.trackInfo);
                    filterMap.put("is_seckill", "1");
                    filterMap.put("card_style", "C");

                    CMModuleHelper.getTracker().tap(pageName, "cargo_detail")
                            .param(filterMap)
                            .region("cargolist")
                            .track();
                    break;
                case CLICK_NO_INTEREST:
                    // Same tracking and reason page as the overlay's unlike action.
                    Map<String, Object> filterMap0 = new ArrayMap<>();
                    ListItemTrackHelper.INSTANCE.appendJson2Map(filterMap0, getData().trackInfo);
                    CMModuleHelper.getTracker().tap(pageName, "no_interest")
                            .region("cargolist")
                            .param("cargo_id", getData().cargoId)
                            .param(filterMap0)
                            .track();
                    performNoInterest();
                    break;
                case CLICK_COLLECT:
                    performCollect();
                    break;
                case CLICK_COLLECT_CLOSE:
                    // The delete tap records whether the item is expired before the collection is
                    // removed.
                    CMModuleHelper.getTracker().tap(pageName, "delete_cargo")
                            .region("cargolist")
                            .param("cargo_id", getData().cargoId)
                            .param("is_off_shelf", getData().isExpired)
                            .track();
                    performCollectClose();
                    break;
                case CLICK_BUTTON:
                    onButtonClicked(view);
                    break;
                case CLICK_ORDER:
                    holder.onClick(view);
                    break;
                case CLICK_ROUTE_LINES:
                    // true reads the left pendant from renderInfo and false reads the right
                    // pendant from renderInfoMini.
                    clickRouteLines(true);
                    break;
                case CLICK_ROUTE_RIGHT:
                    clickRouteLines(false);
                    break;
            }
        });

        for (String id : textViewIds) {
            View textView = ((SmartDaVinciView) daVinciWrapperView).findView(id);
            // Only views that resolve to TextView are kept; the others in textViewIds are skipped.
            if (textView != null && textView instanceof TextView) {
                ColorStateList colors = ((TextView) textView).getTextColors();
                ((TextView) textView).setTag(R.id.tag_first, colors);
                textViewArrays.add(((TextView) textView));
                if (TextUtils.equals("tv_remark", id)) {
                    // Keeps the remark view so setReadStatus can style it apart from the others.
                    tvRemark = ((TextView) textView);
                }
            }
        }

    }

    private void clickRouteLines(boolean isLeft) {
        // The left path needs renderInfo to be a JSON object and the right path needs
        // renderInfoMini to be one.
        JsonElement pendantInfo = isLeft ? getData().renderInfo.getAsJsonObject().get("pendantInfoDTO") : getData().renderInfoMini.getAsJsonObject().get("pendantInfoRight");
        // Nothing happens, not even hiding the red dots, when the pendant is missing or not an
        // object.
        if (pendantInfo != null && pendantInfo.isJsonObject()) {
            disMissRedPoint();
            JsonObject object = pendantInfo.getAsJsonObject();

            // Missing codes fall back to "0" and a missing route falls back to a whole-country
            // title, so the URI always carries all three parameters.
            String startCityCode = object.get("startCityCode") != null ? object.get("startCityCode").getAsString() : "0";
            String endCityCode = object.get("endCityCode") != null ? object.get("endCityCode").getAsString() : "0";
            String route = object.get("route") != null ? object.get("route").getAsString() : "全国 -> 全国";

            // Builds the route-lines page URI with the cargo id, start and end city codes and the
            // route title, then opens it.
            String uri = Uri.parse("ymm://cargomatch/intelligence-route—lines").buildUpon().appendQueryParameter("cargo_id", String.valueOf(getData().cargoId))
                    .appendQueryParameter("start_id", startCityCode).appendQueryParameter("end_id", endCityCode)
                    .appendQueryParameter("title", route).build().toString();
            XRouter.resolve(context, uri).start(context);
            Map<String, Object> filterMap = new ArrayMap<>();
            ListItemTrackHelper.INSTANCE.appendJson2Map(filterMap, holder.getData().trackInfo);
            // Card style follows the template: collect recommend gives D, left-price gives A,
            // right-price gives B and any other template gives C.
            String cardStyle;
            if ("cargo_match/item_cargo_collect_recommend".equals(template)) {
                cardStyle = "D";
            } else if ("cargo_match/item_cargo_recommend_left_price".equals(template)) {
                cardStyle = "A";
            } else if ("cargo_match/item_cargo_recommend_right_price".equals(template)) {
                cardStyle = "B";
            } else {
                cardStyle = "C";
            }
            // The line param joins the two codes with an underscore, so codes "1" and "2" give
            // "1_2", and "0_0" when both are missing.
            CMModuleHelper.getTracker().tap(pageName, "line_banner")
                    .region("cargolist")
                    .param("line", startCityCode + "_" + endCityCode)
                    .param("card_style", cardStyle)
                    .param(filterMap)
                    .track();

            // Clears the pendant counts after the route page opens.
            syncRouteLinesCargoNumber();
        }
    }

    /**
     * Hides both red dots; a template lacking either view just skips it.
     */
    private void disMissRedPoint() {
        if (daVinciWrapperView == null) {
            return;
        }
        View pointFloatLeft = ((SmartDaVinciView) daVinciWrapperView).findView("bottom_red_point");
        View pointFloatRight = ((SmartDaVinciView) daVinciWrapperView).findView("right_red_point");
        if (pointFloatLeft != null) {
            pointFloatLeft.setVisibility(View.GONE);
        }
        if (pointFloatRight != null) {
            pointFloatRight.setVisibility(View.GONE);
        }
    }

    /**
     * 清空线路挂件中的货源数量
     */
    private void syncRouteLinesCargoNumber() {
        // Reads the left pendant from renderInfo and the right and collect pendants from
        // renderInfoMini, each right or collect pendant only when renderInfoMini is a JSON object.
        JsonElement pendantInfoLeft = getData().renderInfo.getAsJsonObject().get("pendantInfoDTO");
        JsonElement pendantInfoRight = getData().renderInfoMini != null && getData().renderInfoMini.isJsonObject() ? getData().renderInfoMini.getAsJsonObject().get("pendantInfoRight") : null;
        JsonElement pendantInfoCollect = getData().renderInfoMini != null && getData().renderInfoMini.isJsonObject() ? getData().renderInfoMini.getAsJsonObject().get("pendantInfoDTO") : null;

        if (pendantInfoLeft != null && pendantInfoLeft.isJsonObject()) {
            // The left pendant is cleared only when newStyle is true. getAsBoolean on a
            // non-boolean value throws, which is caught and logged so the right and collect
            // pendants are still processed.
            try {
                JsonElement jsonElement = pendantInfoLeft.getAsJsonObject().get("newStyle");
                if (jsonElement != null && jsonElement.getAsBoolean()) {
                    // Edits the bound JSON in place, so the empty count remains the next time this
                    // item's data is rendered.
                    pendantInfoLeft.getAsJsonObject().addProperty("routeCargoNum", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (pendantInfoRight != null && pendantInfoRight.isJsonObject()) {
            // The right pendant is cleared with no newStyle check.
            pendantInfoRight.getAsJsonObject().addProperty("routeCargoNum", "");
        }

        if (pendantInfoCollect != null && pendantInfoCollect.isJsonObject()) {
            try {
                JsonElement jsonElement = pendantInfoCollect.getAsJsonObject().get("newStyle");
                if (jsonElement != null && jsonElement.getAsBoolean()) {
                    pendantInfoCollect.getAsJsonObject().addProperty("routeCargoNum", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindData(JsonObject data) {
        // After the base bind, the holder's visibility follows the item's isShow flag.
        super.bindData(data);
        if (holder != null) {
            holder.setVisibility(getData().isShow);
        }

        // Refreshes the overlay's like state and styles the text, treating expired items as read.
        updateFloatCollectionStatus();
        setReadStatus(getData().isRead() || getData().isExpired);
    }

    /**
     * 执行收藏操作
     */
    private void performCollect() {
        if (checkBox == null) return;
        // Throttles collect taps to one request per 1000 ms of AdjustTime.
        if ((AdjustTime.get() - lastRequestUpdateStatusTimeStamp) >= 1000) {
            // The timestamp is set before the request, so a request that fails still blocks
            // further taps for 1000 ms.
            lastRequestUpdateStatusTimeStamp = AdjustTime.get();
            if (iBaseUI != null) {
                iBaseUI.showLoading();
            }
            final SubscribeMessage data = getData();
            CardHelper.updateCargoCollectionStatus(context, data.cargoId, data.extendInfo, new CardHelper.CardStatusListener() {
                @Override
                public void onCallback(int resultVal, int checkStatus) {
                    if (iBaseUI != null) {
                        iBaseUI.hideLoading();
                    }
                    if (resultVal != 1) return;
                    Map<String, Object> filterMap = new ArrayMap<>();
                    ListItemTrackHelper.INSTANCE.appendJson2Map(filterMap, getData().trackInfo);
                    CMModuleHelper.getTracker().tap(pageName, "interest_cargo")
                            .region("cargolist")
                            .param("cargo_id", getData().cargoId)
                            .param("interest_type", checkStatus == 1 ? 1 : -1)
                            .param(filterMap)
                            .track();
                    // Any nonzero checkStatus checks the box.
                    boolean isCheck = checkStatus != 0;

                    checkBox.setChecked(isCheck);
                    updateCollectionLocalData(checkStatus);
                    updateFloatCollectionStatus();
                    // Passes the checkbox's resulting state so the animation direction matches
                    // what the user sees.
                    performCollectionAnimation(checkBox.isChecked());
                }
            });
        }
    }

    private void onButtonClicked(View view) {
        // 大卡样式下，底部按钮和联系入口按按钮类型处理
        if (!IntelligenceStatusHelper.INSTANCE.isCurrentShowBigStyle() || view == null) {
            holder.onClick(view);
            return;
        }

        View bottomLeftBtn = ((SmartDaVinciView) daVinciWrapperView).findView("btn_bottom");
        View bottomLeftBigBtn = ((SmartDaVinciView) daVinciWrapperView).findView("btn_bottom_big");

        View bottomRightBtn = ((SmartDaVinciView) daVinciWrapperView).findView("tv_bottom");
        View bottomRightBigBtn = ((SmartDaVinciView) daVinciWrapperView).findView("tv_bottom_big");

        View contactView = ((SmartDaVinciView) daVinciWrapperView).findView("contact_view");

        // The four bottom button ids map to bottomBtns index 0 and the contact view to index 1;
        // any other view gets the default click.
        if (view == bottomLeftBtn || view == bottomLeftBigBtn
                || view == bottomRightBtn || view == bottomRightBigBtn) {
            onClickCheck(true, view);
        } else if (contactView != null && view == contactView) {
            onClickCheck(false, view);
        } else {
            holder.onClick(view);
        }
    }

    /**
     * Resolves the button type from renderInfo.bottomBtns at index 0 for the bottom buttons or
     * index 1 for the contact entry, then dispatches it.
     */
    private void onClickCheck(boolean left, View view) {
        // 底部按钮取 bottomBtns 第一项，联系入口取第二项
        final int typeAction = left ? 0 : 1;
        final SubscribeMessage data = getData();
        try {
            // A missing key, a non-array, an array too short or a non-integer type throws; the
            // catch logs it and falls back to holder.onClick.
            JsonArray bottomBtns = data.renderInfo.getAsJsonObject().get("bottomBtns").getAsJsonArray();
            // type: 11 抢单，12 私呼，13 真实联系方式
            int type = bottomBtns.get(typeAction).getAsJsonObject().get("type").getAsInt();
            onTypeAction(type, view);
        } catch (Exception e) {
            e.printStackTrace();
            holder.onClick(view);
        }
    }

    /**
     * Grab, private call and real call share one path through ClickStrategy; detail and unknown
     * types get the default click.
     */
    private void onTypeAction(int type, View view) {
        switch (type) {
            case ActionType.ACTION_TO_GRAB:
            case ActionType.ACTION_PRIVATE_CALL:
            case ActionType.ACTION_REAL_CALL:
                // Clicks rejected by FastClickUtil are dropped with no fallback click.
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                // Without a view context the strategy check cannot run, so the holder's default
                // click is used instead.
                if (daVinciWrapperView != null && ((SmartDaVinciView) daVinciWrapperView).getContext() != null) {
                    // The button tap is tracked before the strategy check runs, whatever its
                    // outcome.
                    reportItems(type);
                    ClickStrategy.INSTANCE.checkClick(null, ((SmartDaVinciView) daVinciWrapperView).getContext(), getData(), pageName, new ClickCallback() {
                        @Override
                        public void extraAction(int events) {
                            // Codes 20001 and 20002 post a refresh event for this cargo id, 10002
                            // continues the holder's click with the current data, 20005 asks the
                            // host to remove this holder at its adapter position, and any other
                            // code does nothing.
                            if (events == 20001 || events == 20002) {
                                if (getData() != null) {
                                    ListItemRefreshEvent listItemRefreshEvent = new ListItemRefreshEvent();
                                    listItemRefreshEvent.setCargoId(getData().cargoId);
                                    EventBus.getDefault().post(listItemRefreshEvent);
                                }
                            } else if (events == 10002) {
                                holder.onClickContinue(view, getData());
                            } else if (events == 20005) {
                                if (onAction != null) {
                                    onAction.removeSelfHolderFromAdapter(holder.getAdapterPosition());
                                }
                            }
                        }
                    }, type);
                } else {
                    holder.onClick(view);
                }
                break;
            case ActionType.ACTION_TO_DETAIL:
            default:
                holder.onClick(view);
                break;
        }
    }

    /**
     * Type 11 is tracked as pay_deposit; every other type, including 12 and 13, as call_shipper.
     */
    public void reportItems(int type) {
        String btnName;
        if (type == ActionType.ACTION_TO_GRAB) {
            btnName = "pay_deposit";
        } else {
            btnName = "call_shipper";
        }
        Map<String, Object> commonParam = new ArrayMap<>();
        ListItemTrackHelper.INSTANCE.appendJson2Map(commonParam, getData().trackInfo);
        // SourceType comes from the merged trackInfo and is sent as an empty string when absent.
        String val = commonParam.get("SourceType") == null ? "" : commonParam.get("SourceType").toString();
        CMModuleHelper.getTracker().tap(pageName, btnName)
                .param("cargo_id", getData().cargoId)
                .param("SourceType", val)
                .track();
    }

    /**
     * Writes the collection state as a boolean (true for any nonzero checkStatus) into
     * extBottomBtns.collection.status of renderInfo and of renderInfoMini, skipping whichever
     * structure is missing or not an object.
     */
    public void updateCollectionLocalData(int checkStatus) {
        final SubscribeMessage data = getData();
        //renderInfo 无效时不更新
        JsonElement extBottomBtn = data.renderInfo != null && data.renderInfo.isJsonObject() ? data.renderInfo.getAsJsonObject().get("extBottomBtns") : null;
        if (extBottomBtn != null && extBottomBtn.isJsonObject()) {
            JsonElement collectionElement = extBottomBtn.getAsJsonObject().get("collection");
            if (collectionElement != null && collectionElement.isJsonObject()) {
                /*更新数据状态*/
                collectionElement.getAsJsonObject().addProperty("status", checkStatus != 0);
            }

        }

        // renderInfoMini is updated independently of whether renderInfo is valid.
        if (data.renderInfoMini == null || data.renderInfoMini.isJsonNull() || !data.renderInfoMini.isJsonObject())
            return;

        JsonElement extBottomBtnMini = data.renderInfoMini.getAsJsonObject().get("extBottomBtns");
        if (extBottomBtnMini != null && extBottomBtnMini.isJsonObject()) {
            JsonElement collectionElementMini = extBottomBtnMini.getAsJsonObject().get("collection");
            if (collectionElementMini != null && collectionElementMini.isJsonObject()) {
                /*更新数据状态*/
                collectionElementMini.getAsJsonObject().addProperty("status", checkStatus != 0);
            }

        }
    }

    /**
     * Opens the no-interest reason page for this cargo with fixed page and scene parameters, then
     * reports this holder's adapter position to the host.
     */
    private void performNoInterest() {
        final SubscribeMessage subscribeMessage = getData();
        Uri uri = Uri.parse("ymm://rn.cargomatch/nointerestedreasonslist?theme=2").buildUpon()
                .appendQueryParameter("mbPageName", "trucora_listen_uninterest_reason")
                .appendQueryParameter("cargoid", String.valueOf(subscribeMessage.cargoId))
                .appendQueryParameter("bizScene", "scene_recommendedEntrance").build();
        XRouter.resolve(context, uri).start(context);

        if (onAction != null) {
            onAction.onSetCurrentIndex(holder.getAdapterPosition());
        }
    }

    /**
     * Runs only with a host. It snapshots the item view from its drawing cache into a bitmap of
     * the view's size and passes it with the view's top-left screen coordinates from
     * getLocationOnScreen.
     */
    private void performCollectionAnimation(boolean isCollected) {
        if (onAction == null) {
            return;
        }
        View view = ((DaVinciCommonHolder) holder).itemView;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(),
                0, 0, view.getWidth(),
                view.getHeight());


        int[] location = new int[2];
        view.getLocationOnScreen(location);

        onAction.onCollectionAnimation(location[0], location[1], bitmap, isCollected);
    }

    /**
     * 执行关闭收藏的逻辑
     */
    private void performCollectClose() {
        // Sends the request with getData().getId() and an empty extendInfo, unlike the toggle in
        // performCollect.
        if (iBaseUI != null) {
            iBaseUI.showLoading();
        }
        CardHelper.updateCargoCollectionStatus(context, getData().getId(), "", new CardHelper.CardStatusListener() {
            @Override
            public void onCallback(int resultVal, int checkStatus) {
                if (iBaseUI != null) {
                    iBaseUI.hideLoading();
                }
                // Success needs both resultVal 1 and a host; the delete event is posted before the
                // host is told the adapter position.
                if (resultVal == 1 && onAction != null) {
                    EventBus.getDefault().post(new CollectionDeleteEvent(holder.getData().cargoId));
                    onAction.onSuccess(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void setRead() {
        // The base state is updated first, then the text colors follow.
        super.setRead();
        setReadStatus(true);
    }

    @Override
    public void setUnread() {
        super.setUnread();
        setReadStatus(false);
    }

    /**
     * For each kept text view, chooses between its stored colors and grey. With isRead true on an
     * unexpired item, the remark keeps its colors at 0.7 alpha and all others turn grey. On an
     * expired item the remark turns grey at full alpha. Views with no stored colors are always
     * grey.
     */
    private void setReadStatus(boolean isRead) {
        for (TextView textView : textViewArrays) {
            ColorStateList colorStateList = (ColorStateList) textView.getTag(R.id.tag_first);
            if (textView == tvRemark) {
                if (getData().isExpired) {
                    colorStateList = ColorStateList.valueOf(Color.GRAY);
                }
                textView.setTextColor(colorStateList);
                textView.setAlpha(isRead && !getData().isExpired ? 0.7f : 1f);
            } else {
                if (isRead || colorStateList == null) {
                    colorStateList = ColorStateList.valueOf(Color.GRAY);
                }
                textView.setTextColor(colorStateList);
            }
        }
    }

    /**
     * 获取当前设置地址
     */
    public String getDebugUrl() {
        // Maps environment "release" and "qa" to their own debug page, and any other value, null
        // included, to the third.
        String currentEnv = ApiManager.getImpl(IEnvironmentService.class).getCurrentEnv();
        String prodUrl = "https://static.cargo-app.example/debug-info-front";
        String testUrl = "https://qastatic.cargo-app.example/debug-info-front";
        String preProdUrl = "https://devstatic.cargo-app.example/debug-info-front";
        String url;

        if ("release".equals(currentEnv)) {
            url = prodUrl;
        } else if ("qa".equals(currentEnv)) {
            url = testUrl;
        } else {
            url = preProdUrl;
        }

        return url;
    }


    /**
     * Returns the holder's item view, assuming the holder is a DaVinciCommonHolder.
     */
    public View getRootView() {
        return ((DaVinciCommonHolder) holder).itemView;
    }

    /**
     * Clicks on the "container" view when the template has one, otherwise on the whole item view.
     */
    public void onClickAction() {
        holder.onClick(((SmartDaVinciView) daVinciWrapperView).findView("container") == null ? ((DaVinciCommonHolder) holder).itemView : ((SmartDaVinciView) daVinciWrapperView).findView("container"));
    }

    @Override
    public void attachedToWindow() {
        // Each call hides this card's overlay after the base handling.
        super.attachedToWindow();
        dismissFloatWindow();
    }

    /**
     * Acts only on little cards whose rendered view sits in the getView frame with the overlay at
     * index 1.
     */
    public void dismissFloatWindow() {
        if (!isShowBigCard && ((SmartDaVinciView) daVinciWrapperView).getParent() != null) {
            if (((SmartDaVinciView) daVinciWrapperView).getParent() instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) ((SmartDaVinciView) daVinciWrapperView).getParent();
                if (frameLayout.getChildCount() >= 2 && frameLayout.getChildAt(1) instanceof IntelligenceCardFloatView) {
                    frameLayout.getChildAt(1).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reads renderInfoMini.extBottomBtns.collection.status and returns false when any level is
     * missing. As a side effect it switches the card to big mode when renderInfoMini is not a JSON
     * object.
     */
    public boolean getCollectionStatus() {
        SubscribeMessage subscribeMessage = getData();
        //renderInfoMini 无效时切换为大卡展示
        if (subscribeMessage.renderInfoMini == null || subscribeMessage.renderInfoMini.isJsonNull() || !subscribeMessage.renderInfoMini.isJsonObject()) {
            isShowBigCard = true;
            return false;
        }

        JsonElement extBottomBtnMini = subscribeMessage.renderInfoMini.getAsJsonObject().get("extBottomBtns");
        if (extBottomBtnMini != null && extBottomBtnMini.isJsonObject()) {
            JsonElement mini = extBottomBtnMini.getAsJsonObject().get("collection");
            if (mini != null && mini.isJsonObject()) {
                final JsonObject jsonObject = mini.getAsJsonObject();
                if (jsonObject.get("status") != null) {
                    return jsonObject.get("status").getAsBoolean();
                }
            }
        }
        return false;
    }

    public void updateFloatCollectionStatus() {
        // Only little cards wrapped by getView have an overlay to update.
        if (!isShowBigCard && ((SmartDaVinciView) daVinciWrapperView).getParent() != null) {
            if (((SmartDaVinciView) daVinciWrapperView).getParent() instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) ((SmartDaVinciView) daVinciWrapperView).getParent();
                if (frameLayout.getChildCount() >= 2 && frameLayout.getChildAt(1) instanceof IntelligenceCardFloatView) {
                    IntelligenceCardFloatView floatView = (IntelligenceCardFloatView) frameLayout.getChildAt(1);
                    // The like state is read back from renderInfoMini, so
                    // updateCollectionLocalData must run first after a toggle.
                    boolean isSc = getCollectionStatus();
                    floatView.setLikeStatus(isSc);
                }
            }
        }
    }

    /**
     * Returns the first visible route entrance, checking "root_container", then
     * "root_container_new", then "root_container_right"; null when none is visible or the view is
     * not loaded.
     */
    public View getRouteLineEntrance() {
        View leftRoute = null;
        if (daVinciWrapperView != null) {
            leftRoute = ((SmartDaVinciView) daVinciWrapperView).findView("root_container");
            View leftRouteChange = ((SmartDaVinciView) daVinciWrapperView).findView("root_container_new");
            View rightRoute = ((SmartDaVinciView) daVinciWrapperView).findView("root_container_right");

            if (leftRoute != null && leftRoute.getVisibility() == View.VISIBLE) {
                return leftRoute;
            } else if (leftRouteChange != null && leftRouteChange.getVisibility() == View.VISIBLE) {
                return leftRouteChange;
            } else if (rightRoute != null && rightRoute.getVisibility() == View.VISIBLE) {
                return rightRoute;
            }
        }
        return null;
    }

    /**
     * Host callbacks; adapter positions come from holder.getAdapterPosition() when the event
     * fires.
     */
    public interface OnAction {
        void onSuccess(int adapterPosition);

        void onSetCurrentIndex(int adapterPosition);

        void onCollectionAnimation(int centerX, int centerY, Bitmap bitmap, boolean isCollected);

        void hideOtherFloatViews();

        void onLittleCardSuccessCollection(boolean isCollected);

        void removeSelfHolderFromAdapter(int adapterPosition);
    }

    /**
     * Type values read from the bottomBtns "type" field in onClickCheck.
     */
    public interface ActionType {
        int ACTION_TO_DETAIL = 1;
        int ACTION_TO_GRAB = 11;//抢单
        int ACTION_PRIVATE_CALL = 12;//私呼
        int ACTION_REAL_CALL = 13;//真实联系方式
    }

}
