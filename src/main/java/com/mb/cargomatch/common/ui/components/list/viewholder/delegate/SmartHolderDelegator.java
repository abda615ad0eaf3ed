/*
 * Drives one card in the cargo recommendation list, built on a SmartDaVinciView template, and
 * turns its taps, swipes and long presses into collect (like), no-interest, delete and
 * route-navigation actions. The isShowBigCard flag decides the layout. When it is false, getView
 * wraps the card in a FrameLayout whose child at index 1 is an IntelligenceCardFloatView, and
 * several methods look the card up at that index to show, hide or refresh it. Collection results
 * are written back into the cached renderInfo/renderInfoMini JSON, and getCollectionStatus later
 * reads them from there. onAfterLoaded must run before read-state handling, because it collects
 * the text views and saves their default colours.
 */
package com.mb.cargomatch.common.ui.components.list.viewholder.delegate;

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
import androidx.customview.widget.ViewDragHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mb.cargomatch.R;
import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz_cargomatch.biz.intelligence.constants.PageConstants;
import com.mb.cargomatch.biz.recommend.recommendpage.customview.IntelligenceCardFloatView;
import com.lorvonix.biz_cargomatch.biz.intelligence.event.CollectionDeleteEvent;
import com.mb.cargomatch.biz.recommend.recommendpage.event.LikeEvent;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.CardHelper;
import com.mb.cargomatch.biz.recommend.recommendpage.helper.ConfigHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceItemReadHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService;
import com.mb.cargomatch.biz.recommend.recommendpage.net.IntelligenceUninterestedRequest;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.mb.cargomatch.common.list.list.model.RecommendBean;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.list.view.SmartDaVinciView;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.delegate.SmartHost;
import com.mb.cargomatch.common.ui.components.list.viewholder.DaVinciCommonHolder;
import com.mb.cargomatch.common.ui.components.list.viewholder.SwipeDragCallback;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.mb.cargomatch.common.utils.ReflectUtil;
import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseUI;
import com.mb.lib.network.core.BizCallback;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.xavier.XRouter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bridges a SmartHost page and its list adapter. It reaches the host only through the optional
 * OnAction callback and the optional IBaseUI loading indicator, so every use of either is
 * null-checked first.
 */
public class SmartHolderDelegator extends DaVinciHolderDelegator<SmartDaVinciView> {
    /**
     * Host callbacks for position-based list updates; when it is null, actions still hit the
     * network and tracking but the list is not told.
     */
    private OnAction onAction;
    private String pageName;
    /**
     * Loading indicator taken from the host. It may be null, so it is checked before each show or
     * hide.
     */
    private IBaseUI iBaseUI;
    /**
     * The "tv_remark" view found in onAfterLoaded. setReadStatus compares by identity against this
     * view to give the remark its own colour and alpha rules.
     */
    private TextView tvRemark;
    /**
     * Set in bindData once per button in btnList, so after the loop it holds the view of the last
     * button.
     */
    private View moneyView;
    /**
     * The "cb_collect" view. performCollect does nothing while it is null, and after a collect
     * request it mirrors the returned status.
     */
    private CheckBox checkBox;
    /**
     * Defaults to true, meaning a full-width card with no float view. It must be set before
     * getView, and getCollectionStatus may overwrite it.
     */
    public boolean isShowBigCard = true;
    /**
     * Built in onAfterLoaded. It only receives events through the container touch listener, which
     * is installed only for small cards.
     */
    private GestureDetector mGestureDetector;
    /**
     * Template ids whose text colour follows the read/unread state. Any id that is missing in the
     * current template, or is not a TextView, is skipped.
     */
    private final String[] textViewIds = {"tv_start_end", "tv_start", "tv_end", "tv_cargo_info", "tv_truck_info", "tv_remark",
            "left_price", "left_address", "left_track_info", "left_cargo_info",
            "right_price", "right_address", "right_cargo_info", "right_truck_info",
            "double_start_address", "double_end_address", "double_truck_info", "double_cargo_info", "double_price",
            "left_name", "left_info", "right_name", "right_info",
            "double_distance", "double_info",
            "tv_shipper_name", "tv_shipper_des"
    };
    /**
     * Filled in onAfterLoaded. Each entry carries its original ColorStateList under
     * R.id.tag_first, so the unread state can restore it.
     */
    private final List<TextView> textViewArrays = new ArrayList<>();

    /**
     * 记录上次请求的时间戳
     */
    private long lastRequestUpdateStatusTimeStamp = 0;

    /**
     * Copies the page name and loading UI from the host once. Later changes on the host are not
     * picked up.
     */
    public SmartHolderDelegator(SmartHost host) {
        super(host.getContext(), host.getTemplateName());
        this.pageName = host.getPageName();
        this.iBaseUI = host.getBaseUi();
    }

