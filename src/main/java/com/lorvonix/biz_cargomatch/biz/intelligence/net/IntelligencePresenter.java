/*
 * Loads the paged cargo list of the intelligence page and pushes it to a list view. requestData
 * asks buildRequest for a CargoRequest and sends it through a service built on getCargoConfig. Its
 * callback then replaces mData with the first block's cargoes and either sets or appends them on
 * the view. Paging offset, total, session id and requestExtraMsg carry over from each response
 * into the next request. A refresh resets the paging and session and consumes any pending pinned
 * cargo and incoming source. Setters such as the city ids, tab type, cargo id and incoming source
 * must run before requestData(true) to reach that refresh.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net;

import android.text.TextUtils;

import com.mb.lib.network.core.Call;
import com.mb.lib.network.core.CommonConfig;
import com.mb.lib.network.core.SilentCallback;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.constant.ListPageNameConstant;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView;
import com.lorvonix.biz.cargomatch.util.listener.IntelligentListener;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceInnerFragment;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceRouteAndLinesActivity;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceViewModel;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.CargoShowDataHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.ConfigHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceStatusHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.AdjustTime;
import com.mb.cargomatch.common.model.list.EmptyAuthBean;
import com.mb.cargomatch.common.model.list.NewStyleEmptyAuthBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class IntelligencePresenter extends BaseListPresenter<ListElement> implements ISearchListPresenter {

    @Override
    public void bindSearchListView(ISearchListView searchLView) {
        //默认实现
    }

    @Override
    public void onListParamChanged(int tabType) {
        //默认实现
    }

    /**
     * initList receives the raw response data on refresh successes only, and showGuide runs only
     * when that response has at least one block. Setting an action also turns on recording of
     * lastFreshSuccessTimeStamp.
     */
    public interface OnLoadAction {
        void initList(CargoesWithIntelligenceResponse response, boolean isRefresh);

        default void showGuide() {
        }
    }


    /**
     * The loading view is shown only while this is true; onComplete clears it after the first
     * request finishes.
     */
    public boolean isFirstIn = true;

    private String pageName;
    private String mStartCityId;
    private String mEndCityId;

    protected CargoListMapper cargoListMapperV2 = new CargoListMapper();
    private String requestExtraMsg;

    private String mPushId;
    private String mSource;
    private String mSourcePage;
    private int mInnerIndex = -1;
    private boolean mHitRouteLinesCargosGray = false;
    private String mRouteLineCargosSceneName = "routeRecommendCargoList";
    /**
     * Search scene names; buildRequest sends the first when the route-lines gray flag is set and
     * the second otherwise.
     */
    private String mCargoLineRoutes = "recommendCargoList";


    private OnLoadAction onLoadAction;
    /**
     * Set from AdjustTime on every successful response, load-more included, but only when an
     * OnLoadAction is set, and before the view and data checks.
     */
    public long lastFreshSuccessTimeStamp = 0;
    private int tabType = 0;
    public long mCargoId;
    String mSessionId;
    List<CargoRequest.TopCargoItem> mTopCargoes;
    long[] mTopCargoList;
    int mCount = 10;
    int mOffset = 0;
    /**
     * Paging state; offset and total come from the last response and are reset to 0 by a refresh.
     */
    int mTotalCount = 0;
    /**
     * Set by a page whose first cargo request comes from its tab flow: the next request is skipped once.
     */
    public boolean skipFirstAutoRrefresh = false;
    /**
     * The selected sub tab's data and the sort flag, sent with every request.
     */
    public String mSubTabData = "";
    public String cargoSortFlag;
    /**
     * False until a refresh returns more than the authentication card alone.
     */
    public boolean isAuthenticate = false;
    private boolean requestByChangeTab = false;
    private com.mb.cargomatch.biz.recommend.recommendpage.net.CargoRequest.IncomingSource mIncomingSource;

    /**
     * An empty cargoId returns early, so push id and source stay null and innerIndex stays -1. An
     * unparsable id such as "abc" becomes 0, which buildRequest treats as no pinned cargo.
     */
    public IntelligencePresenter(BaseListContract.View view, String pageName, String cargoId, String pushId, boolean hitRouteLinesCargosGray, String source, String sourcePage, int innerIndex) {
        super(view);
        this.pageName = pageName;
        this.mHitRouteLinesCargosGray = hitRouteLinesCargosGray;
        if (TextUtils.isEmpty(cargoId)) {
            return;
        }
        try {
            mCargoId = Long.parseLong(cargoId);
        } catch (Exception e) {
            mCargoId = 0;
        }
        mPushId = pushId;
        mSource = source;
        mSourcePage = sourcePage;
        mInnerIndex = innerIndex;
    }

    /**
     * Copies the default network config, putting the Ymm call adapter first and the cargo converter last.
     */
    private CommonConfig getCargoConfig() {
        CommonConfig commonConfig = CommonConfig.getDefault().newConfig();
        Retrofit retrofit = commonConfig.retrofitBuilder().build();
        // The Ymm adapter is added before the copied factories, so Retrofit tries it first. Only
        // the cargo converter is registered; converter factories from the default config are not
        // carried over.
        Retrofit.Builder build = new Retrofit.Builder()
                .baseUrl(retrofit.baseUrl())
                .addCallAdapterFactory(new YmmCallAdapterFactory());
        for (CallAdapter.Factory factory : retrofit.callAdapterFactories()) {
            build.addCallAdapterFactory(factory);
        }
        build.addConverterFactory(ConverterFactoryUtils.getCargoFactory());
        commonConfig.setRetrofitBuilder(build);
        return commonConfig;
    }

    @Override
    public void start() {
        super.start();
    }


    @Override
    public void requestData(boolean isRefresh) {
        // This check comes first, so when it skips, the one-time skipFirstAutoRrefresh flag stays
        // set for a later call.
        if (isShouldSkipFirstRequest()) {
            return;
        }
        if (skipFirstAutoRrefresh) {
            skipFirstAutoRrefresh = false;
            return;
        }
        if (isFirstIn) {
            mView.showLoadingView();
        }
        // A fresh config and service are built for each request.
        IntelligenceRecommendService cmCargoService = CMModuleHelper.getNetwork().getService(getCargoConfig(), IntelligenceRecommendService.class);
        cmCargoService.cargoes(buildRequest(isRefresh)).enqueue(new SilentCallback<BizObjResponse<CargoesWithIntelligenceResponse>>(mView.getContext()) {
            @Override
            public void onBizSuccess(BizObjResponse<CargoesWithIntelligenceResponse> response) {
                if (onLoadAction != null) {
                    lastFreshSuccessTimeStamp = AdjustTime.get();
                }
                // An inactive view or a missing body is tracked as an error and ends the callback
                // with mData and the view untouched.
                if (!mView.isActive() || response == null || response.getData() == null) {
                    IntelligentListener.trackError(301, "数据异常", "", pageName);
                    return;
                }
                requestExtraMsg = response.getData().getRequestExtraMsg();
                // mData is cleared on every success, load-more included, so it holds only the
                // current page and addContent receives only new cargoes.
                if (mData == null) {
                    mData = new ArrayList<>();
                } else {
                    mData.clear();
                }
                List<ListElement> cardList = cargoListMapperV2.getRefreshCargoListDatas(response.getData().getList());
                // Each SubscribeMessage in the mapped list is flagged as read when its id is among
                // the user's recent read records. Only the element at index 0 can get
                // isFirstCargo, and only if it is a SubscribeMessage.
                HashSet<Long> readCargoRecords = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService.class).getUserIdAsLong());
                int size = cardList.size();
                for (int i = 0; i < size; i++) {
                    ListElement card = cardList.get(i);
                    if (card instanceof SubscribeMessage) {
                        SubscribeMessage message = (SubscribeMessage) card;
                        message.setRead(readCargoRecords.contains(message.getId()));
                        if (i == 0) {
                            message.isFirstCargo = true;
                        }
                    }
                }

                if (isRefresh && onLoadAction != null) {
                    onLoadAction.initList(response.getData(), true);
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        onLoadAction.showGuide();
                    }
                }
                // Stored so that the next load-more request continues from where the server left
                // off.
                mTotalCount = response.getData().getTotalCount();
                mOffset = response.getData().getOffset();
                if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                    mData.addAll(response.getData().getList().get(0).getCargoList());
                }
                mHasMore = !response.getData().isAll();
                if (isRefresh) {
                    // Example: a page holding only [EmptyAuthBean] gives false, while
                    // [EmptyAuthBean, cargo] or an empty page gives true.
                    isAuthenticate = !(mData.size() == 1 && (mData.get(0) instanceof EmptyAuthBean || mData.get(0) instanceof NewStyleEmptyAuthBean));
                    mView.setContent(mData);
                    if (CollectionUtil.isEmpty(mData)) {
                        mView.showEmptyView();
                    } else {
                        mView.showContentView();
                    }
                } else {
                    mView.addContent(mData);
                }
                IntelligentListener.track(0, pageName);
            }

            @Override
            public void onError(Call call, ErrorInfo info) {
                // The loading flag is released before the base handler and tracking run.
                mIsLoading = false;
                super.onError(call, info);
                IntelligentListener.trackError(201, "接口异常", info == null ? null : info.getMessage(), pageName);
                if (!mView.isActive()) {
                    return;
                }
                // A failed refresh replaces the page with the error view; a failed load-more keeps
                // the existing content on screen.
                if (isRefresh) {
                    mView.showErrorView(info == null ? null : info.getMessage());
                } else {
                    mView.showContentView();
                }
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                // Resets the per-request flags, so the loading view is not shown again and a new
                // request can start.
                isFirstIn = false;
                mIsLoading = false;
                requestByChangeTab = false;
            }
        });
    }

    /**
     * A new UUID is made only on a refresh, so load-more requests share the session of their
     * refresh.
     */
    protected String gerenateSessionId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns the body for the next call and updates shared paging and pin state. A refresh resets
     * offset, total and session, while load-more reuses them.
     */
    protected CargoRequest buildRequest(boolean isRefresh) {
        CargoRequest body = new CargoRequest();
        if (isRefresh) {
            mOffset = 0;
            mTotalCount = 0;
            mSessionId = gerenateSessionId();
            // a pending cargo is pinned to the top once, then consumed
            if (mCargoId != 0) {
                // Example: with mCargoId 123 the body pins [123] with one TopCargoItem, and the id
                // then drops to 0 so a later refresh pins nothing. Source page and inner index are
                // not cleared.
                mTopCargoList = new long[1];
                mTopCargoList[0] = mCargoId;
                mTopCargoes = new ArrayList<>();
                mTopCargoes.add(new CargoRequest.TopCargoItem(mCargoId, mPushId, mSource, mSourcePage, mInnerIndex));
                mCargoId = 0;
                mPushId = null;
                mSource = null;
            } else {
                mTopCargoList = null;
                mTopCargoes = null;
            }
            // The incoming source goes out with one refresh only.
            body.incomingSource = mIncomingSource;
            mIncomingSource = null;
        }
        body.subTabData = mSubTabData;
        body.cargoSortFlag = cargoSortFlag;
        body.sessionId = mSessionId;
        body.count = mCount;
        body.offset = mOffset;
        body.totalCount = mTotalCount;
        body.topCargoList = mTopCargoList;
        // Exposure data is taken fresh from the shared helper for each request.
        body.exposureCargoList = CargoShowDataHelper.Companion.getINSTANCE().getRequestData();
        // Echoes the value from the last successful response; it is null before the first one.
        body.requestExtraMsg = requestExtraMsg;
        body.accessBusinessParty = ListPageNameConstant.getBusinessPartyName(pageName);
        body.searchScene = mHitRouteLinesCargosGray ? mRouteLineCargosSceneName : mCargoLineRoutes;
        body.topCargoes = mTopCargoes;
        // With the gray flag on, both city items are sent even when their ids were never set;
        // otherwise both are null.
        body.startCity = mHitRouteLinesCargosGray ? new CargoRequest.CityItem(mStartCityId) : null;
        body.endCity = mHitRouteLinesCargosGray ? new CargoRequest.CityItem(mEndCityId) : null;
        body.showModel = ConfigHelper.Companion.getShowModel();
        body.miniCardMode=ConfigHelper.Companion.getMiniCardModel();
        body.tabType = tabType;
        String referPageName = IntelligenceStatusHelper.INSTANCE.getJumpTomHomeReferPage(pageName);
        // Only these two refer pages are sent. The stored value is then destroyed so that it goes
        // out once, while other values stay in the helper.
        if ("cargolist".equals(referPageName) || "subscribe_cargolist".equals(referPageName)) {
            body.referPageName = referPageName;
            IntelligenceStatusHelper.INSTANCE.destoryJumpToHomeReferPage();
        }
        body.accessBusinessParty = ListPageNameConstant.getBusinessPartyName(pageName);
        // Clearing after the copy means pins reach only the refresh body that set them, never a
        // load-more.
        mTopCargoList = null;
        mTopCargoes = null;
        return body;
    }


    public void setOnLoadAction(OnLoadAction onLoadAction) {
        this.onLoadAction = onLoadAction;
    }

    public void setmStartCityId(String mStartCityId) {
        this.mStartCityId = mStartCityId;
    }

    public void setmEndCityId(String mEndCityId) {
        this.mEndCityId = mEndCityId;
    }

    /**
     * 是否需要跳过第一次刷新
     */
    public boolean isShouldSkipFirstRequest() {
        // Only an IntelligenceInnerFragment view can skip, and never on the route-and-lines page.
        // It skips while the route-table gray is hit and the table data is not loaded yet, meaning
        // the model is null or its value is null.
        if (!(mView instanceof IntelligenceInnerFragment)) {
            return false;
        }
        if (IntelligenceRouteAndLinesActivity.Companion.getPAGE_NAME().equals(((IntelligenceInnerFragment) mView).pageName)) {
            return false;
        }
        boolean skip = false;
        IntelligenceViewModel model = ((IntelligenceInnerFragment) mView).getIntelligenceViewModel();
        if (ConfigHelper.Companion.hitRouteTableGray() && (model == null || model.getTableListData().getValue() == null)) {
            skip = true;
        }
        return skip;
    }

    /**
     * Pins this cargo on the next refresh; the push id is not reset here, so it stays null once a
     * previous pin has consumed it.
     */
    public void setmCargoId(long cargoId) {
        this.mCargoId = cargoId;
    }

    public void setmSource(String mSource) {
        this.mSource = mSource;
    }

    /**
     * Sent with every request, refresh or load-more.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Used by the next refresh only, after which buildRequest clears it.
     */
    public void setIncomingSource(com.mb.cargomatch.biz.recommend.recommendpage.net.CargoRequest.IncomingSource incomingSource) {
        this.mIncomingSource = incomingSource;
    }

    /**
     * True from a tab change until its request completes.
     */
    public boolean isRequestByChangeTab() {
        return requestByChangeTab;
    }

    /**
     * onComplete resets this to false when the request finishes.
     */
    public void setRequestByChangeTab(boolean requestByChangeTab) {
        this.requestByChangeTab = requestByChangeTab;
    }

    /**
     * The list shows the cargoes of the selected route tab (route-table gray).
     */
    public boolean isRouteLinesTab() {
        return mHitRouteLinesCargosGray;
    }
}
