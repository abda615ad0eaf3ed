/*
 * Builds requests for order detail, transport info and loaded/unloaded cargo questions, and
 * returns unstarted Call objects that the caller enqueues. Each public method wraps its arguments
 * in a request bean and calls getService. getService assembles a fresh Retrofit setup on every
 * call, so that responses containing BaseOrderDetailItem are decoded by
 * OrderDetailInfoDeserializer.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.api;

import com.google.gson.GsonBuilder;
import com.lorvonix.biz.order.impl.common.orderdetail.model.BaseOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.LoadedUnloadedCargoInfoResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.LoadedUnloadedCommitInfoResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OrderDetailResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OrderTransportInfoResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.deserializer.OrderDetailInfoDeserializer;
import com.lorvonix.biz.order.impl.common.orderdetail.request.LoadedUnloadedCargoInfoRequest;
import com.lorvonix.biz.order.impl.common.orderdetail.request.LoadedUnloadedCommitInfoRequest;
import com.lorvonix.biz.order.impl.common.orderdetail.request.LoadedUnloadedCommitInfoRequestBean;
import com.lorvonix.biz.order.impl.common.orderdetail.request.OrderDetailRequest;
import com.lorvonix.biz.order.impl.common.orderdetail.request.OrderTransportRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 订单详情接口管理
 */
public class OrderDetailApi {

    /**
     * Consignor and driver details share the request and response types; only the service method,
     * and so the endpoint, differs.
     */
    public static Call<OrderDetailResp> getConsignorOrderDetailData(long orderId) {
        return getService().getConsignorOrderDetailData(new OrderDetailRequest(orderId));
    }

    public static Call<OrderDetailResp> getDriverOrderDetailData(long orderId) {
        return getService().getDriverOrderDetailData(new OrderDetailRequest(orderId));
    }

    public static Call<OrderTransportInfoResp> getOrderTransportInfoData(long orderId) {
        return getService().getOrderTransportInfoData(new OrderTransportRequest(orderId));
    }

    public static Call<LoadedUnloadedCargoInfoResp> getLoadedUnloadedCargoInfo(long orderId, int entrance) {
        return getService().getLoadedUnloadedCargoInfoData(new LoadedUnloadedCargoInfoRequest(orderId, entrance));
    }


    /**
     * The questions list goes into the request bean together with orderId and entrance, and all
     * three are sent in one request.
     */
    public static Call<LoadedUnloadedCommitInfoResp> getLoadedUnloadedCommitInfo(long orderId, int entrance, List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean> questions) {
        return getService().getLoadedUnloadedCommitInfoData(new LoadedUnloadedCommitInfoRequest(orderId, entrance, questions));
    }

    /**
     * The default config's Retrofit is built only to read its base URL and its call adapter
     * factories. YmmCallAdapterFactory is added before the copied factories. Retrofit uses the
     * first factory that can adapt a method's return type, so YmmCallAdapterFactory wins for any
     * Call type it handles.
     */
    public static OrderDetailService getService() {
        CommonConfig config = CommonConfig.getDefault().newConfig();
        Retrofit retrofit = config.retrofitBuilder().build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(retrofit.baseUrl())
                .addCallAdapterFactory(new YmmCallAdapterFactory());
        for (CallAdapter.Factory factory : retrofit.callAdapterFactories()) {
            builder.addCallAdapterFactory(factory);
        }
        // Only this Gson converter is added, since the default converters are not copied. Any
        // field or element declared as BaseOrderDetailItem is therefore built by
        // OrderDetailInfoDeserializer instead of by reflection.
        builder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                .registerTypeAdapter(BaseOrderDetailItem.class, new OrderDetailInfoDeserializer())
                .create()));
        // The custom builder has to be stored on config before ServiceManager.getService, or the
        // service would be created without the deserializer.
        config.setRetrofitBuilder(builder);
        return ServiceManager.getService(config, OrderDetailService.class);
    }
}
