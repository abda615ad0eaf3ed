/*
 * Shows a route-subscription card and sends a subscription request when its button is tapped.
 * initView blanks the three labels. bindData fills the title, then the first route and first
 * button, stopping at the first missing piece, so later labels stay blank. A tap logs an event and
 * calls subscribeRoute. That method posts the route's city codes and shows a loading dialog until
 * the call completes. On success it shows a toast and asks a CargoDetailActivity host to refetch
 * the detail.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mb.lib.network.response.BaseResponse;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.utils.collections.CollectionsUtil;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBSubscribeRouteBizComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Api;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.network.core.Call;

import java.util.HashMap;
import java.util.Map;

public class MBSubscribeRouteBizComponent extends MBComponent<MBSubscribeRouteBizComponentBean> {


    private TextView tvTitle;
    private TextView tvRoute;
    private TextView tvSubscribe;
    private YmmLoadingDialog mLoading;

    public MBSubscribeRouteBizComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_subscribe_route;
    }

    @Override
    public void initView() {
        AppMethodBeat.i(223012);
        super.initView();
        tvTitle = findViewById(R.id.tv_title);
        // Cleared here so that labels bindData never reaches stay empty.
        tvTitle.setText("");
        tvRoute = findViewById(R.id.tv_route);
        tvRoute.setText("");
        tvSubscribe = findViewById(R.id.tv_subscribe);
        tvSubscribe.setText("");
        AppMethodBeat.o(223012);
    }

    @Override
    public void bindData(MBSubscribeRouteBizComponentBean data) {
        AppMethodBeat.i(223013);
        super.bindData(data);
        // A missing or empty title leaves every label blank and sets no click listener.
        if (data.moduleData == null || TextUtils.isEmpty(data.moduleData.title)) {
            AppMethodBeat.o(223013);
            return;
        }
        tvTitle.setText(data.moduleData.title);

        if (CollectionsUtil.isEmpty(data.moduleData.routeItems)) {
            AppMethodBeat.o(223013);
            return;
        }

        MBSubscribeRouteBizComponentBean.Data moduleData = data.moduleData;
        // Only the first route item and its first button are used; further entries are ignored.
        // The item needs a description, both city codes and at least one button.
        final MBSubscribeRouteBizComponentBean.RouteItem routeItem = moduleData.routeItems.get(0);
        if (routeItem == null
                || routeItem.route == null
                || TextUtils.isEmpty(routeItem.route.desc)
                || TextUtils.isEmpty(routeItem.route.startCityCode)
                || TextUtils.isEmpty(routeItem.route.endCityCode)
                || CollectionsUtil.isEmpty(routeItem.buttons)
        ) {
            AppMethodBeat.o(223013);
            return;
        }

        MBSubscribeRouteBizComponentBean.Button button = routeItem.buttons.get(0);
        if (button == null || TextUtils.isEmpty(button.text)) {
            AppMethodBeat.o(223013);
            return;
        }

        // The show event is logged only after every check has passed, that is, when the card is
        // fully populated.
        getLogger()
                .elementId("dingyuexianlu_show")
                .view()
                .enqueue();

        tvRoute.setText(routeItem.route.desc);

        tvSubscribe.setText(button.text);
        tvSubscribe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223007);
                getLogger()
                        .elementId("dingyue_click")
                        .tap()
                        .enqueue();
                // Uses the city codes of the route item captured when this listener was set.
                subscribeRoute(routeItem.route.startCityCode, routeItem.route.endCityCode);
                AppMethodBeat.o(223007);
            }
        });
        AppMethodBeat.o(223013);
    }

    private void subscribeRoute(String startCityCode, String endCityCode) {
        AppMethodBeat.i(223014);
        // Truck lengths and types are sent as -1 and the scene type is fixed, so only the start
        // and end city codes vary per request.
        Map<String, Object> params = new HashMap<>();
        params.put("starts", startCityCode);
        params.put("ends", endCityCode);
        params.put("truckLengths", "-1");
        params.put("truckTypes", "-1");
        params.put("sceneType", "ROUTE_RECOMMEND_V3");

        Call<BaseResponse> call = Api.subscribeGroup(params);
        // The dialog is shown after the call is created and before it is enqueued; onComplete
        // below hides it.
        showLoading();
        call.enqueue(mContext, new YmmBizCallback<BaseResponse>(mContext) {
            @Override
            public void onBizSuccess(BaseResponse response) {
                AppMethodBeat.i(223008);
                // The refresh and success toast need both an active host and response.isSuccess();
                // any other case shows the failure toast.
                if (LifecycleUtils.isActivate(MBSubscribeRouteBizComponent.this.mContext)
                        && response.isSuccess()) {
                    refreshDetail();
                    ToastUtil.showToast(MBSubscribeRouteBizComponent.this.mContext, "订阅成功");
                } else {
                    ToastUtil.showToast(MBSubscribeRouteBizComponent.this.mContext, "订阅失败");
                }
                AppMethodBeat.o(223008);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                AppMethodBeat.i(223009);
                super.onError(call, error);
                AppMethodBeat.o(223009);
            }

            @Override
            public void onComplete(Call call) {
                AppMethodBeat.i(223010);
                super.onComplete(call);
                hideLoading();
                AppMethodBeat.o(223010);
            }
        });
        AppMethodBeat.o(223014);
    }

    /**
     * 去订阅以后,刷新详情
     */
    private void refreshDetail() {
        AppMethodBeat.i(223015);
        // The refetch runs only when the host context is an active CargoDetailActivity; in any
        // other host the detail is not refreshed.
        if (LifecycleUtils.isActivate(mContext) && mContext instanceof CargoDetailActivity) {
            ((CargoDetailActivity) mContext).reFetchDetail();
        }
        AppMethodBeat.o(223015);
    }

    public void showLoading() {
        AppMethodBeat.i(223016);
        // Any dialog still held is dismissed before a new one replaces it, so repeated taps keep a
        // single dialog in mLoading. Nothing is shown once the host is no longer active.
        if (LifecycleUtils.isActivate(mContext)) {
            if (mLoading != null) {
                mLoading.dismiss();
            }

            mLoading = new YmmLoadingDialog(mContext);
            mLoading.defaultDelayShow();
        }
        AppMethodBeat.o(223016);
    }

    public void hideLoading() {
        AppMethodBeat.i(223017);
        // Dismisses only while the host is active; mLoading keeps its reference after the
        // dismissal.
        if (LifecycleUtils.isActivate(mContext)) {
            if (mLoading != null) {
                mLoading.dismiss();
            }
        }
        AppMethodBeat.o(223017);
    }
}