    /**
     * getView reads this flag, so changing it after the view is built does not rebuild the layout.
     */
    public void setShowBigCard(boolean showBigCard) {
        isShowBigCard = showBigCard;
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    @Override
    public SmartDaVinciView createView() {
        return new SmartDaVinciView(context);
    }

    @Override
    public View getView() {
        View view =super.getView();
        // Big-card mode returns the card itself at MATCH_PARENT width with WRAP_CONTENT height,
        // and adds no overlay.
        if (isShowBigCard) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        // Small-card mode stacks the card at index 0 and the float view at index 1.
        // dismissFloatWindow, updateFloatCollectionStatus and the gesture handlers all depend on
        // this order.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(view);

        IntelligenceCardFloatView mIntelligenceCardFloatView = new IntelligenceCardFloatView(context);
        mIntelligenceCardFloatView.setMOnCollectionAction(new IntelligenceCardFloatView.OnCollectionAction() {
            @Override
            public void onCollection() {
                // Toggles the collection state on the server. The callback returns result, which
                // is 1 on success, and status, which is 1 when the cargo is now collected.
                CardHelper.updateCargoCollectionStatus(context,
                        getData().cargoId, getData().extendInfo, new CardHelper.CardStatusListener() {
                            @Override
                            public void onCallback(int result, int status) {
                                // The loading indicator is hidden before the result is checked, so
                                // it also disappears when the request fails.
                                if (iBaseUI != null) {
                                    iBaseUI.hideLoading();
                                }
                                // Any result other than 1 stops here. There is no toast, no local
                                // JSON update and no tracking.
                                if (result != 1) {
                                    return;
                                }
                                ToastUtil.showToast(context, status == 1 ? "收藏成功" : "取消成功");

                                // The overlay is hidden before the data is updated, so the user
                                // sees the card again right after a success.
                                mIntelligenceCardFloatView.setVisibility(View.GONE);

                                // The JSON must be updated first, because
                                // updateFloatCollectionStatus reads the like state back from that
                                // JSON through getCollectionStatus.
                                updateCollectionLocalData(status);
                                updateFloatCollectionStatus();

                                if (onAction != null) {
                                    onAction.onLittleCardSuccessCollection(status == 1);
                                }
                                ArrayMap<String, String> params = new ArrayMap<>();
                                ListItemTrackHelper.INSTANCE.appendJson2Map(params, getData().trackInfo);
                                // interest_type is 1 when status is 1 and -1 otherwise. For
                                // example, uncollecting returns status 0, which gives -1.
                                CMModuleHelper.getTracker()
                                        .tap(pageName, "interest_cargo")
                                        .region("cargolist")
                                        .param("cargo_id", getData().cargoId)
                                        .param("interest_type", status == 1 ? 1 : -1)
                                        .param(params)
                                        .track();
                                // Posted only after a successful toggle, so other EventBus
                                // subscribers can refresh their like data.
                                EventBus.getDefault().post(new LikeEvent());
                            }
                        });
            }

            @Override
            public void onUnlike() {
                // The no-interest tap is tracked first. performNoInterest then opens the reason
                // page and reports this card's adapter position.
                ArrayMap<String, String> params = new ArrayMap<>();
                ListItemTrackHelper.INSTANCE.appendJson2Map(params, getData().trackInfo);
                CMModuleHelper.getTracker()
                        .tap(pageName, "no_interest")
                        .region("cargolist")
                        .param("cargo_id", getData().cargoId)
                        .param(params)
                        .track();
                performNoInterest();
            }

            @Override
            public void doClose() {
                // Closing the overlay is only tracked here. The visibility change is left to
                // IntelligenceCardFloatView itself.
                CMModuleHelper.getTracker()
                        .tap(pageName, "cargo_mask_option_close")
                        .param("cargo_id", holder.getData().cargoId)
                        .region("cargolist")
                        .track();
            }
        });
        // The like status is shown on the overlay for every template except
        // "cargo_match/item_cargo_recommend_little_card".
        mIntelligenceCardFloatView.setShowStatus(!"cargo_match/item_cargo_recommend_little_card".equals(template));
        frameLayout.addView(mIntelligenceCardFloatView);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The side margins are 1dp, converted through ScreenUtils. The bottom margin of 3 is
        // passed in raw pixels, not dp.
        layoutParams.setMargins(ScreenUtils.dp2px(context, 1f), 0, ScreenUtils.dp2px(context, 1f), 3);

        frameLayout.setLayoutParams(layoutParams);
        return frameLayout;
    }

    @Override
    protected void onAfterLoaded() {
        // Runs after the template view is loaded, so findView can resolve the ids used below.
        super.onAfterLoaded();

        // The swipe callback is replaced before any other listeners are attached. A template
        // without a "swipe" view skips this step.
        initSwipeShowAction();

        // This may be null for templates without a "container". The single-tap handler below then
        // passes null to holder.onClick.
        View containerView = daVinciWrapperView.findView("container");
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap timeout has passed, so a plain tap on a small
                // card is delivered as a click slightly later than usual.
                holder.onClick(containerView);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap opens the overlay only when all three hold: a small card, a
                // FrameLayout parent from getView, and a long-press config from canLongTouch.
                if (isShowBigCard) {
                    return true;
                }
                if (!(daVinciWrapperView.getParent() instanceof FrameLayout)) {
                    return true;
                }
                if (!canLongTouch(getData())) {
                    return true;
                }
                FrameLayout frameLayout = (FrameLayout) daVinciWrapperView.getParent();

                if (onAction != null) {
                    // Other cards' overlays are hidden first, so only one overlay is open in the
                    // list at a time.
                    onAction.hideOtherFloatViews();
                }
                // Unlike the long-press path, this does not call showButtonStyle, so the overlay
                // keeps whatever button style it last had.
                if (frameLayout.getChildCount() >= 2 && frameLayout.getChildAt(1) instanceof IntelligenceCardFloatView) {
                    ((IntelligenceCardFloatView) frameLayout.getChildAt(1)).setVisibility(View.VISIBLE);
                    CMModuleHelper.getTracker()
                            .exposure(pageName, "cargo_mask_option")
                            .region("cargolist")
                            .param("cargo_id", getData().cargoId)
                            .track();
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Defers to the default handling; onDoubleTap above already does the work.
                return super.onDoubleTapEvent(e);
            }
        });

