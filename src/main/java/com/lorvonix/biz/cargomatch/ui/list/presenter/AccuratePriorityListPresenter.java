/*
 * Loads a cargo list page by page through AccurateService, using a server-issued baseTime cursor
 * in place of the request the parent FindGoodsPresenter builds. requestData clears the cursor on
 * refresh, and onRefreshResult and onGetMoreResult store the baseTime each response returns, so
 * the next load-more continues from it. Both result handlers map the raw list with cargoListMapper
 * and flag each SubscribeMessage as read when its id is in the current user's recent read records.
 * They then push the items to the view and pick the footer state. A refresh also posts the page
 * title as an AccurateTitleNameEvent, and any non-null response sets the static view-privilege URL
 * on AccuratePriorityChecker.
 */
package com.lorvonix.biz.cargomatch.ui.list.presenter;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.event.AccurateTitleNameEvent;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.helper.AccuratePriorityChecker;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.AccuratePriorityLocationRequest;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.restapi.AccurateService;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.ui.widgets.list.CargoBaseListWidget;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccuratePriorityListPresenter extends FindGoodsPresenter {

    /** 分页基准时间戳 */
    private Long baseTime;

    public AccuratePriorityListPresenter(BaseListContract.View view) {
        super(view, false);
    }

    @Override
    protected Call getRealCall(CargoService cargoService, CargoesWithDistanceRequest request, boolean isRefresh) {
        // Only baseTime is sent, and the cargoService and request passed in by the parent are not
        // used. After a refresh baseTime is null, so the first call after refreshing carries no
        // cursor.
        AccuratePriorityLocationRequest accurateRequest = new AccuratePriorityLocationRequest(baseTime);
        AccurateService service = ServiceManager.getService(getConfig(), AccurateService.class);
        return service.fetchAccuratePriorityList(accurateRequest);
    }

    @Override
    protected void onResponseSuccess(boolean isRefresh, CargoesWithRecommendsResponse response) {
        super.onResponseSuccess(isRefresh, response);
        if (response != null) {
            // Stored in a static field, so the URL from the latest non-null response is shared
            // through AccuratePriorityChecker until another response overwrites it; a null
            // response leaves the previous value in place.
            AccuratePriorityChecker.sViewPrivilegeUrl = response.viewPrivilegeUrl;
        }
    }

    @Override
    public void requestData(boolean isRefresh) {
        // Clearing the cursor before the parent runs makes a refresh start over instead of
        // continuing after the last loaded page.
        if (isRefresh){
            baseTime = null;
        }
        super.requestData(isRefresh);
    }

    @Override
    protected void onRefreshResult(CargoesWithRecommendsResponse response) {
        // isAll marks the final page; the stored baseTime becomes the cursor for the next
        // load-more request.
        mHasMore = !response.isAll();
        baseTime = response.baseTime;

        // An existing list is cleared in place, so the same list object stays with the presenter
        // across refreshes.
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }

        EventBus.getDefault().post(new AccurateTitleNameEvent(response.pageTitle));

        List<ListElement> cargoListDatas = cargoListMapper.getRefreshCargoListDatas(response.getList());
        // Read records are looked up once per response for the current user id. Each
        // SubscribeMessage is flagged read when its id is in that set, and other element types are
        // left unchanged.
        HashSet<Long> set = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(),
                ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        for (int i = 0, size = cargoListDatas.size(); i < size; i++) {
            ListElement listElement = cargoListDatas.get(i);
            if (listElement instanceof SubscribeMessage) {
                ((SubscribeMessage) listElement).setRead(set.contains(((SubscribeMessage) listElement).getId()));
            }
        }
        mData.addAll(cargoListDatas);
        // View calls run only while the view is active. An empty result shows the empty view with
        // the current loading distance and location, and setContent is not called.
        if (mView.isActive()) {
            if (mData.size() > 0) {
                showContentView();
            } else {
                showEmptyView(mLoadingDistance, mLocation);
            }
            if (mData.size() > 0) {
                mView.setContent(mData);
            }
        }
        // On the last page the footer depends on the content: if this page has an element of type
        // 86, the load-more decorator just finishes; otherwise it shows the no-more-cargo text.
        if (!mHasMore && mView.isActive() && mView instanceof CargoBaseListWidget) {
            if (isContainsEmptyHolder(cargoListDatas)) {
                ((CargoBaseListWidget) mView).getmMoreAdapterDecorator().loadFinish();
            } else {
                ((CargoBaseListWidget) mView).getmMoreAdapterDecorator().showNoMore("暂无更多货源");
            }
        }
    }

    /**
     * Returns false for a null or empty list, and true as soon as one element reports type 86.
     */
    public boolean isContainsEmptyHolder(List<ListElement> storeMessages) {
        if (CollectionUtil.isEmpty(storeMessages)) {
            return false;
        }
        for (ListElement element : storeMessages) {
            if (element.getType() == 86) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onGetMoreResult(CargoesWithRecommendsResponse response) {
        List<ListElement> moreCargoListDatas = cargoListMapper.getMoreCargoListDatas(response.getList());
        HashSet<Long> set = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(),
                ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        for (int i = 0, size = moreCargoListDatas.size(); i < size; i++) {
            ListElement listElement = moreCargoListDatas.get(i);
            if (listElement instanceof SubscribeMessage) {
                ((SubscribeMessage) listElement).setRead(set.contains(((SubscribeMessage) listElement).getId()));
            }
        }

        // Page number, hasMore and cursor advance before the items are appended. Example: after a
        // refresh with 20 items and a further page of 15, mData holds 35 and only the 15 new ones
        // go to addContent.
        mPageNum++;
        mHasMore = !response.isAll();
        baseTime = response.baseTime;
        mData.addAll(moreCargoListDatas);

        if (mData.size() > 0) {
            showContentView();
        } else {
            showEmptyView(mLoadingDistance, mLocation);
        }

        if (mData.size() > 0 && moreCargoListDatas.size() > 0) {
            mView.addContent(moreCargoListDatas);
        }
        // On the last page this path shows the no-more text without the type 86 check used on
        // refresh.
        if (!mHasMore && mView.isActive() && mView instanceof CargoBaseListWidget) {
            ((CargoBaseListWidget) mView).getmMoreAdapterDecorator().showNoMore("暂无更多货源");
        }
    }
}
