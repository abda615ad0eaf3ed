/*
 * Shows a row of mini cargo cards as a horizontal pager that snaps one card at a time, appears to
 * wrap around and advances on its own on a timer. setData turns the bean's items into list
 * elements for an inner adapter, whose positions are folded back onto the real list with a modulo
 * of originSize. The scroll listener and the touch listener share the isTouching and
 * isViewAttached flags with scrollerToNext, which pauses while the card is touched or detached.
 * Each card's exposure is recorded at most once per data bean, tracked by position in
 * reportedCard.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.MiniCardTogetherBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.ThreeCargoTogetherLayoutManager;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.ConfigHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.view.ListenableFrameLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MiniCardTogetherViewHolder extends RecyclerViewHolder<MiniCardTogetherBean> {

    /**
     * Delay in milliseconds between automatic advances; initView replaces this default with the
     * configured number of seconds times 1000.
     */
    private long mScrollerInterval = 3000;
    private Handler mScrollerHandler;
    private IntelligenceAdapter mAdapter;
    private RecyclerView mContainer;
    private TextView mCurrentText;
    private TextView mTotalText;
    private String mPageName;
    private Context mContext;
    /**
     * Number of real cards; the adapter uses it to fold large positions back into the list, and it
     * starts at one so getItemCount reports a single item before any data arrives.
     */
    private int originSize = 1;
    private ThreeCargoTogetherLayoutManager layoutManager;
    private boolean isTouching = false;
    private boolean isViewAttached = false;

    private MiniCardTogetherBean data;

    /**
     * Card positions whose exposure has already been recorded for the current bean.
     */
    private HashSet<Integer> reportedCard = new HashSet<>();

    public MiniCardTogetherViewHolder(ViewGroup parent, String pageName) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.intelligence_little_card_together, parent, false));
        this.mPageName = pageName;
        mContext = parent.getContext();
        // mPageName must be set before initView so the adapter and trackers get it; the handler is
        // created afterwards, which works because initView only registers callbacks that use it
        // later.
        initView();
        mScrollerHandler = new Handler();
    }

    /**
     * Schedules one advance after mScrollerInterval; the runnable scrolls to the next position and
     * then reschedules itself, so the chain runs until touch, detachment or a missing layout
     * manager stops it.
     */
    public void scrollerToNext() {
        // The flags are checked when the advance is scheduled, not when it runs.
        if (layoutManager == null || isTouching || !isViewAttached) {
            return;
        }
        mScrollerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removes any other pending posts so only one chain of advances is queued at a
                // time.
                mScrollerHandler.removeCallbacksAndMessages(null);
                int position = layoutManager.findFirstVisibleItemPosition() + 1;
                mContainer.smoothScrollToPosition(position);
                scrollerToNext();
            }
        }, mScrollerInterval);
    }

    public void initView() {
        mCurrentText = itemView.findViewById(R.id.current_text);
        mTotalText = itemView.findViewById(R.id.total_text);
        mAdapter = new IntelligenceAdapter(mPageName, "", null, null) {
            @Override
            public ListElement getItem(int position) {
                return getListElement(position);
            }

            // Maps the virtual position onto the real list, e.g. with three cards, position 7
            // reads element 7 % 3 = 1.
            public ListElement getListElement(int position) {
                ListElement listElement = (ListElement) super.getItem(getRealPosition(position));
                return listElement;
            }

            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(getRealPosition(position));
            }

            @Override
            public int getItemCount() {
                // Any size other than one reports Integer.MAX_VALUE, so the pager can keep
                // scrolling forward; a single card reports one and cannot wrap.
                int itemCount = Integer.MAX_VALUE;
                if (originSize == 1) {
                    itemCount = 1;
                }
                return itemCount;
            }
        };
        layoutManager = new ThreeCargoTogetherLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAdapter.setShowBigCard(false);
        mAdapter.setForThreeScrollerHolder(true);
        mContainer = itemView.findViewById(R.id.container);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mContainer);
        mContainer.setLayoutManager(layoutManager);
        mScrollerInterval = ConfigHelper.Companion.getMiniCardScrollTimeInterval() * 1000L;
        mContainer.setAdapter(mAdapter);
        mContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && originSize != 0) {
                    // Turns the virtual position into a real one for the indicator, e.g. with
                    // three cards, first visible position 7 gives 7 % 3 = 1 and shows "2".
                    int position = (((LinearLayoutManager) mContainer.getLayoutManager())).findFirstVisibleItemPosition() % originSize;
                    mCurrentText.setText(String.valueOf(position + 1));
                    reportItemView(position);
                }
            }
        });
        ((ListenableFrameLayout) itemView.findViewById(R.id.root_view))
                .setOnTouchStatusChangedListener(new ListenableFrameLayout.OnTouchStatusChangedListener() {
                    @Override
                    public void onTouched(boolean isTouched) {
                        // While touched, any running scroll and pending advance are cancelled; on
                        // release, a slide exposure is recorded when there is more than one card
                        // and the timer starts again.
                        isTouching = isTouched;
                        if (isTouched) {
                            mContainer.stopScroll();
                            mScrollerHandler.removeCallbacksAndMessages(null);
                        } else {
                            if (originSize > 1) {
                                CMModuleHelper.getTracker().exposure(mPageName, "seckill_slide")
                                        .region("cargolist")
                                        .track();
                            }
                            scrollerToNext();
                        }
                    }
                });
    }

    public MiniCardTogetherBean getData() {
        return data;
    }

    public void setData(MiniCardTogetherBean data) {
        // Null or empty input is ignored and keeps the current cards.
        if (data == null || CollectionUtil.isEmpty(data.getMiniCardList())) {
            return;
        }

        // Compares by reference: the same bean passed again keeps the record of reported cards, a
        // different bean starts a fresh one.
        if (this.data != data){
            reportedCard.clear();
        }
        this.data = data;

        List<ListElement> mList = new ArrayList<>();
        List<MiniCardTogetherBean.DataItem> oriData = data.getMiniCardList();
        for (int i = 0; i < oriData.size(); i++) {
            mList.add(oriData.get(i).data);
        }
        mAdapter.setData(mList);
        originSize = mList.size();
        mTotalText.setText("/" + originSize);
        mCurrentText.setText("1");
        reportItemView(0);
    }

    /**
     * When detached, scrollerToNext schedules nothing; when attached it starts the timer chain.
     */
    public void onAttachOrDetachToWindow(boolean isShowing) {
        isViewAttached = isShowing;
        scrollerToNext();
    }

    /**
     * Records an exposure for the real card position once per bean; positions past the end of the
     * adapter's data are ignored.
     */
    public void reportItemView(int position) {
        List<ListElement> dataList = mAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(dataList) || position >= dataList.size()) {
            return;
        }
        if (reportedCard.contains(new Integer(position))) {
            return;
        }

        ListElement dataItem = dataList.get(position);
        // The position is marked as reported before the type check, so non-SubscribeMessage items
        // are also skipped later.
        reportedCard.add(new Integer(position));
        if (dataItem instanceof SubscribeMessage) {
            SubscribeMessage item = (SubscribeMessage) dataItem;
            // The item's track info is parsed into the base parameters and is also sent whole
            // under "filter".
            Map<String, Object> baseInfo = ListItemTrackHelper.INSTANCE.buildMapFromString(item.trackInfo);
            baseInfo.put("filter", item.trackInfo);
            baseInfo.put("is_seckill", "1");
            baseInfo.put("card_style", "C");
            CMModuleHelper.getTracker().exposure(mPageName, "cargo_view")
                    .param(baseInfo)
                    .region("cargolist")
                    .track();
        }
    }

    private int getRealPosition(int position) {
        return position % originSize;
    }
}
