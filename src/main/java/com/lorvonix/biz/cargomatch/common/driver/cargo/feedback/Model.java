/*
 * Builds the four network calls of the feedback flow. Each method fetches the HttpService through
 * ServiceManager.getService and wraps the returned Call with YmmObservables.of. The activity then
 * moves the resulting Observable to the main thread and subscribes to it. Model declares no fields
 * of its own, so one instance serves every request.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.feedback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.merge.live.CallbackStore;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.YmmObservables;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class Model extends CallbackStore {

    /**
     * Each endpoint is a POST with the given request object as its body; the tag list sits under a
     * different path prefix from the other three.
     */
    public interface HttpService {

        @POST("/ymm-cargo-app/driverFeedBack/tagList")
        Call<ResponseTag> getTagList(@Body EmptyRequest request);

        @POST("/cargo-command-app/driverFeedBack/submitContent")
        Call<JsonResult> submitContent(@Body RequestSubmit request);

        @POST("/cargo-command-app/driverFeedBack/cancelDisplay")
        Call<JsonResult> cancel(@Body RequestCargoId request);

        /**
         * 计算该货源打卡的相关信息
         */
        @POST("/cargo-command-app/driverFeedBack/calcuFrequency")
        Call<ResponseCalcu> calcuFrequency(@Body RequestCargoId request);
    }

    /**
     * Sends an EmptyRequest, since the tag list takes no cargo id.
     */
    public Observable<Response<ResponseTag>> getTagList() {
        AppMethodBeat.i(233773);
        Observable<Response<ResponseTag>> responseObservable;
        HttpService httpService = ServiceManager.getService(HttpService.class);
        responseObservable = YmmObservables.of(httpService.getTagList(new EmptyRequest()));
        AppMethodBeat.o(233773);
        return responseObservable;
    }

    /**
     * The body carries the cargo id and the checked tags.
     */
    public Observable<Response<JsonResult>> submit(RequestSubmit request) {
        AppMethodBeat.i(233774);
        Observable<Response<JsonResult>> responseObservable;
        HttpService httpService = ServiceManager.getService(HttpService.class);
        responseObservable = YmmObservables.of(httpService.submitContent(request));
        AppMethodBeat.o(233774);
        return responseObservable;
    }

    /**
     * Called from the cancel button with only the cargo id.
     */
    public Observable<Response<JsonResult>> cancel(RequestCargoId request) {
        AppMethodBeat.i(233775);
        Observable<Response<JsonResult>> responseObservable;
        HttpService httpService = ServiceManager.getService(HttpService.class);
        responseObservable = YmmObservables.of(httpService.cancel(request));
        AppMethodBeat.o(233775);
        return responseObservable;
    }

    /**
     * 计算该货源打卡的相关信息
     */
    public Observable<Response<ResponseCalcu>> calcuFrequency(RequestCargoId request) {
        // Its answer decides, through isCanAlert, whether the activity shows at all.
        AppMethodBeat.i(233776);
        Observable<Response<ResponseCalcu>> responseObservable;
        HttpService service = ServiceManager.getService(HttpService.class);
        responseObservable = YmmObservables.of(service.calcuFrequency(request));
        AppMethodBeat.o(233776);
        return responseObservable;
    }
}
