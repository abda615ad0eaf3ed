/*
 * Grid version of the select view: it inflates a title, subtitle, arrow and list layout and shows
 * the options in a GridLayoutManager whose column count follows builder.itemCountPerLine. The
 * adapter list is rebuilt by getAdapterList from sourceData when expanded or closedData when
 * collapsed, and each item is marked selected if its key is in mSelectedData. A tap on an item
 * goes adapter → refreshSelectedData → onDataChanged. A tap on the arrow flips builder.expanded,
 * reports TYPE_EXPAND_CLICKED and reloads the list. The hint label is visible only while at least
 * one key is selected.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.adapter.GridFilterAdapter;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.views.ExpandToggleView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * <p>
 * 普通 多选控件，包含 标题，选项，箭头等
 * style of
 * ____________________
 * title            arrow
 * subtitle
 * _________     _________
 * item0       item1
 * </p>
 */
public class CommonSelectView extends BaseSelectView implements View.OnClickListener {

    private TextView mTitleTv;
    private View mHintLabel;
    private TextView mSubTitleTv;
    private RecyclerView mListMhrv;
    private GridFilterAdapter mAdapter;
    private ExpandToggleView mArrowEtv;
    private GridDividerItemDecoration mItemDecoration;


    public CommonSelectView(Context context) {
        this(context, null);
    }

