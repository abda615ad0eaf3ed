/*
 * Shows a popup list of start-place options taken from the cashback cargo start list held by
 * FilterDataHelper, and keeps one selected key. The stored key is always a key from that list,
 * because checkData replaces any unknown, empty or null value with the first entry's key.
 * createContentView inflates the layout and builds the adapter; until then, saving a selection
 * only stores the key, and onShow later pushes it into the adapter. A row tap stores the adapter's
 * selected key, notifies the listener, records a tap event and hides the popup; a tap on the outer
 * area only hides it.
 */
package com.lorvonix.biz.cargomatch.ui.filter.picker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.ColorDividerItemDecoration;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.adapter.SimpleTxtSelectAdapter;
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

/**
 * 返现时效 选择始发地弹窗  Helper
 */
public class CashbackSartCityPickerHelper extends BasePickerHelper implements View.OnClickListener, SimpleTxtSelectAdapter.ItemClickListener, IPickerHelperView {

    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_ITEM_CLICKED = 3;

    /**
     * Key of the selected start-list entry; never null once the constructor has run.
     */
    private String mCurrentSelectedData;

    private String mPageName;
    private RecyclerView mListRv;
    private SimpleTxtSelectAdapter mAdapter;
    private DataChangeListener mListener;

    public CashbackSartCityPickerHelper(Context context, String pageName) {
        super(context);

        setFocusable(false);
        // The start list must be non-empty here and in every fallback below, or get(0) throws
        // IndexOutOfBoundsException.
        mPageName = pageName;
        // 初始化值是完整列表第一项
        mCurrentSelectedData = FilterDataHelper.INSTANCE.getExtraInfo().getCashbackCargoList().startList.get(0).key;
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_picker_startcity_select_cash_back, null);
        mListRv = inflate.findViewById(R.id.rv_list);
        // The outer area acts as a dismiss zone, handled in onClick.
        inflate.findViewById(R.id.view_outer).setOnClickListener(this);

        initList();

        return (ListenedDrawLinearLayout) inflate;
    }

    private void initList() {
        mAdapter = new SimpleTxtSelectAdapter(mContext);
        mListRv.setAdapter(mAdapter);
        mListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mListRv.addItemDecoration(new ColorDividerItemDecoration(Color.parseColor("#FFE8E8E8")));

        /**
         * 完整列表
         */
        List<FilterItemData> data = FilterDataHelper.INSTANCE.getExtraInfo().getCashbackCargoList().startList;
        List<SimpleTxtSelectAdapter.Item> listInner = new ArrayList<>();
        for (FilterItemData e : data) {
            listInner.add(new SimpleTxtSelectAdapter.Item(e.key, e.value));
        }

        // More than four rows get a fixed 200dp height so the list scrolls; otherwise each row
        // gets 45dp, e.g. 3 rows give 135dp and an empty list gives 0.
        mListRv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, listInner.size() > 4 ? 200 : listInner.size() * 45)));
        mAdapter.loadData(listInner);

        // The listener is set after loading the data, so the initial load does not trigger
        // onItemClicked.
        mAdapter.setItemClickListener(this);
    }

    @Override
    protected void onShow() {
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
        // Re-applies the stored key with an adapter update so the highlighted row matches it each
        // time the popup opens.
        saveCurrentSelectedData(mCurrentSelectedData, true);
    }

    @Override
    protected void onDismiss() {
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
    }

    public String getSelectedData_2() {
        // Passes the key through a JSON serialize-and-parse round trip before returning it.
        return JsonUtil.fromJson(JsonUtil.toJson(mCurrentSelectedData), String.class);
    }

    public void setSelectedData(String selectedData) {
        // 传入的为空 设置需要的默认值
        String result = TextUtils.isEmpty(selectedData) ?
                FilterDataHelper.INSTANCE.getExtraInfo().getCashbackCargoList().startList.get(0).key :
                selectedData;

        // The adapter is updated because the value comes from outside rather than from a row tap.
        saveCurrentSelectedData(result, true);
    }

    @Override
    public Object getSelectedData() {
        return getSelectedData_2();
    }

    @Override
    public void setSelectedData(Object o) {
        // Callers must pass a String or null; any other type throws ClassCastException.
        setSelectedData((String) o);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        this.mListener = listener;
    }

    private void onListenerCalled(int type, HashMap<String, String> data) {
        // Notifications are dropped until a listener is set.
        if (mListener == null) {
            return;
        }

        mListener.OnDataChanged(type, data);
    }


    /**
     * When updateAdapter is false, only the field changes; item clicks use this because the
     * adapter already holds the tapped row.
     */
    private void saveCurrentSelectedData(String newData, boolean updateAdapter) {
        mCurrentSelectedData = checkData(newData);

        if (!updateAdapter) {
            return;
        }

        // The adapter is null before createContentView runs; the stored key is applied later in
        // onShow.
        if(mAdapter != null){
            mAdapter.setSelectedItem(mCurrentSelectedData);
        }
    }

    /**
     * 判断传入的数据是否是RSP里面的数据 如果不是则替换成第一个
     */
    private String checkData(String newData) {
        // Linear scan; a null newData never matches, so it falls back like an unknown key, e.g.
        // "x" missing from the list becomes the first entry's key.
        boolean isInClude = false;
        for (FilterItemData e : FilterDataHelper.INSTANCE.getExtraInfo().getCashbackCargoList().startList) {
            if (e.key.equals(newData)) {
                isInClude = true;
                break;
            }
        }

        String res = isInClude ? newData : FilterDataHelper.INSTANCE.getExtraInfo().getCashbackCargoList().startList.get(0).key;

        return res;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_outer) {
            hideView();
        }
    }

    @Override
    public void onItemClicked(View view, int position) {
        // If the adapter reports no selected item, null is passed and checkData turns it into the
        // first key.
        saveCurrentSelectedData(mAdapter.getSelectedItem() == null ? null : mAdapter.getSelectedItem().key, false);

        onListenerCalled(TYPE_ITEM_CLICKED, null);

        // Records a tap event for the page name given to the constructor.
        CMModuleHelper.getTracker().tap(mPageName, "source_determine").track();
        hideView();
    }

}
