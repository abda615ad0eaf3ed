/*
 * Shows short-distance cargo broadcast cards in a LinearLayout and keeps the list of recently
 * received cargo ids, each with its receive time, as JSON in shared preferences. initCards reads
 * that stored list, takes its first N entries (N is stored in preferences and defaults to 2) and
 * sends them in a server request. From the response, each SubscribeMessage becomes a child view
 * handled by a BroadcastRecordHolder, and children are reused by position. onGetNewCargoId puts a
 * new id at the front of the stored list, and removeCargoId drops one from both the views and the
 * list; all of these read and rewrite the same preference entry. Card icons load on a background
 * thread, are scaled, and are cached in a shared bitmap map; the owning holder is then told to
 * redraw on the main thread.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.util.BizAuthHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastRecordHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoSearchBroadRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;
import com.lorvonix.lib.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class ShortDistanceRecommendCardsContainer extends LinearLayout {
    /**
     * Static, so every container shares one throttle timestamp through isCanShow.
     */
    private static long mLastClickTime = 0;
    private static final long MIN_DELAY_TIME = 500L;
    /**
     * Stored-list limit; each insert drops only the last entry once the list grows past this size.
     */
    private static final int MAX_STORE_NUM = 20;
    private static String TAB_NAME = "新货听单";
    private ItemReporter mItemReporter;
    /**
     * Set before initCards runs so that refreshShownCards starts it only once; initCards clears it
     * again when the throttle blocks the call, so a later refresh can retry.
     */
    private boolean isHasInitCards;
    private boolean hasFirstInit;//进入页面的第一次会触发后台推荐
    private boolean hasForeGround;
    /**
     * Bitmap cache keyed by "url_width*height". setImageCache can replace it, so several
     * containers and their holders can share one cache.
     */
    private ConcurrentHashMap<String, Bitmap> mMap = new ConcurrentHashMap<>();
    /**
     * Loaded on first use in getCardDetails and kept for later requests.
     */
    private CommonConfig mConfig;
    protected String pageName;
    protected String tabName;

    public ShortDistanceRecommendCardsContainer(Context context) {
        super(context);
    }

    public ShortDistanceRecommendCardsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortDistanceRecommendCardsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemReporter(ItemReporter itemReporter) {
        mItemReporter = itemReporter;
    }

    public void setImageCache(ConcurrentHashMap<String, Bitmap> mMap) {
        this.mMap = mMap;
    }

    /**
     * Does nothing while cards are already shown. Otherwise it starts initCards, but only while
     * isHasInitCards is still false.
     */
    public void refreshShownCards() {
        if (getChildCount() > 0) {
            return;
        }

        if (!isHasInitCards) {
            isHasInitCards = true;
            initCards();
        }

    }

    /**
     * Throttles to one pass per 500 ms. Example: last pass at 1000 ms, call at 1400 gives 400,
     * which is not over 500, so it returns false and keeps the stamp. A call at 1501 returns true
     * and moves the stamp to 1501.
     */
    public static boolean isCanShow() {
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        if ((curClickTime - mLastClickTime) > MIN_DELAY_TIME) {
            mLastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    public void initCards() {
        // With the short-distance notification flag off, the container is hidden and emptied
        // instead of loaded.
        if (!SubscribeCookies.getGoodsNotifyShortFlag()) {
            this.setVisibility(View.GONE);
            this.removeAllViews();
            return;
        }
        if (!isCanShow()) {
            isHasInitCards = false;
            return;
        }
        // The stored list is newest-first because recordCargo prepends, so the slice below sends
        // the most recent ids.
        List<CargoSearchBroadRequest.CargoPushed> cargoList = getCargoList();
        if (cargoList == null) {
            cargoList = new ArrayList<>();
        }
        // Example: with 5 stored ids and a count of 2, subList(0, 2) sends the two newest. With a
        // count of 3 and only 2 stored, the whole list is sent.
        int broadcastCounts = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "SHORT_DISTANCE_BROADCAST_COUNTS", 2);
        if (broadcastCounts > cargoList.size()) {
            getDetailAndRefreshContainer(cargoList, getScene());
        } else {
            getDetailAndRefreshContainer(cargoList.subList(0, broadcastCounts), getScene());
        }
    }

    /**
     * Returns scene 1 on this instance's first request. It also returns 1 once when
     * SubscribeFragment reports the page is in the foreground and its hasForeGround flag is still
     * false; it sets that flag, so following calls fall through. Every other call returns 0.
     */
    private int getScene() {
        if (!hasFirstInit) {
            hasFirstInit = true;
            return 1;
        }
        //后台再次回到前台，会触发一次后台推荐
        else if (!SubscribeFragment.hasForeGround && SubscribeFragment.isForeGround) {
            SubscribeFragment.hasForeGround = true;
            return 1;
        }
        return 0;
    }

    private void getDetailAndRefreshContainer(List<CargoSearchBroadRequest.CargoPushed> cargoList, int scene) {
        // Checks the flag again so the request is skipped if it was switched off after initCards.
        if (!SubscribeCookies.getGoodsNotifyShortFlag()) {
            return;
        }
        getCardDetails(cargoList, scene, new YmmBizCallback<CargoesWithRecommendsResponse>() {
            @Override
            public void onBizSuccess(CargoesWithRecommendsResponse response) {
                // An empty response, or one whose first group has no cargo, hides the container
                // and removes every card.
                if (CollectionUtil.isEmpty(response.getList()) || CollectionUtil.isEmpty(response.getList().get(0).getCargoList())) {
                    ShortDistanceRecommendCardsContainer.this.setVisibility(View.GONE);
                    ShortDistanceRecommendCardsContainer.this.removeAllViews();
                    return;
                }
                // The flag is read again at response time because it may have changed while the
                // request was in flight.
                if (SubscribeCookies.getGoodsNotifyShortFlag()) {
                    ShortDistanceRecommendCardsContainer.this.
                            setVisibility(View.VISIBLE);
                }
                List<ListElement> cardList = response.getList().get(0).getCargoList();
                if (CollectionUtil.isNotEmpty(cardList)) {
                    List<Long> recordCargoIdList = new ArrayList<>();
                    int listSize = cardList.size();
                    // Copies the response-level blockWindow onto every SubscribeMessage so each
                    // card can read it from its own data.
                    for (int i = 0; i < listSize; i++) {
                        ListElement item = cardList.get(i);
                        if (!(item instanceof SubscribeMessage)) {
                            continue;
                        }
                        SubscribeMessage cargoPushed = (SubscribeMessage) item;
                        cargoPushed.blockWindow = response.blockWindow;
                        recordCargoIdList.add(cargoPushed.getId());
                    }
                }
                if (response.blockWindow == null) {
                    BizAuthHelper.resetAuctionEndTime();
                }
                // When more cards are shown than were returned, a single child at position 1 is
                // removed. Example: 3 children and 2 cards leaves 2 children.
                if (getChildCount() > cardList.size()) {
                    removeViewAt(1);
                }
                long instance = AdjustTime.get();
                for (int index = 0; index < cardList.size(); index++) {
                    ListElement listElement = cardList.get(index);
                    if (!(listElement instanceof SubscribeMessage)) {
                        continue;
                    }

                    SubscribeMessage cargoPushed = (SubscribeMessage) listElement;
                    BroadcastRecordHolder holder;
                    boolean useTemplateDynamicLayout = cargoPushed.isUseTemplateDynamicLayout();
                    // A child already at this index is reused through the holder stored in its
                    // tag, and only its data is replaced.
                    if (getChildCount() > index) {
                        View currentView = getChildAt(index);
                        holder = (BroadcastRecordHolder) currentView.getTag();
                    } else {
                        // New holders choose the native or the dynamic template layout from the
                        // message's own flag.
                        if (!useTemplateDynamicLayout) {
                            // 旧的
                            holder = new BroadcastRecordHolder(ShortDistanceRecommendCardsContainer.this, "NATIVE_BROADCAST");
                        } else {
                            // 动态化的
                            holder = new BroadcastRecordHolder(ShortDistanceRecommendCardsContainer.this, "DYNAMIC_BROADCAST_SHORT_DISTANCE");
                        }

                        // 货源广播日志上报
                        holder.setItemReporter(mItemReporter);

                        holder.bindPageNameAndTabName(pageName, tabName);
                        holder.setCachedBitmap(mMap);
                        holder.showBackgroundShadow();

                        View view = holder.getView();
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) view.getLayoutParams();
                        // The holder is stored as the view tag; reuse, removeCargoId and
                        // onGetNewCargoId find it there.
                        view.setTag(holder);
                        addView(view);
                    }
                    final BroadcastRecordHolder finalViewHolder = holder;
                    holder.onItemView();

                    // Binding is posted to the view's queue, so the floor name is set and setData
                    // runs after the current layout pass, not inline.
                    holder.getView().post(new Runnable() {
                        @Override
                        public void run() {
                            cargoPushed.setFloorName("new_broadcast");
                            finalViewHolder.setData(cargoPushed);
                        }
                    });
                    final BroadcastRecordHolder finalHolder = holder;
                    // Every icon the card can show is requested; loadBitmap skips any whose key is
                    // already cached.
                    if (!CollectionUtil.isEmpty(cargoPushed.getExtendIcons())) {
                        for (IconEntity icon : cargoPushed.getExtendIcons()) {
                            loadBitmap(icon, finalHolder);
                        }
                    }
                    if (cargoPushed.getDealRateBuyoutPrice() != null) {
                        loadBitmap(cargoPushed.getDealRateBuyoutPrice(), finalHolder);
                    }
                    if (cargoPushed.getBrandLogo() != null) {
                        loadBitmap(cargoPushed.getBrandLogo(), finalHolder);
                    }
                    final IconEntity countdownLogo = (cargoPushed.countdownInfo == null) ? null : cargoPushed.countdownInfo.countdownLogo;
                    if (countdownLogo != null) {
                        loadBitmap(countdownLogo, finalHolder);
                    }
                    //冷链货源角标Logo
                    final IconEntity coldCargoLogo = (cargoPushed.coldCargo == null) ? null : cargoPushed.coldCargo.cargoLogo;
                    if (coldCargoLogo != null) {
                        loadBitmap(coldCargoLogo, finalHolder);
                    }
                }
            }
        });
    }

    /**
     * Wraps the stored entries and scene in a CargoSearchBroadRequest and queues it asynchronously
     * with the lazily loaded config; the callback receives the result.
     */
    private void getCardDetails(List<CargoSearchBroadRequest.CargoPushed> cargoList, int scene, YmmBizCallback<CargoesWithRecommendsResponse> callback) {
        if (mConfig == null) {
            mConfig = FindGoodsPresenter.getCargoConfig();
        }
        CargoOkApi.shortDistanceBroadcast(mConfig, new CargoSearchBroadRequest(cargoList, scene))
                .enqueue(callback);
    }

    /**
     * Removes each child whose holder data carries this id, then deletes the id from the stored
     * list, so initCards will not request it again.
     */
    public void removeCargoId(Long cargoId) {
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int index = 0; index < childCount; index++) {
                if (getChildAt(index) != null && getChildAt(index).getTag() != null && ((BroadcastRecordHolder) getChildAt(index).getTag()).getData()!=null&&Long.valueOf(((BroadcastRecordHolder) getChildAt(index).getTag()).getData().getId()).equals(cargoId)) {
                    removeViewAt(index);
                }
            }
        }
        removeCargo(cargoId);
    }

    public void onGetNewCargoId(Long cargoId) {
        // A zero or negative id does not add anything; it reloads the cards from the stored list
        // instead.
        if (cargoId <= 0) {
            initCards();
            return;
        }
        List<Long> cargoIdList = new ArrayList<>();
        cargoIdList.add(cargoId);
        // Stores the new id at the front of the preference list before the request, so
        // getListWithTimestamp below finds its receive time.
        recordCargo(cargoId);
        int broadcastCounts = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "SHORT_DISTANCE_BROADCAST_COUNTS", 2);
        int childCount = getChildCount();
        // Builds the request ids with the new id first, followed by ids of cards already shown,
        // skipping duplicates. Example: count 2, new id 7, shown 5 and 3 gives [7, 5], and the
        // loop stops there.
        if (childCount > 0) {
            for (int index = 0; index < childCount; index++) {
                if (getChildAt(index) != null && getChildAt(index).getTag() != null && ((BroadcastRecordHolder) getChildAt(index).getTag()).getData()!=null) {
                    Long id=((BroadcastRecordHolder) getChildAt(index).getTag()).getData().getId();
                    if (!cargoIdList.contains(id)) {
                        cargoIdList.add(id);
                        if (cargoIdList.size() == broadcastCounts) {
                            break;
                        }
                    }
                }
            }
        }
        // Scene 0, because this refresh is driven by a pushed cargo and not by entering the page.
        getDetailAndRefreshContainer(getListWithTimestamp(cargoIdList), 0);
    }



    private void loadBitmap(IconEntity icon, BroadcastRecordHolder finalHolder)
    {
        if(icon==null)
        {
            return;
        }
        // Width and height are part of the key, so the same url needed at two sizes is cached
        // twice.
        final String key = icon.getImgUrl() + "_" + icon.getWidth() + "*" + icon.getHeight();
        if (mMap.get(key) == null) {
            MBSchedulers.background().schedule(new Action() {
                @Override
                public void action() {
                    Observable.create(new ObservableOnSubscribe() {
                        @Override
                        public void subscribe(ObservableEmitter emitter) {
                            Bitmap b = ImageLoader.with(PluginCargoContextUtil.get()).load(icon.getImgUrl()).loadBitmapSync();
                            if (b != null) {
                                int w = b.getWidth();
                                int h = b.getHeight();
                                // Scales the bitmap to the icon's size in dp converted to pixels.
                                // Example: dip2px(1) = 3, icon width 20 and bitmap width 120 give
                                // 60 / 120 = 0.5.
                                float scaleWidth = (float) DensityUtil.dip2px(PluginCargoContextUtil.get(), 1.0F) * icon.getWidth() / w;
                                float scaleHeight = (float) DensityUtil.dip2px(PluginCargoContextUtil.get(), 1.0F) * icon.getHeight() / h;
                                Matrix matrix = new Matrix();
                                matrix.postScale(scaleWidth, scaleHeight);
                                if (w > 0 && h > 0) {
                                    b = Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
                                    if (mMap != null && b != null) {
                                        mMap.put(key, b);
                                    }
                                }
                            }
                            // The key is emitted even when loading failed, so the holder is still
                            // notified and can redraw without the icon.
                            emitter.onNext(key);
                        }
                    }).subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            // Runs on the main thread because of observeOn, so the holder can
                            // touch its views directly.
                            if (finalHolder != null) {
                                finalHolder.notifySelf();
                            }
                        }
                    });
                }
            });
        }
    }

    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    /**
     * With nothing stored yet, a one-entry list is written. Otherwise any entry with the same id
     * is removed, the new entry is put first with the current time, and the last entry is dropped
     * if the list exceeds 20. Example: 20 stored plus 1 new gives 21, then 20. An id that is
     * already stored moves to the front with a fresh time.
     */
    public void recordCargo(Long cargoId) {
        if (TextUtils.isEmpty(SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "SHORT_DISTANCE_LIST_V2", ""))) {
            List<CargoSearchBroadRequest.CargoPushed> newCargoList = new ArrayList<>();
            CargoSearchBroadRequest.CargoPushed cargo = new CargoSearchBroadRequest.CargoPushed();
            cargo.cargoId = cargoId;
            cargo.receiveTime = System.currentTimeMillis();
            newCargoList.add(cargo);
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "SHORT_DISTANCE_LIST_V2", JsonUtil.toJson(newCargoList));
            return;
        }
        List<CargoSearchBroadRequest.CargoPushed> cargoList = getCargoList();
        List<CargoSearchBroadRequest.CargoPushed> newCargoList = new ArrayList<>();
        cargoList = removeRepeatedCargo(cargoList, cargoId);
        CargoSearchBroadRequest.CargoPushed cargo = new CargoSearchBroadRequest.CargoPushed();
        cargo.cargoId = cargoId;
        cargo.receiveTime = System.currentTimeMillis();
        newCargoList.add(cargo);
        newCargoList.addAll(cargoList);
        if (newCargoList.size() > MAX_STORE_NUM) {
            newCargoList.remove(newCargoList.size() - 1);
        }
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "SHORT_DISTANCE_LIST_V2", JsonUtil.toJson(newCargoList));
    }

    /**
     * Prepends the entries built by getListWithTimestamp, removes matching stored entries through
     * List.remove (which relies on CargoPushed equality), and then drops one trailing entry if the
     * result exceeds 20.
     */
    private void recordCargoIds(List<Long> cargoIds) {
        if (CollectionUtil.isEmpty(cargoIds)) {
            return;
        }
        List<CargoSearchBroadRequest.CargoPushed> cargoPushedList = getListWithTimestamp(cargoIds);
        if (TextUtils.isEmpty(SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "SHORT_DISTANCE_LIST_V2", ""))) {
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "SHORT_DISTANCE_LIST_V2", JsonUtil.toJson(cargoIds));
            return;
        }
        List<CargoSearchBroadRequest.CargoPushed> cargoList = getCargoList();
        List<CargoSearchBroadRequest.CargoPushed> newCargoList = new ArrayList<>();
        for (CargoSearchBroadRequest.CargoPushed cargoId : cargoPushedList) {
            //手机中已存的货源ID，和新得到的货源ID重复就删除
            if (cargoId != null) {
                cargoList.remove(cargoId);
            }
            newCargoList.add(cargoId);
        }
        newCargoList.addAll(cargoList);
        if (newCargoList.size() > MAX_STORE_NUM) {
            newCargoList.remove(newCargoList.size() - 1);
        }
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "SHORT_DISTANCE_LIST_V2", JsonUtil.toJson(newCargoList));
    }

    /**
     * Parses the stored JSON with Gson type information. A caller such as initCards treats a null
     * result as an empty list.
     */
    public List<CargoSearchBroadRequest.CargoPushed> getCargoList() {
        List<CargoSearchBroadRequest.CargoPushed> cargoList = JsonUtil.fromJson(SharedPreferenceUtil.get(PluginCargoContextUtil.get(),
                "SHORT_CARGO_LOCATION", "SHORT_DISTANCE_LIST_V2", ""),
                new TypeToken<List<CargoSearchBroadRequest.CargoPushed>>() {
                }.getType()
        );
        return cargoList;
    }

    /**
     * Runs only when something is stored. It rewrites the stored list without the entry for this
     * id.
     */
    public void removeCargo(Long cargoId) {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.get(PluginCargoContextUtil.get(),
                "SHORT_CARGO_LOCATION", "SHORT_DISTANCE_LIST_V2", ""))) {
            List<CargoSearchBroadRequest.CargoPushed> allCargoList = getCargoList();
            allCargoList = removeRepeatedCargo(allCargoList, cargoId);
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(),
                    "SHORT_CARGO_LOCATION", "SHORT_DISTANCE_LIST_V2", JsonUtil.toJson(allCargoList));
        }

    }

    /**
     * Mutates and returns the same list. A null or empty list comes back unchanged. Only the last
     * entry matching the id is removed; with no match the call becomes remove(null), which drops
     * the first null entry if the list has one.
     */
    public List<CargoSearchBroadRequest.CargoPushed> removeRepeatedCargo(List<CargoSearchBroadRequest.CargoPushed> allCargoList, Long cargoId) {
        if (CollectionUtil.isEmpty(allCargoList)) {
            return allCargoList;
        }
        CargoSearchBroadRequest.CargoPushed removeCargo = null;
        for (CargoSearchBroadRequest.CargoPushed cargo : allCargoList) {
            if (cargo == null) {
                continue;
            }
            if (Objects.equals(cargo.cargoId, cargoId)) {
                removeCargo = cargo;
            }
        }
        allCargoList.remove(removeCargo);
        return allCargoList;
    }

    /**
     * Gives each id its stored receive time, in the order of cargoIds. When nothing is stored, it
     * returns that null or empty stored list without building any entries.
     */
    public List<CargoSearchBroadRequest.CargoPushed> getListWithTimestamp(List<Long> cargoIds) {
        List<CargoSearchBroadRequest.CargoPushed> oldList = new ArrayList<>();
        List<CargoSearchBroadRequest.CargoPushed> cargoList = getCargoList();
        if (CollectionUtil.isEmpty(cargoList)) {
            return cargoList;
        }
        for (Long id : cargoIds) {
            CargoSearchBroadRequest.CargoPushed oldCargo = null;
            for (CargoSearchBroadRequest.CargoPushed cargo : cargoList) {
                if (cargo == null) {
                    continue;
                }
                if (Objects.equals(cargo.cargoId, id)) {
                    oldCargo = cargo;
                    break;
                }
            }
            // 未存过的货源用当前时间作为接收时间
            if (oldCargo == null) {
                oldCargo = new CargoSearchBroadRequest.CargoPushed();
                oldCargo.cargoId = id;
                oldCargo.receiveTime = System.currentTimeMillis();
            }
            oldList.add(oldCargo);
        }
        return oldList;
    }
}
