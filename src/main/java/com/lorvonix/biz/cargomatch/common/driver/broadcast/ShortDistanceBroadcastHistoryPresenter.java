/*
 * Drives a list of short-distance pushed cargo on top of FindGoodsPresenter, replacing the base
 * search call with a short-distance search built from a filter map and paging cursors (offset
 * count, base time, floor mark). A refresh clears those cursors and reloads the stored
 * pushed-cargo ids, while load-more keeps them and bumps the page number. Each successful response
 * moves the cursors forward, drives the warning banner and no-more callbacks, and may set the
 * fragment's end-of-list text. The view registers the callbacks and should set them before
 * requesting, because every callback is skipped while null.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ThemeUtil;
import com.lorvonix.biz.cargo.impl.bean.RefreshShortDistanceFloatingBarEvent;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.mht.util.RxTimer;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeHeaderHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage.SubscribeStorageManager;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoSearchRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SelectItemsCacheRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.NormalConfig;
import com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShortDistanceBroadcastHistoryPresenter extends FindGoodsPresenter {
    /**
     * Id of the last message card on the current page; -1 means there is no cursor, set after a
     * refresh or an empty page.
     */
    private long mLastId;
    private int mPageNo;
    private OnWarnTextCallback mCallback;
    private OnNoMoreCallback mNoMoreCallback;
    private OnPushCallback mPushCallBack;
    private SubscribeModel subscribeModel;
    private OnLocationCallback mLocationCallBack;
    private FooterListItem mFooterListItem = new FooterListItem();
    private List<Long> mCargoesId;
    private String mTotalCount;
    private BaseListContract.View mView;
    private Context mContext;
    private boolean isFirstEnter = true;
    private Long mBaseTime = 0L;
    /**
     * Filter sent with every search; the defaults put "-1" in each of the three keys, and
     * resetSelect rebuilds the same defaults.
     */
    private HashMap mSelect = new HashMap();
    /**
     * Paging marker returned by the server and echoed back on the next request; an empty string
     * starts from the top.
     */
    private String mFloorMark = "";
    private List<Long> mPushIds;
    private String TAG = "ShortDistanceBroadcastHistoryPresenter";

    public ShortDistanceBroadcastHistoryPresenter(Context context, BaseListContract.View view, boolean locationFinished) {
        super(view, locationFinished);
        mLastId = -1;
        this.mView = view;
        this.mContext = context;
        subscribeModel = new SubscribeModel();
        mSelect.put("loadDateTimeType", "-1");
        mSelect.put("distance", -1);
        mSelect.put("truckUsedType", "-1");
    }

    @Override
    protected Call<CargoesWithRecommendsResponse> getRealCall(CargoService service, CargoesWithDistanceRequest request, boolean isRefresh) {
        CargoSearchRequest searchRequest = new CargoSearchRequest(mTotalCount, mBaseTime, mSelect, mFloorMark);
        // A missing location or a zero latitude or longitude only shows a toast; the search is
        // still sent.
        if (mLocationCallBack != null && (searchRequest.location == null
                || searchRequest.location.getLatitude() == 0 || searchRequest.location.getLongitude() == 0)) {
            mLocationCallBack.showLocationInvalidToast("您手机定位或网络有点问题，请换个地方再试");
        }
        return CargoOkApi.shortDistanceCargoSearch(getConfig(), searchRequest);
    }


    public void setSelect(HashMap select) {
        // Replaces the filter and immediately reloads from the first page.
        mSelect = select;
        requestData(true);
    }

    public void setSelectItemsCache(HashMap select) {
        SelectItemsCacheRequest request = new SelectItemsCacheRequest();
        request.excute(select);
    }

    /**
     * 记录订单id，推送的id排在最前并去重
     */
    public void setCargoesId(List<Long> cargoesId) {
        // Pushed ids go in front, and the LinkedHashSet keeps only the first copy of each, in
        // order. For example, ids [5,3] with push ids [3,9] become [3,9,5,3] and then [3,9,5]. A
        // non-null list passed in is changed in place by addAll.
        if (cargoesId == null) {
            cargoesId = new ArrayList<>();
        }
        if (CollectionUtil.isNotEmpty(mPushIds)) {
            cargoesId.addAll(0, mPushIds);
        }
        mCargoesId = new ArrayList<>(new LinkedHashSet<>(cargoesId));
    }

    @Override
    protected void onResponseSuccess(boolean isRefresh, CargoesWithRecommendsResponse response) {
        super.onResponseSuccess(isRefresh, response);
        if (response != null) {
            // The theme is stored for any non-null response, even one with no cargo.
            ThemeUtil.storeTheme(response.pageName);
        }
        if (response == null || CollectionUtil.isEmpty(response.getList()) || response.getList().get(0) == null || CollectionUtil.isEmpty(((CargosBlock) response.getList().get(0)).getCargoList())) {
            // An empty first block clears the cursor; only a load-more reports no-more, so an
            // empty refresh stays silent.
            mLastId = -1;
            if (!isRefresh && mNoMoreCallback != null) {
                mNoMoreCallback.onNoMore(); // 加载全部完毕
            }
            return;
        }
        // The ad offset becomes the count sent in the next request; a value of 0 or less shows the
        // empty banner, and anything else hides it.
        mTotalCount = response.getAdOffset();
        if (mCallback != null) {
            if (NumberUtil.getInteger(mTotalCount) <= 0) {
                mCallback.onWarnText("附近暂无推荐货源");
            } else {
                mCallback.onWarnDismiss();
            }
        }
        mBaseTime = response.baseTime;
        List<ListElement> cargoesList = ((CargosBlock) response.getList().get(0)).getCargoList();
        // The cursor moves only when the last card is a message, so a trailing card of another
        // type keeps the old id.
        ListElement element = cargoesList.get(cargoesList.size() - 1);
        if (element instanceof SubscribeMessage) {
            SubscribeMessage message = (SubscribeMessage) element;
            mLastId = message.getId();
        }
        //判断  一级列表数据  存在的话才显示  已经全部加载完毕
        if (response.isAll() && mView instanceof ShortDistanceBroadcastHistoryFragment) {
            // The end text needs real cargo: either more than one card, or a single card that is a
            // message. A lone card of another type only logs.
            if ((cargoesList.size() == 1 && cargoesList.get(0) instanceof SubscribeMessage) || cargoesList.size() > 1) {
                ((ShortDistanceBroadcastHistoryFragment) mView).setNoMoreText("已经全部加载完毕");
                Ymmlog.i("onResponseSuccess", cargoesList.size() + "已经全部加载完毕" + JsonUtils.toJson(cargoesList));
            } else {
                Ymmlog.i("onResponseSuccess", "has no cargo card");
            }
        }
    }

    public void resetSelect() {
        // Restores the default filter without requesting, unlike setSelect.
        mSelect = new HashMap();
        mSelect.put("loadDateTimeType", "-1");
        mSelect.put("distance", -1);
        mSelect.put("truckUsedType", "-1");
    }

    @Override
    public void refresh() {
        // Without location permission, the dialog is shown and content is restored, and both the
        // base refresh and the floating-bar event are skipped.
        if (mLocationCallBack != null && !mLocationCallBack.getLocationPermission()) {
            mLocationCallBack.showLocationInvalidDialog("无法获取当前位置，请打开手机定位功能");
            mView.showContentView();
            return;
        }
        super.refresh();
        EventBus.getDefault().post(new RefreshShortDistanceFloatingBarEvent());
    }

    @Override
    public void requestData(boolean isRefresh) {
        if (isRefresh) {
            // getRealCall reads these fields, so they are reset before delegating; the count
            // restarts at "0".
            mPageNo = 0;
            mLastId = -1;
            mBaseTime = 0L;
            mTotalCount = "0";
            mFloorMark = "";
            int time = CargoDynamicConfigDataSource.getInstance().getPushCargoExpireTime();
            // Reloads the stored pushed-cargo ids that are still within the configured expiry
            // time.
            setCargoesId(SubscribeStorageManager.getInstance().getNewCargoIds(1,time));
            // The first refresh after construction is logged as automatic and every later one as
            // manual.
            if (!isFirstEnter) {
                //不是第一次加载走这个逻辑
                YmmLogger.commonLog().page("pushedlist")
                        .elementId("list_refresh")
                        .tap()
                        .param("auto", false)
                        .enqueue();
            } else {
                YmmLogger.commonLog().page("pushedlist")
                        .elementId("list_refresh")
                        .tap()
                        .param("auto", true)
                        .enqueue();
            }
            isFirstEnter = false;
        } else {
            mPageNo++;
            YmmLogger.commonLog().page("pushedlist")
                    .elementId("list_loadmore")
                    .tap()
                    .enqueue();
        }
        super.requestData(isRefresh);
    }

    @Override
    protected void onRefreshResult(CargoesWithRecommendsResponse response) {
        // The floor mark is saved so the next load-more continues from where this page ended.
        mFloorMark = response.floorMark;
        super.onRefreshResult(response);
    }

    @Override
    protected void onGetMoreResult(CargoesWithRecommendsResponse response) {
        mFloorMark = response.floorMark;
        super.onGetMoreResult(response);
    }

    /**
     * 顶部tips话术回调
     */
    public interface OnWarnTextCallback {
        void onWarnText(String warnText);

        void onWarnDismiss();
    }

    public interface OnNoMoreCallback {
        void onNoMore();
    }

    public interface OnPushCallback {
        void onShowSwitchSound(boolean show);

        void onShowTruckStickPop(TruckStickTip tip);
    }

    public interface OnLocationCallback {
        boolean getLocationPermission();

        void showLocationInvalidToast(String msg);

        void showLocationInvalidDialog(String msg);

        void getLocation();
    }

    public void setWarnTextCallback(OnWarnTextCallback callback) {
        mCallback = callback;
    }

    public void setNoMoreCallback(OnNoMoreCallback noMoreCallback) {
        this.mNoMoreCallback = noMoreCallback;
    }

    public void setOnPushCallback(OnPushCallback pushCallBack) {
        mPushCallBack = pushCallBack;
    }

    public void setOnLocationCallback(OnLocationCallback locationCallBack) {
        mLocationCallBack = locationCallBack;
    }

    public void enablePush(final Context context, SubscribeHeaderHolder.PushShortSwitchEvent event) {
        // The requested state is captured now, so the callback reports the state that was asked
        // for rather than re-reading the event.
        final boolean enable = event.isChecked();
        subscribeModel.enableShortPush(context, event, new SimpleDataStream<SubscribeModel.SubPushConfig>(context) {

            @Override
            public void onPostData(SubscribeModel.SubPushConfig config) {
                // Once the view is gone the result is dropped.
                if (mView == null) {
                    return;
                }
                if (mPushCallBack != null) {
                    mPushCallBack.onShowSwitchSound(enable);
                }
            }

            @Override
            public void onPostError(ErrorInfo errorInfo) {
                super.onPostError(errorInfo);
            }
        });
    }

    /**
     * 返回顶部刷新一次
     */
    public void backToTopAndRefresh() {
        // Only the broadcast fragment can scroll; other views get neither the scroll nor the
        // refresh.
        if (!(mView instanceof ShortDistanceBroadcastHistoryFragment)) {
            return;
        }
        ((ShortDistanceBroadcastHistoryFragment) mView).scrollToTop();
        requestData(true);
        Ymmlog.i(TAG + "refresh", "backToTopAndRefresh");
    }

    /**
     * 计算推送短货的数量
     */
    public int shortDistanceCargoCounts() {
        // mData is the list data inherited from the base presenter.
        if (CollectionUtil.isEmpty(mData)) {
            return 0;
        }
        // 统计列表中短货消息卡片的数量
        int index = 0;
        // Counts every message card flagged as short-distance cargo; the backward scan does not
        // change the total.
        for (int i = mData.size() - 1; i >= 0; i--) {
            ListElement listElement = mData.get(i);
            if (listElement instanceof SubscribeMessage) {
                if (((SubscribeMessage) listElement).isShortDistanceCargo()) {
                    index++;
                }
            }
        }
        return index;
    }

    /**
     * 判断是否需要刷新列表
     */
    public void refreshListIfNeeded() {
        //判断短货数量是否不超过配置的值
        int count = shortDistanceCargoCounts();
        // Refreshes only when few short-distance cards remain. For example, with a configured
        // limit of 5, a count of 3 schedules a refresh and a count of 6 does nothing.
        if (count <= NormalConfig.getConfig().getBroadcastShortCargoCount()) {
            RxTimer.timer(1000, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {
                    // The timer is cancelled inside its callback, so a single refresh runs one
                    // second later.
                    RxTimer.cancel();//取消
                    Ymmlog.i(TAG + "refresh", "refreshListIfNeeded");
                    backToTopAndRefresh();
                }
            });
        }
    }
}
