/*
 * Flow version of the select view: it uses the same inflated title, subtitle, arrow and list
 * layout as the grid version, but wraps options of varying width into rows with
 * AutoLineFeedLayoutManager and a 6 dp offset decoration. The list shows sourceData when
 * builder.expanded is true and closedData otherwise, and mSelectedData decides which items are
 * marked. Item taps from FlowFilterAdapter update mSelectedData and are then forwarded to the base
 * listener. Arrow taps toggle the expand state and rebuild the list.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.adapter.FlowFilterAdapter;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.views.ExpandToggleView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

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
 * __________________
 * item0     item1
 * </p>
 */
public class FlowSelectView extends BaseSelectView implements View.OnClickListener {

    private TextView mTitleTv;
    private View mHintLabel;
    private TextView mSubTitleTv;
    private RecyclerView mListMhrv;
    private FlowFilterAdapter mAdapter;
    private ExpandToggleView mArrowEtv;


    public FlowSelectView(Context context) {
        this(context, null);
    }

    public FlowSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(237251);
        // mBuilder is still null here, so the initial adapter load in initGrid produces an empty
        // list.
        init();
        AppMethodBeat.o(237251);
    }


    @Override
    protected void onBuilderChanged() {
        AppMethodBeat.i(237252);
        mTitleTv.setText(mBuilder.title);
        mSubTitleTv.setText(mBuilder.subTitle);
        // Unlike the grid version, there is no column count to sync and no spanTitle override;
        // only the titles and the status are refreshed.
        refreshStatus();
        AppMethodBeat.o(237252);
    }

    private void init() {
        AppMethodBeat.i(237253);
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_select_common, this);
        setOrientation(LinearLayout.VERTICAL);
        mTitleTv = findViewById(R.id.tv_title);
        mHintLabel = findViewById(R.id.tv_hint_label);
        mSubTitleTv = findViewById(R.id.tv_sub_title);
        mArrowEtv = findViewById(R.id.etv_arrow);
        mArrowEtv.setOnClickListener(this);
        mListMhrv = findViewById(R.id.mhrv_list);
        initGrid();
        AppMethodBeat.o(237253);
    }

    private void initGrid() {
        AppMethodBeat.i(237254);
        mAdapter = new FlowFilterAdapter(getContext());
        mListMhrv.setAdapter(mAdapter);
        mListMhrv.setNestedScrollingEnabled(false);
        // Items keep their own measured widths and wrap when a row is full, instead of being
        // forced into fixed columns.
        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager();
        mListMhrv.setLayoutManager(layoutManager);
        // A 6 dp offset is applied through ItemOffsetDecoration; the wrapping math in the layout
        // manager counts decoration insets in each item's width.
        mListMhrv.addItemDecoration(new ItemOffsetDecoration(ConvertUtil.dp2px(6.0F)));
        mAdapter.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> data) {
                AppMethodBeat.i(237250);
                // mSelectedData is updated before the listener runs, so the listener can read the
                // current selection.
                refreshSelectedData();
                // an item click from the adapter is reported as both a data change and an item click
                final int resultType = type == 2 ? TYPE_DATA_CHANGED | TYPE_ITEM_CLICKED : TYPE_DATA_CHANGED;
                onDataChanged(resultType, data);
                AppMethodBeat.o(237250);
            }
        });
        mAdapter.loadData(getAdapterList());
        AppMethodBeat.o(237254);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(237255);
        if (view == mArrowEtv) {
            // Flips the expand flag on the shared builder, which also lets the base class reset it
            // when the view is detached.
            mBuilder.expanded = !mBuilder.expanded;
            Map<String, String> data = new HashMap<>();
            // The value is "1" after expanding and "0" after collapsing.
            data.put("is_fold", mBuilder.expanded ? "1" : "0");
            // 折叠与收回
            onDataChanged(TYPE_EXPAND_CLICKED, data);
            refreshStatus();
        }
        AppMethodBeat.o(237255);
    }

    private void refreshStatus() {
        AppMethodBeat.i(237256);
        mArrowEtv.refreshStatus(mBuilder.expanded);
        // The list is rebuilt from the current expand state and mSelectedData, so earlier
        // selections stay marked.
        mAdapter.loadData(getAdapterList());
        // The adapter receives the builder's selection limit on every refresh, so a new builder's
        // limit takes effect at once.
        mAdapter.setMaxSelectedCount(mBuilder.maxItemSelectCount);
        mArrowEtv.setVisibility(mBuilder.hideExpandIcon ? GONE : VISIBLE);
        mHintLabel.setVisibility(CollectionUtil.isEmpty(mSelectedData) ? GONE : VISIBLE);
        AppMethodBeat.o(237256);
    }


    private void refreshSelectedData() {
        AppMethodBeat.i(237257);
        //刷新选中
        for (FlowFilterAdapter.Item item : mAdapter.getCurrentData()) {
            if (item.selected && !mSelectedData.contains(item.key)) {
                mSelectedData.add(item.key);
            }
            if (!item.selected && mSelectedData.contains(item.key)) {
                mSelectedData.remove(item.key);
            }
        }
        // The hint shows whenever any key is selected, including keys whose items are currently
        // hidden.
        mHintLabel.setVisibility(CollectionUtil.isEmpty(mSelectedData) ? GONE : VISIBLE);
        AppMethodBeat.o(237257);
    }

    private List<FlowFilterAdapter.Item> getAdapterList() {
        AppMethodBeat.i(237258);
        if (mBuilder == null) {
            List<FlowFilterAdapter.Item> item = new ArrayList<>();
            AppMethodBeat.o(237258);
            return item;
        }

        // sourceData is the full list; closedData is shown while collapsed. An empty or null
        // choice yields an empty adapter list.
        List<FilterItemData> result = mBuilder.expanded ? mBuilder.sourceData : mBuilder.closedData;
        if (CollectionUtil.isEmpty(result)) {
            List<FlowFilterAdapter.Item> item = new ArrayList<>();
            AppMethodBeat.o(237258);
            return item;
        }
        List<FlowFilterAdapter.Item> resultList = new ArrayList<>();

        for (FilterItemData data : result) {
            // The selected flag comes from mSelectedData, so each reload shows the latest
            // selection.
            resultList.add(new FlowFilterAdapter.Item(mSelectedData.contains(data.key), data.key, data.value));
        }
        AppMethodBeat.o(237258);
        return resultList;
    }

}
