/*
 * Loads pages of recommended cargo for a detail screen and passes them to a view held only weakly.
 * attach and detach set and clear the view. fetchRecommendCargo either resets or advances the
 * paging state, sends it with this presenter's session id, and on success flags each item as read
 * or unread before handing the list to the view. The cursor values returned by the server are
 * stored for the next "more" request, and a failed "more" request rolls the page counter back.
 * Results are dropped whenever the view is gone or reports itself inactive.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.mvp;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBRecommendComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.CargoRecommendResponse;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Api;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoRequests;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public class RNCargoDetailPresenter<V extends IRNCargoDetailView> {

    private static final String TAG = RNCargoDetailPresenter.class.getSimpleName();

    private Context mContext;

    /**
     * Held weakly so the presenter does not keep the view alive; getView returns null once the
     * view is collected or after detach.
     */
    private WeakReference<V> mView;

    /**
     * Generated once per presenter and sent with every page it requests, including first-page
     * reloads.
     */
    private String mSessionId = UUID.randomUUID().toString();

    /**
     * These three cursor values are copied from the last successful response and sent back with
     * the next "more" request; a first-page request zeroes them.
     */
    public long mBaseTime = 0;
    public long mOffset = 0;
    public long mTotalCount = 0;

    /**
     * Page index: 0 for a fresh load, plus one for each "more" request, and minus one again if
     * that request fails.
     */
    private int mCurrPage;

    public RNCargoDetailPresenter(Context context) {
        mContext = context;
    }

    public void attach(V view) {
        mView = new WeakReference<>(view);
    }

    public void detach() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    public V getView() {
        return mView != null ? mView.get() : null;
    }

    /**
     * A missing view counts as inactive, so callers need only this one check.
     */
    public boolean isActive() {
        return getView() != null && getView().isActive();
    }

    /**
     * 拉取推荐货源
     */
    public void fetchRecommendCargo(long cargoId, boolean isRequestMore, String scene) {
        if (!isActive()) {
            Ymmlog.i(TAG, "Lifecycle is not active - fetchRecommendCargo");
            return;
        }
        if (getView() == null) {
            Ymmlog.i(TAG, "getView() is null - fetchRecommendCargo");
            return;
        }
        Ymmlog.i(TAG, " start fetchRecommendCargo");
        // Example: a fresh load sends page 0, and two "more" calls then send pages 1 and 2; a
        // later fresh load goes back to 0 and clears the cursors.
        mCurrPage = isRequestMore ? (mCurrPage + 1) : 0;
        mBaseTime = isRequestMore ? mBaseTime : 0;
        mOffset = isRequestMore ? mOffset : 0;
        mTotalCount = isRequestMore ? mTotalCount : 0;
        Api.getDriverRecommendCargos(new CargoRequests.CheckSubscribeRequest(FontScaleConfig.getFontType(),
                cargoId, mSessionId, mCurrPage, scene, mBaseTime, mOffset, mTotalCount)).enqueue(new YmmSilentCallback<CargoRecommendResponse>() {


            @Override
            public void onBizSuccess(CargoRecommendResponse cargoRecommendResponse) {
                Ymmlog.i(TAG, " fetchRecommendCargo is successful");
                if (getView() == null) {
                    Ymmlog.i(TAG, "getView() is null - getDriverRecommendCargos");
                    return;
                }

                // A null or empty list falls through to the branch below, which reports success
                // with no items.
                if (isActive() && CollectionUtil.isNotEmpty(cargoRecommendResponse.list)) {
                    cargoRecommendResponse.updateDetailRecommendScene();

                    List<SubscribeMessage> mCargoItems = cargoRecommendResponse.list;
                    List<IMBComponentBean> items = new ArrayList<>();
                    // The header bean is only added for the first page, so appended pages do not
                    // repeat it.
                    if (!isRequestMore) {
                        items.add(new MBRecommendComponentBean());
                    }
                    MessageReadRecordDao messageReadRecordDao = MessageReadRecordDao.getInstance();
                    // These are the ids of recently read messages for the current user; each
                    // item's read flag is set by checking membership in this set.
                    HashSet<Long> ids = messageReadRecordDao.queryRecentReadRecord(PluginCargoContextUtil.get(),
                            ApiManager.getImpl(AccountService.class).getUserIdAsLong());
                    int size = mCargoItems.size();
                    for (int i = 0; i < size; i++) {
                        SubscribeMessage messageBean = mCargoItems.get(i);
                        messageBean.setRead(ids.contains(messageBean.getId()));
                        // The index is the position within this page only, so it restarts at 0 on
                        // every page.
                        messageBean.setInnerIndex(i);
                        messageBean.setFloorName("recommend");
                        // Without a grayItem in the response, every item gets a dialWindow of 0.
                        messageBean.dialWindow = (cargoRecommendResponse.grayItem != null) ? cargoRecommendResponse.grayItem.dialWindow : 0;
                        items.add(messageBean);
                    }
                    getView().updateRecommendList(true, items);
                } else if (isActive()) {
                    getView().updateRecommendList(true, null);
                }
                // The cursor is saved after the list is delivered and only while the view is
                // active, so a response that arrives after the view leaves does not move the
                // cursor.
                if (isActive() && cargoRecommendResponse != null) {
                    mBaseTime = cargoRecommendResponse.baseTime;
                    mOffset = cargoRecommendResponse.offset;
                    mTotalCount = cargoRecommendResponse.totalCount;
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
                // Undoes the increment so a retry asks for the same page. For example, if page 2
                // fails the counter returns to 1, and the next "more" request asks for 2 again.
                if (isRequestMore) {
                    mCurrPage--;
                }
                if (isActive() && (getView() != null)) {
                    getView().updateRecommendList(false, null);
                }
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
            }
        });
    }
}
