/*
 * Loads the wander goods list from the roamList endpoint and drives a BaseListPresenter view with
 * it. requestData sends the truck filters fixed at construction plus the last known location; on
 * success it passes the response to the bound search view, merges the items into mData through
 * onDataResult and notifies the optional response callback, while failures keep existing content
 * or show the empty view. Read marks come from the local read-record store, and the first start()
 * can be skipped once through the presenter config.
 */
package com.lorvonix.biz_cargomatch.biz.wander.present;

import com.mb.lib.network.core.BizCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig;
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper;
import com.lorvonix.biz.cargomatch.util.listener.CommonListMonitorListener;
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamListRequest;
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamListResponse;
import com.lorvonix.biz_cargomatch.restapi.CMApi;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RoamListPresenter extends BaseListPresenter<SubscribeMessage> implements ISearchListPresenter {

    protected String mPageName;
    protected WeakReference<ISearchListView> mListObserver;//为上层处理业务提供桥梁

    private boolean mIsRefresh;

    private RoamListResponse mLastResponse;
    private OnResponseCallBack mOnResponseCallBack;

    private boolean mRefreshFromPull = true;//刷新类型：用于统计
    private SearchCargPresenterConfig mPresenterConfig = new SearchCargPresenterConfig();
    private List<String> startIds = new ArrayList<>();
    private List<String> truckTypes = new ArrayList<>();
    private List<String> truckLengths = new ArrayList<>();
    private List<String> distances = new ArrayList<>();
    private int mStartId = 0;
    private int mKm = 0;//车源距离
    private double mTruckLength = 0;
    private int mTruckType = 0;

    private CargoListMapper cargoListMapper = new CargoListMapper();

    public RoamListPresenter(BaseListContract.View view, String pageName) {
        super(view);
        mPageName = pageName;
    }

    /**
     * The config is copied through a JSON round trip, so clearing its auto-refresh flag in start()
     * leaves the caller's object unchanged.
     */
    public RoamListPresenter(BaseListContract.View view, String pageName, SearchCargPresenterConfig config,int startId,int type,double length,int km) {
        super(view);
        mPageName = pageName;
        mStartId = startId;
        mTruckType = type;
        mTruckLength = length;
        mKm = km;
        // Deep Copy
        mPresenterConfig = JsonUtil.fromJson(JsonUtil.toJson(config), SearchCargPresenterConfig.class);
    }

    /**
     * The four member lists are cleared and refilled on every call, so each holds exactly one
     * stringified filter; a length of 4.2 is sent as "4.2" and an unset 0 as "0.0".
     */
    private RoamListRequest getRoamRequest() {
        RoamListRequest requestParam = new RoamListRequest();
        startIds.clear();
        truckTypes.clear();
        truckLengths.clear();
        distances.clear();
        startIds.add(String.valueOf(mStartId));
        truckTypes.add(String.valueOf(mTruckType));
        truckLengths.add(String.valueOf(mTruckLength));
        distances.add(String.valueOf(mKm));
        requestParam.setStartList(startIds);
        requestParam.setTruckTypeList(truckTypes);
        requestParam.setTruckLengthList(truckLengths);
        requestParam.setDistanceList(distances);

        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        // Without a successful location fix the request carries 0.0 for both coordinates instead
        // of leaving them unset.
        if (locationInfo!=null){
            requestParam.setUserLatitude(locationInfo.getLatitude());
            requestParam.setUserLongitude(locationInfo.getLongitude());
        }else {
            requestParam.setUserLatitude(0.0);
            requestParam.setUserLongitude(0.0);
        }
        requestParam.setScene("listPage");
        //偏移量
        requestParam.setOffset(0);
        return requestParam;
    }

    @Override
    public void requestData(boolean isRefresh) {
        super.requestData(isRefresh);
        mIsRefresh = isRefresh;
        // The tracking helper works out the pull flag kept for later calls from its current value
        // and isRefresh.
        mRefreshFromPull = CommonListHelper.INSTANCE.trackListOperate(mPageName, mRefreshFromPull, isRefresh);
        CMApi api = CMModuleHelper.getNetwork().getService(CMApi.class);
        api.roamList(getRoamRequest()).enqueue(new BizCallback<RoamListResponse>() {
            @Override
            public void onBizSuccess(RoamListResponse response) {
                // Inactive views and null bodies end here without touching mData or the callback;
                // a null body is tracked with code 301.
                if (!mView.isActive()) return;
                if (response == null) {
                    CommonListMonitorListener.INSTANCE.trackError(mPageName, 301, "接口异常", "response == null");
                    return;
                }
                // The bound search view sees the raw response before onDataResult updates mData
                // and the list view.
                if (mListObserver.get() != null)
                    mListObserver.get().onGetResult(isRefresh, response);
                onDataResult(isRefresh, response);
                if (mOnResponseCallBack != null) mOnResponseCallBack.onGetResponse(response);
                CommonListMonitorListener.INSTANCE.track(mPageName, 0);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // After the base handling, an existing list stays visible and only an empty one
                // switches to the empty view; the callback then gets null and the error is tracked
                // with code 201.
                super.onError(call, error);
                if (!mView.isActive()) return;
                if (CollectionUtil.isEmpty(mData)) {
                    mView.showEmptyView();
                } else {
                    mView.showContentView();
                }

                if (mOnResponseCallBack != null) mOnResponseCallBack.onGetResponse(null);
                CommonListMonitorListener.INSTANCE.trackError(mPageName, 201, "接口异常", error.getMessage());
            }
        });
    }

    /**
     * A refresh resets mPageNum to 0 and replaces mData; otherwise mPageNum grows and items are
     * appended. A load-more returning nothing with 20 items shown still increments mPageNum and
     * keeps the content view, while an empty refresh shows the empty view.
     */
    private void onDataResult(boolean isRefresh, RoamListResponse response) {
        mLastResponse = response;
        List<SubscribeMessage> goodsItems = formatListFromResponse(response);
        if (isRefresh) {
            mPageNum = 0;
            mData = goodsItems;
        } else {
            mPageNum++;
            mData.addAll(goodsItems);
        }
        if (CollectionUtil.isNotEmpty(goodsItems)) {
            mView.showContentView();
            if (isRefresh) {
                mView.setContent(goodsItems);
            } else {
                mView.addContent(goodsItems);
            }
        } else if (CollectionUtil.isEmpty(mData)) {
            mView.showEmptyView();
        } else {
            mView.showContentView();
        }
        // Tracking gets the new item count and page number, with an empty ListParam when no search
        // view is bound or it has been collected.
        CommonListHelper.INSTANCE.trackOnGetResponse(mPageName, isRefresh, CollectionUtil.isEmpty(goodsItems) ? 0 : goodsItems.size(), mPageNum, mListObserver.get() == null ? new ListParam() : mListObserver.get().getSelectedData());

    }

    /**
     * A null route list yields an empty list. Each item is marked read when its id is in the
     * current user's recent read ids, so with read ids {5, 9} items 5 and 7 become read and
     * unread.
     */
    private List<SubscribeMessage> formatListFromResponse(RoamListResponse response) {
        List<SubscribeMessage> goodsItems = new ArrayList<>();
        List<SubscribeMessage> cargoList = response.getRoutes();
        if (cargoList == null) return goodsItems;
        HashSet<Long> loadIds = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        for (SubscribeMessage cargo : cargoList) {
            // 标记已读
            cargo.setRead(loadIds.contains(cargo.getId()));
            goodsItems.add(cargo);
        }
        return goodsItems;
    }

    @Override
    public void start() {
        // The skip happens once: clearing the flag lets every later start() reach the base start.
        if (mPresenterConfig.getCloseAutoRefreshWhenPageCreated()) {
            // 首次启动时跳过自动刷新
            mPresenterConfig.setCloseAutoRefreshWhenPageCreated(false);
            return;
        }
        super.start();
    }


    @Override
    public void onListParamChanged(int type) {
        // Only type 1 refreshes; the pull flag is cleared so the refresh is tracked as not coming
        // from a pull.
        if (type == 1) {
            // 参数变更，触发列表刷新
            mRefreshFromPull = false;
            refresh();
        }
    }

    @Override
    public void bindSearchListView(ISearchListView searchListView) {
        // A null view is ignored, keeping any earlier binding; the weak reference lets the view be
        // collected while this presenter lives.
        if (searchListView == null) {
            return;
        }
        mListObserver = new WeakReference<>(searchListView);
    }

    public void setOnResponseCallBack(OnResponseCallBack onResponseCallBack) {
        mOnResponseCallBack = onResponseCallBack;
    }

    /**
     * Gets the response on success and null on a network error; it is not called for an inactive
     * view or a null body.
     */
    public interface OnResponseCallBack {
        void onGetResponse(RoamListResponse response);
    }

}
