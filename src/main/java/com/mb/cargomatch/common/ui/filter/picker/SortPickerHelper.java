/*
 * Drives a sort-order picker for one page. It builds the option list from FilterDataHelper, keeps
 * the chosen SortData, and reports show, dismiss and item-click events to a DataChangeListener
 * using the three TYPE_ constants. The choice starts from the page's default-selected key and can
 * be replaced from outside through setSelectedData. It is pushed into the adapter's highlight
 * whenever the picker is shown. Tapping an item stores it, notifies the listener, logs tracking
 * events and closes the picker, while tapping the outer area only closes it.
 */
package com.mb.cargomatch.common.ui.filter.picker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.ui.components.ColorDividerItemDecoration;
import com.mb.cargomatch.common.ui.filter.adapter.SimpleTxtSelectAdapter;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.SortData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc: 排序的选择
 */
public class SortPickerHelper extends BasePickerHelper
        implements View.OnClickListener, SimpleTxtSelectAdapter.ItemClickListener, IPickerHelperView<SortData> {

    private RecyclerView mListRv;
    private SimpleTxtSelectAdapter mAdapter;
    private DataChangeListener mListener;
    public static final int TYPE_DIALOG_SHOWN = 1;//弹框展示
    public static final int TYPE_DIALOG_DISMISS = 2;//弹框收缩
    public static final int TYPE_ITEM_CLICKED = 3;//item被点击
    /**
     * Current choice. It is never null after construction, because each path assigns either a
     * result of getDataByKey or a non-null SortData from the caller.
     */
    private SortData mCurrentSelectedData;
    private String mPageName;

    public SortPickerHelper(Context context,String pageName) {
        super(context);
        mPageName = pageName;
        final List<String> sortDefaultSeletedList = FilterDataHelper.INSTANCE.getSortDefaultSeletedList(mPageName);
        // Takes the first default key if there is one. A null key makes getDataByKey fall back to
        // the first entry of the page's sort list.
        mCurrentSelectedData =getDataByKey(CollectionUtil.isEmpty(sortDefaultSeletedList)?null:sortDefaultSeletedList.get(0));
    }

    public SortData getDataByKey(String key) {

        final List<FilterItemData> sortList = FilterDataHelper.INSTANCE.getSortList(mPageName);
        // An empty or null key is replaced by the first sort entry's key, so in that case the sort
        // list must hold at least one entry.
        key = TextUtils.isEmpty(key) ? sortList.get(0).key : key;
        SortData sortData = new SortData();
        // Scans the whole list, so if several entries share the key the last one wins. With no
        // match, the returned SortData keeps the fields it was created with.
        for (FilterItemData itemData : sortList) {
          if(key.equals(itemData.key)){
              sortData.key = itemData.key;
              sortData.value = itemData.value;
          }
        }
        return sortData;
    }

    public boolean isContainKey(String key) {

        final List<FilterItemData> sortList = FilterDataHelper.INSTANCE.getSortList(mPageName);
        for (FilterItemData itemData : sortList) {
            if(itemData != null){
                if(key.equals(itemData.key)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_picker_sort, null);
        mListRv = view.findViewById(R.id.rv_list);
        // Taps on the outer area close the picker through onClick.
        view.findViewById(R.id.view_outer).setOnClickListener(this);

        initList();

        return (ListenedDrawLinearLayout) view;
    }

    private void initList() {
        mAdapter = new SimpleTxtSelectAdapter(mContext);
        mListRv.setAdapter(mAdapter);
        mListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mListRv.addItemDecoration(new ColorDividerItemDecoration(Color
                .parseColor("#FFE8E8E8")));

        // Rows follow the sort list's order, so each adapter position maps to the list entry at
        // the same index; onItemClicked relies on this when it reads the key back by position.
        final List<FilterItemData> sortList = FilterDataHelper.INSTANCE.getSortList(mPageName);

        final ArrayList<SimpleTxtSelectAdapter.Item> list = new ArrayList<>();
        for (FilterItemData itemData : sortList) {
            list.add(new SimpleTxtSelectAdapter.Item(itemData.key,itemData.value));
        }
        mAdapter.loadData(list);

        mAdapter.setItemClickListener(this);
    }

    @Override
    protected void onShow() {
        // Re-applies the choice with isFromOut true, so the adapter highlight catches up with any
        // selection stored before the list existed or changed while the picker was hidden.
        saveCurrentSelectedData(mCurrentSelectedData,true);
        onListenerCalled(TYPE_DIALOG_SHOWN, null);

        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        dialogManagerService.tracker().pv(200416);
    }

    @Override
    protected void onDismiss() {
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
    }

    @Override
    public SortData getSelectedData() {
        return mCurrentSelectedData;
    }

    @Override
    public void setSelectedData(SortData data) {
        // A null or key-less value resets to the page default, which is resolved the same way as
        // in the constructor.
        saveCurrentSelectedData((data == null || TextUtils.isEmpty(data.key)) ?
                getDataByKey(CollectionUtil.isEmpty(FilterDataHelper.INSTANCE.getSortDefaultSeletedList(mPageName))?null:FilterDataHelper.INSTANCE.getSortDefaultSeletedList(mPageName).get(0)) :
                data, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_outer:
                hideView();
                break;
        }
    }

    @Override
    public void onItemClicked(View view, int position) {

        // Passes false, so the highlight is not refreshed here because the view is hidden right
        // after. The next onShow refreshes it.
        saveCurrentSelectedData(getDataByKey(mAdapter.getItem(position).key), false);


        onListenerCalled(TYPE_ITEM_CLICKED, null);

        AccountService accountService = ApiManager.getImpl(AccountService.class);
        String driverId = accountService.getUserId();
        CMModuleHelper.getTracker().tap(mPageName, "orderby")
                .param("cur_order", mAdapter.getItem(position).key)
                .param("driver_id", driverId)
                .track();

        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        dialogManagerService.tracker().tap(200416);
        hideView();
    }

    private void onListenerCalled(int type, HashMap<String, String> params) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type, params);
    }

    private void saveCurrentSelectedData(SortData temS, boolean isFromOut) {
        // A SortData that has only a key gets its display value by looking that key up in the sort
        // list. One that already has a value is kept as is. For example, a key with an empty value
        // is replaced by the list entry holding that key.
        if (TextUtils.isEmpty(temS.value)) {
            mCurrentSelectedData = getDataByKey(temS.key);
        } else {
            mCurrentSelectedData = temS;
        }
        //不需要更新视图
        if (!isFromOut) {
            return;
        }
        // mAdapter is null until createContentView runs, so calls made earlier only store the
        // choice.
        if (mAdapter != null && mCurrentSelectedData != null) {
            mAdapter.setSelectedItem(mCurrentSelectedData.key);
        }
    }
}
