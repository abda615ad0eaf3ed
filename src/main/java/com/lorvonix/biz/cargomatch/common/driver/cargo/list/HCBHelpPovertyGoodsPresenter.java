/*
 * Loads one list of cargo elements from the cargo service's help-poverty call and moves a list
 * view between loading, content, empty and error states. The constructor builds a network config
 * for this presenter alone, and requestData gets its CargoService from that config. start() either
 * shows the cached mData again or calls requestData(true). The callback clears the shared loading
 * flags and hands the response to onRefreshResult or onGetMoreResult. Those two map the items,
 * mark subscription messages as read and update the paging fields mHasMore, mAdOffset,
 * mRecCargoOffset and mAfter.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForViewGoods;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithHelpProvertyRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class HCBHelpPovertyGoodsPresenter extends BaseListPresenter<ListElement> implements ViewGoodsContract.Presenter {

    private static final String TAG = "HCBHelpPovertyGoodsPresenter";
    private static final boolean DEBUG = true;

    private static final String DEFAULT_ADVERTISEMENT_OFFSET = "0";
    /**
     * Paging timestamp used before any subscription message has been seen; no long value is larger
     * than it.
     */
    private static final long DEFAULT_AFTER = Long.MAX_VALUE;

    /**
     * 切换过筛选项
     */
    private boolean mIsFilterChanged = false;
    /**
     * Set only by start() when it begins a request, and cleared by both callbacks. Together with
     * mIsFilterChanged it tells start() whether the running request already reflects a filter
     * change or must be cancelled and sent again.
     */
    private boolean mIsLoadingOnLastFilterChanged = false;

    /**
     * 是否已经启动过
     */
    private boolean isStarted = false;

    //广告位参数: 0表示从头开始获取，
    //此值来源于服务端返回的adOffset字段，刷新时重置，用于分页处理
    private String mAdOffset = DEFAULT_ADVERTISEMENT_OFFSET;
    //推荐货源偏移，刷新时置null，取自返回的recCargoOffset
    private String mRecCargoOffset = null;
    //分页时间点，刷新时重置为long的最大值
    private long mAfter = DEFAULT_AFTER;

    /**
     * Turns the response's raw list into ListElement items; refresh and load-more call different
     * mapper methods.
     */
    private CargoListMapper cargoListMapperV2;

    /**
     * The most recently enqueued call, kept so cancelCurrentLoadingTask can cancel it; each
     * requestData call overwrites it.
     */
    private Call mCurrentCall;
    /**
     * Config owned by this presenter, so the Retrofit builder set in the constructor applies only
     * to its own service calls.
     */
    private CommonConfig mConfig;

    public HCBHelpPovertyGoodsPresenter(BaseListContract.View view) {
        super(view);
        cargoListMapperV2 = new CargoListMapper();
        mConfig = CommonConfig.getDefault().newConfig();
        // A Retrofit is built from the default builder only to read its base URL and call adapter
        // factories. The new builder then adds YmmCallAdapterFactory before the copied factories,
        // so Retrofit tries it first. It uses only the cargo converter factory; converters from
        // the default builder are not copied.
        Retrofit build = mConfig.retrofitBuilder().build();
        Retrofit.Builder builder1 = new Retrofit.Builder();
        builder1.baseUrl(build.baseUrl());
        builder1.addCallAdapterFactory(new YmmCallAdapterFactory());
        for (CallAdapter.Factory callAdapterFactory : build.callAdapterFactories()) {
            builder1.addCallAdapterFactory(callAdapterFactory);
        }
        builder1.addConverterFactory(ConverterFactoryUtils.getCargoFactory());
        mConfig.setRetrofitBuilder(builder1);

    }

    @Override
    public void start() {

        LogUtil.d(TAG, "start");
        // Cached data is reused only while no filter change is pending. An empty cached list shows
        // the empty view instead of loading again.
        if (mData != null && !mIsFilterChanged) {
            if (mData.size() == 0) {
                mView.showEmptyView();
            } else {
                mView.showContentView();
                mView.setContent(mData);
            }
            this.isStarted = true;
            return;
        }

        if (!mIsLoading) {
            if (isParamStartValid()) {
                mIsLoading = true;
                mIsLoadingOnLastFilterChanged = true;
                mView.showLoadingView();
                requestData(true);
            } else {
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                mView.showEmptyView();
            }
        } else {
            // mIsLoading == true
            if (mIsFilterChanged && mIsLoadingOnLastFilterChanged) {
                // 上次开始加载的内容筛选项变了,还在加载,
                // 注意：不考虑回调后将mIsLoadingOnLastFilterChanged置false的情况
                // 但这里不加fragment判空处理，需考虑回调触发时fragment已经被销毁
                mView.showLoadingView();
            } else if (mIsFilterChanged) {
                // 在加载时，筛选项变化，结束老的Call，再根据新筛选项去请求数据
                cancelCurrentLoadingTask();
                // cancelCurrentLoadingTask has just cleared mIsLoading, so both flags are set
                // again here before the new request starts.
                if (isParamStartValid()) {
                    mIsLoadingOnLastFilterChanged = true;
                    mIsLoading = true;
                    mView.showLoadingView();
                    requestData(true);
                } else {
                    mIsLoadingOnLastFilterChanged = false;
                    mIsLoading = false;
                    mView.showEmptyView();
                }
            } else {
                // 上次开始加载的内容筛选项之前没变过,还在加载
                // 这里不加fragment判空处理，需考虑回调触发时fragment已经被销毁
                mView.showLoadingView();
            }
        }

        // Reached by every path except the cached-data branch, which sets isStarted itself before
        // returning.
        isStarted = true;
    }

    /**
     * Cancels the pending call, if there is one that is still live, and always clears mIsLoading,
     * even when no call exists.
     */
    private void cancelCurrentLoadingTask() {
        if (mCurrentCall != null && !mCurrentCall.isCanceled()) {
            mCurrentCall.cancel();
            LogUtil.d(TAG, "cancelled current call.");
        }
        mIsLoading = false;
    }

    /**
     * Enqueues one asynchronous request. On refresh mHasMore is also set to false, so load-more
     * stays off until a response reports more data. The request is built with the same fixed
     * arguments, 1 and 100, on every call.
     */
    @Override
    public void requestData(final boolean isRefresh) {
        //只有刷新时才需要设置清零，上拉加载时使用上一次返回的值
        if (isRefresh) {
            mAfter = Long.MAX_VALUE;
            mAdOffset = DEFAULT_ADVERTISEMENT_OFFSET;
            mRecCargoOffset = null;
            mHasMore = false;
        }
        // The service is obtained through mConfig each time, so the call adapter and converter set
        // in the constructor apply.
        CargoService cargoService = ServiceManager.getService(mConfig,CargoService.class);
        CargoesWithHelpProvertyRequest request = new CargoesWithHelpProvertyRequest(1, 100);
        mCurrentCall = cargoService.getCargoesOnHelpPoverty(request);
        mCurrentCall.enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>(mView.getContext()) {

            // The loading flags are cleared before the isActive check, so a response that arrives
            // after the view is gone still lets a later start() send a new request.
            // mIsFilterChanged is reset only while the view is active.
            public void onBizSuccess(CargoesWithRecommendsResponse response) {
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                if (!mView.isActive()) {
                    return;
                }

                //重置已切换过筛选项标记
                mIsFilterChanged = false;

                if (isRefresh) {
                    onRefreshResult(response);
                } else {
                    onGetMoreResult(response);
                }
            }

            @Override
            public void onError(Call<CargoesWithRecommendsResponse> call, ErrorInfo errorInfo) {
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;

                // A cancelled call stops here without touching the view; the flags above have
                // still been cleared.
                if (call.isCanceled()) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                mView.showErrorView(errorInfo.getMessage());
            }
        });
    }

    /**
     * Replaces the contents of mData with the mapped list, creating mData on first load. Each
     * SubscribeMessage is marked read when its id is among the current user's recent read records.
     * mPageNum is reset to 0. Example: the mapped list [cargo, msg(updateTime 500), cargo,
     * msg(updateTime 300)] gives mAfter = 300; with no messages mAfter keeps the Long.MAX_VALUE
     * set in requestData.
     */
    protected void onRefreshResult(CargoesWithRecommendsResponse response) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        List<ListElement> datas = cargoListMapperV2.getRefreshCargoListDatas(response.getList());
        mData.addAll(datas);

        HashSet<Long> msgIdSet = MessageReadRecordDao.getInstance()
                .queryRecentReadRecord(PluginCargoContextUtil.get(),
                        ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        for (ListElement item : datas) {
            if (item instanceof SubscribeMessage) {
                SubscribeMessage msg = (SubscribeMessage) item;
                msg.setRead(msgIdSet.contains(msg.getId()));
            }
        }

        mPageNum = 0;
        // isAll() true means the server has nothing further, so load-more is turned off.
        mHasMore = !response.isAll();
        mAdOffset = response.getAdOffset();
        mRecCargoOffset = response.getRecCargoOffset();

        //从后往前找最后一个订阅消息
        SubscribeMessage lastSubscribeMsg = null;
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (mData.get(i) instanceof SubscribeMessage) {
                lastSubscribeMsg = (SubscribeMessage) mData.get(i);
                break;
            }
        }

        if (lastSubscribeMsg != null) {
            //取最后一个订阅消息中的updateTime
            mAfter = lastSubscribeMsg.getUpdateTime();
        }
        // The view is touched only while it is active; for an empty list setContent is skipped and
        // only the empty view is shown.
        if (mView.isActive()) {
            if (mData.size() > 0) {
                mView.showContentView();
            } else {
                mView.showEmptyView();
            }

            if (mData.size() > 0) {
                mView.setContent(mData);
            }
        }
    }

    /**
     * Requires mData to be non-null, as set by an earlier refresh. Only the new page is marked for
     * read state and passed to addContent. mPageNum goes up by one. The backward scan covers all
     * of mData, so a page without messages leaves mAfter at the previous value.
     */
    private void onGetMoreResult(CargoesWithRecommendsResponse response) {
        List<ListElement> datas = cargoListMapperV2.getMoreCargoListDatas(response.getList());
        mData.addAll(datas);

        HashSet<Long> msgIdSet = MessageReadRecordDao.getInstance()
                .queryRecentReadRecord(PluginCargoContextUtil.get(),
                        ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        for (ListElement item : datas) {
            if (item instanceof SubscribeMessage) {
                SubscribeMessage msg = (SubscribeMessage) item;
                msg.setRead(msgIdSet.contains(msg.getId()));
            }
        }

        ++mPageNum;
        mHasMore = !response.isAll();
        mAdOffset = response.getAdOffset();
        mRecCargoOffset = response.getRecCargoOffset();

        //从后往前找最后一个订阅消息
        SubscribeMessage lastSubscribeMsg = null;
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (mData.get(i) instanceof SubscribeMessage) {
                lastSubscribeMsg = (SubscribeMessage) mData.get(i);
                break;
            }
        }
        if (lastSubscribeMsg != null) {
            //取最后一个订阅消息中的updateTime
            mAfter = lastSubscribeMsg.getUpdateTime();
        }
        if (mView.isActive()) {
            if (mData.size() > 0) {
                mView.showContentView();
            } else {
                mView.showEmptyView();
            }

            // An empty page still updates the content or empty state but adds no items.
            if (mData.size() > 0 && datas.size() > 0) {
                mView.addContent(datas);
            }
        }
    }

    private boolean isParamStartValid() {

        return true;
    }

    @Override
    public CargoFilterForViewGoods.Observer getFilterObserver() {
        return null;
    }

    @Override
    public String getReportTabName() {
        return null;
    }
}
