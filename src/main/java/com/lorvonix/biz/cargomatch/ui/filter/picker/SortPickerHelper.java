/*
 * Shows a drop-down list of sort options for one page and keeps the chosen SortData. Options and
 * the default key come from FilterDataHelper for the page name, and getDataByKey turns a key into
 * a key/value pair. Tapping an item saves it, notifies the listener with TYPE_ITEM_CLICKED, logs
 * the tap and hides the list; tapping the outer area only hides it. Showing redraws the highlight
 * from the saved data and sends TYPE_DIALOG_SHOWN, and dismissing sends TYPE_DIALOG_DISMISS. The
 * adapter exists only after createContentView, so saves made before that update state only.
 */
package com.lorvonix.biz.cargomatch.ui.filter.picker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.ColorDividerItemDecoration;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.adapter.SimpleTxtSelectAdapter;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.SortData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排序下拉框
 */
public class SortPickerHelper extends BasePickerHelper implements View.OnClickListener,SimpleTxtSelectAdapter.ItemClickListener, IPickerHelperView<SortData> {
    /**
     * Type codes passed to the DataChangeListener on show, dismiss and item tap.
     */
    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_ITEM_CLICKED = 3;

    /**
     * Never null once constructed: every assignment is either a getDataByKey result or an object
     * that was just dereferenced.
     */
    private SortData mCurrentSelectedData;

    private RecyclerView mListRv;
    private SimpleTxtSelectAdapter mAdapter;
    private DataChangeListener mListener;
    private String mPageName;

    public SortPickerHelper(Context context,String pageName) {
        super(context);
        this.mPageName = pageName;
        List<String> keyList = FilterDataHelper.INSTANCE.getSortDefaultSeletedList(mPageName);
        // If the page's default list is, say, ["k2", ...], the option with key k2 is chosen. If
        // the list is empty, null is passed and getDataByKey falls back to the first sort option.
        this.mCurrentSelectedData = getDataByKey(CollectionUtil.isEmpty(keyList) ? null : keyList.get(0));
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_picker_sort, null);
        mListRv = view.findViewById(R.id.rv_list);
        // Tapping the area outside the list closes the panel through onClick.
        view.findViewById(R.id.view_outer).setOnClickListener(this);
        initList();
        return (ListenedDrawLinearLayout) view;
    }

    private void initList() {
        mAdapter = new SimpleTxtSelectAdapter(mContext);
        mListRv.setAdapter(mAdapter);
        mListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mListRv.addItemDecoration(new ColorDividerItemDecoration(Color.parseColor("#FFE8E8E8")));
        // Adapter items keep the order of getSortList, so a tapped position maps back to its key
        // through mAdapter.getItem.
        List<FilterItemData> options = FilterDataHelper.INSTANCE.getSortList(mPageName);
        List<SimpleTxtSelectAdapter.Item> list = new ArrayList<>();
        for (FilterItemData data : options) {
            list.add(new SimpleTxtSelectAdapter.Item(data.key,data.value));
        }
        mAdapter.loadData(list);
        mAdapter.setItemClickListener(this);
    }

    @Override
    protected void onDismiss() {
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
    }

    @Override
    protected void onShow() {
        // Redraws the highlight, which item taps and saves made before the view existed did not
        // do.
        saveCurrentSelectedData(mCurrentSelectedData,true);
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
        // Logs a page view on the dialog manager tracker under the same id that item taps report.
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200416);
    }

    @Override
    public SortData getSelectedData() {
        return this.mCurrentSelectedData;
    }

    @Override
    public void setSelectedData(SortData data) {
        // A null selection, or one without a key, resets to the page's default, or to the first
        // option when no default exists.
        if (data == null || TextUtils.isEmpty(data.key)) {
            saveCurrentSelectedData(
                    getDataByKey(CollectionUtil.isEmpty(FilterDataHelper.INSTANCE.getSortDefaultSeletedList(mPageName)) ?
                            null : FilterDataHelper.INSTANCE.getSortDefaultSeletedList(mPageName).get(0)),
                    true);
            return;
        }
        saveCurrentSelectedData(data, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_outer) {
            hideView();
        }
    }

    @Override
    public void onItemClicked(View view, int position) {
        // Uses no refresh because the list is hidden right after, and onShow redraws the highlight
        // next time.
        saveCurrentSelectedData(getDataByKey(mAdapter.getItem(position).key),false);
        onListenerCalled(TYPE_ITEM_CLICKED, null);
        String driverId =ApiManager.getImpl(AccountService.class).getUserId();
        // The tap event carries the chosen key and the current account's user id.
        CMModuleHelper.getTracker().tap(mPageName,"orderby").param("cur_order",mAdapter.getItem(position).key).param("driver_id",driverId).track();
        ApiManager.getImpl(DialogManagerService.class).tracker().tap(200416);
        hideView();
    }


    private void onListenerCalled(int type, HashMap<String, String> params) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type,params);
    }

    private void saveCurrentSelectedData(SortData data,boolean needRefreshView) {
        // Data that has a key but no value is resolved by key, so callers may pass just a key.
        if (TextUtils.isEmpty(data.value)) {
            this.mCurrentSelectedData = getDataByKey(data.key);
        } else {
            this.mCurrentSelectedData = data;
        }
        if (!needRefreshView) {
            return;
        }
        // The adapter is null until the content view is built, so only the field changes before
        // then.
        if (mAdapter!=null && mCurrentSelectedData!=null) {
            mAdapter.setSelectedItem(mCurrentSelectedData.key);
        }
    }

    /**
     * Reads the page's sort list on every call. An empty key means the first option. The result is
     * always a new SortData holding the matching key and value.
     */
    public SortData getDataByKey(String key) {
        List<FilterItemData> options = FilterDataHelper.INSTANCE.getSortList(mPageName);
        if (TextUtils.isEmpty(key)) {
            // An empty key falls back to the first option.
            key = options.get(0).key;
        }
        SortData data = new SortData();
        for (FilterItemData temp : options) {
            // A key with no match leaves key and value null. If keys repeat, the last match wins.
            if (key.equals(temp.key)) {
                data.key = temp.key;
                data.value = temp.value;
            }
        }
        return data;
    }
}
