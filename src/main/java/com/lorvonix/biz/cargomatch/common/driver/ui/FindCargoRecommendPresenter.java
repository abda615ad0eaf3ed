/*
 * Holds a driver-side presenter that sends a user's cargo intention to the server and reports
 * success to the attached SecretSubscribeView. The constructor prepares a network config whose
 * Retrofit builder keeps the default base URL and call adapters, puts YmmCallAdapterFactory first
 * and adds the cargo converter. Upload results reach the view only until detach is called, because
 * each view access checks for null first.
 */
package com.lorvonix.biz.cargomatch.common.driver.ui;

import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.UserIntentionInfoReq;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SecretSubscribeView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;

import java.util.List;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 寻货推荐presenter
 */
public class FindCargoRecommendPresenter {

    /**
     * Cleared by detach; callbacks that finish later see null and skip the view update.
     */
    private SecretSubscribeView view;
    private CommonConfig mConfig;
    private CargoListMapper cargoListMapper = new CargoListMapper();
    private int mOffset;
    private int pageNumber = 1;

    private String mTotalCount;

    private CargoesWithRecommendsResponse mRecommendResponse;

    public FindCargoRecommendPresenter(SecretSubscribeView view) {
        this.view = view;
        this.mConfig = CommonConfig.getDefault().newConfig();
        Retrofit retrofit = mConfig.retrofitBuilder().build();
        // YmmCallAdapterFactory is added before the default's factories, and Retrofit asks
        // factories in the order added, so it wins for any return type it supports.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(retrofit.baseUrl())
                .addCallAdapterFactory(new YmmCallAdapterFactory());
        // Copies the call adapter factories of a Retrofit built from the config's current builder,
        // so existing return-type handling is kept behind the one added above.
        List<CallAdapter.Factory> adapterFactoryList = retrofit.callAdapterFactories();
        for (CallAdapter.Factory factory : adapterFactoryList) {
            retrofitBuilder.addCallAdapterFactory(factory);
        }
        // Responses are parsed by the cargo-specific converter factory.
        retrofitBuilder.addConverterFactory(ConverterFactoryUtils.getCargoFactory());
        // The new builder replaces the one held by this presenter's config object.
        this.mConfig.setRetrofitBuilder(retrofitBuilder);
    }

    public void detach() {
        this.view = null;
    }

    protected boolean isDriver() {
        AppInfoService appInfoService = ApiManager.getImpl(AppInfoService.class);
        // client type 7 is the driver app
        return appInfoService.getAppClientType() == 7;
    }

    public CargoesWithRecommendsResponse getRecommendResponse() {
        return mRecommendResponse;
    }

    public void uploadGoodCargoInfo(UserIntentionInfoReq req){
        // On business success the same request object is handed to uploadSuccess; failures get
        // only the silent callback's base handling, so the view hears nothing on error.
        CargoOkApi.uploadUserIntention(req).enqueue(new YmmSilentCallback<BaseResponse>() {
            @Override
            public void onBizSuccess(BaseResponse response) {
                super.onBizSuccess(response);
                if(view!=null){
                    view.uploadSuccess(req);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo errInfo) {
                super.onError(call, errInfo);
            }
        });
    }
}
