/*
 * Shows a bold "历史地区" title above a four-column grid of places that the user can tap, for either
 * the start or the end side of a page. Each refresh records the codes of up to three recent local
 * history places for click tracking. It then loads either the history-with-recommend list from the
 * history helper's callback or the same three local places. initViews filters that list through
 * the stored server route data, hides the whole container when nothing is left, and reapplies the
 * last picked codes. A tap is tracked, then passed on with the item's selected state and code.
 */
package com.lorvonix.biz_cargomatch.ui.filter.multifilter.place.history;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.adapter.CommonPlaceAdapter;
import com.mb.cargomatch.common.ui.filter.multifilter.place.history.SelectorPlaceHistoryHelper;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround.SurroundGeneralizationHelper;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz_cargomatch.ui.filter.ColdSpecialUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  冷货地点选择界面 历史地点选择器容器
 */
public class ColdPlaceHistoryWithRecommendContainer extends LinearLayout {

    private TextView mTitleTv;
    private RecyclerView mPlaceRv;
    private CommonPlaceAdapter mPlaceAdapter;

    /**
     * Last list handed to the adapter, after server filtering; only initViews assigns it.
     */
    private List<Place> mPlaceList;

    /** 水平方向的间距 */
    private int horizontalMargin;
    /** 外部传递的页面名称 */
    private String mPageName = "DEFAULT";
    /** 标记是起点还是终点 */
    private boolean isStart = false;

    /** 本地历史记录中的最近三个地点 */
    private List<Integer> mCurrentLastHistoryPlaces = new ArrayList<>();
    /** 上一次选中的城市列表 */
    private List<Integer> mLastSelectedPlaces    = new ArrayList<>();

    /** 服务端的数据源 */
    private List<SpecialOfferRouteData.CityObj> mServerData;

    /** item 点击事件监听 */
    private OnItemClickListener mItemClickListener;

    /**
     * 选中城市点击的监听
     */
    public interface OnItemClickListener {

        /**
         * 点击了item
         * @param isSelected 点击时 item 的选中状态
         * @param gdCode 城市编码
         */
        void onItemClicked(boolean isSelected, int gdCode);

    }

    public void setItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public ColdPlaceHistoryWithRecommendContainer(Context context) {
        this(context, null);
    }

    public ColdPlaceHistoryWithRecommendContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdPlaceHistoryWithRecommendContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Left and right 15dp, top 5dp, bottom 22dp; the title and grid sit inside this padding.
        setPadding(DensityUtil.dip2px(getContext(), 15),
                DensityUtil.dip2px(getContext(), 5),
                DensityUtil.dip2px(getContext(), 15),
                DensityUtil.dip2px(getContext(), 22));
        setOrientation(LinearLayout.VERTICAL);

        this.horizontalMargin = DensityUtil.dip2px(context, 6f);

