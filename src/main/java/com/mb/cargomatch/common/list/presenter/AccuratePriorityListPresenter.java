/*
 * Drives the accurate-priority cargo list on top of FindGoodsPresenter, paging with a
 * server-supplied base time rather than the request the parent builds. A refresh clears the
 * cursor, each successful response stores its baseTime, and the next load-more sends that value
 * back through AccurateService. Refresh results replace mData and load-more results are appended.
 * Both paths mark subscribed cargo rows read, using the signed-in user's recent read records,
 * before the rows reach the view. The page title is posted on the EventBus, and the view-privilege
 * URL is kept in a static field of AccuratePriorityChecker.
 */
package com.mb.cargomatch.common.list.presenter;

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
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.mb.cargomatch.common.ui.widgets.list.CargoBaseListWidget;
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

/**
 * 极速优价列表presenter
 */
public class AccuratePriorityListPresenter extends FindGoodsPresenter {
    /**
     * Paging cursor sent with each request, where null means start from the top. It is overwritten
     * by every refresh and load-more response.
     */
    private Long baseTime;

    public AccuratePriorityListPresenter(BaseListContract.View view) {
        super(view, false);
    }

    @Override
    protected Call getRealCall(CargoService service, CargoesWithDistanceRequest request, boolean isRefresh) {
        // The service and request handed in by the parent are not used here; only baseTime shapes
        // this call.
        AccurateService accurateService = ServiceManager.getService(getCommonConfig(), AccurateService.class);
        return accurateService.fetchAccuratePriorityList(new AccuratePriorityLocationRequest(baseTime));
    }

    @Override
    protected void onResponseSuccess(boolean isRefresh, CargoesWithRecommendsResponse response) {
        // The parent handles the response first. The URL is copied only when a response exists, so
        // a null response leaves the previous static value in place.
        super.onResponseSuccess(isRefresh, response);
        if (response != null) {
            AccuratePriorityChecker.sViewPrivilegeUrl = response.viewPrivilegeUrl ;
        }
    }

    @Override
    public void requestData(boolean isRefresh) {
        if (isRefresh) {
            // Clearing the cursor before delegating makes a refresh start again from the first
            // page, because getRealCall sends whatever baseTime holds.
            baseTime = null;
        }
        super.requestData(isRefresh);
    }

    @Override
    protected void onRefreshResult(CargoesWithRecommendsResponse response) {
        // isAll marks the last page, so hasMore is its inverse. The returned baseTime becomes the
        // cursor for the next load-more.
        mHasMore = !response.isAll();
        baseTime = response.baseTime;
        // A refresh replaces all rows: the list is created on first use and emptied on later
        // refreshes.
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }

        //EventBus: 页面标题
        EventBus.getDefault().post(new AccurateTitleNameEvent(response.pageTitle));

        final List<ListElement> listDatas = cargoListMapper.getRefreshCargoListDatas(response.getList());
        //阅读记录
        HashSet<Long> sources = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        // Read state is looked up by id in the current user's recent read records. Only
        // SubscribeMessage rows are marked.
        final int length = listDatas.size();
        for (int i = 0; i < length; i++) {
            ListElement element = listDatas.get(i);
            if (element instanceof SubscribeMessage) {
                SubscribeMessage data = (SubscribeMessage) element;
                data.setRead(sources.contains(data.getId()));
            }
        }
        mData.addAll(listDatas);

        // Nothing is drawn once the view is inactive. An empty result shows the empty view with
        // the current loading distance and location.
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

        // On the last page, the footer just stops loading if the page holds an empty-list holder,
        // and otherwise shows the no-more text.
        if (!mHasMore && mView.isActive() && mView instanceof CargoBaseListWidget) {
            if (isContainsEmptyHolder(listDatas)) {
                ((CargoBaseListWidget) mView).getmMoreAdapterDecorator().loadFinish();
            } else {
                ((CargoBaseListWidget) mView).getmMoreAdapterDecorator().showNoMore("暂无更多货源");
            }
        }

    }

    /**
     * 是否包含空列表holder
     */
    public boolean isContainsEmptyHolder(List<ListElement> listDatas) {
        // Returns false for null or empty input; otherwise the first element of type 86 ends the
        // scan with true.
        if (CollectionUtil.isEmpty(listDatas)) {
            return false;
        }
        for (ListElement element : listDatas) {
            // 86: 空列表holder类型
            if (element.getType() == 86) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onGetMoreResult(CargoesWithRecommendsResponse response) {
        final List<ListElement> listDatas = cargoListMapper.getMoreCargoListDatas(response.getList());
        //阅读记录
        HashSet<Long> sources = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        final int length = listDatas.size();
        for (int i = 0; i < length; i++) {
            ListElement element = listDatas.get(i);
            if (element instanceof SubscribeMessage) {
                SubscribeMessage data = (SubscribeMessage) element;
                data.setRead(sources.contains(data.getId()));
            }
        }

        // The page number advances only on load-more; the cursor and hasMore come from this
        // response, as on refresh.
        mPageNum++;
        mHasMore = !response.isAll();
        baseTime = response.baseTime;
        mData.addAll(listDatas);

        if (mData.size() > 0) {
            showContentView();
        } else {
            showEmptyView(mLoadingDistance, mLocation);
        }

        // Only the new rows are appended to the view, while mData keeps the full list.
        if (mData.size() > 0 && listDatas.size() > 0) {
            mView.addContent(listDatas);
        }

        // Unlike refresh, load-more always shows the no-more text on the last page, with no
        // empty-holder check.
        if (!mHasMore && mView.isActive() && mView instanceof CargoBaseListWidget) {
            ((CargoBaseListWidget) mView).getmMoreAdapterDecorator().showNoMore("暂无更多货源");
        }
    }


}
