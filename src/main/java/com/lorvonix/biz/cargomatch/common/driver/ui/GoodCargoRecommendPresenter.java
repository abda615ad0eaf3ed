/*
 * Loads and saves a driver's empty-truck recommendation settings for a SecretSubscribeView.
 * searchGoodRecommendInfo fetches the current GoodRecommendResp and either shows it or, on a
 * no-network error, shows the network error state; uploadGoodCargoInfo sends an EmptyTruckInfoReq
 * and notifies the view on success. Every callback checks the view for null, so responses after
 * detach are dropped. The constructor gives the presenter a network config whose Retrofit builder
 * keeps the default base URL and call adapters, puts YmmCallAdapterFactory first and adds the
 * cargo converter.
 */
package com.lorvonix.biz.cargomatch.common.driver.ui;

import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.EmptyTruckInfoReq;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SecretSubscribeView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.GoodRecommendResp;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;

import java.util.List;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 接货推荐presenter
 */
public class GoodCargoRecommendPresenter  {

    /**
     * Set to null by detach; each callback checks it before use.
     */
    private SecretSubscribeView view;
    private CommonConfig mConfig;
    private CargoListMapper cargoListMapper = new CargoListMapper();
    private int mOffset;
    private int pageNumber = 1;

    private String mTotalCount;

    private CargoesWithRecommendsResponse mRecommendResponse;

    public GoodCargoRecommendPresenter(SecretSubscribeView view) {
        this.view = view;
        this.mConfig = CommonConfig.getDefault().newConfig();
        Retrofit retrofit = mConfig.retrofitBuilder().build();
        // YmmCallAdapterFactory goes in before the default's factories, and Retrofit asks
        // factories in the order added, so it takes precedence for the types it handles.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(retrofit.baseUrl())
                .addCallAdapterFactory(new YmmCallAdapterFactory());
        // The default builder's adapters are copied behind it so their return types still work.
        List<CallAdapter.Factory> adapterFactoryList = retrofit.callAdapterFactories();
        for (CallAdapter.Factory factory : adapterFactoryList) {
            retrofitBuilder.addCallAdapterFactory(factory);
        }
        // Responses are parsed by the cargo-specific converter factory.
        retrofitBuilder.addConverterFactory(ConverterFactoryUtils.getCargoFactory());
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

    //查询用户的空车信息
    public void searchGoodRecommendInfo(){
        // A null body is ignored entirely and leaves the view as it was; a non-null body first
        // hides any earlier network error and then shows the loaded info.
        CargoOkApi.searchGoodRecommendInfo().enqueue(new YmmBizCallback<GoodRecommendResp>() {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);

            }

            @Override
            public void onBizSuccess(GoodRecommendResp body) {
                if(body!=null){
                    if(view==null){return;}
                    // Clearing the error before showing data means a retry after a no-network
                    // failure removes the error state.
                    view.showNetWorkError(false);
                    view.showEmptyTruckInfo(body);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo errInfo) {
                // Error types other than 2 get only the base handling, so the view keeps whatever
                // it currently shows.
                super.onError(call, errInfo);
               // error type 2: no network
               if(errInfo!=null && errInfo.getErrorType()==2 && view!=null){
                   view.showNetWorkError(true);
               }
            }
        });
    }


    public void uploadGoodCargoInfo(EmptyTruckInfoReq req){
        // Failures go only to the silent callback's base handling; success calls uploadSuccess
        // with no argument.
        CargoOkApi.uploadGoodCargoInfo(req).enqueue(new YmmSilentCallback<BaseResponse>() {
            @Override
            public void onBizSuccess(BaseResponse response) {
                super.onBizSuccess(response);
                if(view!=null){
                    view.uploadSuccess();
                }
            }

            @Override
            public void onError(Call call, ErrorInfo errInfo) {
                super.onError(call, errInfo);
            }
        });
    }
}
