/*
 * Shows a bold "历史地区" title above a four-column grid of place chips, and hides the whole panel
 * when there is nothing to show. refresh stores the page name and start/end side, snapshots up to
 * three history codes for tap tracking, and then loads either plain history or history plus
 * recommendations into the grid through initViews. initViews reapplies the last picked codes after
 * each load, so picks survive a reload. Each chip tap sends a tracking event and then passes the
 * chip's selected state and place code to the listener.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.history;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.adapter.CommonPlaceAdapter;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround.SurroundGeneralizationHelper;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.mb.cargomatch.common.ui.filter.multifilter.place.history.SelectorPlaceHistoryHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 历史地区+联想推荐地区
 */
public class PlaceHistoryWithRecommendContainer extends LinearLayout {
    /**
     * Used both as the tracking page and as the history storage key; it stays "DEFAULT" until
     * refresh replaces it.
     */
    private String mPageName = "DEFAULT";
    /**
     * True for the start-place popup and false for the end-place popup; it chooses the tracking
     * region and the history bucket.
     */
    private boolean isStart = false;

    private int horizontalMargin;
    private TextView mTitleTv;
    private RecyclerView mPlaceRv;
    private CommonPlaceAdapter mPlaceAdapter;
    private List<Place> mPlaceList;
    private OnItemClickListener mItemClickListener;
    /**
     * 当前展示的历史选中的地区，用于打点
     */
    private List<Integer> mCurrentLastHistoryPlaces = new ArrayList<>();

    /**
     * 用户最后选中的地区
     */
    private List<Integer> mLastSelectedPlaces = new ArrayList<>();


    /**
     * While no listener is set, taps are dropped before tracking (see the early return in
     * onItemClicked).
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public PlaceHistoryWithRecommendContainer(Context context) {
        this(context, null);
    }

    public PlaceHistoryWithRecommendContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceHistoryWithRecommendContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Horizontal paddings and the grid gap are converted with this context, while vertical
        // paddings use the view's own context.
        Context keepScaledContext = ScaleDisplayUtils.createKeepScaledPluginContext(context,
                "com.solnorix.phantom.plugin.ymm.cargo");
        setPadding(DensityUtil.dip2px(keepScaledContext, 14),
                DensityUtil.dip2px(getContext(), 5),
                DensityUtil.dip2px(keepScaledContext, 15),
                DensityUtil.dip2px(getContext(), 22));

        setOrientation(VERTICAL);
        horizontalMargin = DensityUtil.dip2px(context, 6);
        mTitleTv = new TextView(getContext());
        mTitleTv.setTextColor(0xFF333333);
        mTitleTv.setTextSize(14f);
        mTitleTv.setText("历史地区");
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 10));
        addView(mTitleTv);
        mPlaceRv = new RecyclerView(getContext());
        // The span count of 4 must match the 4 passed to GridDividerItemDecoration, or the gaps
        // will not line up with the columns.
        mPlaceRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mPlaceRv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mPlaceRv.addItemDecoration(new GridDividerItemDecoration(getContext(), 4, DensityUtil.dip2px(keepScaledContext, 10), android.R.color.transparent, false));

        mPlaceAdapter = new CommonPlaceAdapter(getContext());
        mPlaceRv.setAdapter(mPlaceAdapter);
        mPlaceAdapter.setOnItemClickListener(new CommonPlaceAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View itemView, int position) {
                // With no listener, no tracking event is sent either.
                if (mItemClickListener == null) return;
                // city_source is 1 only if the tapped code is among the history codes snapshotted
                // by the last refresh; with history [11, 22, 33], tapping 22 gives 1 and tapping a
                // recommended 44 gives 0.
                ViewTracker viewTapTracker = CMModuleHelper.getTracker()
                        .tap(mPageName, "history_city")
                        .region(isStart ? "startPlaceSelectPopup" : "endPlaceSelectPopup")
                        .param("city_source", !CollectionUtil.isEmpty(mCurrentLastHistoryPlaces)
                                && (mCurrentLastHistoryPlaces.contains(mPlaceAdapter.getItem(position).getCode())) ? 1 : 0)
                        .param("choose_city", mPlaceAdapter.getItem(position).getShortName());
                viewTapTracker.track();
                // Sends the selection state the item view has at the moment this callback runs,
                // together with the place code.
                mItemClickListener.onItemClicked(itemView.isSelected(), mPlaceAdapter.getItem(position).getCode());
            }
        });
        addView(mPlaceRv);
    }

    /**
     * pageName must be non-empty or an IllegalArgumentException is thrown; fetchRecommend only
     * asks for recommendations, and the page's feature switch must also be on.
     */
    public void refresh(String pageName, boolean isStart, boolean fetchRecommend) {
        mPageName = pageName;
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null....");
        }
        this.isStart = isStart;
        // The snapshot is taken even on the recommendation path, so city_source always refers to
        // plain history.
        mCurrentLastHistoryPlaces = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(
                SelectorPlaceHistoryHelper.INSTANCE.getHistoryPlaceListByNum(pageName, isStart, 3));


        boolean showRecommend = SurroundGeneralizationHelper.INSTANCE.isSurroundingGeneralizationRecommendOpened(mPageName);

        // The synchronous path: the list is built straight from up to three stored history places.
        if (!fetchRecommend || !showRecommend) {
            initViews(SelectorPlaceHistoryHelper.INSTANCE.getHistoryPlaceListByNum(pageName, isStart, 3));
            return;
        }
        SelectorPlaceHistoryHelper.INSTANCE.getHistoryWithRecommend(pageName, isStart, new SelectorPlaceHistoryHelper.OnHistoryRecommendCallBack() {
                    @Override
                    public void onGetResult(boolean success, List<String> data, Map<String, String> extra) {
                        // The success flag and extra map are ignored; if the converted list is
                        // empty, initViews hides the panel.
                        initViews(ListConvertHelper.INSTANCE.convertStrCodes2Places(data));
                    }
                });
    }

    /**
     * Saves under the current page name and side; before any refresh this means "DEFAULT" and the
     * end side.
     */
    public void addToHistory(Place place) {
        SelectorPlaceHistoryHelper.INSTANCE.saveHistory(mPageName, isStart, place);
    }

    /**
     * Null or empty input does nothing; otherwise places are saved one by one in list order.
     */
    public void addToHistory(List<Place> places) {
        if (CollectionUtil.isEmpty(places)) return;
        for (Place place : places) {
            addToHistory(place);
        }
    }

    /**
     * An empty list hides the title as well as the grid; a non-empty one replaces the adapter data
     * and then restores the last picks.
     */
    private void initViews(List<Place> placeList) {
        mPlaceList = placeList;
        if (CollectionUtil.isEmpty(mPlaceList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mPlaceAdapter.loadData(mPlaceList);
        pick(mLastSelectedPlaces);
    }

    /**
     * Null or empty input is stored as a new empty list, while other lists are stored by
     * reference; the adapter receives codeList exactly as given, even when null.
     */
    public void pick(List<Integer> codeList) {
        mLastSelectedPlaces = CollectionUtil.isEmpty(codeList) ? new ArrayList<>() : codeList;
        mPlaceAdapter.pickPlacesByCodes(codeList);
    }

    /**
     * isSelect is the tapped item view's selected state, and place is the tapped place's integer
     * code.
     */
    public interface OnItemClickListener {
        void onItemClicked(boolean isSelect, int place);
    }
}