    public CommonSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(237240);
        // init runs after the base constructor and before any builder exists, so initGrid loads an
        // empty list at first.
        init();
        AppMethodBeat.o(237240);
    }


    @Override
    protected void onBuilderChanged() {
        AppMethodBeat.i(237241);
        mTitleTv.setText(mBuilder.title);
        // A non-empty spanTitle replaces the plain title that was just set.
        if (!TextUtils.isEmpty(mBuilder.spanTitle)) {
            mTitleTv.setText(mBuilder.spanTitle);
        }
        mSubTitleTv.setText(mBuilder.subTitle);
        // The column count is updated before refreshStatus reloads the adapter data.
        refreshListConfig();
        refreshStatus();
        AppMethodBeat.o(237241);
    }

    private void refreshListConfig() {
        AppMethodBeat.i(237242);
        final RecyclerView.LayoutManager layoutManager = mListMhrv.getLayoutManager();
        // The span count changes only when the list uses a GridLayoutManager and the count
        // actually differs.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            if (gridLayoutManager.getSpanCount() != mBuilder.itemCountPerLine) {
                gridLayoutManager.setSpanCount(mBuilder.itemCountPerLine);
            }
        }

        if (mItemDecoration != null) {
            // Keeps the divider decoration's column count in step with the grid. The fallback of 4
            // matches the initial grid created in initGrid.
            mItemDecoration.setSpanCount(mBuilder == null ? 4 : mBuilder.itemCountPerLine);
        }
        AppMethodBeat.o(237242);
    }

    private void init() {
        AppMethodBeat.i(237243);
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_select_common, this);
        setOrientation(LinearLayout.VERTICAL);

        mTitleTv = findViewById(R.id.tv_title);
        mHintLabel = findViewById(R.id.tv_hint_label);
        mSubTitleTv = findViewById(R.id.tv_sub_title);
        mArrowEtv = findViewById(R.id.etv_arrow);
        mArrowEtv.setOnClickListener(this);
        mListMhrv = findViewById(R.id.mhrv_list);
        initGrid();
        AppMethodBeat.o(237243);
    }

    private void initGrid() {
        AppMethodBeat.i(237244);
        mAdapter = new GridFilterAdapter(getContext());
        mListMhrv.setAdapter(mAdapter);
        mListMhrv.setNestedScrollingEnabled(false);
        // The gap is 6 dp, or 3 dp when display scaling is active, and it is converted to pixels
        // below.
        int itemDividerSize = 6;
        if (ScaleDisplayUtils.isScaled()) {
            itemDividerSize = 3;
        }
        // Starts with 4 columns until a builder supplies itemCountPerLine.
        mListMhrv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mItemDecoration = new GridDividerItemDecoration(getContext(), 4, DensityUtil.dip2px(getContext(), itemDividerSize), android.R.color.transparent, false);
        mListMhrv.addItemDecoration(mItemDecoration);
        mAdapter.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> data) {
                AppMethodBeat.i(237239);
                // The selection is synced from the adapter before listeners are told, so a
                // listener that calls getSelectedData sees the new state.
                refreshSelectedData();
                // an item click from the adapter is reported as both a data change and an item click
                final int resultType = type == 2 ? TYPE_DATA_CHANGED | TYPE_ITEM_CLICKED : TYPE_DATA_CHANGED;
                onDataChanged(resultType, data);
                AppMethodBeat.o(237239);
            }
        });
        mAdapter.loadData(getAdapterList());
        AppMethodBeat.o(237244);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(237245);
        if (view == mArrowEtv) {
            // This writes to the shared builder, so the base class's detach handling and later
            // refreshes see the same expand state.
            mBuilder.expanded = !mBuilder.expanded;
            Map<String, String> data = new HashMap<>();
            // "is_fold" is "1" when the list is now expanded and "0" when it is collapsed.
            data.put("is_fold", mBuilder.expanded ? "1" : "0");
            // 折叠与收回
            onDataChanged(TYPE_EXPAND_CLICKED, data);
            refreshStatus();
        }
        AppMethodBeat.o(237245);
    }

    private void refreshStatus() {
        AppMethodBeat.i(237246);
        mArrowEtv.refreshStatus(mBuilder.expanded);
        // The adapter is rebuilt from mSelectedData, so selections survive expanding and
        // collapsing.
        mAdapter.loadData(getAdapterList());
        mAdapter.setMaxSelectedCount(mBuilder.maxItemSelectCount);
        mArrowEtv.setVisibility(mBuilder.hideExpandIcon ? GONE : VISIBLE);
        // Unlike refreshSelectedData, this reads mSelectedData as it stands without syncing from
        // the adapter.
        mHintLabel.setVisibility(CollectionUtil.isEmpty(mSelectedData) ? GONE : VISIBLE);
        AppMethodBeat.o(237246);
    }


    private void refreshSelectedData() {
        AppMethodBeat.i(237247);
        //刷新选中
        for (GridFilterAdapter.Item item : mAdapter.getCurrentData()) {
            if (item.selected && !mSelectedData.contains(item.key)) {
                mSelectedData.add(item.key);
            }
            if (!item.selected && mSelectedData.contains(item.key)) {
                mSelectedData.remove(item.key);
            }
        }
        mHintLabel.setVisibility(CollectionUtil.isEmpty(mSelectedData) ? GONE : VISIBLE);
        AppMethodBeat.o(237247);
    }

    private List<GridFilterAdapter.Item> getAdapterList() {
        AppMethodBeat.i(237248);
        if (mBuilder == null) {
            List<GridFilterAdapter.Item> item = new ArrayList<>();
            AppMethodBeat.o(237248);
            return item;
        }

        // The expand state chooses which list is shown: all of sourceData, or the shorter
        // closedData.
        List<FilterItemData> result = mBuilder.expanded ? mBuilder.sourceData : mBuilder.closedData;
        if (CollectionUtil.isEmpty(result)) {
            List<GridFilterAdapter.Item> item = new ArrayList<>();
            AppMethodBeat.o(237248);
            return item;
        }
        List<GridFilterAdapter.Item> resultList = new ArrayList<>();

        for (FilterItemData data : result) {
            // An item is shown selected when its key is already in mSelectedData, which restores
            // the selection after a reload.
            resultList.add(new GridFilterAdapter.Item(mSelectedData.contains(data.key), data.key, data.value));
        }
        AppMethodBeat.o(237248);
        return resultList;
    }

}