        mTitleTv = new TextView(getContext());
        mTitleTv.setTextColor(0xFF333333);
        mTitleTv.setTextSize(14);
        mTitleTv.setText("历史地区");
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 10));
        addView(mTitleTv);

        mPlaceRv = new RecyclerView(getContext());
        // The span count 4 here must match the 4 given to the divider decoration below, which adds
        // 10dp transparent gaps between cells.
        mPlaceRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mPlaceRv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mPlaceRv.addItemDecoration(new GridDividerItemDecoration(getContext(), 4, DensityUtil.dip2px(getContext(), 10), android.R.color.transparent, false));
        mPlaceAdapter = new CommonPlaceAdapter(getContext());
        mPlaceRv.setAdapter(mPlaceAdapter);
        mPlaceAdapter.setOnItemClickListener((view, position)->{
            // With no listener set, the tap is neither tracked nor forwarded.
            if (mItemClickListener == null) {
                return;
            }

            // city_source is 1 when the tapped code is among the recent history codes recorded by
            // the last refresh, else 0. For example, with recorded codes [A, B], tapping B sends 1
            // and tapping C sends 0.
            CMModuleHelper.getTracker()
                .tap(mPageName,"history_city")
                .region(isStart ? "startPlaceSelectPopup" : "endPlaceSelectPopup")
                .param("city_source", (!CollectionUtil.isEmpty(mCurrentLastHistoryPlaces) && mCurrentLastHistoryPlaces.contains(mPlaceAdapter.getItem(position).getCode())) ? 1 : 0)
                .param("choose_city", mPlaceAdapter.getItem(position).getShortName())
                .track();

            // The view's selected state is read at tap time, before anything else changes it.
            mItemClickListener.onItemClicked(view.isSelected(), mPlaceAdapter.getItem(position).getCode());
        });
        addView(mPlaceRv);
    }

    /**
     * 刷新地点历史选择器
     * @param pageName 调用的页面名称
     * @param isStart  是使用的起点还是终点
     * @param withRecommend 是否带推荐城市
     */
    public void refresh(String pageName, boolean isStart, boolean withRecommend) {

        this.mPageName = pageName;
        if (TextUtils.isEmpty(mPageName)) {
            throw new IllegalArgumentException("pagename should not be null....");
        }
        // Tracking regions and addToHistory both depend on this side flag.
        this.isStart = isStart;

        // 记录最近三个历史地点
        this.mCurrentLastHistoryPlaces = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(
                SelectorPlaceHistoryHelper.INSTANCE.getHistoryPlaceListByNum(pageName, isStart, 3)
        );

        // Recommendations are used only when the caller asks for them and the page-level switch is
        // on.
        boolean support = SurroundGeneralizationHelper.INSTANCE.isSurroundingGeneralizationRecommendOpened(mPageName);
        if (withRecommend && support) {
            SelectorPlaceHistoryHelper.INSTANCE.getHistoryWithRecommend(pageName, isStart, new SelectorPlaceHistoryHelper.OnHistoryRecommendCallBack() {
                @Override
                public void onGetResult(boolean isSuccess, List<String> ymmCodeList, Map<String, String> paramsMap) {
                    // The code list is converted and shown whatever isSuccess says, and paramsMap
                    // is not used.
                    initViews(ListConvertHelper.INSTANCE.convertStrCodes2Places(ymmCodeList));
                }
            });
        } else {
            // Loads the same three history places that were recorded above.
            initViews(SelectorPlaceHistoryHelper.INSTANCE.getHistoryPlaceListByNum(pageName, isStart, 3));
        }
    }

    /**
     * 刷新地点历史选择器  带上服务端数据
     * @param pageName 调用的页面名称
     * @param isStart  是使用的起点还是终点
     * @param withRecommend 是否带推荐城市
     */
    public void refresh(String pageName, boolean isStart, boolean withRecommend, List<SpecialOfferRouteData.CityObj> serverData) {
        this.mPageName = pageName;
        // Stored before the filtering below and kept for initViews, which filters the shown list
        // with it.
        this.mServerData = serverData;
        if (TextUtils.isEmpty(mPageName)) {
            throw new IllegalArgumentException("pagename should not be null....");
        }
        this.isStart = isStart;

        // 记录经服务端数据过滤后的最近三个历史地点
        this.mCurrentLastHistoryPlaces = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(
                ColdSpecialUtils.INSTANCE.coldListFilter(SelectorPlaceHistoryHelper.INSTANCE.getHistoryPlaceListByNum(pageName, isStart, 3), this.mServerData));

        boolean support = SurroundGeneralizationHelper.INSTANCE.isSurroundingGeneralizationRecommendOpened(mPageName);
        if (withRecommend && support) {
            SelectorPlaceHistoryHelper.INSTANCE.getHistoryWithRecommend(pageName, isStart, new SelectorPlaceHistoryHelper.OnHistoryRecommendCallBack() {
                @Override
                public void onGetResult(boolean isSuccess, List<String> ymmCodeList, Map<String, String> paramsMap) {
                    initViews(ListConvertHelper.INSTANCE.convertStrCodes2Places(ymmCodeList));
                }
            });
        } else {
            initViews(SelectorPlaceHistoryHelper.INSTANCE.getHistoryPlaceListByNum(pageName, isStart, 3));
        }
    }

    /**
     * Saved under the current page name and side, so refresh should already have run for the
     * intended page; before that the values are "DEFAULT" and the end side.
     */
    public void addToHistory(Place place) {
        SelectorPlaceHistoryHelper.INSTANCE.saveHistory(mPageName, isStart, place);
    }

    public void addToHistory(List<Place> places) {
        // A null or empty list is ignored; otherwise places are saved one by one in list order.
        if (CollectionUtil.isEmpty(places)) {
            return;
        }
        for (Place place : places) {
            addToHistory(place);
        }
    }

    /**
     * 刷新展示数据源并保存起来
     * @param places
     */
    private void initViews(List<Place> places) {
        // The overload without server data never clears mServerData, so data from an earlier call
        // still filters the list here.
        places = ColdSpecialUtils.INSTANCE.coldListFilter(places, this.mServerData);
        this.mPlaceList = places;
        if (CollectionUtil.isEmpty(mPlaceList)) {
            // Hiding the container also hides the title, so an empty history shows nothing at all.
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        mPlaceAdapter.loadData(places);
        // Reapplies the stored selection so that newly loaded items keep their highlight.
        pick(mLastSelectedPlaces);
    }

    /**
     * 根据城市编码选择地区
     * @param cityCodes
     */
    public void pick(List<Integer> cityCodes) {
        // Stores an empty list instead of null so that initViews never passes null on later. A
        // non-empty list is kept by reference, while the adapter receives the argument as it was
        // passed.
        mLastSelectedPlaces = CollectionUtil.isEmpty(cityCodes) ? new ArrayList<>() : cityCodes;
        mPlaceAdapter.pickPlacesByCodes(cityCodes);
    }
}
