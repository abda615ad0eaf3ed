/*
 * Loads the recommended-cargo list in pages and hands each page to a PriorityView. The constructor
 * builds a private network config whose Retrofit builder keeps the default base URL and call
 * adapters, puts YmmCallAdapterFactory ahead of them and adds the cargo converter.
 * fetchRecommendCargo sends a PriorityRequest built from the stored offset and base time. On
 * success the response's offset and baseTime replace them, so the next load-more call continues
 * from there. detach clears the view, and each callback checks it for null, so replies that arrive
 * after detach reach no view.
 */
package com.lorvonix.biz.cargomatch.common.driver.priority;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.driver.priority.bean.PriorityRequest;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.lib_oss_service.util.CollectionUtil;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class PriorityPresenter {

    /**
     * Paging cursor shared by successive calls: set from the last successful response and reset to
     * 0 on a refresh.
     */
    private int mOffset;
    private long mBaseTime;

    private PriorityView mView;
    private CommonConfig mConfig;
    private CargoListMapper cargoListMapper = new CargoListMapper();

    public PriorityPresenter(PriorityView view) {
        AppMethodBeat.i(234865);
        mView = view;
        mConfig = CommonConfig.getDefault().newConfig();
        Retrofit retrofit = mConfig.retrofitBuilder().build();
        // Retrofit tries call adapter factories in the order they were added, so
        // YmmCallAdapterFactory comes before the copied defaults and wins for any call type it
        // handles.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(retrofit.baseUrl())
                .addCallAdapterFactory(new YmmCallAdapterFactory());
        for (CallAdapter.Factory factory : retrofit.callAdapterFactories()) {
            builder.addCallAdapterFactory(factory);
        }
        builder.addConverterFactory(ConverterFactoryUtils.getCargoFactory());
        // The rebuilt builder is stored back in mConfig, the config passed with every request this
        // presenter sends.
        mConfig.setRetrofitBuilder(builder);
        AppMethodBeat.o(234865);
    }

    public void detach() {
        mView = null;
    }

    public void fetchRecommendCargo(boolean loadMore, boolean listAll) {
        AppMethodBeat.i(234866);
        // A refresh starts again from the first page. For example, a refresh sends offset 0 and
        // base time 0; if the reply carries offset 20, a later load-more sends offset 20 with that
        // reply's base time.
        if (!loadMore) {
            mOffset = 0;
            mBaseTime = 0;
        }
        CargoOkApi.getPriorityRecommendCargos(new PriorityRequest(listAll, mOffset, mBaseTime), mConfig)
                .enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>() {
                    @Override
                    public void onComplete(Call call) {
                        AppMethodBeat.i(234861);
                        // The superclass handling runs first, then the view is told that loading
                        // ended.
                        super.onComplete(call);
                        if (mView != null) {
                            mView.onLoadFinish();
                        }
                        AppMethodBeat.o(234861);
                    }

                    @Override
                    public void onBizSuccess(CargoesWithRecommendsResponse result) {
                        AppMethodBeat.i(234862);
                        if (result != null) {
                            if (mView == null || result == null) {
                                AppMethodBeat.o(234862);
                                return;
                            }
                            // Taken from the raw server list before mapping, so the view can tell
                            // an empty server page apart from a mapped list that came out empty.
                            boolean isEmpty = CollectionUtil.isEmpty(result.getList());
                            mOffset = result.getOffset();
                            mBaseTime = result.baseTime;
                            List<ListElement> list = new ArrayList<>();
                            if (result != null && result.getList() != null) {
                                list = cargoListMapper.getRefreshCargoListDatas(result.getList());
                            }
                            // The second argument says more pages may follow: it is true only when
                            // the server did not flag the list as complete and the mapped list has
                            // items. For example, isAll false with 10 items gives true, and isAll
                            // false with 0 items gives false.
                            mView.updateRecommendList(true, !result.isAll()
                                    && list.size() != 0, loadMore, list, isEmpty);
                        }
                        AppMethodBeat.o(234862);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        AppMethodBeat.i(234863);
                        if (error == null) {
                            AppMethodBeat.o(234863);
                            return;
                        }
                        // error type 2 is a network failure
                        if (error.getErrorType() == 2 && mView != null) {
                            mView.showNetWorkError();
                        }
                        AppMethodBeat.o(234863);
                    }
                });
        AppMethodBeat.o(234866);
    }

}
