/*
 * Binds one templated entry of the recently-viewed cargo list and wires up its buttons. After the
 * template view loads, onAfterLoaded attaches click handlers and collects the text views together
 * with their original colours. bindData and the read/unread overrides then recolour those views
 * from the item's read and expiry flags. Button taps go through setClick, which uses the button
 * type in the item's render info to choose a shipper call, a deposit payment flow, a route jump or
 * the holder's own click. The pin control calls the topping API and then posts a
 * HistoryRefreshEvent.
 */
package com.lorvonix.biz_cargomatch.biz.history;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.mb.lib.network.core.BizCallback;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseUI;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.history.model.HistoryRenderInfo;
import com.lorvonix.biz.cargomatch.biz.history.net.HistoryToTop;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.ui.list.view.DaVinciWrapperView;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.delegate.SmartHost;
import com.lorvonix.biz.order.impl.calllog.beans.RenderInfo;
import com.lorvonix.biz.order.impl.common.utils.BaseRouteUtil;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.delegate.DaVinciHolderDelegator;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.xavier.XRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HistoryHolderDelegator extends DaVinciHolderDelegator<DaVinciWrapperView> {

    /**
     * Template view ids whose text colour follows read status. Ids missing from a template are
     * skipped in onAfterLoaded.
     */
    private final String[] textViewIds = new String[]{"tv_start_end", "tv_start", "tv_end", "tv_cargo_info", "tv_truck_info", "tv_remark"};
    /**
     * Filled in onAfterLoaded with each TextView that is found. Until then setReadStatus has
     * nothing to recolour.
     */
    private final List<TextView> textViewArrays = new ArrayList<>();
    private CheckBox checkBox;
    private OnAction onAction;
    private ImageView btnBottom;
    /**
     * The remark view, which setReadStatus recolours by its own rule.
     */
    private TextView tvRemark;
    private boolean hasAdjustLayout = false;
    private IBaseUI iBaseUI;


    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    public interface OnAction {
        void onCollectionAnimation(Bitmap bitmap, boolean b);

        void onSetCurrentIndex(int position);

        void onSuccess(int type);
    }

    private String pageName;

    /**
     * Passes the context and template name to the base delegator, and keeps the page name that
     * setClick later writes into the call-bridge payload.
     */
    public HistoryHolderDelegator(SmartHost host) {
        super(host.getContext(), host.getTemplateName());
        pageName = host.getPageName();
        iBaseUI = host.getBaseUi();
    }

    @Override
    public DaVinciWrapperView createView() {
        // Until the template is ready, the wrapper shows a grey block with a minimum height of 100
        // px as a placeholder.
        return new DaVinciWrapperView(context) {
            @Override
            protected View placeHolderView() {
                View view = new View(context);
                view.setMinimumHeight(100);
                view.setBackgroundColor(0XFFCCCCCC);
                return view;
            }
        };
    }

    /**
     * Asks the cargo bridge module to run its cold-truck pre-order check for this cargo. Only when
     * the bridge reports success does it open the payment-order page for the same cargo. Both hops
     * reuse one spm, so they are tracked under the recently-viewed pay click.
     */
    private static void onPayDeposit(final Context context, final long cargoId) {
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("module", "cargo");
        map.put("method", "checkColdTruckPreOrder");
        Map<String, Object> params = new HashMap<>(3);
        params.put("cargoId", cargoId);
        params.put("preAction", 2);
        params.put("fromPage", "new_im_calllog");
        params.put("sourcePage", "callRecord");
        map.put("params", params);
        String spm = SpmUtil.spm("historylogs_cargolist", "recently_view_tab", "recently_pay_click");
        BaseRouteUtil.jumpWithBridge(context, map, spm, new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> result) {
                if (success) {
                    // The cargoId is formatted with %d, so the id appears in the route as a plain
                    // decimal.
                    String url = String.format(Locale.getDefault(),
                            "ymm://view/payorder?cargo_id=%d&ReferPage=callRecordIM&load_type=1&traceFrom=call_log", cargoId);
                    BaseRouteUtil.jumpWithXRoute(context, url, spm);
                }
            }
        });
    }

    @Override
    public void bindData(JsonObject newData) {
        // The base call stores the new data first, so every getData() below reads this item.
        super.bindData(newData);
        if (holder != null){
            holder.setVisibility(getData().isShow);
        }
        // An item shows as read if it was read or if either of the two expiry fields marks it as
        // expired.
        setReadStatus(getData().isRead() || getData().isExpired || getData().isExpire());

        // The flag is set at the end of this method, so the similar-cargo exposure below is
        // tracked only on the first bind of each item data object, even when the row is rebound
        // while scrolling.
        if (getData().isHistorySimilarityViewed()) {
            return;
        }

        // The render info is round-tripped through JSON to read its template name. Only the
        // recommendation template counts as a similar-cargo exposure.
        HistoryRenderInfo historyRenderInfo = JsonUtils.fromJson(JsonUtils.toJson(getData().renderInfo), HistoryRenderInfo.class);
        if (historyRenderInfo.template.equals("cargo_match/search_record_recommnd")) {
            CMModuleHelper.getTracker().exposure("historylogs_cargolist" ,"smilar_cargo_view").region("recently_view_tab").param("cargo_id", getData().getId()).track();
        }
        getData().setHistorySimilarityViewed();
    }

    @Override
    public void setRead() {
        super.setRead();
        setReadStatus(true);
    }

    @Override
    public void setUnread() {
        super.setUnread();
        setReadStatus(false);
    }

    /**
     * Uses the colours cached under tag_first in onAfterLoaded. Ordinary text turns grey
     * (0xFF888888) when the item is read or when no colour was cached; otherwise it gets its
     * cached colour back, so marking an item unread restores the template look. The remark keeps
     * its cached colour unless the item is expired. It fades to 0.7 alpha only when the item is
     * read and not expired, so an expired remark stays grey at full alpha.
     */
    private void setReadStatus(boolean read) {
        for (TextView tv : textViewArrays) {
            ColorStateList tvColor = (ColorStateList) tv.getTag(R.id.tag_first);
            if (tv == tvRemark) {
                if (getData().isExpired) {
                    tvColor = ColorStateList.valueOf(0XFF888888);
                }
                tv.setTextColor(tvColor);
                tv.setAlpha((read && !getData().isExpired) ? 0.7f : 1f);
            } else {
                tvColor = (read || tvColor == null) ? ColorStateList.valueOf(0XFF888888) : tvColor;
                tv.setTextColor(tvColor);
            }
        }
    }

    @Override
    protected void onAfterLoaded() {
        super.onAfterLoaded();
        // Runs once the template view exists. Ids absent from the current template return null,
        // and their handlers are simply not attached.
        checkBox = (CheckBox) daVinciWrapperView.findView("cb_collect");
        btnBottom = (ImageView) daVinciWrapperView.findView("btn_bottom_0");

        if (daVinciWrapperView.findView("container") != null) {
            daVinciWrapperView.findView("container").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracks a tap on a similar-cargo row, then hands the click to the holder for
                    // normal item handling.
                    HistoryRenderInfo historyRenderInfo = JsonUtils.fromJson(JsonUtils.toJson(getData().renderInfo), HistoryRenderInfo.class);
                    if (historyRenderInfo.template.equals("cargo_match/search_record_recommnd")) {
                        CMModuleHelper.getTracker().tap("historylogs_cargolist" , "smilar_cargo_detail").region("recently_view_tab").track();
                    }
                    holder.onClick(v);
                }
            });
        }
        if (daVinciWrapperView.findView("btn_bottom_0") != null) {
            daVinciWrapperView.findView("btn_bottom_0").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first button acts whenever any bottom buttons exist, and its type
                    // decides the action in setClick.
                    RenderInfo renderInfo = JsonUtils.fromJson(JsonUtils.toJson(getData().renderInfo), RenderInfo.class);
                    if (CollectionUtil.isNotEmpty(renderInfo.bottomBtns)) {
                        RenderInfo.BottomBtns bottomBtns = renderInfo.bottomBtns.get(0);
                        setClick(bottomBtns.type, v);
                    }
                }
            });
        }
        if (daVinciWrapperView.findView("btn_bottom_1") != null) {
            daVinciWrapperView.findView("btn_bottom_1").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RenderInfo renderInfo = JsonUtils.fromJson(JsonUtils.toJson(getData().renderInfo), RenderInfo.class);
                    // The second button acts only when exactly two bottom buttons are present.
                    if (renderInfo.bottomBtns != null && renderInfo.bottomBtns.size() == 2) {
                        RenderInfo.BottomBtns bottomBtns = renderInfo.bottomBtns.get(1);
                        setClick(bottomBtns.type, v);
                    }
                }
            });
        }
        if (daVinciWrapperView.findView("leftBtn_0") != null) {
            daVinciWrapperView.findView("leftBtn_0").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A topMark of 2 sends option type 1, and any other value sends 2. The tracker
                    // records the topMark from before the tap.
                    if (getData().topMark == 2) {
                        //已置顶
                        toTop(1, getData().topMark);
                    } else {
                        toTop(2, getData().topMark);
                    }
                }
            });
        }
        // Caches each text view's template colours under tag_first before any recolouring happens,
        // so that setReadStatus can restore them when an item becomes unread.
        for (String id : textViewIds) {
            View view = daVinciWrapperView.findView(id);
            if (view == null) {
                continue;
            }
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                ColorStateList tvTextColors = tv.getTextColors();
                tv.setTag(R.id.tag_first, tvTextColors);
                textViewArrays.add(tv);
                if (TextUtils.equals("tv_remark", id)) {
                    tvRemark = tv;
                }
            }
        }
    }

    /**
     * Sends the pin or unpin request for this cargo. Only a response whose isSuccess is true is
     * acted on. In that case the tap is tracked, any message the server returned is shown as a
     * toast, and a HistoryRefreshEvent carrying the option type is posted on the default EventBus.
     * This callback does nothing when isSuccess is false.
     */
    private void toTop(final int optionType, final int topMark) {
        HistoryToTop historyToTop = new HistoryToTop();
        historyToTop.needTopCargoId = getData().cargoId;
        historyToTop.optionType = optionType;
        CMApi cmApi = (CMApi) CMModuleHelper.getNetwork().getService(CMApi.class);
        cmApi.toppingCargo(historyToTop).enqueue(new BizCallback<BizObjResponse<BaseResponse>>() {
            @Override
            public void onBizSuccess(BizObjResponse<BaseResponse> callResultXrouteResponse) {
                if (callResultXrouteResponse.isSuccess()) {
                    CMModuleHelper.getTracker().tap("historylogs_cargolist" , "top_click")
                            .region("recently_view_tab").param("status", topMark).track();
                    if (!TextUtils.isEmpty(callResultXrouteResponse.getErrorMsg())) {
                        ToastUtil.showToast(context, callResultXrouteResponse.getErrorMsg());
                    }
                    HistoryRefreshEvent historyRefreshEvent = new HistoryRefreshEvent();
                    historyRefreshEvent.setOptionType(optionType);
                    EventBus.getDefault().post(historyRefreshEvent);
                }
            }
        });
    }

    /**
     * Dispatches a bottom-button tap by type. Type 2 calls the shipper, 6 starts the deposit
     * payment, 7 follows the tapped button's clickUrl, and any other type falls back to the
     * holder's own click.
     */
    private void setClick(int type, View v) {
        if (type == 2) {
            Map<String, Object> params = new HashMap<>(4);
            params.put("module", CMModuleHelper.getModuleName());
            params.put("method", "call");
            params.put("business", "cargo-item");
            // The page name is stored on the item before it is serialised, so the bridge call
            // receives it inside the params object.
            getData().setPageName(pageName);
            params.put("params", JsonUtils.fromJson(JsonUtils.toJson(getData()), JsonObject.class));
            INativeInvokeBridgeService service = ApiManager.getImpl(INativeInvokeBridgeService.class);
            service.invoke(context, params, null);
            CMModuleHelper.getTracker().tap("historylogs_cargolist" , "call_shipper").region("recently_view_tab").track();
        } else if (type == 6) {
            CMModuleHelper.getTracker().tap("historylogs_cargolist" , "recently_pay_click").region("recently_view_tab").track();
            onPayDeposit(context, getData().cargoId);
        } else if (type == 7) {
            RenderInfo renderInfo = JsonUtils.fromJson(JsonUtils.toJson(getData().renderInfo), RenderInfo.class);
            // Uses the clickUrl of the button that was tapped.
            int index = v == daVinciWrapperView.findView("btn_bottom_1") ? 1 : 0;
            if (renderInfo != null && renderInfo.bottomBtns != null && renderInfo.bottomBtns.size() > index && renderInfo.bottomBtns.get(index) != null) {
                XRouter.resolve(context, renderInfo.bottomBtns.get(index).clickUrl).start(context);
            }
        } else {
            holder.onClick(v);
        }
    }

}
