/*
 * A static facade over the freight-collection network service. Each method fetches the
 * FreightCollectOkService from ServiceManager, wraps its arguments in the matching request object
 * and hands back the Call that the service produces. Nothing here runs, queues or observes that
 * Call; the caller decides. Every method is wrapped in an AppMethodBeat.i/o pair with its own id,
 * so its execution shows up in method tracing.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.api;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.request.ApplySecondaryAuditRequest;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.request.DriverSearchRequest;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.request.SetCollectorRequest;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CheckForEContractResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CheckRealNameResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CollectionsAsCollectorResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CollectionsAsDriverResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CollectionsCancelOrRemoveResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CollectorStatusResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.DriverSearchResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.services.FreightCollectOkService;
import com.lorvonix.lib.comment.TradeIdRequest;
import com.lorvonix.lib.commonbusiness.merge.request.PageRequest;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;

public class FreightCollectApi {

    /**
     * The service is looked up again on every call rather than kept in a field, so each API method
     * goes through ServiceManager independently.
     */
    private static FreightCollectOkService getService() {
        AppMethodBeat.i(205701);
        FreightCollectOkService service = ServiceManager.getService(FreightCollectOkService.class);
        AppMethodBeat.o(205701);
        return service;
    }

    /**
     * 设置运费收款人
     */
    public static Call<BaseResponse> setFreightCollector(long collectorId) {
        AppMethodBeat.i(205702);
        // The collector is sent only by its numeric id, wrapped in SetCollectorRequest; the
        // response body is a plain BaseResponse with no typed data.
        Call<BaseResponse> baseResponseCall = getService().setFreightCollector(new SetCollectorRequest(collectorId));
        AppMethodBeat.o(205702);
        return baseResponseCall;
    }

    /**
     * 查询收款人
     */
    public static Call<DriverSearchResponse> findDriver(String phone) {
        AppMethodBeat.i(205703);
        // The phone string is passed into DriverSearchRequest exactly as given; this method does
        // no trimming or format check.
        Call<DriverSearchResponse> call = getService().searchDriver(new DriverSearchRequest(phone));
        AppMethodBeat.o(205703);
        return call;
    }

    /**
     * 申请二次审核
     */
    public static Call<BaseResponse> applySecondaryAudit(List<String> orderIds) {
        AppMethodBeat.i(205704);
        // The whole list of order ids travels in one request, so several orders are submitted for
        // secondary audit in a single call.
        Call<BaseResponse> call =
                getService().applySecondaryAudit(new ApplySecondaryAuditRequest(orderIds));
        AppMethodBeat.o(205704);
        return call;
    }

    /**
     * 判断是否是已注册的收款人
     */
    public static Call<CollectorStatusResponse> checkCollectorStatus() {
        AppMethodBeat.i(205705);
        // This query takes no parameters, so an EmptyRequest fills the request-body slot the
        // service method expects.
        Call<CollectorStatusResponse> call =
                getService().checkCollectorStatus(new EmptyRequest());
        AppMethodBeat.o(205705);
        return call;
    }

    /**
     * 查询司机收款列表
     */
    public static Call<CollectionsAsDriverResponse> queryCollectionsAsDriver() {
        AppMethodBeat.i(205706);
        Call<CollectionsAsDriverResponse> call =
                getService().queryCollectionsAsDriver(new EmptyRequest());
        AppMethodBeat.o(205706);
        return call;
    }

    /**
     * 取消收款
     */
    public static Call<CollectionsCancelOrRemoveResponse> cancelCollection(long tradeId) {
        AppMethodBeat.i(205707);
        // The cancel call and the remove call below share the same request and response types and
        // differ only in the service endpoint they call.
        Call<CollectionsCancelOrRemoveResponse> call =
                getService().cancelCollection(new TradeIdRequest(tradeId));
        AppMethodBeat.o(205707);
        return call;
    }

    /**
     * 移除款待到账
     */
    public static Call<CollectionsCancelOrRemoveResponse> removeUnboundCollection(long tradeId) {
        AppMethodBeat.i(205708);
        // Like cancelCollection, this identifies the collection only by tradeId.
        Call<CollectionsCancelOrRemoveResponse> call =
                getService().removeUnboundCollection(new TradeIdRequest(tradeId));
        AppMethodBeat.o(205708);
        return call;
    }

    /**
     * 查询收款人收款列表
     */
    public static Call<CollectionsAsCollectorResponse> queryCollectionsAsCollector(PageRequest pageRequest) {
        AppMethodBeat.i(205709);
        // Paging is controlled entirely by the caller's PageRequest, which is forwarded unchanged.
        Call<CollectionsAsCollectorResponse> call =
                getService().queryCollectionsAsCollector(pageRequest);
        AppMethodBeat.o(205709);
        return call;
    }

    /**
     * 查询否是开通电子合同
     */
    public static Call<CheckForEContractResponse> checkForEContractAuthorize(EmptyRequest request){
        AppMethodBeat.i(205710);
        // Unlike checkCollectorStatus, this method and checkRealName take the EmptyRequest from
        // the caller instead of creating one.
        Call<CheckForEContractResponse> call =
                getService().checkForEContractAuthorize(request);
        AppMethodBeat.o(205710);
        return call;
    }

    /**
     * 是否需要认证
     */
    public static Call<CheckRealNameResponse> checkRealName(EmptyRequest request){
        AppMethodBeat.i(205711);
        Call<CheckRealNameResponse> call =
                getService().checkRealName(request);
        AppMethodBeat.o(205711);
        return call;
    }

}