        checkBox = (CheckBox) daVinciWrapperView.findView("cb_collect");
        if (containerView != null) {
            // For small cards the click listener is cleared so that taps go through the gesture
            // detector instead. Single tap, double tap and long press are then told apart there.
            if (!isShowBigCard) {
                containerView.setOnClickListener(null);
                containerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returns the detector's result. Long presses can still reach the
                        // long-click listener below, because the detector does not consume them.
                        return mGestureDetector.onTouchEvent(event);
                    }
                });
            }
            containerView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false when there is no long-press config, so the long press is not
                    // consumed and normal handling continues.
                    if (canLongTouch(getData())) {
                        // Only when the debug-gray config is on, a debug page opens for the
                        // environment's domain, with the card's pRec value as the "prec" query
                        // parameter.
                        if (ConfigHelper.Companion.getDebugGray()) {
                            Uri uri = Uri.parse(getDebugUrl())
                                    .buildUpon()
                                    .appendQueryParameter("prec", String.valueOf(getData().getPRec()))
                                    .build();
                            XRouter.resolve(context, uri).start(context);
                        }
                        if (onAction != null) {
                            onAction.hideOtherFloatViews();
                        }
                        // A big card consumes the long press but shows no overlay.
                        if (isShowBigCard) {
                            return true;
                        }
                        if (!(daVinciWrapperView.getParent() instanceof FrameLayout)) {
                            return true;
                        }
                        FrameLayout frameLayout = (FrameLayout) daVinciWrapperView.getParent();
                        if (frameLayout.getChildCount() >= 2 && frameLayout.getChildAt(1) instanceof IntelligenceCardFloatView) {
                            ((IntelligenceCardFloatView) frameLayout.getChildAt(1)).showButtonStyle(FloatViewButtonStyle(getData()));
                            ((IntelligenceCardFloatView) frameLayout.getChildAt(1)).setVisibility(View.VISIBLE);
                            CMModuleHelper.getTracker()
                                    .exposure(pageName, "cargo_mask_option")
                                    .region("cargolist")
                                    .param("cargo_id", getData().cargoId)
                                    .track();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        daVinciWrapperView.setEventListener(new SmartDaVinciView.EventListener() {
            @Override
            public void onTrigger(SmartDaVinciView.Event event, View view) {
                // Template events can arrive after the holder is detached. In that case they are
                // dropped so that getData() and onClick are not used.
                if (holder == null) {
                    return;
                }
                switch (event) {
                    case CLICK_ITEM:
                        holder.onClick(view);
                        // Only on the find-goods page does an item click mark the cargo as read.
                        // Other pages just forward the click.
                        if (PageConstants.Companion.getPAGE_NAME_FIND_GOODS().equals(pageName)) {
                            IntelligenceItemReadHelper.Companion.insertReadItem(getData().cargoId);
                        }
                        break;
                    case CLICK_BUTTON:
                        holder.onClick(view);
                        break;
                    case CLICK_COLLECT:
                        performCollect();
                        break;
                    case CLICK_NO_INTEREST:
                        // The no-interest tap is tracked with the card's trackInfo flattened into
                        // the parameters, then the reason page opens.
                        ArrayMap<String, String> params = new ArrayMap<>();
                        ListItemTrackHelper.INSTANCE.appendJson2Map(params, getData().trackInfo);
                        CMModuleHelper.getTracker()
                                .tap(pageName, "no_interest")
                                .region("cargolist")
                                .param("cargo_id", getData().cargoId)
                                .param(params)
                                .track();
                        performNoInterest();
                        break;
                    case CLICK_COLLECT_CLOSE:
                        // is_off_shelf carries the expired flag, so deleting expired and live
                        // collected cargo can be told apart.
                        CMModuleHelper.getTracker()
                                .tap(pageName, "delete_cargo")
                                .region("cargolist")
                                .param("cargo_id", getData().cargoId)
                                .param("is_off_shelf", getData().isExpired)
                                .track();
                        performCollectClose();
                        break;
                    case CLICK_COLLECT_CLOSE_IN_LIKE_LIST:
                        // In the like list the delete is tracked with no cargo parameters, then
                        // the same removal runs.
                        CMModuleHelper.getTracker()
                                .tap(pageName, "delete")
                                .track();
                        performCollectClose();
                        break;
                    case CLICK_ROUTE_LINES:
                        // true reads the route pendant from renderInfo.pendantInfoDTO, and false
                        // reads it from renderInfoMini.pendantInfoRight.
                        clickRouteLines(true);
                        break;
                    case CLICK_ROUTE_RIGHT:
                        clickRouteLines(false);
                        break;
                    case CLICK_DISTANCE:
                        // With a non-empty toStartSchema the tap is tracked and routed there.
                        // Otherwise it acts as a normal card click and marks the cargo read on the
                        // find-goods page.
                        String fromMapSchema = getData().toStartSchema;
                        if (!TextUtils.isEmpty(fromMapSchema)) {
                            CMModuleHelper.getTracker()
                                    .tap(pageName, "click_navi")
                                    .region("Operation")
                                    .track();
                            XRouter.resolve(context, fromMapSchema).start(context);
                        } else {
                            holder.onClick(view);
                            setJumpIntercept();
                        }
                        break;
                    case CLICK_ESTIMATEDISTANCE:
                        // Same rule as CLICK_DISTANCE, but it uses toEndSchema and the "click_map"
                        // tracking name.
                        String toMapSchema = getData().toEndSchema;
                        if (!TextUtils.isEmpty(toMapSchema)) {
                            CMModuleHelper.getTracker()
                                    .tap(pageName, "click_map")
                                    .region("Operation")
                                    .track();
                            XRouter.resolve(context, toMapSchema).start(context);
                        } else {
                            holder.onClick(view);
                            setJumpIntercept();
                        }
                        break;
                    case CLICK_LIKEORUNLIKE:
                        setSlideCardLike();
                        break;
                    case CLICK_DEL:
                        // When the reason dialog applies, the reason page opens. Otherwise
                        // unInterested reports the cargo directly and removes the card on success.
                        if (isShowUnInterestReasonDialog(getData())) {
                            performNoInterest();
                        } else {
                            unInterested();
                        }

                        // Tracking runs after either branch, so it fires even if the later network
                        // request fails.
                        ArrayMap<String, String> arrayMap = new ArrayMap<>();
                        ListItemTrackHelper.INSTANCE.appendJson2Map(arrayMap, getData().trackInfo);
                        CMModuleHelper.getTracker()
                                .tap(pageName, "no_interest")
                                .region("cargolist")
                                .param("cargo_id", getData().cargoId)
                                .param(arrayMap)
                                .track();
                        break;
                    default:
                        break;
                }
            }
        });

        for (String viewId : textViewIds) {
            View view = daVinciWrapperView.findView(viewId);
            // The instanceof check also rejects null, so templates that lack some ids just get
            // shorter lists.
            if (view == null || !(view instanceof TextView)) {
                continue;
            }
            TextView textView = (TextView) view;
            ColorStateList color = textView.getTextColors();
            // 默认颜色
            textView.setTag(R.id.tag_first, color);
            textViewArrays.add(textView);
            // The remark view stays in the list and is also kept apart, because read state treats
            // it differently.
            if (TextUtils.equals("tv_remark", viewId)) {
                tvRemark = textView;
            }
        }

    }

    //是否显示长按
    private boolean canLongTouch(SubscribeMessage subscribeMessage) {
        // Returns true only when supportLongPress is a non-empty list. A null message, recommend
        // data or style returns false, which disables both the overlay and the long-press
        // handling.
        RecommendBean recommendBean = (subscribeMessage == null) ? null : subscribeMessage.getRecommendData();
        if (recommendBean == null || recommendBean.getNoInterestStyle() == null) {
            return false;
        }
        return CollectionUtil.isNotEmpty(recommendBean.getNoInterestStyle().getSupportLongPress());
    }

    //长按时弹框的展示类别
    private int FloatViewButtonStyle(SubscribeMessage subscribeMessage) {
        // Any missing config gives SHOW_BOTH. A two-item list also gives SHOW_BOTH. Any other size
        // uses only the first item: [1] gives SHOW_LIKE, and [2] gives SHOW_UN_INTEREST. The
        // ordinal is returned, so the enum's declaration order is part of the contract with
        // showButtonStyle.
        IntelligenceCardFloatView.ButtonStyle buttonStyle = IntelligenceCardFloatView.ButtonStyle.SHOW_BOTH;
        RecommendBean recommendBean = (subscribeMessage == null) ? null : subscribeMessage.getRecommendData();
        if (recommendBean != null && recommendBean.getNoInterestStyle() != null && !CollectionUtil.isEmpty(recommendBean.getNoInterestStyle().getSupportLongPress())) {
            List<Integer> list = recommendBean.getNoInterestStyle().getSupportLongPress();
            if (list.size() == 2) {
                buttonStyle = IntelligenceCardFloatView.ButtonStyle.SHOW_BOTH;
            } else {
                buttonStyle = (list.get(0) == 1) ? IntelligenceCardFloatView.ButtonStyle.SHOW_LIKE : IntelligenceCardFloatView.ButtonStyle.SHOW_UN_INTEREST;
            }
        }
        return buttonStyle.ordinal();
    }

    //是否显示不感兴趣原因对话框
    private boolean isShowUnInterestReasonDialog(SubscribeMessage subscribeMessage) {
        // Any missing level (message, recommend data, style or leftSlip) means the reason page is
        // shown. Otherwise only leftSlip == 1 shows it. For example, leftSlip 0 makes CLICK_DEL
        // call unInterested directly.
        RecommendBean recommendBean = (subscribeMessage == null) ? null : subscribeMessage.getRecommendData();
        if (recommendBean == null || recommendBean.getNoInterestStyle() == null || recommendBean.getNoInterestStyle().getLeftSlip() == null) {
            return true;
        }
        return recommendBean.getNoInterestStyle().getLeftSlip() == 1;
    }

    private void initSwipeShowAction() {
        // The swipe view keeps its drag helper in a non-public field, so reflection is used to
        // wrap that helper's callback.
        View swipeView = daVinciWrapperView.findView("swipe");
        if (swipeView != null) {
            try {
                // Reads the field "helper" on the swipe view's class and "mCallback" on the
                // ViewDragHelper. If either field is missing, an exception is thrown and caught
                // below.
                Field field = ReflectUtil.getField(swipeView.getClass(), "helper");
                ViewDragHelper viewDragHelper = (ViewDragHelper) field.get(swipeView);
                Field callbackField = ReflectUtil.getField(viewDragHelper.getClass(), "mCallback");
                ViewDragHelper.Callback mCallback = (ViewDragHelper.Callback) callbackField.get(viewDragHelper);

                // Only opening is tracked, as an exposure of the delete action. Closing does
                // nothing.
                SwipeDragCallback.OnSwipeAction swipeAction = new SwipeDragCallback.OnSwipeAction() {
                    @Override
                    public void onOpen() {
                        CMModuleHelper.getTracker()
                                .exposure(pageName, "delete")
                                .track();
                    }

                    @Override
                    public void onClose() {
                    }
                };
                // The original callback is passed into SwipeDragCallback and the result is written
                // back into the helper. The helper then calls the new object.
                SwipeDragCallback swipeDragCallback = new SwipeDragCallback((ViewGroup) swipeView, viewDragHelper, mCallback, swipeAction);
                callbackField.set(viewDragHelper, swipeDragCallback);
            } catch (Exception e) {
                // Any reflection failure is only printed, and the swipe view keeps its original
                // callback.
                e.printStackTrace();
            }
        }
    }

    private void clickRouteLines(boolean isLeft) {
        JsonElement jsonElement;
        if (isLeft) {
            // Expects renderInfo or renderInfoMini to be a JSON object, because Gson's
            // getAsJsonObject throws otherwise.
            jsonElement = getData().renderInfo.getAsJsonObject().get("pendantInfoDTO");
        } else {
            jsonElement = getData().renderInfoMini.getAsJsonObject().get("pendantInfoRight");
        }
        // A missing or non-object pendant returns before anything happens, so the red dots stay
        // and no navigation or tracking takes place.
        if (jsonElement == null) {
            return;
        }
        if (!jsonElement.isJsonObject()) {
            return;
        }
        // The red dots are hidden before navigating, so they are gone when the user returns.
        disMissRedPoint();

        JsonObject routeInfo = jsonElement.getAsJsonObject();
        // A missing startCityCode or endCityCode becomes "0", and a missing route uses the default
        // title string.
        String startCityCode = routeInfo.get("startCityCode") == null ? "0" : routeInfo.get("startCityCode").getAsString();
        String endCityCode = routeInfo.get("endCityCode") == null ? "0" : routeInfo.get("endCityCode").getAsString();
        String title = routeInfo.get("route") == null ? "全国 -> 全国" : routeInfo.get("route").getAsString();

        String origin = "ymm://cargomatch/intelligence-route\u2014lines";
        // appendQueryParameter encodes each value, so the route title can contain spaces and
        // arrows without breaking the URI.
        String url = Uri.parse(origin)
                .buildUpon()
                .appendQueryParameter("cargo_id", String.valueOf(getData().cargoId))
                .appendQueryParameter("start_id", startCityCode)
                .appendQueryParameter("end_id", endCityCode)
                .appendQueryParameter("title", title)
                .build().toString();

        XRouter.resolve(context, url).start(context);
        ArrayMap<String, String> params = new ArrayMap<>();
        ListItemTrackHelper.INSTANCE.appendJson2Map(params, holder.getData().trackInfo);
        String layoutType;
        // The card style code comes from the template: "D" for the collect template, "A" for left
        // price, "B" for right price, and "C" for any other.
        if ("cargo_match/item_cargo_collect_recommend".equals(template)) {
            //感兴趣
            layoutType = "D";
        } else if ("cargo_match/item_cargo_recommend_left_price".equals(template)) {
            //A版本
            layoutType = "A";
        } else if ("cargo_match/item_cargo_recommend_right_price".equals(template)) {
            //B版本
            layoutType = "B";
        } else {
            layoutType = "C";
        }
        // The line parameter joins the two city codes with an underscore. For example, start "12"
        // and end "34" give "12_34".
        CMModuleHelper.getTracker().tap(pageName, "line_banner").region("cargolist")
                .param("line", startCityCode + "_" + endCityCode)
                .param("card_style", layoutType)
                .param(params)
                .track();
        // Runs after navigation, so the cached JSON loses its route cargo counts once the user has
        // opened the route page.
        syncRouteLinesCargoNumber();
    }

    /**
     * 隐藏线路红点
     */
    private void disMissRedPoint() {
        // Returns early when the view is not yet created. The right dot may not exist in every
        // template, so each view is null-checked on its own.
        if (daVinciWrapperView == null) {
            return;
        }
        View p = daVinciWrapperView.findView("bottom_red_point");
        View p2 = daVinciWrapperView.findView("right_red_point");
        if (p != null) {
            p.setVisibility(View.GONE);
        }
        if (p2 != null) {
            p2.setVisibility(View.GONE);
        }
    }

    /**
     * 清空线路挂件中的线路货源数量字段
     */
    private void syncRouteLinesCargoNumber() {
        // This left lookup has no isJsonObject guard, unlike the two renderInfoMini lookups below,
        // which turn any non-object into null.
        JsonElement leftRouteLineCargoNumber = getData().renderInfo.getAsJsonObject().get("pendantInfoDTO");
        JsonElement rightRouteLineCargoNumber = getData().renderInfoMini != null && getData().renderInfoMini.isJsonObject() ? getData().renderInfoMini.getAsJsonObject().get("pendantInfoRight") : null;
        JsonElement smallRouteLineCargoNumber = getData().renderInfoMini != null && getData().renderInfoMini.isJsonObject() ? getData().renderInfoMini.getAsJsonObject().get("pendantInfoDTO") : null;
        if (leftRouteLineCargoNumber != null && leftRouteLineCargoNumber.isJsonObject()) {
            try {
                JsonElement hasNewStyle = leftRouteLineCargoNumber.getAsJsonObject().get("newStyle");
                // The left and small pendants are only cleared when newStyle is true. getAsBoolean
                // throws for non-boolean values, and that is caught and printed.
                if (hasNewStyle != null && hasNewStyle.getAsBoolean()) {
                    leftRouteLineCargoNumber.getAsJsonObject().addProperty("routeCargoNum", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (rightRouteLineCargoNumber != null && rightRouteLineCargoNumber.isJsonObject()) {
            // The right pendant's count is always cleared, whatever its newStyle value.
            rightRouteLineCargoNumber.getAsJsonObject().addProperty("routeCargoNum", "");
        }
        if (smallRouteLineCargoNumber != null && smallRouteLineCargoNumber.isJsonObject()) {
            try {
                JsonElement hasNewStyle = smallRouteLineCargoNumber.getAsJsonObject().get("newStyle");
                if (hasNewStyle != null && hasNewStyle.getAsBoolean()) {
                    smallRouteLineCargoNumber.getAsJsonObject().addProperty("routeCargoNum", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindData(JsonObject jsonObject) {
        // The base class binds the new JSON first, so getData() below already returns this item's
        // message.
        super.bindData(jsonObject);
        // holder.setVisibility takes the message's isShow flag, so a hidden item takes no visible
        // space.
        if (holder != null) {
            holder.setVisibility(getData().isShow);
        }
        // Refreshes the overlay's like state, then greys the text when the item is read or
        // expired.
        updateFloatCollectionStatus();
        setReadStatus(getData().isRead() || getData().isExpired);
        SubscribeMessage message = getData();
        // The TYPE_5_1 log runs only while the message is not yet viewed, and it records which
        // card size was shown.
        if (message != null && !message.isViewed()) {
            CMModuleHelper.getTrackHelper()
                    .cMlog(pageName, TrackUtils.CMTrackType.TYPE_5_1)
                    .setData("showBigCard=" + isShowBigCard)
                    .build();
        }

        JsonArray bottomsDTO = null;
        try {
            // Button i binds to the view at position i of "btns_list". For example, a btnList of 3
            // binds positions 0 to 2. A missing key, non-array or missing view throws, and the
            // remaining buttons stay unbound.
            bottomsDTO = message.renderInfo.getAsJsonObject().get("btnList").getAsJsonArray();
            for (int i = 0; i < bottomsDTO.size(); i++) {
                final View bottomView = daVinciWrapperView.findViewForPos("btns_list", i);
                moneyView = bottomView;
                bottomView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button forwards to the holder's click handling with its own view,
                        // so the holder can tell the buttons apart.
                        holder.onClick(bottomView);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void performCollect() {
        if (checkBox == null) {
            return;
        }

        // Calls less than 1000 AdjustTime units apart are ignored. For example, a last call at
        // 5000 and a new tap at 5600 give 600, so the tap is dropped.
        if (AdjustTime.get() - lastRequestUpdateStatusTimeStamp < 1000) {
            /*强制时间内单次请求*/
            return;
        }
        // The timestamp is set before the request, so a failed request also blocks taps for the
        // same window.
        lastRequestUpdateStatusTimeStamp = AdjustTime.get();
        if (iBaseUI != null) {
            // Shown here and hidden in the callback on every result. There is no path that hides
            // it without the callback.
            iBaseUI.showLoading();
        }
        SubscribeMessage data = getData();
        CardHelper.updateCargoCollectionStatus(context,
                data.cargoId, data.extendInfo, new CardHelper.CardStatusListener() {
                    @Override
                    public void onCallback(int result, int status) {
                        if (iBaseUI != null) {
                            iBaseUI.hideLoading();
                        }
                        if (result != 1) {
                            return;
                        }
                        ArrayMap<String, String> params = new ArrayMap<>();
                        ListItemTrackHelper.INSTANCE.appendJson2Map(params, getData().trackInfo);

                        CMModuleHelper.getTracker()
                                .tap(pageName, "interest_cargo")
                                .region("cargolist")
                                .param("cargo_id", getData().cargoId)
                                .param("interest_type", status == 1 ? 1 : -1)
                                .param(params)
                                .track();

                        // The checkbox is checked for any status other than 0. Its checked state
                        // then decides the toast and the animation below.
                        checkBox.setChecked(status != 0);
                        updateCollectionLocalData(status);
                        updateFloatCollectionStatus();

                        // With a history-entry config there is a toast on collect only, plus a
                        // LikeEvent. Without it, the host plays the fly animation instead.
                        if (ConfigHelper.Companion.getHistoryEntryConfig() != null) {
                            if (checkBox.isChecked()) {
                                ToastUtil.showToast(context, "收藏成功");
                            }
                            EventBus.getDefault().post(new LikeEvent());
                        } else {
                            performCollectionAnimation(checkBox.isChecked());
                        }
                    }
                });
    }

    /**
     * Writes the new status into the cached render JSON so a later rebind or getCollectionStatus
     * shows it. renderInfoMini is updated whether or not renderInfo is a JSON object.
     * onUpdateSlideCard is only called when the mini collection node exists.
     */
    public void updateCollectionLocalData(int status) {
        SubscribeMessage subscribeMessage = getData();
        if (subscribeMessage.renderInfo != null && !subscribeMessage.renderInfo.isJsonNull() && subscribeMessage.renderInfo.isJsonObject()) {
            JsonElement extBottomBtns = subscribeMessage.renderInfo.getAsJsonObject().get("extBottomBtns");
            if (extBottomBtns != null && extBottomBtns.isJsonObject()) {
                JsonElement collection = extBottomBtns.getAsJsonObject().get("collection");
                if (collection != null && collection.isJsonObject()) {
                    // Status is stored as a boolean, and getCollectionStatus reads it with
                    // getAsBoolean. Any non-zero status becomes true.
                    collection.getAsJsonObject().addProperty("status", status != 0);
                }
            }
        }
        if (subscribeMessage.renderInfoMini != null && !subscribeMessage.renderInfoMini.isJsonNull() && subscribeMessage.renderInfoMini.isJsonObject()) {
            JsonElement extMiniBottomBtns = subscribeMessage.renderInfoMini.getAsJsonObject().get("extBottomBtns");
            if (extMiniBottomBtns != null && extMiniBottomBtns.isJsonObject()) {
                JsonElement collectionMini = extMiniBottomBtns.getAsJsonObject().get("collection");
                if (collectionMini != null && collectionMini.isJsonObject()) {
                    JsonObject collectionMiniJsonObject = collectionMini.getAsJsonObject();

                    collectionMiniJsonObject.addProperty("status", status != 0);
                    // The mini button's label flips between the unlike text and the like text, so
                    // the slide card shows the next available action.
                    collectionMiniJsonObject.addProperty("text", status != 0 ? "取消喜欢" : "喜欢\n本票货源");

                    if (onAction != null) {
                        // The host receives the adapter position and the current view, so it can
                        // redraw the slide card from the updated JSON.
                        onAction.onUpdateSlideCard(holder.getAdapterPosition(), daVinciWrapperView);
                    }
                }
            }
        }
    }

    private void performNoInterest() {
        SubscribeMessage message = getData();
        // Opens the no-interest reason page with theme 2, a fixed page name and scene, and this
        // card's cargo id.
        Uri uri = Uri.parse("ymm://rn.cargomatch/nointerestedreasonslist?theme=2")
                .buildUpon()
                .appendQueryParameter("mbPageName", "trucora_listen_uninterest_reason")
                .appendQueryParameter("cargoid", String.valueOf(message.cargoId))
                .appendQueryParameter("bizScene", "scene_recommendedEntrance")
                .build();
        XRouter.resolve(context, uri).start(context);

        if (onAction == null) {
            return;
        }
        // The position is reported only after navigation starts. With no host the page still
        // opens.
        onAction.onSetCurrentIndex(holder.getAdapterPosition());
    }

    private void performCollectionAnimation(boolean collected) {
        if (onAction == null) {
            return;
        }
        // Takes a bitmap of the whole item view from its drawing cache. Bitmap.createBitmap throws
        // if the view has zero width or height.
        View view = ((DaVinciCommonHolder) holder).itemView;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getWidth(), view.getHeight());
        int[] xy = new int[2];
        // Passes the on-screen position, so the host can start the animation from the card's
        // current place.
        view.getLocationOnScreen(xy);
        onAction.onCollectionAnimation(xy[0], xy[1], bitmap, collected);
    }

    private void performCollectClose() {
        if (iBaseUI != null) {
            iBaseUI.showLoading();
        }
        // The cargo id comes from getId() and an empty extendInfo is passed, unlike the collect
        // paths, which use cargoId and extendInfo.
        CardHelper.updateCargoCollectionStatus(context,
                getData().getId(), "", new CardHelper.CardStatusListener() {
                    @Override
                    public void onCallback(int result, int status) {
                        if (iBaseUI != null) {
                            iBaseUI.hideLoading();
                        }
                        // Removal needs both success and a host. Otherwise the card stays, even
                        // though the delete event is not posted.
                        if (result == 1 && onAction != null) {
                            EventBus.getDefault().post(new CollectionDeleteEvent(holder.getData().cargoId));
                            onAction.onSuccess(holder.getAdapterPosition());
                        }
                    }
                });
    }

    @Override
    public void setRead() {
        // The base class updates its own read state first, then the text colours follow.
        super.setRead();
        setReadStatus(true);
    }

    @Override
    public void setUnread() {
        super.setUnread();
        setReadStatus(false);
    }

    // 已读未读状态处理
    private void setReadStatus(boolean read) {
        // Works only on views gathered in onAfterLoaded. Before that the list is empty and nothing
        // changes.
        for (TextView textView : textViewArrays) {
            // The colour saved in onAfterLoaded. It may be null if another tag was written.
            ColorStateList color = (ColorStateList) textView.getTag(R.id.tag_first);
            if (textView == tvRemark) {
                // 处理备注的特殊情况
                if (getData().isExpired) {
                    // An expired remark is always grey, read or not.
                    color = ColorStateList.valueOf(Color.GRAY);
                }
                textView.setTextColor(color);
                // A read, unexpired remark is faded to 0.7 alpha. An expired one stays fully
                // opaque. For example, read with expired gives 1f.
                textView.setAlpha((read && !getData().isExpired) ? 0.7f : 1f);
                continue;
            }
            // For other text views, the read state changes the colour to grey and then re-renders
            // from renderInfoMini. The unread state restores the saved colour.
            if (read) {
                // Any read text view turns grey.
                color = (read || color == null) ? ColorStateList.valueOf(Color.GRAY) : color;
                textView.setTextColor(color);
                // This sits inside the loop, so the renderInfoMini state is applied once for each
                // non-remark text view.
                if (getData() != null && getData().renderInfoMini != null && !getData().renderInfoMini.isJsonNull()) {
                    daVinciWrapperView.updateWithState(getData().renderInfoMini.getAsJsonObject());
                }
                // On the motorcade page the full renderInfo is applied after the mini state, so
                // renderInfo's state is the one left on screen.
                if ("motorcade_cargolist".equals(pageName) &&
                        (getData() != null && getData().renderInfo != null && !getData().renderInfo.isJsonNull())) {
                    JsonObject temp = getData().renderInfo.getAsJsonObject();
                    daVinciWrapperView.updateWithState(temp);
                }
            } else if (color != null) {
                // Unread only restores views that have a saved colour. A null tag leaves the
                // current colour in place.
                textView.setTextColor(color);
            }
        }
    }

    public String getDebugUrl() {

        // Maps "release" and "qa" to their own domains. Any other environment name falls through
        // to the development domain.
        String currentEnv = ApiManager.getImpl(IEnvironmentService.class).getCurrentEnv();
        String domain;
        if ("release".equals(currentEnv)) {
            domain = "https://static.cargo-app.example/debug-info-front";
        } else if ("qa".equals(currentEnv)) {
            domain = "https://qastatic.cargo-app.example/debug-info-front";
        } else {
            domain = "https://devstatic.cargo-app.example/debug-info-front";
        }

        return domain;
    }

    public View getRootView() {
        // Expects the holder to be a DaVinciCommonHolder. Any other holder type fails the cast.
        return ((DaVinciCommonHolder) holder).itemView;
    }

    public void onClickAction() {
        View containerView = daVinciWrapperView.findView("container");
        // Prefers the "container" view so the click matches a real tap. It falls back to the item
        // view when the template has no container.
        holder.onClick(containerView == null ? ((DaVinciCommonHolder) holder).itemView : containerView);
    }

    @Override
    public void attachedToWindow() {
        // Hides any open overlay when the card reattaches, so a recycled card does not reappear
        // masked.
        super.attachedToWindow();
        dismissFloatWindow();
    }

    public void dismissFloatWindow() {
        // Only small cards have an overlay. Big cards and cards without the FrameLayout wrapper
        // are left alone.
        if (!isShowBigCard) {
            if (daVinciWrapperView.getParent() != null && daVinciWrapperView.getParent() instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) daVinciWrapperView.getParent();
                if (frameLayout.getChildCount() >= 2 && frameLayout.getChildAt(1) instanceof IntelligenceCardFloatView) {
                    ((IntelligenceCardFloatView) frameLayout.getChildAt(1)).setVisibility(View.GONE);
                }
            }
        }
    }

    public boolean getCollectionStatus() {
        boolean isLike = false;
        SubscribeMessage message = getData();
        JsonElement renderInfo = null;
        // The motorcade page reads renderInfo, and other pages read renderInfoMini. A missing or
        // non-object source sets isShowBigCard (false for motorcade, true otherwise) and returns
        // false.
        if ("motorcade_cargolist".equals(pageName)) {
            if (message.renderInfo == null || message.renderInfo.isJsonNull() || !message.renderInfo.isJsonObject()) {
                isShowBigCard = false;
                return false;
            }
        } else {
            if (message.renderInfoMini == null || message.renderInfoMini.isJsonNull() || !message.renderInfoMini.isJsonObject()) {
                isShowBigCard = true;
                return false;
            }
        }
        if ("motorcade_cargolist".equals(pageName)) {
            renderInfo = message.renderInfo;
        } else {
            renderInfo = message.renderInfoMini;
        }
        JsonElement extBottomBtns = renderInfo.getAsJsonObject().get("extBottomBtns");
        if (extBottomBtns != null && extBottomBtns.isJsonObject()) {
            JsonElement collection = extBottomBtns.getAsJsonObject().get("collection");
            if (collection != null && collection.isJsonObject()) {
                JsonObject jsonObjec = collection.getAsJsonObject();
                // A missing status means not liked. Any value getAsBoolean cannot read throws out
                // of this method.
                if (jsonObjec.get("status") != null) {
                    isLike = jsonObjec.get("status").getAsBoolean();

                }
            }
        }
        return isLike;
    }

    public void updateFloatCollectionStatus() {
        // Updates the overlay from the cached JSON, so updateCollectionLocalData must run before
        // this to show a new state.
        if (!isShowBigCard) {
            if (daVinciWrapperView.getParent() != null && daVinciWrapperView.getParent() instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) daVinciWrapperView.getParent();
                if (frameLayout.getChildCount() >= 2 && frameLayout.getChildAt(1) instanceof IntelligenceCardFloatView) {
                    ((IntelligenceCardFloatView) frameLayout.getChildAt(1)).setLikeStatus(getCollectionStatus());
                }
            }
        }
    }

    private void setJumpIntercept() {
        // Only the find-goods page records the cargo as read.
        if (PageConstants.Companion.getPAGE_NAME_FIND_GOODS().equals(pageName)) {
            //标记当前卡片已阅读
            IntelligenceItemReadHelper.Companion.insertReadItem(getData().cargoId);
        }
    }

    /*滑动卡片上的喜欢/取消喜欢*/
    private void setSlideCardLike() {
        // Unlike the overlay path, this does not hide an overlay or call
        // updateFloatCollectionStatus. It tracks guideType 1 to mark the slide-card source.
        CardHelper.updateCargoCollectionStatus(context,
                getData().cargoId, getData().extendInfo, new CardHelper.CardStatusListener() {
                    @Override
                    public void onCallback(int result, int status) {
                        if (iBaseUI != null) {
                            iBaseUI.hideLoading();
                        }
                        if (result != 1) {
                            return;
                        }
                        ToastUtil.showToast(context, status == 1 ? "收藏成功" : "取消成功");

                        updateCollectionLocalData(status);

                        if (onAction != null) {
                            onAction.onLittleCardSuccessCollection(status == 1);
                        }
                        ArrayMap<String, String> params = new ArrayMap<>();
                        ListItemTrackHelper.INSTANCE.appendJson2Map(params, getData().trackInfo);
                        CMModuleHelper.getTracker()
                                .tap(pageName, "interest_cargo")
                                .region("cargolist")
                                .param("cargo_id", getData().cargoId)
                                .param("interest_type", status == 1 ? 1 : -1)
                                .param("guideType", 1)
                                .param(params)
                                .track();
                        EventBus.getDefault().post(new LikeEvent());
                    }
                });
    }

    private void unInterested() {
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo locationInfo = locationService.getLastSuccessLocation(context);
        // Without a last successful fix, both coordinates are sent as 0.
        double latitude = 0, longitude = 0;
        if (locationInfo != null) {
            latitude = locationInfo.getLatitude();
            longitude = locationInfo.getLongitude();
        }
        IntelligenceUninterestedRequest request = new IntelligenceUninterestedRequest(
                latitude,
                longitude,
                String.valueOf(getData().cargoId)
        );
        IntelligenceRecommendService recommendService = CMModuleHelper.getNetwork().getService(IntelligenceRecommendService.class);
        // Only success is handled, by asking the host to remove this card. A failure leaves the
        // card in the list.
        recommendService.getUninterested(request).enqueue(new BizCallback<BaseResponse>() {
            @Override
            public void onBizSuccess(BaseResponse response) {
                if (onAction != null) {
                    onAction.removeSelfHolderFromAdapter(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Implemented by the host list. Each index is the holder's adapter position when the action
     * finished.
     */
    public interface OnAction {
        void onSetCurrentIndex(int index);

        void onSuccess(int index);

        void removeSelfHolderFromAdapter(int index);

        /*收藏状态变化后刷新滑动卡片*/
        void onUpdateSlideCard(int index, SmartDaVinciView smartDaVinciView);

        void onCollectionAnimation(int x, int y, Bitmap bitmap, boolean isCollected);

        void onLittleCardSuccessCollection(boolean isCollected);

        void hideOtherFloatViews();
    }
}
