/*
 * Drives a cargo-detail RecyclerView whose rows mix component beans, cargo SubscribeMessage items,
 * React Native content, a recommend title and an optional bottom placeholder. getItemViewType maps
 * each bean class to a view type, getViewHolder builds the matching holder, and bindData picks the
 * binding by holder class, so the three must stay in step. When items are appended, the icons of
 * each SubscribeMessage are loaded off the main thread, scaled and stored in mBitmap, which is
 * shared with every CargoHolder, and the affected row is then re-bound on the main thread.
 * loadData, both insert overloads and change restart the ahead-release countdown over the current
 * SubscribeMessage rows, and refreshItems requests fresh cargo data and swaps in changed rows.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendTitleBean;
import com.mb.cargomatch.biz.search.subscribe.impl.holder.RecommendTitleHolder;
import com.mb.cargomatch.common.base.ui.BaseRecyclerAdapter;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshHelper;
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshRespCallback;
import com.mb.cargomatch.common.list.itemrefresh.util.ListAheadReleaseHelper;
import com.mb.cargomatch.common.list.itemrefresh.util.ListDataRefresher;
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.SpecialCargoFinder;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargomatch.util.CargoCountDownTimeHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.CargoDetailRNBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.CargoDetailRNPlaceHolderBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.ViewTypeConvert;
import com.lorvonix.biz.cargo.impl.common.detail.ui.holder.MBComponentHolder;
import com.lorvonix.biz.cargo.impl.common.detail.ui.holder.ViewHolderCreator;
import com.lorvonix.biz.cargo.impl.common.detail.ui.rn.CargodetailContentHolder;
import com.lorvonix.biz.cargo.impl.common.detail.ui.rn.CargodetailRNPlaceHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.loader.ImageLoader;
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
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ComponentAdapter extends BaseRecyclerAdapter<IMBComponentBean, RecyclerView.ViewHolder> {
    /**
     * Keys are the image url joined to the icon's width and height. Entries are written from
     * background threads and read during binding, and the same map instance is handed to each
     * CargoHolder in bindData.
     */
    protected ConcurrentHashMap<String, Bitmap> mBitmap = new ConcurrentHashMap<String, Bitmap>();
    private ItemReporter mReporter;

    /**
     * Optional collaborator. When it is null, the refer tab falls back to "" and the React Native
     * content type is built by ViewHolderCreator like any other type.
     */
    private RNCargoDetailManager rnCargoDetailManager;
    /**
     * Only while this is true does the placeholder bean get its own view type, and only then does
     * addItems keep it as the last row.
     */
    private boolean isAddBottomPlaceholderView = false;

    /**
     * Created lazily by either setIsAddBottomPlaceholderView or setBottomPlaceHolderHeight,
     * whichever runs first, and then reused.
     */
    private CargoDetailRNPlaceHolderBean cargoDetailRNPlaceHolderBean;

    public ComponentAdapter(List<IMBComponentBean> data, Context context) {
        super(data, context);
    }

    public ComponentAdapter(List<IMBComponentBean> data, Context context, RNCargoDetailManager rnCargoDetailManager) {
        super(data, context);
        this.rnCargoDetailManager = rnCargoDetailManager;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, IMBComponentBean bean) {
        if (holder instanceof MBComponentHolder) {
            ((MBComponentHolder) holder).bindView(bean, position);
        } else if (holder instanceof CargoHolder) {
            CargoHolder cargoHolder = (CargoHolder) holder;
            cargoHolder.setCachedBitmap(mBitmap);
            cargoHolder.setItemPosition(position);
            cargoHolder.setData((SubscribeMessage) bean);
            cargoHolder.setItemReporter(mReporter);
            // The tab is read from the hosting context when it implements IRefer, otherwise from
            // the manager, otherwise "". getItemViewType resolves the tab the same way for
            // SubscribeMessage rows.
            if (mContext instanceof IRefer) {
                cargoHolder.bindPageNameAndTabName("cargo_detail_new", ((IRefer) mContext).getReferTab());
            } else {
                cargoHolder.bindPageNameAndTabName("cargo_detail_new", rnCargoDetailManager == null ? "" : rnCargoDetailManager.getReferTab());
            }
            cargoHolder.bindGrayForDialWindow(bean.isGrayForDialWindow());
            // A fresh listener is set on every bind. Its refresh callback scans the whole adapter
            // data, not just this row.
            cargoHolder.setItemListener(new OnItemClickListener());
        } else if (holder instanceof CargodetailContentHolder) {
            ((CargodetailContentHolder) holder).setData((CargoDetailRNBean) bean);
        } else if (holder instanceof CargodetailRNPlaceHolder) {
            // Any exception while binding the placeholder is printed and swallowed, so a bad
            // placeholder leaves the row unbound instead of crashing.
            try {
                ((CargodetailRNPlaceHolder) holder).setData((CargoDetailRNPlaceHolderBean) bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof RecommendTitleHolder) {
            RecommendTitleHolder recommendTitleHolder = (RecommendTitleHolder) holder;
            recommendTitleHolder.bindPageNameAndTabName("cargo_detail_new", rnCargoDetailManager == null ? "" : rnCargoDetailManager.getReferTab());
            // This branch reads the bean back with getItem(position) rather than using the bean
            // argument.
            recommendTitleHolder.setData((CargolistRecommendTitleBean) getItem(position));
        }
    }

    private void updateCargo(SubscribeMessage message, String tname) {
        CargoCountDownTimeHelper.INSTANCE.updateCargoForDetail(message, this, "cargo_detail_new");
    }

    /**
     * Reacts to a CargoHolder asking for a refresh by forcing the priority countdown of every
     * cargo row to its finished state.
     */
    private class OnItemClickListener implements CargoHolder.OnItemListener {

        public void setItemClick(int pos) {
        }

        @Override
        public void onItemRefresh() {
            List<IMBComponentBean> data = getData();
            if (data == null || CollectionUtil.isEmpty(data)) {
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                IMBComponentBean bean = data.get(i);
                if (bean == null) {
                    continue;
                }
                if (bean instanceof SubscribeMessage) {
                    SubscribeMessage subscribeMessage = (SubscribeMessage) bean;
                    if (subscribeMessage.renderInfo instanceof JsonObject) {
                        JsonElement countDownElement = subscribeMessage.renderInfo.getAsJsonObject().get("countDown");
                        if (countDownElement != null && countDownElement.isJsonObject()) {
                            JsonElement priorityCargoElement = countDownElement.getAsJsonObject().get("priorityCargo");
                            if (priorityCargoElement != null && priorityCargoElement.isJsonObject()) {
                                JsonObject priorityCargoJson = priorityCargoElement.getAsJsonObject();
                                priorityCargoJson.addProperty("time", 0);
                                priorityCargoJson.addProperty("imgVisibility", "visible");
                            }
                            updateCargo(subscribeMessage, "detailRecommendList");
                            // i indexes getData(), so this notifies the right row only as long as
                            // that list is the adapter's backing list in display order.
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int id) {
        // React Native content holders come from the manager only when one is present; with no
        // manager, that id is passed to ViewHolderCreator.
        if (rnCargoDetailManager != null && id == CargoDetailRNBean.type) {
            return rnCargoDetailManager.getCargodetailContentHolder(parent);
        }
        return ViewHolderCreator.createViewHolder(mContext, id, parent);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // No layout id is supplied here; every holder is built in getViewHolder instead.
        return 0;
    }

    @Override
    protected int getItemViewType(int position, IMBComponentBean bean) {
        int type = 0;
        if (bean instanceof MBComponentBean) {
            type = ((MBComponentBean) bean).getViewType();
        } else if (bean instanceof SubscribeMessage) {
            if (mContext instanceof IRefer) {
                // The page and tab are set on ViewTypeConvert right before the conversion, so
                // getItemViewType uses the values for this adapter's context.
                ViewTypeConvert.setPageNameAndTabName("cargo_detail_new", ((IRefer) mContext).getReferTab());
            } else {
                ViewTypeConvert.setPageNameAndTabName("cargo_detail_new", rnCargoDetailManager == null ? "" : rnCargoDetailManager.getReferTab());
            }
            type = ViewTypeConvert.getItemViewType((SubscribeMessage) bean);
        } else if (bean instanceof CargoDetailRNBean) {
            type = CargoDetailRNBean.type;
        } else if (bean instanceof CargolistRecommendTitleBean) {
            type = 113;
        } else if (isAddBottomPlaceholderView && bean instanceof CargoDetailRNPlaceHolderBean) {
            type = CargoDetailRNPlaceHolderBean.type;
        }
        return type;
    }

    @Override
    public void addItems(List<? extends IMBComponentBean> items) {
        loadBitmapTask(items);
        super.addItems(items);
        if (isAddBottomPlaceholderView && cargoDetailRNPlaceHolderBean != null) {
            // New items are appended after the placeholder, so it is moved back to the last index
            // to stay at the bottom.
            move(cargoDetailRNPlaceHolderBean, getItemCount() - 1);
        }
    }

    /**
     * Synchronized so that two concurrent addItems calls compute target positions one batch at a
     * time. Null or empty input does nothing, and non-SubscribeMessage beans are skipped while
     * still counting toward i.
     */
    private synchronized void loadBitmapTask(List<? extends IMBComponentBean> beans) {
        if (beans != null && !CollectionUtil.isEmpty(beans)) {
            int size = beans.size();
            for (int i = 0; i < size; i++) {
                IMBComponentBean bean = beans.get(i);
                if (bean != null && bean instanceof SubscribeMessage) {

                    final int position = getItemCount() + i;

                    SubscribeMessage subscribeMsg = (SubscribeMessage) bean;
                    // Every icon source of one message is loaded against the same row position, so
                    // that row may be re-bound once for each icon that finishes.
                    if (!CollectionUtil.isEmpty(subscribeMsg.getExtendIcons())) {
                        for (IconEntity iconEntity : subscribeMsg.getExtendIcons()) {
                            loadBitmap(iconEntity, position);
                        }
                    }
                    if (subscribeMsg.getBrandLogo() != null) {
                        loadBitmap(subscribeMsg.getBrandLogo(), position);
                    }
                    if (subscribeMsg.getDealRateBuyoutPrice() != null) {
                        loadBitmap(subscribeMsg.getDealRateBuyoutPrice(), position);
                    }
                    if (subscribeMsg.coldCargo != null && subscribeMsg.coldCargo.cargoLogo != null) {
                        loadBitmap(subscribeMsg.coldCargo.cargoLogo, position);
                    }
                    if (CollectionUtil.isNotEmpty(subscribeMsg.cargoLogos)) {
                        for (IconEntity iconEntity : subscribeMsg.cargoLogos) {
                            loadBitmap(iconEntity, position);
                        }
                    }

                }
            }
        }
    }

    private void loadBitmap(final IconEntity icon, final int pos) {
        // A key already in the cache skips loading. Loads still in flight are not tracked, so the
        // same icon can be fetched twice if it appears again before the first load finishes. For
        // url "a.png" at 20 by 16 the key is "a.png_20*16".
        if (icon == null) return;
        // Cache key combines image url and target size
        final String key = icon.getImgUrl() + "_" + icon.getWidth() + "*" + icon.getHeight();

        if (mBitmap.get(key) != null) {
            return;
        }
        try {
            // The work is scheduled on the background scheduler, the Observable then subscribes on
            // the io scheduler, and the result is observed on the Android main thread. Because of
            // this, notifyItemChanged is always called on the UI thread.
            MBSchedulers.background().schedule(new Action() {
                @Override
                public void action() {
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> e) {
                            try {

                                // This is a synchronous fetch, which is acceptable only because
                                // the code already runs on the io scheduler.
                                Bitmap src = ImageLoader.with(PluginCargoContextUtil.get()).load(icon.getImgUrl()).loadBitmapSync();

                                if (src != null) {
                                    int mW = src.getWidth();
                                    int mH = src.getHeight();

                                    // Scale is the pixels per 1 dp times the icon's width in dp,
                                    // divided by the source width in pixels. At 2 px per dp, an
                                    // icon width of 20 and a source width of 80, the scale is 2 *
                                    // 20 / 80 = 0.5, giving a 40 px wide bitmap.
                                    float scaleW = (float) DensityUtil.dip2px(PluginCargoContextUtil.get(), 1.0F) * icon.getWidth() / mW;
                                    float scaleH = (float) DensityUtil.dip2px(PluginCargoContextUtil.get(), 1.0F) * icon.getHeight() / mH;

                                    Matrix matrix = new Matrix();
                                    matrix.postScale(scaleW, scaleH);

                                    // The scaled copy is created and cached only for a source with
                                    // positive width and height.
                                    if (mW > 0 && mH > 0) {
                                        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, mW, mH, matrix, true);
                                        if (mBitmap != null && bitmap != null) {
                                            mBitmap.put(key, bitmap);
                                        }
                                    }
                                }
                                // The key is emitted even when the image failed to load, so the
                                // row is still re-bound. An exception skips the emission, and then
                                // nothing is notified.
                                e.onNext(key);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }

                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String str) {
                            int count = getItemCount();
                            // The list may have shrunk since the load was queued. Positions past
                            // the last index are not notified.
                            if (pos < count) {
                                notifyItemChanged(pos);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The reporter is passed to each CargoHolder at bind time, so rows bound before this call keep
     * the previous reporter until they are re-bound.
     */
    public void setItemReporter(ItemReporter reporter) {
        mReporter = reporter;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof OnItemViewObserver) {
            ((OnItemViewObserver) holder).onItemView();
        }

        // Only view types 2, 3, 17, 18 and 37 receive the show callbacks; every holder that
        // implements OnItemViewObserver still gets onItemView above. This list must match the one
        // in onViewDetachedFromWindow.
        int type = holder.getItemViewType();
        if (type == 2 ||
                type == 3 ||
                type == 17 ||
                type == 18 ||
                type == 37) {
            if (holder instanceof OnItemShowObserver) {
                ((OnItemShowObserver) holder).onViewAttached();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int type = holder.getItemViewType();
        // Same type list as in onViewAttachedToWindow, so each holder that got onViewAttached also
        // gets the matching detach callback.
        if (type == 2 ||
                type == 3 ||
                type == 17 ||
                type == 18 ||
                type == 37) {
            if (holder instanceof OnItemShowObserver) {
                ((OnItemShowObserver) holder).onViewDettached();
            }
        }
    }

    /**
     * The bean is created the first time the flag is enabled and returned so the caller can place
     * it in the data. Turning the flag off keeps the bean but maps it to type 0. The return value
     * is null if the flag was never enabled and no height was ever set.
     */
    public CargoDetailRNPlaceHolderBean setIsAddBottomPlaceholderView(boolean isAddBooomPlaceholderView) {
        if (isAddBooomPlaceholderView && cargoDetailRNPlaceHolderBean == null) {
            cargoDetailRNPlaceHolderBean = new CargoDetailRNPlaceHolderBean();
        }
        this.isAddBottomPlaceholderView = isAddBooomPlaceholderView;
        return cargoDetailRNPlaceHolderBean;
    }

    /**
     * Only the bean's height is changed here; this method does not notify the adapter itself.
     */
    public void setBottomPlaceHolderHeight(int height) {
        if (cargoDetailRNPlaceHolderBean == null) {
            cargoDetailRNPlaceHolderBean = new CargoDetailRNPlaceHolderBean();
        }
        cargoDetailRNPlaceHolderBean.setHeight(height);
    }

    @Override
    public void loadData(List<? extends IMBComponentBean> beans) {
        // The base class replaces the data first, so the countdown restarts over the new rows.
        // insert and change below follow the same order.
        super.loadData(beans);
        ListAheadReleaseHelper.INSTANCE.startCountDown("cargo_detail_new", getSubscribeList());
    }

    @Override
    public void insert(int position, List<? extends IMBComponentBean> beans) {
        super.insert(position, beans);
        ListAheadReleaseHelper.INSTANCE.startCountDown("cargo_detail_new", getSubscribeList());
    }

    @Override
    public void insert(int pos, IMBComponentBean bean) {
        super.insert(pos, bean);
        ListAheadReleaseHelper.INSTANCE.startCountDown("cargo_detail_new", getSubscribeList());
    }

    @Override
    public void change(int pos, IMBComponentBean copy) {
        super.change(pos, copy);
        ListAheadReleaseHelper.INSTANCE.startCountDown("cargo_detail_new", getSubscribeList());
    }

    /**
     * Filters a copy of the data to its SubscribeMessage rows in display order and returns an
     * empty list when there are none.
     */
    private List<ListElement> getSubscribeList() {
        List<IMBComponentBean> data = getDataCopy();
        List<ListElement> subscribeMessages = new ArrayList<>();
        for (Object cargo : data) {
            if (cargo instanceof SubscribeMessage) {
                subscribeMessages.add((SubscribeMessage) cargo);
            }
        }
        return subscribeMessages;
    }

    public void refreshItems(ListItemRefreshEvent event) {
        // An empty onlyRefreshPagename means the event applies to every page; otherwise the event
        // is ignored unless it names "cargo_detail_new".
        if (!TextUtils.isEmpty(event.getOnlyRefreshPagename())) {
            if (!TextUtils.equals("cargo_detail_new", event.getOnlyRefreshPagename())) {
                return;
            }
        }
        List<ListElement> currentList = getSubscribeList();
        if (CollectionUtil.isEmpty(currentList)) {
            return;
        }
        // The snapshot is taken before the request, so the indexes used in the callback refer to
        // the rows as they stood when the request was made.
        final List<IMBComponentBean> dataCopy = getDataCopy();
        ListItemRefreshHelper.INSTANCE.getCargoes("cargo_detail_new", null,
                SpecialCargoFinder.INSTANCE.getAllCargoSubscribeMsgs(event, currentList), new IListRefreshRespCallback() {
            @Override
            public void onBizSuccess(List<? extends ListElement> beans) {
                if (CollectionUtil.isEmpty(beans)) {
                    return;
                }
                boolean forceNotify = false;
                for (int i = 0; i < dataCopy.size(); i++) {
                    if (dataCopy.get(i) instanceof SubscribeMessage) {
                        SubscribeMessage refItem = (SubscribeMessage) dataCopy.get(i);
                        // change is called for every SubscribeMessage index with whatever
                        // checkItemIfNeedRefresh returns, and each call restarts the countdown. A
                        // full redraw is scheduled only if at least one result was non-null.
                        ListElement newItem = ListDataRefresher.INSTANCE.checkItemIfNeedRefresh(refItem, beans);
                        change(i, (SubscribeMessage) newItem);
                        if (newItem != null) {
                            forceNotify = true;
                        }
                    }
                }
                if (forceNotify) {
                    // The full notify is posted 50 ms later on the main looper, after the per-row
                    // changes have been applied.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    }, 50L);

                }
            }

            @Override
            public void onComplete(Object reqObj) {

            }

            @Override
            public void onError(Object reqObj, Throwable e) {

            }
        });
    }
}
