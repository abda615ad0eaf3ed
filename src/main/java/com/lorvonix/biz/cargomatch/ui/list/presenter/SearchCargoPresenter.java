/*
 * Drives a search-style cargo list whose network source depends on the page name: a reused
 * HistorySearchNet for the history page, a new ColdCaptainSearchNet per call for the captain page,
 * and a reused CommonSearchCargoNet for every other page. requestData picks that source through
 * getCall and passes the filter selection from the weakly held ISearchListView. It routes a
 * success into onDataResult, which maps the response through formatListFromResponse, updates
 * paging and view state, and stores truck-stick and auction data. requestData sets mIsRefresh and
 * mRefreshFromPull, and onComplete resets the pull flag. mLastResponse feeds the next request on
 * the captain and industry pages.
 */
package com.lorvonix.biz.cargomatch.ui.list.presenter;

import android.view.View;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargo.impl.common.util.BizAuthHelper;
import com.lorvonix.biz.cargomatch.biz.history.net.NewHistoryListSceneRequest;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.FastFilter;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.list.contract.BaseSearchCargoNet;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView;
import com.lorvonix.biz.cargomatch.ui.list.net.ColdCaptainSearchNet;
import com.lorvonix.biz.cargomatch.ui.list.net.CommonSearchCargoNet;
import com.lorvonix.biz.cargomatch.ui.list.net.HistorySearchNet;
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper;
import com.lorvonix.biz.cargomatch.util.listener.CommonListMonitorListener;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SearchCargoPresenter extends BaseListPresenter<ListElement> implements ISearchListPresenter {

    private boolean mIsRefresh;
    /**
     * Starts as an empty reference so get() can be called before any view is bound; held weakly so
     * the presenter does not keep the view alive.
     */
    protected WeakReference<ISearchListView> mListObserver = new WeakReference<>(null);

    /**
     * Default used by the two-argument constructor; the three-argument constructor replaces it
     * with a copy.
     */
    private SearchCargPresenterConfig mPresenterConfig = new SearchCargPresenterConfig();

    private HistorySearchNet historyTemp;

    protected String mPageName;

    private CargoListMapper cargoListMapper = new CargoListMapper();

    public interface OnResponseCallBack {
        void onGetResponse(CargoesWithRecommendsResponse response);
    }

    private View.OnClickListener mListener;

    private OnResponseCallBack mOnResponseCallBack;

    private CommonSearchCargoNet mCurrentCommonNet;

    /**
     * Last result passed to onDataResult, or null after the empty back_Tracking shortcut; handed
     * to the captain and industry network objects on the next request.
     */
    private CargoesWithRecommendsResponse mLastResponse;

    /**
     * True unless a refresh came from a filter change in onListParamChanged; set back to true when
     * a request completes.
     */
    private boolean mRefreshFromPull = true;

    public SearchCargoPresenter(BaseListContract.View view, String pageName) {
        super(view);
        mPageName = pageName;
    }

    public SearchCargoPresenter(BaseListContract.View view, String pageName, SearchCargPresenterConfig presenterConfig) {
        super(view);
        mPageName = pageName;
        // The config is copied through a JSON round trip, so later setRequest calls and flag
        // changes go to this presenter's copy, not the caller's object.
        mPresenterConfig = JsonUtil.fromJson(JsonUtil.toJson(presenterConfig), SearchCargPresenterConfig.class);
    }

    public void updatePresenterConfig(NewHistoryListSceneRequest request) {
        mPresenterConfig.setRequest(request);
    }

    private BaseSearchCargoNet getCall() {
        switch (mPageName) {
            case "historylogs_cargolist":
                if (historyTemp == null) {
                    historyTemp = new HistorySearchNet(mPageName, mView.getContext() != null ? mView.getContext() : PluginCargoContextUtil.get());
                }
                // On refresh the shared request is rewound to offset 0 and lastCargoId -1 before
                // being handed over; a load-more keeps whatever offset and id the request already
                // holds.
                if (mPresenterConfig != null && mPresenterConfig.getRequest() != null) {
                    if (mIsRefresh) {
                        mPresenterConfig.getRequest().setOffset(0);
                        mPresenterConfig.getRequest().setLastCargoId(-1L);
                    }
                    historyTemp.setRequest(mPresenterConfig.getRequest());
                }
                return historyTemp;
            case "carcaptain_cargo":
                // A new object on each call, so its only state between requests is the truck id
                // and the last response set here.
                ColdCaptainSearchNet coldCaptainSearchNet = new ColdCaptainSearchNet(mPageName, mView.getContext() != null ? mView.getContext() : PluginCargoContextUtil.get());
                if (mPresenterConfig != null && mPresenterConfig.getTruckId() != null) {
                    coldCaptainSearchNet.setTruckId(mPresenterConfig.getTruckId());
                }
                coldCaptainSearchNet.setLastResponse(mLastResponse);
                return coldCaptainSearchNet;
            default:
                // Created once and reused; only industry_cargolist also gets the last response.
                if (mCurrentCommonNet == null) {
                    mCurrentCommonNet = new CommonSearchCargoNet(mPageName, mView.getContext() != null ? mView.getContext() : PluginCargoContextUtil.get());
                }
                if (mPresenterConfig != null) {
                    mCurrentCommonNet.setCargoId(mPresenterConfig.getCcSourceCargoId());
                }
                if ("industry_cargolist".equals(mPageName)) {
                    mCurrentCommonNet.setmLastResponse(mLastResponse);
                }
                return mCurrentCommonNet;
        }
    }

    @Override
    public void requestData(final boolean isRefresh) {
        // The parent runs first. mIsRefresh is set afterwards, but before getCall, which reads it.
        super.requestData(isRefresh);
        mIsRefresh = isRefresh;
        // The tracker returns the flag to keep; together with onComplete this records whether the
        // refresh came from a pull.
        mRefreshFromPull = CommonListHelper.INSTANCE.trackListOperate(mPageName, mRefreshFromPull, isRefresh);
        // On back_Tracking, when both the start and end city lists are present but empty, no
        // request is made and onDataResult renders an empty list from a null result.
        if (mPageName.equals("back_Tracking") && mListObserver.get() != null &&
                mListObserver.get().getSelectedData().filterSelectedData != null &&
                mListObserver.get().getSelectedData().filterSelectedData != null &&
                mListObserver.get().getSelectedData().filterSelectedData.startCityResult != null &&
                mListObserver.get().getSelectedData().filterSelectedData.startCityResult.places != null &&
                mListObserver.get().getSelectedData().filterSelectedData.startCityResult.places.size() == 0 &&
                mListObserver.get().getSelectedData().filterSelectedData.endCityResult != null &&
                mListObserver.get().getSelectedData().filterSelectedData.endCityResult.places != null &&
                mListObserver.get().getSelectedData().filterSelectedData.endCityResult.places.size() == 0) {
            onDataResult(isRefresh, null);
            return;
        }
        ISearchListView listObserver = mListObserver.get();
        // With no bound view an empty ListParam is sent.
        getCall().doRequest(isRefresh, listObserver == null ? new ListParam() : listObserver.getSelectedData(), new BaseSearchCargoNet.NetCallBack() {
            @Override
            public void onBizSuccess(CargoesWithRecommendsResponse result) {
                // Results that arrive after the view became inactive are dropped.
                if (!mView.isActive()) {
                    return;
                }
                // A null body is tracked with code 301 and leaves the list, the bound view and the
                // callback untouched.
                if (result == null) {
                    CommonListMonitorListener.INSTANCE.trackError(mPageName, 301, "接口异常", "response == null");
                    return;
                }
                // The bound view sees the result before the presenter updates mData and the view,
                // and the external callback runs last.
                if (mListObserver.get() != null) {
                    mListObserver.get().onGetResult(isRefresh, result);
                }
                onDataResult(isRefresh, result);
                if (mOnResponseCallBack != null) {
                    mOnResponseCallBack.onGetResponse(result);
                }
                CommonListMonitorListener.INSTANCE.track(mPageName, 0);
            }

            @Override
            public void onComplete(Object o) {
                // Clears the loading flag and restores the pull default.
                mIsLoading = false;
                mRefreshFromPull = true;
            }

            @Override
            public void onError(Object o, ErrorInfo error) {
                if (!mView.isActive()) {
                    return;
                }
                // On failure earlier items stay visible, and only an empty list shows the empty
                // view. The callback receives null, and the error is tracked with code 201.
                if (CollectionUtil.isEmpty(mData)) {
                    mView.showEmptyView();
                } else {
                    mView.showContentView();
                }
                if (mOnResponseCallBack != null) {
                    mOnResponseCallBack.onGetResponse(null);
                }
                CommonListMonitorListener.INSTANCE.trackError(mPageName, 201, "接口异常", error.getMessage());
            }
        });
    }

    private void onDataResult(boolean isRefresh, CargoesWithRecommendsResponse result) {
        mLastResponse = result;
        // result 为空时按无数据处理
        mHasMore = result != null && !result.isAll();
        List<ListElement> data = result == null ? new ArrayList<ListElement>() : formatListFromResponse(result);
        // Refresh replaces mData and resets mPageNum to 0, while a load-more increments it and
        // appends. Example: a refresh with 10 items gives page 0 and 10 items; a later page of 8
        // gives page 1 and 18 items, with only the 8 sent to addContent.
        if (isRefresh) {
            mPageNum = 0;
            mData = data;
        } else {
            mPageNum += 1;
            mData.addAll(data);
        }
        // When this page brought nothing, the empty view is shown only if no earlier items exist;
        // otherwise the content stays.
        if (CollectionUtil.isNotEmpty(data)) {
            mView.showContentView();
            if (isRefresh) {
                mView.setContent(data);
            } else {
                mView.addContent(data);
            }
        } else if (CollectionUtil.isEmpty(mData)) {
            mView.showEmptyView();
        } else {
            mView.showContentView();
        }
        // Only a non-null result updates the truck-stick popup data and the auction end time. A
        // missing blockWindow resets the time rather than keeping the old one.
        if (result != null) {
            TruckStickPopManager.getInstance().setShowTruckStickPopForList(result.isShowWindow());
            TruckStickPopManager.getInstance().setDataForList(result.getTips());

            if (result.blockWindow == null) {
                BizAuthHelper.resetAuctionEndTime();
            } else {
                BizAuthHelper.setAuctionEndTime(result.blockWindow);
            }
        }
        CommonListHelper.INSTANCE.trackOnGetResponse(mPageName, isRefresh, CollectionUtil.isEmpty(data) ? 0 : data
                .size(), mPageNum, mListObserver.get() == null ? new ListParam() : mListObserver.get().getSelectedData
                ());
    }

    private List<ListElement> formatListFromResponse(CargoesWithRecommendsResponse response) {
        List<ListElement> waitingAddList = new ArrayList<>();
        List<ListElement> cargoListDatas = cargoListMapper.getRefreshCargoListDatas(response.getList());
        HashSet<Long> set = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        // GuideBlock elements are always dropped, and FastFilter elements are dropped when the
        // response sets hideFastFilter.
        for (ListElement listElement : cargoListDatas) {
            if (listElement instanceof GuideBlock) {
                continue;
            } else if (listElement instanceof FastFilter && response.hideFastFilter) {
                continue;
            } else if (listElement instanceof SubscribeMessage) {
                SubscribeMessage message = (SubscribeMessage) listElement;
                message.setRead(set.contains(((SubscribeMessage) listElement).getId()));
                // scene is the sort value from the bound view's filter selection, or null when any
                // link in that chain is missing.
                message.scene = mListObserver.get() == null || mListObserver.get().getSelectedData() == null ? null
                        : mListObserver.get().getSelectedData().filterSelectedData == null ? null
                        : mListObserver.get().getSelectedData().filterSelectedData.sortResult == null ? null
                        : mListObserver.get().getSelectedData().filterSelectedData.sortResult.sortValue;
                message.blockWindow = response.blockWindow;
                message.isSwipeEnable = CommonListHelper.INSTANCE.needSwipe(mPageName);
                // True only when nothing has been kept yet, so the first kept element of any type
                // decides; a message after a kept FastFilter is not first.
                message.isFirstCargo = waitingAddList.isEmpty();
            }
            waitingAddList.add(listElement);
        }
        return waitingAddList;
    }

    @Override
    public void start() {
        // The flag suppresses exactly one start: it is cleared here, so the next start runs the
        // parent as usual.
        if (mPresenterConfig.getCloseAutoRefreshWhenPageCreated()) {
            mPresenterConfig.setCloseAutoRefreshWhenPageCreated(false);
            return;
        }
        super.start();
    }

    @Override
    public void onListParamChanged(int cause) {
        // Only cause 1 triggers a refresh, and that refresh is marked as not coming from a pull.
        if (cause == 1) {
            mRefreshFromPull = false;
            refresh();
        }
    }

    @Override
    public void bindSearchListView(ISearchListView iSearchListView) {
        // A null view is ignored, so an earlier binding stays.
        if (iSearchListView == null) {
            return;
        }
        mListObserver = new WeakReference<>(iSearchListView);
    }

    public void startCityChooserAction(final View view) {
        // Does nothing until a listener is set through setOnClickListener.
        if (mListener == null) {
            return;
        }
        mListener.onClick(view);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    public void setOnResponseCallBack(OnResponseCallBack onResponseCallBack) {
        mOnResponseCallBack = onResponseCallBack;
    }
}
