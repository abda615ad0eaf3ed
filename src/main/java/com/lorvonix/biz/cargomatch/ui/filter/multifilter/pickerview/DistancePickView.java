/*
 * A single-choice list of loading-distance options, filled once at construction from the plugin
 * cargo configuration. A tap records a tracking event and tells the registered listener that
 * something changed; the listener then reads the selected key through getSelectedData.
 * setSelectedData lets callers preselect an option by key.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargo.impl.widget.ColorDividerItemDecoration;
import com.lorvonix.biz.cargomatch.ui.filter.adapter.SimpleTxtSelectAdapter;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerView;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DistancePickView extends FrameLayout implements IPickerView<String> {
    private RecyclerView mListRv;
    private SimpleTxtSelectAdapter mAdapter;
    private DataChangeListener mListener;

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
        setBackgroundColor(Color.WHITE);
        List<SimpleTxtSelectAdapter.Item> items = getLoadingDistanceData();
        mListRv = new RecyclerView(getContext());
        // The list is 45dp per option up to four options (3 options give 135dp) and a fixed 200dp
        // above that, where it scrolls; 5 options would need 225dp but get 200dp.
        mListRv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), items.size() > 4 ? 200 : items.size() * 45)));
        mListRv.addItemDecoration(new ColorDividerItemDecoration(Color.parseColor("#FFE8E8E8")));
        mListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        addView(mListRv);
        mAdapter = new SimpleTxtSelectAdapter(getContext());
        mListRv.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new SimpleTxtSelectAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View v, int position) {
                // With no listener registered, the tap is neither tracked nor reported.
                if (mListener == null) {
                    return;
                }
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                // The event carries no payload, so the listener must query getSelectedData() for
                // the chosen key.
                mListener.OnDataChanged(-1, null);
            }
        });
        mAdapter.loadData(items);
    }

    private List<SimpleTxtSelectAdapter.Item> getLoadingDistanceData() {
        List<AttributeBean> attributeValues = PluginCargoConfiguration.loadingDistanceApi().attributeBeans();
        List<SimpleTxtSelectAdapter.Item> result = new ArrayList<>();
        for (AttributeBean itemParam : attributeValues) {
            // Each option's key is converted to a String as the item key, and its value is cast to
            // String for display, so a non-String value throws ClassCastException.
            result.add(new SimpleTxtSelectAdapter.Item(String.valueOf(itemParam.key), (String) itemParam.val));
        }
        return result;
    }

    @Override
    public String getSelectedData() {
        SimpleTxtSelectAdapter.Item selectedItem = mAdapter.getSelectedItem();
        // Null when no option is selected; otherwise the item's key, in the same form
        // setSelectedData accepts.
        return selectedItem == null ? null : selectedItem.key;
    }

    public void setSelectedData(String key) {
        mAdapter.setSelectedItem(key);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }
}
