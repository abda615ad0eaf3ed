/*
 * Loads the help-poverty cargo list from CargoService and drives a BaseListContract view through
 * loading, content, empty and error states. The constructor builds a private network config whose
 * Retrofit builder adds YmmCallAdapterFactory and the cargo converter. start() decides whether to
 * issue a refresh request or show data already held in mData. requestData enqueues one call, and
 * its callback sends the response to onRefreshResult or onGetMoreResult. Those map the items, mark
 * read messages from the local read-record store, update the paging fields and refresh the view if
 * it is still active. The flags mIsLoading, mIsFilterChanged and mIsLoadingOnLastFilterChanged are
 * shared between start(), the cancel path and the callbacks.
 */
package com.mb.cargomatch.common.cargo.list;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForViewGoods;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithHelpProvertyRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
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

public class HCBHelpPovertyGoodsPresenter extends BaseListPresenter<ListElement>
        implements ViewGoodsContract.Presenter{

    private static final String TAG = "HCBHelpPovertyGoodsPresenter";
    private static final boolean DEBUG = true;

    private boolean mIsFilterChanged = false;
    /**
     * This is true while the in-flight request was started from start(), so a repeated start()
     * only shows loading instead of requesting again.
     */
    private boolean mIsLoadingOnLastFilterChanged = false;
    private boolean isStarted = false;

    private static final String DEFAULT_ADVERTISEMENT_OFFSET = "0";
    /**
     * The after cursor is reset to Long.MAX_VALUE on refresh and later set to the update time of
     * the last message in the list.
     */
    private static final long DEFAULT_AFTER = Long.MAX_VALUE;

    private String mAdOffset = DEFAULT_ADVERTISEMENT_OFFSET;
    private String mRecCargoOffset;
    private long mAfter = DEFAULT_AFTER;

    /**
     * This holds the most recently enqueued call, so cancelCurrentLoadingTask can cancel it.
     */
    private Call mCurrentCall;
    private CargoListMapper cargoListMapperV2;
    private CommonConfig mConfig;

    public HCBHelpPovertyGoodsPresenter(BaseListContract.View view) {
        super(view);
        cargoListMapperV2 = new CargoListMapper();
        // newConfig() gives this presenter its own config, so replacing the Retrofit builder below
        // only affects services built from mConfig.
        mConfig = CommonConfig.getDefault().newConfig();
        Retrofit retrofit = mConfig.retrofitBuilder().build();
        // YmmCallAdapterFactory is added before the factories copied from the default Retrofit.
        // Retrofit uses the first factory that accepts a return type, so this one takes
        // precedence.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(retrofit.baseUrl()).
                addCallAdapterFactory(new YmmCallAdapterFactory());

        for (CallAdapter.Factory factory : retrofit.callAdapterFactories()) {
            builder.addCallAdapterFactory(factory);
        }

        // Only the cargo converter factory is registered on the new builder. The default
        // instance's converters are not copied over.
        builder.addConverterFactory(ConverterFactoryUtils.getCargoFactory());

        mConfig.setRetrofitBuilder(builder);
    }

    @Override
    public void start() {
        LogUtil.d(TAG, "start");
        // A load is needed when nothing has been fetched yet or the filter changed. Otherwise the
        // held data is shown without a request.
        if (mData == null || mIsFilterChanged) {
            if (!mIsLoading) {
                if (isParamStartValid()) {
                    mIsLoading = true;
                    mIsLoadingOnLastFilterChanged = true;
                    mView.showLoadingView();
                    requestData(true);
                } else {
                    // With isParamStartValid always true, start() never takes this empty-view
                    // branch.
                    mIsLoading = false;
                    mIsLoadingOnLastFilterChanged = false;
                    mView.showEmptyView();
                }
            } else {
                // A request started by start() is still running, so the view just shows loading
                // while it finishes.
                if (mIsFilterChanged && mIsLoadingOnLastFilterChanged) {
                    mView.showLoadingView();
                } else if (mIsFilterChanged) {
                    // Another load is in flight while the filter changed, so it is cancelled
                    // before a fresh refresh is issued.
                    cancelCurrentLoadingTask();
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
                    // A load is in flight and nothing changed, so no new request is made.
                    mView.showLoadingView();
                }
            }
        } else {
            // mData is non-null here, so an empty list shows the empty view rather than an empty
            // content list.
            if (mData.size() == 0) {
                mView.showEmptyView();
            } else {
                mView.showContentView();
                mView.setContent(mData);
            }
        }
        isStarted = true;
    }

    private boolean isParamStartValid() {
        return true;
    }

    private void cancelCurrentLoadingTask() {
        // Cancelling happens only if a call exists and is not already cancelled. mIsLoading is
        // cleared either way so the caller can start a new request.
        if (mCurrentCall != null && !mCurrentCall.isCanceled()) {
            mCurrentCall.cancel();
            LogUtil.d(TAG, "cancelled current call.");
        }
        mIsLoading = false;
    }

    @Override
    public void requestData(boolean isRefresh) {
        // A refresh resets all paging fields to their defaults, and mHasMore stays false until the
        // response says otherwise.
        if (isRefresh) {
            mAfter = DEFAULT_AFTER;
            mAdOffset = DEFAULT_ADVERTISEMENT_OFFSET;
            mRecCargoOffset = null;
            mHasMore = false;
        }
        // The request is built with the same constant arguments on every call, whether refresh or
        // load-more.
        mCurrentCall = ServiceManager.getService(mConfig, CargoService.class).
                getCargoesOnHelpPoverty(new CargoesWithHelpProvertyRequest(1,100));
        mCurrentCall.enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>(mView.getContext()) {
            @Override
            public void onBizSuccess(CargoesWithRecommendsResponse response) {
                // The loading flags are cleared before the active check. A response arriving after
                // the view went inactive still frees start() to request again.
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                if (!mView.isActive()) {
                    return;
                }
                // mIsFilterChanged is cleared only when a response is handled while the view is
                // active.
                mIsFilterChanged = false;
                // The isRefresh argument captured by this callback decides whether the response
                // replaces the list or is appended.
                if (isRefresh) {
                    onRefreshResult(response);
                } else {
                    onGetMoreResult(response);
                }
            }

            @Override
            public void onError(Call<CargoesWithRecommendsResponse> call, ErrorInfo error) {
                mIsLoading = false;
                mIsLoadingOnLastFilterChanged = false;
                // A call cancelled by cancelCurrentLoadingTask ends here silently, so cancelling
                // never shows the error view.
                if (call.isCanceled()) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showErrorView(error.getMessage());
            }

        });
    }

    protected void onRefreshResult(CargoesWithRecommendsResponse response) {
        // The existing list is cleared rather than replaced, so any view already given mData sees
        // the new contents.
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        List<ListElement> refreshCargoListDatas = cargoListMapperV2.getRefreshCargoListDatas(response.getList());
        mData.addAll(refreshCargoListDatas);
        // Read records are queried for the current user id. Each SubscribeMessage in the new page
        // is marked read if its id is in that set.
        HashSet<Long> longHashSet = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(),
                ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        SubscribeMessage tmp;
        for (ListElement listElement : refreshCargoListDatas) {
            if (listElement instanceof SubscribeMessage) {
                tmp = (SubscribeMessage) listElement;
                tmp.setRead(longHashSet.contains(tmp.getId()));
            }
        }

        // Refresh restarts the page count at 0, and there are more pages only when the response is
        // not flagged as all.
        mPageNum = 0;
        mHasMore = !response.isAll();
        mAdOffset = response.getAdOffset();
        mRecCargoOffset = response.getRecCargoOffset();

        // 设置 after
        SubscribeMessage messageTmp = null;
        // The list is scanned from the end for the last SubscribeMessage. For [msg t=100, ad, msg
        // t=80, banner] the scan skips the banner and sets mAfter to 80. If no message is found,
        // mAfter keeps its reset value.
        for (int i = mData.size() - 1; i >= 0; i--) {
            ListElement listElementTmp = mData.get(i);
            if (listElementTmp instanceof SubscribeMessage) {
                messageTmp = (SubscribeMessage) listElementTmp;
                break;
            }
        }
        if (messageTmp != null) {
            mAfter = messageTmp.getUpdateTime();
        }

        // The state above is stored even when the view is inactive, so a later start() can show
        // mData from its cached branch.
        if (!mView.isActive()) {
            return;
        }

        if (mData.size() > 0) {
            mView.showContentView();
        } else {
            mView.showEmptyView();
        }

        // An empty result only switches to the empty view and never calls setContent.
        if (mData.size() > 0) {
            mView.setContent(mData);
        }
    }

    private void onGetMoreResult(CargoesWithRecommendsResponse response) {
        List<ListElement> moreCargoListDatas = cargoListMapperV2.getMoreCargoListDatas(response.getList());
        // This path assumes mData was created by an earlier refresh, and it appends the mapped
        // page to it.
        mData.addAll(moreCargoListDatas);

        HashSet<Long> longHashSet = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(),
                ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        SubscribeMessage tmp;
        for (ListElement listElement : moreCargoListDatas) {
            if (listElement instanceof SubscribeMessage) {
                tmp = (SubscribeMessage) listElement;
                tmp.setRead(longHashSet.contains(tmp.getId()));
            }
        }

        // Each appended page increments mPageNum after refresh set it to 0.
        mPageNum++;
        mHasMore = !response.isAll();
        mAdOffset = response.getAdOffset();
        mRecCargoOffset = response.getRecCargoOffset();

        // 设置 after
        SubscribeMessage messageTmp = null;
        for (int i = mData.size() - 1; i >= 0; i--) {
            ListElement listElementTmp = mData.get(i);
            if (listElementTmp instanceof SubscribeMessage) {
                messageTmp = (SubscribeMessage) listElementTmp;
                break;
            }
        }
        if (messageTmp != null) {
            mAfter = messageTmp.getUpdateTime();
        }

        if (!mView.isActive()) {
            return;
        }
        if (mData.size() > 0) {
            mView.showContentView();
        } else {
            mView.showEmptyView();
        }

        // Only the newly mapped items are passed to addContent, and only when there are any.
        if (mData.size() > 0 && moreCargoListDatas.size() > 0) {
            mView.addContent(moreCargoListDatas);
        }
    }

    @Override
    public CargoFilterForViewGoods.Observer getFilterObserver() {
        // This presenter provides no filter observer, so callers receive null.
        return null;
    }

    @Override
    public String getReportTabName() {
        // No report tab name is supplied.
        return null;
    }
}
