/*
 * A single-choice list of loading-distance options, read from the plugin cargo configuration once
 * when the view is built. Each option is shown as a label and identified by its key string.
 * Tapping an option tracks the tap, notifies the listener with code -1 and starts a location
 * fetch. getSelectedData and setSelectedData exchange that key through the adapter.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.common.ui.components.ColorDividerItemDecoration;
import com.mb.cargomatch.common.ui.filter.adapter.SimpleTxtSelectAdapter;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerView;
import com.mb.cargomatch.common.utils.LocationUtil;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DistancePickView extends FrameLayout implements IPickerView<String> {

    private DataChangeListener mListener;
    private RecyclerView mListRv;

    private SimpleTxtSelectAdapter mAdapter;

    public DistancePickView(Context context) {
        this(context, null);
    }

    public DistancePickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DistancePickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        List<SimpleTxtSelectAdapter.Item> data = getLoadingDistanceData();

        mListRv = new RecyclerView(getContext());

        // With more than 4 options the list is a fixed 200dp and scrolls; otherwise it is 45dp per
        // row, so 3 options give 135dp and none give 0.
        mListRv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(),
                data.size() > 4 ? 200 : data.size() * 45)));
        mListRv.addItemDecoration(new ColorDividerItemDecoration(Color.parseColor("#FFE8E8E8")));
        mListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        addView(mListRv);
        mAdapter = new SimpleTxtSelectAdapter(getContext());
        mListRv.setAdapter(mAdapter);

        // Without a listener the tap is neither tracked nor followed by a location fetch.
        mAdapter.setItemClickListener(new SimpleTxtSelectAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View v, int position) {
                if (mListener == null) {
                    return;
                }
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                mListener.OnDataChanged(-1, null);
                // The location fetch is requested only after the listener has been notified.
                LocationUtil.INSTANCE.fetchLatestLocationInfo("distanceViewLocation");
            }
        });
        // Data is loaded after the click listener is attached.
        mAdapter.loadData(data);
    }

    private List<SimpleTxtSelectAdapter.Item> getLoadingDistanceData() {
        List<AttributeBean> ret = PluginCargoConfiguration.loadingDistanceApi().attributeBeans();
        List<SimpleTxtSelectAdapter.Item> convertedData = new ArrayList<>();
        for (AttributeBean a : ret) {
            // The key is turned into text with String.valueOf. Each val is expected to be a
            // String, and the cast throws otherwise.
            convertedData.add(new SimpleTxtSelectAdapter.Item(String.valueOf(a.key), (String) a.val));
        }
        return convertedData;
    }

    @Override
    public String getSelectedData() {
        SimpleTxtSelectAdapter.Item item = mAdapter.getSelectedItem();
        // Returns null when no option is selected, otherwise that option's key.
        return item == null ? null : item.key;
    }

    @Override
    public void setSelectedData(String selectedData) {
        // Expects a key in the same String.valueOf form that getLoadingDistanceData builds.
        mAdapter.setSelectedItem(selectedData);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

}
