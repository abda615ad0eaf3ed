/*
 * Shows a vertical list of subscribed cargo cards and loads them through a broadcast-history
 * request. refreshData (built from stored new cargos) and refreshAccurateBroadcastCard (a target
 * cargo plus one card already on screen) both build a list of HistoryCargo entries and pass it to
 * getBroadCastList. On business success, refreshAccurateShownCards keeps the SubscribeMessage
 * items of the first block and decides the view's visibility. It then records grab and two-cargo
 * cards in storage and posts the cards to the adapter and the title to the title listener. The
 * item reporter and the page and tab names are forwarded to the adapter.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage.NewCargoStorageEntity;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage.SubscribeStorageManager;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastHistoryModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.util.AdjustTime;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RecommendCardsNewContainer extends FrameLayout {
    /**
     * Each instance keeps its own listeners, and the last setter call on it wins.
     */
    private CardsContainerShowListener mShowListener;
    /**
     * Called with the response's broadcast title after the cards are posted to the adapter; if it
     * is null, no title callback happens.
     */
    private TitleChangeListener mTitleChangeListener;

    public RecyclerView cardsGroup;
    public RecommendCardNewContainerAdapter cargoListAdapter;
    /**
     * Filled from FindGoodsPresenter.getCargoConfig on the first request if it is still null, then
     * reused for later requests.
     */
    public CommonConfig mCommonConfig;
    public String tabName;
    public String pageName;

    public ItemReporter mItemReporter;

    public RecommendCardsNewContainer(@NonNull Context context) {
        this(ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo"), null);
    }

    public RecommendCardsNewContainer(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo"), attributeSet, 0);
    }

    public RecommendCardsNewContainer(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        // The context is wrapped in a kept-scale plugin context before super, so getContext()
        // below returns the wrapped context used for the RecyclerView.
        super(
                ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo"),
                attributeSet,
                i
        );
        cardsGroup = new RecyclerView(getContext());
        cargoListAdapter = new RecommendCardNewContainerAdapter();
        // The card list fills the width and wraps its height, so this container grows with the
        // number of cards.
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(cardsGroup, marginLayoutParams);
        initRecycleViewList();
    }

    /**
     * The adapter is created in the constructor, so the reporter reaches the card items as soon as
     * it is set.
     */
    public void setItemReporter(ItemReporter itemReporter) {
        mItemReporter = itemReporter;
        if (cargoListAdapter != null) {
            cargoListAdapter.setItemReporter(mItemReporter);
        }
    }

    public void setOnShowListener(CardsContainerShowListener listener) {
        mShowListener = listener;
    }

    public void setTitleListener(TitleChangeListener listener) {
        mTitleChangeListener = listener;
    }

    /**
     * Returns true only when cards are shown and the first card is not short-distance. A null
     * response, an empty list, an empty first-block cargo list or no SubscribeMessage items hide
     * the view and return false. The first list element must be a CargosBlock or the cast throws.
     */
    public boolean refreshAccurateShownCards(CargoesWithRecommendsResponse cargoesWithRecommendsResponse, boolean recommended) {
        if (cargoesWithRecommendsResponse == null ||
                CollectionUtil.isEmpty(cargoesWithRecommendsResponse.getList()) ||
                CollectionUtil.isEmpty(((CargosBlock) cargoesWithRecommendsResponse.getList().get(0)).getCargoList())) {
            setVisibility(View.GONE);
            if (mShowListener != null) mShowListener.show(false, cargoesWithRecommendsResponse);
            // The empty-result exposure is tracked only in the recommended scene and only for this
            // first empty case, not for the no-SubscribeMessage case below.
            if (recommended) CMModuleHelper.getTracker().exposure("subscribe_hall", "null").track();
            return false;
        }
        final List<SubscribeMessage> cargoList = convertCargoList(((CargosBlock) cargoesWithRecommendsResponse.getList().get(0)).getCargoList());
        if (CollectionUtil.isEmpty(cargoList)) {
            setVisibility(View.GONE);
            if (mShowListener != null) mShowListener.show(false, cargoesWithRecommendsResponse);
            return false;
        }

        setVisibility(View.VISIBLE);
        if (mShowListener != null) mShowListener.show(true, cargoesWithRecommendsResponse);
        if (CollectionUtil.isNotEmpty(cargoList)) {
            // Walks from last to first, so storage receives cards in reverse order; for cards [A,
            // B, C] it stores C, then B, then A. A grab card is stored as type 3 even if it is
            // also a two-cargo card. A two-cargo card is stored as type 2, and other cards are not
            // stored.
            for (int i = cargoList.size() - 1; i >= 0; i--) {
                if (cargoList.get(i).grabCargoCard) {
                    SubscribeStorageManager.getInstance().addNewCargo(cargoList.get(i).cargoId, AdjustTime.get(), 3, "");
                } else if (cargoList.get(i).isTwoCargosRecommend) {
                    SubscribeStorageManager.getInstance().addNewCargo(cargoList.get(i).cargoId, AdjustTime.get(), 2, "");
                }
                boolean free = cargoList.get(i).freeCharge;
            }
        }

        // Hand the cards to the adapter on the next pass of the UI thread
        post(new Runnable() {
            @Override
            public void run() {
                // cargoList is non-empty here because of the earlier return. The adapter flag is
                // true in the recommended scene or when the first card is a two-cargo
                // recommendation; for example, recommended=false with a two-cargo first card gives
                // true.
                cargoListAdapter.setData(cargoList, recommended || cargoList.get(0).isTwoCargosRecommend);

                if (mTitleChangeListener != null) {
                    mTitleChangeListener.showTitle(cargoesWithRecommendsResponse.getBroadcastTitle());
                }
            }
        });
        // Computed synchronously, before the posted Runnable has set the adapter data.
        return !cargoList.get(0).isShortDistanceCargo();
    }

    /**
     * Kept on this view and also pushed to the adapter so its cards carry the same names.
     */
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
        if (cargoListAdapter != null) {
            cargoListAdapter.setPageNameAndTabName(pageName, tabName);
        }
    }

    /**
     * Called from the constructor; the custom layout manager is attached before the adapter.
     */
    public void initRecycleViewList() {
        cardsGroup.setLayoutManager(new DiyLayoutManager(getContext()));
        cardsGroup.setAdapter(cargoListAdapter);
    }

    /**
     * Keeps the SubscribeMessage elements in their original order and drops any other ListElement
     * types; for example, [message, other, message] gives two messages. Null or empty input
     * returns a new empty list.
     */
    public List<SubscribeMessage> convertCargoList(List<ListElement> list) {
        if (CollectionUtil.isEmpty(list)) return new ArrayList<>();
        List<SubscribeMessage> cargoMessages = new ArrayList<>();
        for (ListElement element : list) {
            if (element instanceof SubscribeMessage) cargoMessages.add((SubscribeMessage) element);
        }
        return cargoMessages;
    }

    /**
     * In the recommend scene the request carries an empty cargo list. Otherwise it is built from
     * stored new cargos within the configured push-expire time, and nothing is requested when none
     * are stored.
     */
    public void refreshData(boolean isRecommedScene, boolean isInitiativeRefresh) {
        int validTime = CargoDynamicConfigDataSource.getInstance().getPushCargoExpireTime();
        List<BroadcastHistoryModel.HistoryCargo> cargos = new LinkedList<>();
        if (!isRecommedScene) {
            List<NewCargoStorageEntity> data = SubscribeStorageManager.getInstance().getNewCargos(-1, validTime);
            if (CollectionUtil.isEmpty(data)) return;
            if (null != data && data.size() > 0) {
                // Only the first two stored entries are sent; with five stored, entries 0 and 1 go
                // into the request, each with its own type and push scene.
                cargos.add(new BroadcastHistoryModel.HistoryCargo(data.get(0).getCargoId(), data.get(0).getType(), data.get(0).getPushScene()));
                if (data.size() > 1) {
                    cargos.add(new BroadcastHistoryModel.HistoryCargo(data.get(1).getCargoId(), data.get(1).getType(), data.get(1).getPushScene()));
                }
            }
        }
        getBroadCastList(cargos, isRecommedScene, isInitiativeRefresh);
    }

    /**
     * The origin, put-on flag and page number are fixed; only the scene string and the initiative
     * flag vary. A business success is handed to refreshAccurateShownCards, with the same scene
     * flag serving as its recommended argument.
     */
    public void getBroadCastList(List<BroadcastHistoryModel.HistoryCargo> cargos, boolean isRecommendScene, boolean isInitiativeRefresh) {
        Ymmlog.i("eric_subscribe", "getBroadCastList=> ");
        if (mCommonConfig == null) {
            mCommonConfig = FindGoodsPresenter.getCargoConfig();
        }
        BroadcastHistoryModel.getBroadcastHistory(
                mCommonConfig,
                new BroadcastHistoryModel.BroadcastHistoryRequest.Builder()
                        .setCargos(cargos)
                        .setPageOriginType("broadcastHomePage")
                        .setIsPutOn(1)
                        .setScene(isRecommendScene ? "recommendCargoListV4" : "newCargo")
                        .setPageNo(0)
                        .setInitiativeRefresh(isInitiativeRefresh)
                        .build()
        ).enqueue(new YmmBizCallback<CargoesWithRecommendsResponse>() {
            @Override
            public void onBizSuccess(CargoesWithRecommendsResponse resultModel) {
                refreshAccurateShownCards(resultModel, isRecommendScene);
            }
        });
    }

    /**
     * 刷新精准播报的卡片
     */
    public void refreshAccurateBroadcastCard(long cargoId, String scene) {
        // The target cargo is always sent first as type 1 with the given scene.
        List<BroadcastHistoryModel.HistoryCargo> cargos = new LinkedList<>();
        cargos.add(new BroadcastHistoryModel.HistoryCargo(cargoId, 1, scene));
        List<ListElement> cards = cargoListAdapter.getDataCopy();
        if (!CollectionUtil.isEmpty(cards)) {
            int validTime = CargoDynamicConfigDataSource.getInstance().getPushCargoExpireTime();
            List<NewCargoStorageEntity> newCargos = SubscribeStorageManager.getInstance().getNewCargos(-1, validTime);
            for (ListElement card : cards) {
                if (card instanceof SubscribeMessage) {
                    SubscribeMessage subscribeMessage = (SubscribeMessage) card;
                    if (subscribeMessage.cargoId != cargoId) {
                        String pushScene = null;
                        for (NewCargoStorageEntity entity : newCargos) {
                            // Stored and card ids are compared as strings. pushScene stays null
                            // when no stored cargo matches.
                            if (TextUtils.equals("" + entity.getCargoId(), ("" + subscribeMessage.cargoId))) {
                                pushScene = entity.getPushScene();
                                break;
                            }
                        }
                        // The added card is typed 2 for a two-cargo recommendation and 1
                        // otherwise.
                        cargos.add(new BroadcastHistoryModel.HistoryCargo(
                                subscribeMessage.getId(),
                                subscribeMessage.isTwoCargosRecommend ? 2 : 1,
                                pushScene
                        ));
                        // Stops at the first card whose cargoId differs from the target, so the
                        // request holds at most two cargos; for adapter cards [target, Y, Z] it
                        // sends target and Y.
                        break;
                    }
                }
            }
        }
        // Always requested as the non-recommend scene and not as an initiative refresh.
        getBroadCastList(cargos, false, false);
    }

    public interface CardsContainerShowListener {
        /**
         * isShown is false when the view is hidden; in that case response may be the null response
         * that was passed in.
         */
        void show(boolean isShown, CargoesWithRecommendsResponse response);
    }

    public interface TitleChangeListener {
        void showTitle(String title);
    }

    // Swallows exceptions thrown while laying out the children
    private class DiyLayoutManager extends LinearLayoutManager {
        public DiyLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Any Exception raised by the parent layout pass is caught and its stack trace printed
            // instead of propagating out of the layout.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
