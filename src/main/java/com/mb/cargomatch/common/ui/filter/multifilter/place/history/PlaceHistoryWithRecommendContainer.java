/*
 * Shows the page's most recent history places in a four-column grid under a bold title. Each tap
 * records a tracking event and is forwarded as the selected state plus the place code. refresh
 * must come first: it stores the page name and the start-or-end flag, which addToHistory and the
 * tracking event reuse, then reads up to three places from SelectorPlaceHistoryHelper and loads
 * them into the adapter. Codes passed to pick are remembered and reapplied each time the list is
 * reloaded.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.place.history;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.ui.filter.adapter.CommonPlaceAdapter;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PlaceHistoryWithRecommendContainer extends LinearLayout {

    private RecyclerView mPlaceRv;
    private TextView mTitleTv;
    private List<Place> mPlaceList;
    private OnItemClickListener mItemClickListener;

    private String mPageName = "DEFAULT";
    private CommonPlaceAdapter mPlaceAdapter;
    /**
     * Chooses between start and end history in storage and sets the tracking region; it is set by
     * refresh.
     */
    private boolean isStart = false;

    private int horizontalMargin;
    /**
     * Codes of the places read by the last refresh; used to tell whether a tapped place came from
     * history.
     */
    private List<Integer> mCurrentLastHistoryPlaces = new ArrayList<>();
    /**
     * The last codes given to pick, reapplied by initViews after new data is loaded.
     */
    private List<Integer> mLastSelectedPlaces = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClicked(boolean isSelected, int codeSelected);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    public PlaceHistoryWithRecommendContainer(Context context) {
        this(context, null);
    }

    public PlaceHistoryWithRecommendContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceHistoryWithRecommendContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取context
       Context pluginContext = ScaleDisplayUtils.createKeepScaledPluginContext(context,"com.solnorix.phantom.plugin.ymm.cargo");

        setPadding(DensityUtil.dip2px(pluginContext,14), DensityUtil.dip2px(getContext(),5),DensityUtil.dip2px(pluginContext,15),DensityUtil.dip2px(getContext(),22));
        setOrientation(LinearLayout.VERTICAL);
        horizontalMargin = DensityUtil.dip2px(context, 6);
        mTitleTv = new TextView(getContext());
        mTitleTv.setTextColor(0xff333333);
        mTitleTv.setTextSize(14);
        mTitleTv.setText("历史地区");
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 10));
        addView(mTitleTv);
        mPlaceRv = new RecyclerView(getContext());
        // 每行显示四个地区
        mPlaceRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mPlaceRv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPlaceRv.addItemDecoration(new GridDividerItemDecoration(getContext(), 4, DensityUtil.dip2px(pluginContext, 10),
                android.R.color.transparent, false));
        mPlaceAdapter = new CommonPlaceAdapter(getContext());
        mPlaceRv.setAdapter(mPlaceAdapter);
        mPlaceAdapter.setOnItemClickListener(new CommonPlaceAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view,final int position) {
                // Without a listener the tap is ignored entirely, and no tracking event is sent
                // either.
                if(mItemClickListener == null){
                    return;
                }

                // city_source is 1 when the tapped code is among the history codes read by the
                // last refresh, otherwise 0. The region name depends on isStart.
                CMModuleHelper.getTracker()
                        .tap(mPageName,
                                "history_city")
                        .region(isStart
                                ? "startPlaceSelectPopup"
                                : "endPlaceSelectPopup")
                        .param("city_source", !CollectionUtil.isEmpty(mCurrentLastHistoryPlaces)
                                && mCurrentLastHistoryPlaces.contains(mPlaceAdapter.getItem(position).getCode()) ? 1 : 0)
                        .param("choose_city",
                                mPlaceAdapter.getItem(position).getShortName())
                        .track();

                // The selected state is read from the tapped view as it is when the click arrives,
                // and is sent along with the place code.
                mItemClickListener.onItemClicked(view.isSelected(),mPlaceAdapter.getItem(position).getCode());
            }
        });
        addView(mPlaceRv);
    }

    /**
     * 加载列表地区
     */
    public void refresh(String pageName,boolean isStart, boolean needWrapChat) {
        mPageName = pageName;

        // TextUtils.isEmpty is true for both null and empty strings, so either one throws; by then
        // mPageName has already been overwritten.
        if(TextUtils.isEmpty(mPageName)){
            throw new IllegalArgumentException("pagename should not be null....");
        }
        this.isStart =isStart;
        // The history is read twice, once as codes for tracking and once as places for display,
        // each limited to three.
        mCurrentLastHistoryPlaces = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(SelectorPlaceHistoryHelper.INSTANCE.getHistoryPlaceListByNum(pageName,isStart,3));
        initViews(SelectorPlaceHistoryHelper.INSTANCE.getHistoryPlaceListByNum(pageName,isStart,3));
    }

    public void addToHistory(Place place){
        // Uses the page name and flag from the last refresh; before any refresh these are DEFAULT
        // and the end history.
        SelectorPlaceHistoryHelper.INSTANCE.saveHistory(mPageName,isStart,place);
    }

    public void addToHistory(List<Place> places){
        if(CollectionUtil.isEmpty(places)){
            return;
        }
        // Places are saved in list order and saveHistory puts each newest one first, so saving A
        // then B leaves a history that starts with B, then A.
        for (Place place : places){
            addToHistory(place);
        }
    }

    private void initViews(List<Place> placeList) {
        mPlaceList = placeList;
        // An empty or missing history hides the whole view, title included.
        if (CollectionUtil.isEmpty(placeList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mPlaceAdapter.loadData(placeList);
        // Reapplies the previous selection so that a reload does not clear the highlighted places.
        pick(mLastSelectedPlaces);
    }


    /**
     * 选中指定编码的地区
     * @param codeList 地区编码列表
     */
    public void pick(List<Integer> codeList) {
        // Empty input is stored as a new empty list, but the adapter still receives codeList
        // exactly as given.
        mLastSelectedPlaces = CollectionUtil.isEmpty(codeList)?new ArrayList<Integer>() : codeList;
        mPlaceAdapter.pickPlacesByCodes(codeList);
    }


}
