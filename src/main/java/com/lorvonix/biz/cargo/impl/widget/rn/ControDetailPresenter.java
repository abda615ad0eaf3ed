/*
 * Loads one shipper's cargo list page by page through its own network configuration and hands each
 * result to a ControRecyclerView. The constructor copies the default config and rebuilds its
 * Retrofit builder so that calls made with mConfig use the cargo converter. fetchControCargoList
 * sends the paging cursor (size, baseTime, onShelfCount, queriedTotal) saved from the previous
 * successful response, and a refresh resets that cursor first. Every callback checks the view
 * first, because detach can clear it while a request is still in flight.
 */
package com.lorvonix.biz.cargo.impl.widget.rn;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ControConsignorCargoResp;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.ControCargoRequest;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;

import java.util.List;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class ControDetailPresenter {
    private ControRecyclerView view;
    private CargoListMapper cargoListMapper = new CargoListMapper();
    private Integer mSize;
    private Long mBaseTime;
    private Integer mOnShelfCount;
    private Integer mQueriedTotal;
    private int pageNumber = 1;
    private CommonConfig mConfig;

    /**
     * Retrofit asks call adapter factories in the order they were added, so YmmCallAdapterFactory
     * gets the first chance, and the default config's factories act as fallbacks. Only the cargo
     * converter factory is registered here, because the base builder's converters are not copied.
     */
    public ControDetailPresenter(ControRecyclerView view) {
        AppMethodBeat.i(231078);
        this.view = view;
        mConfig = CommonConfig.getDefault().newConfig();
        Retrofit retrofit = mConfig.retrofitBuilder().build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(retrofit.baseUrl())
                .addCallAdapterFactory(new YmmCallAdapterFactory());
        for (CallAdapter.Factory factory : retrofit.callAdapterFactories()) {
            retrofitBuilder.addCallAdapterFactory(factory);
        }
        retrofitBuilder.addConverterFactory(ConverterFactoryUtils.getCargoFactory());
        // Requests passed mConfig are built from this builder, so cargo responses are parsed by
        // the cargo converter.
        mConfig.setRetrofitBuilder(retrofitBuilder);
        AppMethodBeat.o(231078);
    }

    /**
     * Clearing the view makes any callback that arrives later return early instead of touching a
     * view that is gone; the request itself is not cancelled.
     */
    public void detach() {
        view = null;
    }

    protected boolean isDriver() {
        AppMethodBeat.i(231079);
        // client type 7 is the driver app
        boolean isDriver =
                ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
        AppMethodBeat.o(231079);
        return isDriver;
    }

    /**
     * Does nothing, and sends no callback, unless the app is the driver client, the account is
     * logged in and a view is attached.
     */
    public void fetchControCargoList(boolean withLoading, boolean isRefresh, long shipperId) {
        AppMethodBeat.i(231080);
        if (!isDriver()) {
            AppMethodBeat.o(231080);
            return;
        }

        if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            AppMethodBeat.o(231080);
            return;
        }
        if (view == null) {
            AppMethodBeat.o(231080);
            return;
        }

        if (withLoading) {
            view.showLoading();
        }
        // A refresh restarts paging: for example, pull-to-refresh sends size 10 with no baseTime,
        // onShelfCount or queriedTotal, so the server returns the first page.
        if (isRefresh) {
            mSize = 10;
            mBaseTime = null;
            mOnShelfCount = null;
            mQueriedTotal = null;
        }
        // On load-more these fields still hold the cursor from the last successful response.
        ControCargoRequest request = new ControCargoRequest();
        request.shipperId = shipperId;
        request.size = mSize;
        request.baseTime = mBaseTime;
        request.onShelfCount = mOnShelfCount;
        request.queriedTotal = mQueriedTotal;
        CargoOkApi.accurateControCargoList(request, mConfig).enqueue(new YmmBizCallback<ControConsignorCargoResp>() {
            @Override
            public void onComplete(Call call) {
                AppMethodBeat.i(231074);
                super.onComplete(call);
                if (view == null) {
                    AppMethodBeat.o(231074);
                    return;
                }
                // Ends the pull-to-refresh indicator so the list can be pulled again.
                view.refreshComplete();
                if (withLoading) {
                    view.hideLoading();
                }
                AppMethodBeat.o(231074);
            }

            @Override
            public void onBizSuccess(ControConsignorCargoResp response) {
                AppMethodBeat.i(231075);
                if (response != null) {
                    if (view == null) {
                        AppMethodBeat.o(231075);
                        return;
                    }
                    // Saves the server's cursor so the next non-refresh fetch continues from this
                    // page.
                    mSize = response.getSize();
                    mBaseTime = response.getBaseTime();
                    mOnShelfCount = response.getOnShelfCount();
                    mQueriedTotal = response.getQueriedTotal();
                    // The has-more flag needs both a response that is not complete and a non-empty
                    // page. For example, isAll false with 10 items gives true, while isAll false
                    // with an empty list gives false, which stops auto-loading.
                    view.showRecommendCargoList(isRefresh, !response.isAll() && CollectionUtil.isNotEmpty(response.getList()), response.getList(), false);
                }
                AppMethodBeat.o(231075);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                AppMethodBeat.i(231076);
                if (view != null) {
                    // The cursor is left unchanged, so the next load-more asks for the same page
                    // again.
                    view.showError();
                }
                AppMethodBeat.o(231076);
            }
        });
        AppMethodBeat.o(231080);
    }
}
