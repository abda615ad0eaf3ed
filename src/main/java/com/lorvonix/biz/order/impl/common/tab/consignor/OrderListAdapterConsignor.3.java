package com.lorvonix.biz.order.impl.common.tab.consignor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEventWithOrderId;
import com.lorvonix.biz.order.impl.common.bean.LtlCouponResponse;
import com.lorvonix.biz.order.impl.common.orderdetail.api.ExtraFreightApi;
import com.lorvonix.biz.order.impl.common.orderdetail.api.ExtraFreightRestrictiveConditionBean;
import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.biz.order.impl.common.orderdetail.view.ExtraFreightActivity;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListAdapter;
import com.lorvonix.biz.order.impl.common.tab.model.ButtonInfo;
import com.lorvonix.biz.order.impl.common.tab.model.LtlCouponResp;
import com.lorvonix.biz.order.impl.common.tab.model.PayResultBean;
import com.lorvonix.biz.order.impl.common.tab.view.DrawableCreateHelper;
import com.lorvonix.biz.order.impl.common.tab.view.LtlTimeLineContainer;
import com.lorvonix.biz.order.impl.common.tab.view.TimeLineContainer;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;
import com.lorvonix.biz.order.impl.consignor.OrderApi;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.util.PayFreightCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Consignor-side order list adapter. It binds logos, time lines and the trace entrance on recycled
 * row views, and drives the coupon-then-pay flow for online payment.
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {
    private static final String TAG;
    private DrawableCreateHelper mTimeLineDrawableHelper;

    /**
     * Each logo is shown only when its URL is non-empty and hidden otherwise, so a recycled row
     * never keeps a logo from the previous item. The callback passed to TradeImageUtil loads the
     * same URL through ImageLoader.
     */
    private void bindCargoView(View convertView, final OrderListItem item) {
        AppMethodBeat.i(202926);
        ImageView ivLogoManYun = ViewHolder.getView(convertView, R.id.iv_logo_manyunbao);
        ImageView ivLogoAnxin = ViewHolder.getView(convertView, R.id.iv_logo_anxin);
        ImageView ivLogoRisk = ViewHolder.getView(convertView, R.id.iv_logo_risk);
        ImageView ivLogoOverdue = ViewHolder.getView(convertView, R.id.iv_logo_overdue);
        ImageView iv_logo_special_car = ViewHolder.getView(convertView, R.id.iv_logo_special_car);
        ImageView ivLogoSmartPrice = ViewHolder.getView(convertView, R.id.iv_logo_smart_price);
        ImageView iv_logo_ltl_bus = ViewHolder.getView(convertView, R.id.iv_logo_ltl_bus);
        ImageView ivLinelogo = ViewHolder.getView(convertView, R.id.iv_logo_line_exception);
        boolean defaultLogoVisibility = !StringUtil.isEmpty(item.iconLogoUrl);
        ivLogoManYun.setVisibility(View.GONE);
        if (defaultLogoVisibility) {
            TradeImageUtil.setImage(ivLogoManYun, item.iconLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202906);

                    ImageLoader.with(getContext()).load(item.iconLogoUrl).into(ivLogoManYun);
                    AppMethodBeat.o(202906);
                }
            });
        }

        ivLogoManYun.setVisibility(defaultLogoVisibility ? View.VISIBLE : View.GONE);
        setImageViewWithScale(convertView, R.id.iv_logo_blue_bridge, item.blueBridgeLogo);

        boolean anotherLogoVisibility = !StringUtil.isEmpty(item.anotherIconLogoUrl);
        if (anotherLogoVisibility) {
            TradeImageUtil.setImage(ivLogoAnxin, item.anotherIconLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202811);

                    ImageLoader.with(getContext()).load(item.anotherIconLogoUrl).into(ivLogoAnxin);
                    AppMethodBeat.o(202811);
                }
            });
        }

        ivLogoAnxin.setVisibility(anotherLogoVisibility ? View.VISIBLE : View.GONE);

        // 是否是风险货源
        ivLogoRisk.setVisibility(item.ifVentured() ? View.VISIBLE : View.GONE);
        // The risk image is requested only while the view holds no drawable. Once one is set,
        // later binds of this view keep it.
        if (item.ifVentured() && ivLogoRisk.getDrawable() == null) {
            TradeImageUtil.setImage(ivLogoRisk, item.getRiskLogoUrl(), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202812);

                    ImageLoader.with(getContext()).load(item.getRiskLogoUrl()).into(ivLogoRisk);
                    AppMethodBeat.o(202812);
                }
            });
        }

        ivLogoOverdue.setVisibility(!TextUtils.isEmpty(item.overdueLogoUrl) ? View.VISIBLE : View.GONE);
        // Same rule as the risk logo: load only when the view has no drawable yet.
        if (!TextUtils.isEmpty(item.overdueLogoUrl) && ivLogoOverdue.getDrawable() == null) {
            TradeImageUtil.setImage(ivLogoOverdue, item.overdueLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202813);

                    ImageLoader.with(getContext()).load(item.overdueLogoUrl).into(ivLogoOverdue);
                    AppMethodBeat.o(202813);
                }
            });
        }

        iv_logo_special_car.setVisibility(!TextUtils.isEmpty(item.mbSpecialCarLogo) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.mbSpecialCarLogo)) {
            TradeImageUtil.setImage(iv_logo_special_car, item.mbSpecialCarLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202814);

                    ImageLoader.with(getContext()).load(item.mbSpecialCarLogo).into(iv_logo_special_car);
                    AppMethodBeat.o(202814);
                }
            });
        }

        boolean isSmartPriceCargo = !StringUtil.isEmpty(item.auctionBargainLogo);
        if (isSmartPriceCargo) {
            TradeImageUtil.setImage(ivLogoSmartPrice, item.auctionBargainLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202815);
                    ImageLoader.with(getContext()).load(item.auctionBargainLogo).into(ivLogoSmartPrice);
                    AppMethodBeat.o(202815);
                }
            });
        }

        ivLogoSmartPrice.setVisibility(isSmartPriceCargo ? View.VISIBLE : View.GONE);

        boolean defaultLtlLogoVisibility = !StringUtil.isEmpty(item.ltlBusLogo);
        if (defaultLtlLogoVisibility) {
            TradeImageUtil.setImage(iv_logo_ltl_bus, item.ltlBusLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202816);
                    ImageLoader.with(getContext()).load(item.ltlBusLogo).into(iv_logo_ltl_bus);
                    AppMethodBeat.o(202816);
                }
            });
        }
        iv_logo_ltl_bus.setVisibility(defaultLtlLogoVisibility ? View.VISIBLE : View.GONE);
        setImageViewWithScale(convertView, R.id.iv_logo_line_exception, item.ltlLineExceptionLogo);

        TextView tvStatus = ViewHolder.getView(convertView, R.id.tv_order_status);
        if (tvStatus != null) {
            tvStatus.setText(getStatus(item));
        }
        AppMethodBeat.o(202926);
    }

    /**
     * Shows one of the two time-line containers and hides the other, since both live in the same
     * row layout.
     */
    private void setUpTimeLine(View convertView, final OrderListItem item) {
        AppMethodBeat.i(202925);
        LtlTimeLineContainer ltlTimeLineContainer = ViewHolder.getView(convertView, R.id.ltl_time_line_container);
        TimeLineContainer timeLineContainer = ViewHolder.getView(convertView, R.id.time_line_container);
        // Type 13 uses the container fed with separate loading, unloading and via-count data.
        // Every other type uses the merged list from getTotalLoadInfoList.
        if (item.clientTradeType == 13) {
            ltlTimeLineContainer.setVisibility(View.VISIBLE);
            timeLineContainer.setVisibility(View.GONE);
            // The 75dp placeholder width is converted to pixels for this device; at a density of
            // 3.0 that is 225px.
            ltlTimeLineContainer.setPlaceHolderWidth(ScreenUtils.dp2px(ltlTimeLineContainer.getContext(), 75));
            ltlTimeLineContainer.setHelper(mTimeLineDrawableHelper);
            ltlTimeLineContainer.setLoadInfoList(item.loadingInfos, item.unLoadingInfos, item.viaCountInfo).start();
        } else {
            ltlTimeLineContainer.setVisibility(View.GONE);
            timeLineContainer.setVisibility(View.VISIBLE);
            timeLineContainer.setPlaceHolderWidth(ScreenUtils.dp2px(timeLineContainer.getContext(), 75));
            // Type 11 hides the load tag and all other types show it. The flag is set on both
            // paths because the view is recycled.
            if (item.clientTradeType == 11) {
                timeLineContainer.setHideLoadTag(true);
            } else {
                timeLineContainer.setHideLoadTag(false);
            }
            timeLineContainer.setClientTradeType(item.clientTradeType);
            timeLineContainer.setHelper(mTimeLineDrawableHelper);
            timeLineContainer.setLoadInfoList(item.getTotalLoadInfoList()).start();
        }

        boolean visibility = !TextUtils.isEmpty(item.promiseArriveTime);
        TextView tvPromiseArriveTime = ViewHolder.getView(convertView, R.id.tv_promise_arrive_time);
        tvPromiseArriveTime.setVisibility(visibility ? View.VISIBLE : View.GONE);
        // The text is cleared when hidden so the recycled view holds no stale time.
        tvPromiseArriveTime.setText(visibility ? RichTextUtil.rich(item.promiseArriveTime) : "");

        TextView tvShipperName = ViewHolder.getView(convertView, R.id.tv_shipper_inf);
        if (!TextUtils.isEmpty(item.shipperNameText)) {
            tvShipperName.setVisibility(View.VISIBLE);
            tvShipperName.setText(RichTextUtil.rich(item.shipperNameText));
        } else {
            tvShipperName.setVisibility(View.GONE);
        }
        AppMethodBeat.o(202925);
    }

    /**
     * Restriction conditions are fetched first. The extra freight page opens only if that call
     * succeeds with a non-null response, which is passed on serialized in the bundle.
     */
    private void excuteExtraFeeButton(OrderListItem item, ButtonInfo buttonInfo) {
        AppMethodBeat.i(202922);
        ExtraFreightApi.getExtraFreightRestrictiveConditionResp(mContext, String.valueOf(item.orderId), String.valueOf(item.messageId), new TradeBizCallback<ExtraFreightRestrictiveConditionBean>() {
            @Override
            public void onBizSuccess(ExtraFreightRestrictiveConditionBean response) {
                AppMethodBeat.i(202887);
                if (response != null) {
                    Intent intent = new Intent(mContext, ExtraFreightActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("response", response);
                    intent.putExtras(bundle);
                    intent.putExtra("clientTradeType", item.clientTradeType);
                    intent.putExtra("orderId", item.orderId);
                    intent.putExtra("pageName", getCurrentPageName());
                    mContext.startActivity(intent);
                }
                AppMethodBeat.o(202887);
            }
        });
        AppMethodBeat.o(202922);
    }

    /**
     * Every branch ends in excuteOnlinePayEntranceButton except two: a bridge result that parses
     * to null, and a result whose code is not 0. In those two cases no payment is started.
     */
    private void executeOnlinePayWithCoupon(final OrderListItem item) {
        AppMethodBeat.i(202919);
        OrderApi.getLltCoupon(item.orderId).enqueue(new YmmBizCallback<LtlCouponResponse>(mContext) {

            @Override
            public void onBizSuccess(LtlCouponResponse bean) {
                AppMethodBeat.i(202845);
                // With no available coupon, or no body, payment starts directly with coupon id 0
                // and the selection page is skipped.
                if (bean != null && bean.availableCouponSize > 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("module", "cargo");
                    map.put("business", "market");
                    map.put("method", "selectCoupon");

                    Map<String, Object> params = new HashMap<>();
                    params.put("sourceType", 2);
                    params.put("orderId", item.orderId);

                    map.put("params", params);

                    INativeInvokeBridgeService service = ApiManager.getImpl(INativeInvokeBridgeService.class);
                    service.invoke(mActivity, map, new OnInvokeListener() {
                        @Override
                        public void onResult(boolean success, Map<String, String> response) {
                            AppMethodBeat.i(202844);
                            try {
                                // Any failure here, including a null response map or malformed
                                // JSON, falls to the catch and pays without a coupon.
                                String data = response.get("data");
                                LtlCouponResp result = new Gson().fromJson(data, LtlCouponResp.class);
                                if (result == null) {
                                    AppMethodBeat.o(202844);
                                    return;
                                }

                                // A positive cId means a coupon was picked; otherwise pay with 0.
                                if (result.code == 0) {
                                    if (result != null && result.data != null && result.data.cId > 0) {
                                        excuteOnlinePayEntranceButton(item, result.data.cId);
                                    } else {
                                        excuteOnlinePayEntranceButton(item, 0);
                                    }
                                }
                            } catch (Exception e) {
                                Ymmlog.i(TAG, "exception:" + e.getMessage());
                                excuteOnlinePayEntranceButton(item, 0);
                            }
                            AppMethodBeat.o(202844);
                        }
                    });
                } else {
                    excuteOnlinePayEntranceButton(item, 0);
                }
                AppMethodBeat.o(202845);
            }

            @Override
            public void onError(Call s, ErrorInfo error) {
                AppMethodBeat.i(202846);
                excuteOnlinePayEntranceButton(item, 0);
                AppMethodBeat.o(202846);
            }

            @Override
            public void onComplete(Call call) {
            }
        });
        AppMethodBeat.o(202919);
    }

    /**
     * A cId of 0 or below means no coupon, so the couponId key is left out of ext entirely rather
     * than sent as 0.
     */
    private void excuteOnlinePayEntranceButton(final OrderListItem item, long cId) {
        AppMethodBeat.i(202920);
        Map<String, Object> ext = new HashMap<>();
        ext.put("cancelTradeAfterPayCancel", true);
        if (cId > 0) {
            ext.put("couponId", cId);
        }
        String orderId = String.valueOf(item.orderId);
        IMBPayServive service = ApiManager.getImpl(IMBPayServive.class);
        service.payBizFreight(mActivity, orderId, 5, 0, ext, new PayFreightCallback() {
            @Override
            public boolean dispatchResult() {
                return true;
            }

            @Override
            public void onResult(int code, String msg, Object data) {
                AppMethodBeat.i(202858);
                Ymmlog.i(TAG, "excuteOnlinePayEntranceButton() >>> code = " + code + "; msg = " + msg);
                // Code 0 jumps to the result page and asks the list to refresh this order. Code -1
                // shows the message, or a default failure text when it is empty. Any other code is
                // only logged.
                if (code == 0) {
                    // 发起页面跳转
                    payCallBackJump(data, item);
                    // payCallBackJump catches its own exceptions, so this refresh is posted even
                    // when the jump fails.
                    EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                } else if (code == -1) {
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                AppMethodBeat.o(202858);
            }
        });
        AppMethodBeat.o(202920);
    }

    /**
     * data has no fixed runtime type, so it is written to JSON and read back to map it onto
     * PayResultBean. Nothing opens unless payResultScheme is non-empty.
     */
    private void payCallBackJump(Object data, final OrderListItem pItem) {
        AppMethodBeat.i(202921);
        Ymmlog.i(TAG, "payCallBackJump--");
        try {
            final Gson gson = new Gson();
            Ymmlog.i(TAG, "data" + gson.toJson(data));
            final PayResultBean payResultBean = gson.fromJson(gson.toJson(data), PayResultBean.class);
            Ymmlog.i(TAG, "payResultBean" + payResultBean);
            if (payResultBean != null && payResultBean.data != null && !TextUtils.isEmpty(payResultBean.data.payResultScheme)) {
                Ymmlog.i(TAG, "payResultScheme" + payResultBean.data.payResultScheme);

                // Request code 11001 identifies this call. When the opened page returns
                // successfully, the order is refreshed a second time.
                openSchemeForResult(mFragment, payResultBean.data.payResultScheme, new CallUserBack() {
                    @Override
                    public void onCallSuccess(final Intent data) {
                        AppMethodBeat.i(202869);
                        EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(pItem.orderId));
                        AppMethodBeat.o(202869);
                    }
                }, 11001);
            }
        } catch (Exception e) {
            Ymmlog.i(TAG, "payCallBackJump" + e.getMessage());
        }
        AppMethodBeat.o(202921);
    }

    private void showDriverTraceEntrance(View convertView, final OrderListItem item) {
        AppMethodBeat.i(202923);
        ImageView mIvDriverTraceShape = ViewHolder.getView(convertView, R.id.iv_driver_trace_shape);
        LinearLayout ll_driver_trace_seek = ViewHolder.getView(convertView, R.id.ll_driver_trace_seek);
        ImageView iv_trace_stytle = ViewHolder.getView(convertView, R.id.iv_trace_stytle);
        TextView tv_trace_entrance = ViewHolder.getView(convertView, R.id.tv_trace_entrance);

        // On scaled displays the entrance width is pinned with keepSize(72) so the layout does not
        // grow with the scale.
        if (ScaleDisplayUtils.isScaled()) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_driver_trace_seek.getLayoutParams();
            lp.width = ScaleDisplayUtils.keepSize(72);
            ll_driver_trace_seek.setLayoutParams(lp);
        }

        // Icon and label switch together on temperatureEnable. Both are set on every bind because
        // rows are recycled.
        if (item.temperatureEnable) {
            iv_trace_stytle.setBackgroundResource(R.drawable.cold_trace_temp);
            tv_trace_entrance.setText("轨迹和温度");
        } else {
            iv_trace_stytle.setBackgroundResource(R.drawable.driver_trace_seek);
            tv_trace_entrance.setText("查看轨迹");
        }

        // The entrance is shown only when there is a trajectory URL to open.
        if (!TextUtils.isEmpty(item.trajectoryUrl)) {
            mIvDriverTraceShape.setVisibility(View.VISIBLE);
            ll_driver_trace_seek.setVisibility(View.VISIBLE);
        } else {
            mIvDriverTraceShape.setVisibility(View.GONE);
            ll_driver_trace_seek.setVisibility(View.GONE);
        }
        // The listener is set on every bind so it captures the current item, not one from an
        // earlier bind.
        ll_driver_trace_seek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(202904);
                // Rapid repeat taps are dropped before any logging or navigation.
                if (!FastClickUtil.isCanClick()) {
                    AppMethodBeat.o(202904);
                    return;
                }
                YmmLogger.commonLog().page(getCurrentPageName()).elementId("click_trajectory").param("order_id", item.orderId).param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), "click_trajectory")).tap().enqueue();
                jumpDriverTraceEntrance(item.trajectoryUrl);
                AppMethodBeat.o(202904);
            }
        });
        AppMethodBeat.o(202923);
    }

    public void jumpDriverTraceEntrance(String url) {
        AppMethodBeat.i(202924);
        // The SPM is appended before the scheme check, so both branches get it.
        url = ConfigUtil.addPvSPM(url, PAGE_NAME);
        Uri uri;
        // http and https URLs are wrapped in a web page URI; anything else is treated as an app
        // scheme.
        if (URLUtil.isNetworkUrl(url)) {
            uri = UriFactory.web(url, "");
        } else {
            uri = Uri.parse(url);
        }

        Intent it = Router.route(mContext, uri);

        ReferUtil.referPVSpm(it, getCurrentPageName());

        // Router may return null for a URI it cannot route, and then nothing is started.
        if (it != null) {
            mContext.startActivity(it);
        }
        AppMethodBeat.o(202924);
    }
}
