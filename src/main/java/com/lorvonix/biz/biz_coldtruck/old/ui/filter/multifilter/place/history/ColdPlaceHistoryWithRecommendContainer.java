/*
 * Shows up to three history places for one page and direction in a four-column grid under a bold
 * title, and hides itself when nothing is left after filtering against server city data. refresh
 * reads the history, records the codes used for tracking, then initViews filters the places, loads
 * the adapter and applies the last picked codes again. A tap is tracked and forwarded with the
 * tile's current selected state; the host decides the new selection and sends it back through
 * pick. addToHistory saves under the page name and direction set by the last refresh.
 */
package com.lorvonix.biz.biz_coldtruck.old.ui.filter.multifilter.place.history;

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
import com.mb.cargomatch.common.ui.filter.adapter.CommonPlaceAdapter;
import com.mb.cargomatch.common.ui.filter.multifilter.place.history.SelectorPlaceHistoryHelper;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz.biz_coldtruck.old.ui.filter.ColdSpecialUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ColdPlaceHistoryWithRecommendContainer extends LinearLayout {

    /**
     * pagename
     */
    private String mPageName = "DEFAULT";
    /**
     * 是否为出发地显示
     */
    private boolean isStart = false;

    /**
     * 历史
     */
    private List<Place> mPlaceList;
    private TextView mTitleTv;
    private RecyclerView mPlaceRv;
    private CommonPlaceAdapter mPlaceAdapter;
    private OnItemClickListener mItemClickListener;

    /**
     * 当前历史数据最后三个城市
     */
    private List<Integer> mCurrentLastHistoryPlaces = new ArrayList<>();

    /**
     * 上一次选择的城市
     */
    private List<Integer> mLastSelectedPlaces = new ArrayList<>();

    private int horizontalMargin;

    /**
     * 专车城市校验服务端接口数据
     */
    private List<SpecialOfferRouteData.CityObj> mServerData;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public ColdPlaceHistoryWithRecommendContainer(Context context) {
        this(context, null);
    }

    public ColdPlaceHistoryWithRecommendContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdPlaceHistoryWithRecommendContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPadding(
                DensityUtil.dip2px(getContext(), 15),
                DensityUtil.dip2px(getContext(), 5),
                DensityUtil.dip2px(getContext(), 15),
                DensityUtil.dip2px(getContext(), 22)
        );
        setOrientation(VERTICAL);
        horizontalMargin = DensityUtil.dip2px(context, 6);
        //标题
        mTitleTv = new TextView(getContext());
        mTitleTv.setTextColor(0xFF333333);
        mTitleTv.setTextSize(14f);
        mTitleTv.setText("历史地区");
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 10));
        addView(mTitleTv);

        //地区列表
        mPlaceRv = new RecyclerView(getContext());
        // The item decoration below also uses a span count of 4; the two must match for the 10dp
        // spacing to line up.
        mPlaceRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mPlaceRv.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        mPlaceRv.addItemDecoration(new GridDividerItemDecoration(
                getContext(),
                4,
                DensityUtil.dip2px(getContext(), 10),
                android.R.color.transparent,
                false
        ));
        mPlaceAdapter = new CommonPlaceAdapter(getContext());
        mPlaceRv.setAdapter(mPlaceAdapter);
        mPlaceAdapter.setOnItemClickListener(new CommonPlaceAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                if (null == mItemClickListener) {
                    return;
                }
                CMModuleHelper.getTracker().tap(mPageName, "history_city")
                        .region(isStart ? "startPlaceSelectPopup" : "endPlaceSelectPopup")
                        .param("city_source", !CollectionUtil.isEmpty(mCurrentLastHistoryPlaces) && mCurrentLastHistoryPlaces.contains(mPlaceAdapter.getItem(position).getCode()) ? 1 : 0)
                        .param("choose_city", mPlaceAdapter.getItem(position).getShortName())
                        .track();
                // isSelected is the tile's highlight before the tap, so true means the user wants
                // to remove that place.
                mItemClickListener.onItemClicked(view.isSelected(), mPlaceAdapter.getItem(position).getCode());
            }
        });
        addView(mPlaceRv);
    }

    /**
     * @param isStart true - start，false - end
     */
    public void refresh(String pageName, boolean isStart, boolean needRecommend) {
        mPageName = pageName;
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null....");
        }
        this.isStart = isStart;
        mCurrentLastHistoryPlaces = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(
                SelectorPlaceHistoryHelper.INSTANCE.getHistoryPlaceListByNum(
                        pageName,
                        isStart,
                        3
                ));
        initViews(
                SelectorPlaceHistoryHelper.INSTANCE.getHistoryPlaceListByNum(
                        pageName,
                        isStart,
                        3
                ));
    }

    /**
     * @param isStart true - start，false - end
     */
    public void refresh(String pageName, boolean isStart, boolean needRecommend, List<SpecialOfferRouteData.CityObj> data) {
        mPageName = pageName;
        mServerData = data;
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null....");
        }
        this.isStart = isStart;
        // History is read twice, each time limited to 3. This copy is filtered for tracking, and
        // initViews filters the other copy again for display.
        mCurrentLastHistoryPlaces = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(
                ColdSpecialUtils.INSTANCE.coldListFilter(SelectorPlaceHistoryHelper.INSTANCE.getHistoryPlaceListByNum(
                        pageName,
                        isStart,
                        3
                ), mServerData));
        initViews(
                SelectorPlaceHistoryHelper.INSTANCE.getHistoryPlaceListByNum(
                        pageName,
                        isStart,
                        3
                ));
    }

    public void addToHistory(Place place) {
        // The place is stored under the page name and direction from the most recent refresh.
        SelectorPlaceHistoryHelper.INSTANCE.saveHistory(mPageName, isStart, place);
    }


    public void addToHistory(List<Place> places) {
        if (CollectionUtil.isEmpty(places)) {
            return;
        }
        // Places are saved one at a time in list order.
        for (Place iCity : places) {
            addToHistory(iCity);
        }
    }


    private void initViews(List<Place> srcList) {
        // If filtering leaves nothing, the whole container is hidden, and the adapter keeps its
        // previous items while it is hidden.
        mPlaceList = ColdSpecialUtils.INSTANCE.coldListFilter(srcList, mServerData);
        if (CollectionUtil.isEmpty(mPlaceList)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        mPlaceAdapter.loadData(mPlaceList);
        // Applies the host's last selection to the newly loaded items.
        pick(mLastSelectedPlaces);
    }


    public void pick(List<Integer> placeCodes) {
        // Null or empty is stored as a new empty list; otherwise the caller's list reference
        // itself is kept. The adapter receives the argument as given, which may be null.
        mLastSelectedPlaces = CollectionUtil.isEmpty(placeCodes) ? new ArrayList<>() : placeCodes;
        mPlaceAdapter.pickPlacesByCodes(placeCodes);
    }

    public interface OnItemClickListener {
        /**
         * isSelected is the tile's state before the tap, not after it.
         */
        void onItemClicked(boolean isSelected, int placeCode);
    }

}
