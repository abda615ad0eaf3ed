/*
 * Shows a popup list of cashback start cities, read from FilterDataHelper's extra info, and keeps
 * one selected key that is validated against that list. createContentView builds the list and
 * sizes it by item count. onShow pushes the stored key into the adapter so it is highlighted.
 * Tapping an item stores the adapter's selection, notifies the DataChangeListener, records a tap
 * and hides the popup. Show, dismiss and item-click events all reach the listener as integer type
 * codes.
 */
package com.mb.cargomatch.common.ui.filter.picker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.ui.components.ColorDividerItemDecoration;
import com.mb.cargomatch.common.ui.filter.adapter.SimpleTxtSelectAdapter;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CashbackSartCityPickerHelper extends BasePickerHelper implements View.OnClickListener,
        SimpleTxtSelectAdapter.ItemClickListener, IPickerHelperView<String> {
    /**
     * Event codes passed as the first argument of DataChangeListener.OnDataChanged; the extra map
     * is always null here.
     */
    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_ITEM_CLICKED = 3;
    /**
     * The constructor seeds this with the first key of startList, and every later write goes
     * through checkData, so it always holds a key present in that list.
     */
    private String mCurrentSelectedData;
    private RecyclerView mListRv;
    private SimpleTxtSelectAdapter mAdapter;
    private DataChangeListener mListener;
    private String mPageName;


    public CashbackSartCityPickerHelper(Context context, String pageName) {
        super(context);
        setFocusable(false);
        mPageName = pageName;
        // Requires a non-empty startList; get(0) throws IndexOutOfBoundsException otherwise.
        mCurrentSelectedData = FilterDataHelper.INSTANCE.getExtraInfo().getCashbackCargoList().startList.get(0).key;
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        // Inflated with no parent; the cast on return requires the layout's root to be a
        // ListenedDrawLinearLayout.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_picker_startcity_select_cash_back, null);
        mListRv = rootView.findViewById(R.id.rv_list);
        // Tapping the area outside the list closes the popup through onClick.
        rootView.findViewById(R.id.view_outer).setOnClickListener(this);
        initList();
        return (ListenedDrawLinearLayout) rootView;
    }

    private void initList() {
        mAdapter = new SimpleTxtSelectAdapter(mContext);
        mListRv.setAdapter(mAdapter);
        mListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mListRv.addItemDecoration(new ColorDividerItemDecoration(Color.parseColor("#FFE8E8E8")));
        final List<FilterItemData> startList =
                FilterDataHelper.INSTANCE.getExtraInfo().getCashbackCargoList().startList;
        List<SimpleTxtSelectAdapter.Item> itemList = new ArrayList<>();
        for (FilterItemData itemData : startList) {
            itemList.add(new SimpleTxtSelectAdapter.Item(itemData.key, itemData.value));
        }
        // Height is 45dp per item, capped at 200dp once there are more than four items: 3 items
        // give 135dp and 5 items give 200dp.
        mListRv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(mContext, itemList.size() > 4 ? 200.0F : 45 * itemList.size())));
        mAdapter.loadData(itemList);
        mAdapter.setItemClickListener(this);
    }

    @Override
    protected void onShow() {
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
        // Re-applies the stored key so the adapter highlights it each time the popup opens.
        saveCurrentSelectedData(mCurrentSelectedData, true);
    }

    @Override
    protected void onDismiss() {
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
    }

    @Override
    public String getSelectedData() {
        String temp = mCurrentSelectedData;
        String temp2 = JsonUtil.fromJson(JsonUtil.toJson(temp), String.class);
        return temp2;
    }

    @Override
    public void setSelectedData(String data) {
        // Null or empty input falls back to the first key; a non-empty unknown key also falls
        // back, through checkData.
        saveCurrentSelectedData(TextUtils.isEmpty(data)
                ? FilterDataHelper.INSTANCE.getExtraInfo().getCashbackCargoList().startList.get(0).key
                : data, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    private void onListenerCalled(int type, HashMap<String, String> extra) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type, extra);
    }

    /**
     * update is false only after an item click, where the adapter already shows the new selection.
     */
    private void saveCurrentSelectedData(String data, boolean update) {
        mCurrentSelectedData = checkData(data);
        if (!update) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.setSelectedItem(mCurrentSelectedData);
        }
    }

    /**
     * Linear scan by key; null or unmatched input such as "X" returns the first entry's key, so
     * the stored value always names a listed city.
     */
    private String checkData(String data) {
        boolean isFind = false;
        for (FilterItemData value : FilterDataHelper.INSTANCE.getExtraInfo().getCashbackCargoList().startList) {
            if (value.key.equals(data)) {
                isFind = true;
                break;
            }
        }
        if (!isFind) {
            return FilterDataHelper.INSTANCE.getExtraInfo().getCashbackCargoList().startList.get(0).key;
        }
        return data;
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.view_outer) {
            hideView();
        }
    }

    @Override
    public void onItemClicked(View view, int position) {
        // A null adapter selection becomes null here, which checkData maps to the first key.
        // Saving before notifying lets a listener read the new value through getSelectedData.
        saveCurrentSelectedData(mAdapter.getSelectedItem() == null ? null : mAdapter.getSelectedItem().key, false);
        onListenerCalled(TYPE_ITEM_CLICKED, null);
        CMModuleHelper.getTracker()
                .tap(mPageName, "source_determine")
                .track();
        hideView();
    }
}
