/*
 * Loads the recommended cargo list for the pushed-cargo page and merges in single cargo items
 * pushed in real time. requestData resets paging on a forced refresh and reloads stored new-cargo
 * ids before the parent request runs, and getRealCall builds the recommend-list call.
 * onResponseSuccess then reports warn text, detects the end of the list and records the last cargo
 * id. getPushCargo fetches one pushed cargo using that last id and hands it to the view's push
 * animation. enablePush switches push on or off and reports the pop-up and sound state through
 * OnPushCallback. Outside code hooks in through four callback interfaces, each set by its own
 * setter.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.common.util.BizAuthHelper;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoListRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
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
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class GoodCargoRecommendListPresenter extends FindGoodsPresenter {
    protected static final String PAGE_NAME = "exact_main_cargolist";


    private SubscribeModel subscribeModel;

    private BaseListContract.View mView;

    private Context mContext;

    /**
     * Id list rebuilt by setCargoesId, with pushed ids first and duplicates dropped.
     */
    private List<Long> mCargoesId;

    private OnWarnTextCallback mCallback;
    /**
     * 推送新货的Id，设置Id集合时放在最前面
     */
    private List<Long> mPushIds;

    /**
     * 列表最后一条订单的Id
     */
    private long mLastId = -1L;

    /**
     * Told after each successful response has been handled by the parent, and on each failed one.
     */
    protected OnResponseCallBack mOnResponseCallBack;

    private OnNoMoreCallback mNoMoreCallback;

    private FooterListItem mFooterListItem = new FooterListItem();

    private OnPushCallback mPushCallBack;

    /**
     * True until the first forced refresh, so that refresh is logged as automatic and later ones
     * as manual.
     */
    private boolean isFirstEnter = true;

    /**
     * Reset to 0 on a forced refresh and incremented on each load-more.
     */
    private int mPageNo;

    /**
     * Passed unchanged into the push-cargo request; set through setIsPutOn.
     */
    private int isPutOn;


    public GoodCargoRecommendListPresenter(Context context, BaseListContract.View view, boolean autoLoadData) {
        super(view, autoLoadData);
        AppMethodBeat.i(232912);
        mView = view;
        mContext = context;
        subscribeModel = new SubscribeModel();
        AppMethodBeat.o(232912);
    }

    @Override
    protected Call getRealCall(CargoService cargoService, CargoesWithDistanceRequest cargoesWithDistanceRequest, boolean isForcedRefresh) {
        AppMethodBeat.i(232913);
        RecommendCargoListRequest request;

        request = new RecommendCargoListRequest();

        // Returned as an unexecuted Call built with this presenter's config.
        Call<CargoesWithRecommendsResponse> listCall =
                ServiceManager.getService(getConfig(), CargoService.class)
                        .getRecommendCargoList(request);
        AppMethodBeat.o(232913);
        return listCall;
    }

    public void setIsPutOn(int isPutOn) {
        this.isPutOn = isPutOn;
    }

    /**
     * 设置接口的Id集合
     */
    public void setCargoesId(List<Long> cargoesId) {
        AppMethodBeat.i(232914);
        // A null input becomes an empty list so the push ids can still be added.
        if (cargoesId == null) {
            cargoesId = new ArrayList<>();
        }
        // Pushed ids go in front, and addAll inserts them into the given list itself.
        if (CollectionUtil.isNotEmpty(mPushIds)) {
            cargoesId.addAll(0, mPushIds);
        }
        // LinkedHashSet keeps the first occurrence of each id in order. For example, push ids [7,
        // 5] and input [5, 9] give [7, 5, 5, 9], then [7, 5, 9].
        List<Long> listWithoutDuplicates
                = new ArrayList<>(new LinkedHashSet<>(cargoesId));
        mCargoesId = listWithoutDuplicates;
        AppMethodBeat.o(232914);
    }

    @Override
    protected void onResponseSuccess(boolean isForcedRefresh, CargoesWithRecommendsResponse cargoesWithRecommendsResponse) {
        AppMethodBeat.i(232915);
        // The parent's handling runs first, so OnResponseCallBack sees the response only after it.
        super.onResponseSuccess(isForcedRefresh, cargoesWithRecommendsResponse);
        if (null != mOnResponseCallBack) {
            mOnResponseCallBack.onGetResponseAfterRender(isForcedRefresh, cargoesWithRecommendsResponse);
        }
        // Warn text goes out whenever the response is non-null, even if its list is empty.
        if (null != mCallback && cargoesWithRecommendsResponse != null) {
            mCallback.onWarnText(cargoesWithRecommendsResponse.getPushHistoryHint());
        }
        // The first list entry is read as a CargosBlock. A null response, no blocks, a null first
        // block or an empty cargo list all count as no data.
        if (cargoesWithRecommendsResponse == null || CollectionUtil.isEmpty(cargoesWithRecommendsResponse.getList())
                || cargoesWithRecommendsResponse.getList().get(0) == null || CollectionUtil.isEmpty(((CargosBlock) cargoesWithRecommendsResponse.getList().get(0)).getCargoList())) {
            // Without data the last id is cleared. A load-more then reports that there are no more
            // items, while a forced refresh only logs a no_cargo view.
            mLastId = -1;
            if (!isForcedRefresh) {
                if (mNoMoreCallback != null) {
                    mNoMoreCallback.onNoMore();
                }
            } else {
                YmmLogger.commonLog()
                        .page(getPageName())
                        .elementId("no_cargo")
                        .view()
                        .enqueue();
            }
            AppMethodBeat.o(232915);
            return;
        }
        // A full page is taken as exactly 20 cargo items. Any other count, such as 13, fires
        // onNoMore, and the rest of the page is still processed below.
        if (((CargosBlock) cargoesWithRecommendsResponse.getList().get(0)).getCargoList().size() != 20) {
            if (mNoMoreCallback != null) {
                mNoMoreCallback.onNoMore();
            }
        }
        List<ListElement> list = ((CargosBlock) cargoesWithRecommendsResponse.getList().get(0)).getCargoList();
        // The last element's id is kept only when it is a SubscribeMessage; otherwise mLastId
        // keeps its old value. getPushCargo sends it as the last cargo id.
        ListElement element = list.get(list.size() - 1);
        //拿到最新上传的Id
        if (element instanceof SubscribeMessage) {
            mLastId = ((SubscribeMessage) element).getId();
        }

        AppMethodBeat.o(232915);
    }

    @Override
    public void requestData(boolean isForceRefresh) {
        AppMethodBeat.i(232916);
        // On a forced refresh the page number and last id are reset. The id list is reloaded from
        // SubscribeStorageManager with the configured expire time.
        if (isForceRefresh) {
            mPageNo = 0;
            mLastId = -1;
            int cargoExpireTime = CargoDynamicConfigDataSource.getInstance().getPushCargoExpireTime();
            setCargoesId(SubscribeStorageManager.getInstance().getNewCargoIds(1, cargoExpireTime));
            // The first forced refresh is logged with auto=true, later ones with auto=false.
            if (!isFirstEnter) {
                YmmLogger.commonLog().page("pushedlist").elementId("list_refresh").tap().param("auto", false).enqueue();
            } else {
                YmmLogger.commonLog().page("pushedlist").elementId("list_refresh").tap().param("auto", true).enqueue();
            }
            isFirstEnter = false;
        } else {
            // Load-more moves to the next page and logs a list_loadmore tap.
            mPageNo++;
            YmmLogger.commonLog().page("pushedlist").elementId("list_loadmore").tap().enqueue();
        }

        // The parent request runs only after the state above is updated.
        super.requestData(isForceRefresh);
        AppMethodBeat.o(232916);
    }

    public void setWarnTextCallback(OnWarnTextCallback callback) {
        mCallback = callback;
    }

    public void setNoMoreCallback(OnNoMoreCallback callback) {
        mNoMoreCallback = callback;
    }

    public void setOnPushCallback(OnPushCallback callback) {
        mPushCallBack = callback;
    }

    public void enablePush(final Context context, final boolean enable) {
        AppMethodBeat.i(232917);
        subscribeModel.enablePush(context, enable,
                new SimpleDataStream<SubscribeModel.SubPushConfig>(context) {
                    @Override
                    public void onPostData(SubscribeModel.SubPushConfig data) {
                        AppMethodBeat.i(232906);
                        // The result arrives asynchronously, and nothing is done if the view is
                        // gone.
                        if (mView == null) {
                            AppMethodBeat.o(232906);
                            return;
                        }
                        // The pop-up is requested only when the response asks for a window and
                        // carries tips. The sound callback always gets the requested enable value,
                        // not a value from the response.
                        if (data.isShowWindow() && data.getTips() != null) {
                            if (mPushCallBack != null) {
                                mPushCallBack.onShowTruckStickPop(data.getTips());
                            }
                        }
                        if (mPushCallBack != null) {
                            mPushCallBack.onShowSwitchSound(enable);
                        }
                        AppMethodBeat.o(232906);
                    }

                    @Override
                    public void onPostError(ErrorInfo error) {
                        AppMethodBeat.i(232907);
                        super.onPostError(error);
                        AppMethodBeat.o(232907);
                    }
                });
        AppMethodBeat.o(232917);
    }

    /**
     * 获取最新推送的订单数据，并处理
     */
    public void getPushCargo(Long subId) {
        AppMethodBeat.i(232918);
        // The id is also kept in mPushIds, so the next forced refresh lists it first.
        addPushId(subId);
        // Requests one page holding one item for this id only, sent with the current mLastId and
        // the newCargo scene.
        List<Long> pushIds = new ArrayList<>(10);
        pushIds.add(0, subId);
        final CargoListMapper listMapper = new CargoListMapper();
        BroadcastHistoryModel.getBroadcastHistory(getConfig(), new BroadcastHistoryModel.BroadcastHistoryRequest.Builder().setLastCargoId(mLastId)
                        .setCargoIdList(pushIds).setIsPutOn(isPutOn).setPageNo(0).setPageCount(1).setScene("newCargo").build())
                .enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>(mContext) {
                    @Override
                    public void onBizSuccess(CargoesWithRecommendsResponse data) {
                        AppMethodBeat.i(232909);
                        if (data != null && CollectionUtil.isNotEmpty(data.getList())) {
                            // Results are used only when the view is a BroadcastRecordFragment;
                            // otherwise the response is dropped.
                            if (mView instanceof BroadcastRecordFragment) {
                                // Each mapped SubscribeMessage takes the response's blockWindow.
                                List<ListElement> listElements = listMapper.getMoreCargoListDatas(data.getList());
                                if (CollectionUtil.isNotEmpty(listElements)) {
                                    int size = listElements.size();
                                    for (int i = 0; i < size; i++) {
                                        ListElement element = listElements.get(i);
                                        if (element instanceof SubscribeMessage) {
                                            ((SubscribeMessage) element).blockWindow = data.blockWindow;
                                        }
                                    }
                                }
                                // BizAuthHelper's auction end time is set from blockWindow, or
                                // reset when it is absent, before the items go to addPushAnim.
                                if (data.blockWindow == null) {
                                    BizAuthHelper.resetAuctionEndTime();
                                } else {
                                    BizAuthHelper.setAuctionEndTime(data.blockWindow);
                                }
                                ((BroadcastRecordFragment) mView).addPushAnim(listElements);
                            }
                        }
                        AppMethodBeat.o(232909);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        AppMethodBeat.i(232910);
                        super.onError(call, error);
                        AppMethodBeat.o(232910);
                    }
                });
        AppMethodBeat.o(232918);
    }


    public void addPushId(Long subId) {
        AppMethodBeat.i(232919);
        // The list is created on first use. Ids are inserted at index 0, so the newest push comes
        // first, and repeated ids stay until setCargoesId drops duplicates.
        if (mPushIds == null) {
            mPushIds = new ArrayList<>(10);
        }
        mPushIds.add(0, subId);
        AppMethodBeat.o(232919);
    }

    @Override
    protected void onResponseError() {
        AppMethodBeat.i(232920);
        super.onResponseError();
        // After the parent's error handling, items already on screen stay visible; only an empty
        // list switches to the empty view.
        if (mData != null && mData.size() > 0) {
            showContentView();
        } else {
            showEmptyView(mLoadingDistance, mLocation);
        }
        if (null != mOnResponseCallBack) {
            mOnResponseCallBack.onGetResponseError();
        }
        AppMethodBeat.o(232920);
    }

    public void setmOnResponseCallBack(OnResponseCallBack callBack) {
        mOnResponseCallBack = callBack;
    }

    /**
     * Gets the push history hint from each non-null successful response.
     */
    public interface OnWarnTextCallback {
        void onWarnText(String text);
    }

    /**
     * onGetResponseAfterRender runs after a successful response is handled, and onGetResponseError
     * after a failed request.
     */
    public interface OnResponseCallBack {
        void onGetResponseAfterRender(boolean isForcedRefresh, CargoesWithRecommendsResponse response);

        void onGetResponseError();
    }

    /**
     * Fired when a load-more returns no cargo or when a page is not 20 items long.
     */
    public interface OnNoMoreCallback {
        void onNoMore();
    }

    /**
     * Gets the enablePush results: a pop-up tip and the requested sound switch state.
     */
    public interface OnPushCallback {
        void onShowTruckStickPop(TruckStickTip truckStickitem);

        void onShowSwitchSound(boolean enable);
    }
}
