/*
 * Drives the pushed-cargo history list on top of FindGoodsPresenter by swapping in the history
 * endpoint through getRealCall. requestData resets or advances paging, reloads recently pushed
 * cargos from local storage, logs the action and then delegates to the parent. onResponseSuccess
 * passes the hint text on, detects the end of the list and keeps the last SubscribeMessage id as
 * the cursor for the next page. getPushCargo separately fetches a single pushed cargo and hands
 * the mapped rows to BroadcastRecordFragment. enablePush toggles push through SubscribeModel and
 * reports the outcome through OnPushCallback.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.common.util.BizAuthHelper;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage.NewCargoStorageEntity;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage.SubscribeStorageManager;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BroadcastHistoryPresenter extends FindGoodsPresenter {

    /**
     * Passed by reference into every history request, and cleared and refilled in place by
     * setCargos, so it always reflects the latest refresh.
     */
    private final List<BroadcastHistoryModel.HistoryCargo> mCargos = new LinkedList<>();
    /**
     * Paging cursor holding the id of the last SubscribeMessage received, with -1 meaning none.
     */
    private long mLastId = -1;
    private int mPageNo;
    private int isPutOn;
    private boolean recommendScene = false;
    private FooterListItem mFooterListItem = new FooterListItem();
    /**
     * Lets the first refresh be logged as automatic; every later refresh is logged as manual.
     */
    private boolean isFirstEnter = true;
    private SubscribeModel subscribeModel;
    private Context mContext;

    private OnWarnTextCallback mCallback;
    private OnNoMoreCallback mNoMoreCallback; // 没有更多数据回调，
    private OnPushCallback mPushCallBack;

    public interface OnWarnTextCallback {
        void onWarnText(String warnTextList);
    }

    public interface OnNoMoreCallback {
        void onNoMore();
    }

    public interface OnPushCallback {
        void onShowTruckStickPop(TruckStickTip tips);
        void onShowSwitchSound(boolean enable);
    }

    private BaseListContract.View mView;

    public BroadcastHistoryPresenter(Context context, BaseListContract.View view, boolean openRefresh, boolean recommendScene) {
        super(view, openRefresh);
        mView = view;
        mContext = context;
        subscribeModel = new SubscribeModel();
        this.recommendScene = recommendScene;
    }

    @Override
    protected Call
    getRealCall(CargoService service, CargoesWithDistanceRequest request, boolean isFirst) {
        // The parent's service, request and isFirst arguments are ignored; the request is built
        // entirely from presenter state, and the scene switches to the recommend variant when
        // recommendScene is true.
        return BroadcastHistoryModel.getBroadcastHistory(getConfig(),
                new BroadcastHistoryModel.BroadcastHistoryRequest.Builder()
                        .setLastCargoId(mLastId)
                        .setCargos(mCargos)
                        .setIsPutOn(isPutOn)
                        .setPageNo(mPageNo)
                        .setPageCount(20)
                        .setPageOriginType("broadcastRecordPage")
                        .setScene(recommendScene ?
                                "recommendCargoListV4" :
                                "newCargo")
                        .setInitiativeRefresh(false)
                        .build()
        );
    }

    public void setIsPutOn(int isPutOn) {
        this.isPutOn = isPutOn;
    }

    /**
     * A null entity list leaves mCargos empty rather than keeping the previous entries.
     */
    public void setCargos(List<NewCargoStorageEntity> entities) {
        mCargos.clear();
        if (entities != null) {
            for (NewCargoStorageEntity entity : entities) {
                mCargos.add(new BroadcastHistoryModel.HistoryCargo(entity.getCargoId(), entity.getType(), entity.getPushScene()));
            }
        }
    }

    @Override
    protected void onResponseSuccess(boolean firstRequest, CargoesWithRecommendsResponse response) {
        // The parent runs first, and the hint is passed on for any non-null response, including
        // one with no cargoes.
        super.onResponseSuccess(firstRequest, response);
        if (mCallback != null && response != null) {
            mCallback.onWarnText(response.getPushHistoryHint());
        }
        // An empty or missing first block resets the cursor; the no-more callback fires only for
        // load-more requests, not for the first page.
        if(response == null || CollectionUtil.isEmpty(response.getList())
                || response.getList().get(0) == null
                || CollectionUtil.isEmpty(((CargosBlock) response.getList().get(0)).getCargoList())){
            mLastId = -1;
            if(!firstRequest && mNoMoreCallback != null){
                mNoMoreCallback.onNoMore();
            }
            return;
        }

        // Any page whose size differs from 20 counts as the last one, so a page of 13 cargoes
        // triggers onNoMore, while a full page of 20 does not.
        if ((((CargosBlock) response.getList().get(0)).getCargoList().size()) != 20 && mNoMoreCallback != null) {
            mNoMoreCallback.onNoMore();
        }
        List<ListElement> elementList = ((CargosBlock) response.getList().get(0)).getCargoList();
        ListElement lastElement = elementList.get(elementList.size() - 1);
        // The cursor only moves when the last row is a SubscribeMessage; otherwise mLastId keeps
        // its previous value.
        if (lastElement instanceof SubscribeMessage) {
            SubscribeMessage te = ((SubscribeMessage) lastElement);
            mLastId = te.getId();
        }
    }

    @Override
    public void requestData(boolean refresh) {
        // A refresh restarts from page 0 with no cursor and reloads stored pushed cargos limited
        // by the configured expire time.
        if (refresh) {
            mPageNo = 0;
            mLastId = -1;
            int time_interval = CargoDynamicConfigDataSource.getInstance().getPushCargoExpireTime();
            setCargos(SubscribeStorageManager.getInstance().getNewCargos(-1, time_interval));
            // isFirstEnter is still true only on the first refresh, so that one logs auto=true.
            if (!isFirstEnter) {
                YmmLogger.commonLog()
                        .page("pushedlist")
                        .elementId("list_refresh")
                        .tap()
                        .param("auto", false)
                        .enqueue();
            } else {
                YmmLogger.commonLog()
                        .page("pushedlist")
                        .elementId("list_refresh")
                        .tap()
                        .param("auto", true)
                        .enqueue();
            }
            isFirstEnter = false;
        } else {
            // Load-more only advances the page number; the cursor set by the last response is sent
            // with it.
            mPageNo++;
            YmmLogger.commonLog()
                    .page("pushedlist")
                    .elementId("list_loadmore")
                    .tap()
                    .enqueue();
        }
        // Called after the state changes so that getRealCall builds its request from the updated
        // page, cursor and cargo list.
        super.requestData(refresh);
    }

    public void setWarnTextCallback(OnWarnTextCallback callback) {
        mCallback = callback;
    }

    public void setNoMoreCallback(OnNoMoreCallback callback) {
        mNoMoreCallback = callback;
    }

    public void setOnPushCallback(OnPushCallback callback) {
        this.mPushCallBack = callback;
    }

    public void enablePush(Context context, boolean enable) {
        subscribeModel.enablePush(context, enable, new SimpleDataStream<SubscribeModel.SubPushConfig>(context) {
            @Override
            public void onPostData(SubscribeModel.SubPushConfig subPushConfig) {
                // If the view is gone, nothing is shown.
                if (mView == null) {
                    return;
                }
                // The popup appears only when the server asks for a window and supplies tips.
                if (subPushConfig.isShowWindow() && subPushConfig.getTips() != null) {
                    //弹出卡片
                    if (mPushCallBack != null) {
                        mPushCallBack.onShowTruckStickPop(subPushConfig.getTips());
                    }
                }
                // Reports the enable value that was requested, not one read from the response.
                if (mPushCallBack != null) {
                    mPushCallBack.onShowSwitchSound(enable);
                }
            }

            @Override
            public void onPostError(ErrorInfo error) {
                super.onPostError(error);
            }
        });
    }

    public void getPushCargo(Long cargoId, String pushScene) {
        // Requests exactly one cargo, on page 0 with a page size of 1, always using the "newCargo"
        // scene regardless of recommendScene, while sending the current list cursor.
        final CargoListMapper listMapper = new CargoListMapper();
        List<BroadcastHistoryModel.HistoryCargo> postCargos = new ArrayList<>();
        postCargos.add(new BroadcastHistoryModel.HistoryCargo(cargoId, 1, pushScene));
        //重新请求历史推单接口，数据进行Mapper后刷新页面
        BroadcastHistoryModel.getBroadcastHistory(getConfig(),
                new BroadcastHistoryModel.BroadcastHistoryRequest.Builder()
                .setLastCargoId(mLastId)
                .setCargos(postCargos)
                .setIsPutOn(isPutOn)
                .setPageNo(0)
                .setPageCount(1)
                .setPageOriginType("broadcastRecordPage")
                .setScene("newCargo")
                .build())
                .enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>(mContext) {
            @Override
            public void onBizSuccess(CargoesWithRecommendsResponse response) {
                // Results are applied only when the view is a BroadcastRecordFragment; other views
                // ignore them.
                if (response != null && CollectionUtil.isNotEmpty(response.getList()) && mView instanceof BroadcastRecordFragment) {
                    List<ListElement> elementList = listMapper.getMoreCargoListDatas(response.getList());
                    if (CollectionUtil.isNotEmpty(elementList)) {
                        final int size = elementList.size();
                        // Every mapped SubscribeMessage gets the response's blockWindow, so each
                        // row carries the same value.
                        for (int i = 0; i < size; i++) {
                            if (elementList.get(i) instanceof SubscribeMessage) {
                                ((SubscribeMessage) elementList.get(i)).blockWindow = response.blockWindow;
                            }
                        }
                    }
                    // A missing blockWindow clears the stored auction end time; otherwise the
                    // stored value is replaced.
                    if (response.blockWindow == null) {
                        BizAuthHelper.resetAuctionEndTime();
                    } else {
                        BizAuthHelper.setAuctionEndTime(response.blockWindow);
                    }
                    //刷新页面
                    ((BroadcastRecordFragment) mView).addPushAnim(elementList);
                }
            }

            @Override
            public void onError(Call<CargoesWithRecommendsResponse> call, ErrorInfo error) {
                super.onError(call, error);
            }
        });
    }

    public void triggerError() {
        // Forwards only when the view implements IErrorTrigger; for any other view the call does
        // nothing.
        if (mView != null && mView instanceof IErrorTrigger) {
            ((IErrorTrigger) mView).triggerError();
        }
    }
}
