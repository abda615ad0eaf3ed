/*
 * Shows a popup list for picking one cargo-list type and keeps the pick in mCurrentSelectedData.
 * createContentView builds the list with two default rows and makes a tap on the outer area
 * dismiss the popup. onShow and setSelectedData both reapply the stored result through
 * setSelectedItem, which swaps in the result's cargoListNames rows when that map is non-empty. A
 * row tap builds a new result from that row's key, keeps the previous names map, sends
 * TYPE_ITEM_CLICKED and hides the popup.
 */
package com.mb.cargomatch.common.ui.filter.picker.sharetruck;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.ui.components.ColorDividerItemDecoration;
import com.mb.cargomatch.common.ui.filter.adapter.SelectTruckTypeAdapter;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.mb.cargomatch.common.ui.filter.data.result.ShareTruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.solnorix.utils.collections.CollectionsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareTruckTypePickerHelper extends BasePickerHelper
        implements View.OnClickListener, SelectTruckTypeAdapter.ItemClickListener, IPickerHelperView<ShareTruckTypeResult> {

    private RecyclerView mListRv;
    /**
     * Null until createContentView runs, so setSelectedData called before then only stores the
     * result; setSelectedItem checks for this.
     */
    private SelectTruckTypeAdapter mAdapter;

    //listener
    private DataChangeListener mListener;
    //消息类型
    public static final int TYPE_DIALOG_SHOWN = 1;
    /**
     * Event codes passed as the type argument of OnDataChanged; every event in this class is sent
     * with a null data map.
     */
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_ITEM_CLICKED = 3;

    /**
     * Null until setSelectedData or a row tap supplies a value; onItemClicked reads it to carry
     * the names map forward.
     */
    private ShareTruckTypeResult mCurrentSelectedData;

    /**
     * Construct.
     *
     * @param context
     */
    public ShareTruckTypePickerHelper(Context context) {
        super(context);
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_picker_share_truck_type, null);
        mListRv = view.findViewById(R.id.rv_list);
        view.findViewById(R.id.view_outer).setOnClickListener(this);
        initList();
        // The cast requires the layout's root view to be a ListenedDrawLinearLayout, otherwise it
        // throws ClassCastException.
        return (ListenedDrawLinearLayout) view;
    }

    private void initList() {
        mAdapter = new SelectTruckTypeAdapter(mContext);
        mListRv.setAdapter(mAdapter);
        mListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mListRv.addItemDecoration(new ColorDividerItemDecoration(Color.parseColor("#FFE8E8E8")));
        List<SelectTruckTypeAdapter.Item> items = new ArrayList<>();
        // Default rows with keys "0" and "1"; setSelectedItem replaces them whenever the stored
        // result has a non-empty names map.
        items.add(new SelectTruckTypeAdapter.Item("0", "打包货"));
        items.add(new SelectTruckTypeAdapter.Item("1", "单票货"));
        mAdapter.loadData(items);
        mAdapter.setItemClickListener(this);
    }

    @Override
    protected void onShow() {
        // The list is refreshed before the shown event, so the stored selection is visible on
        // every open.
        setSelectedItem();
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
    }

    @Override
    protected void onDismiss() {
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
    }

    @Override
    public ShareTruckTypeResult getSelectedData() {
        return mCurrentSelectedData;
    }

    @Override
    public void setSelectedData(ShareTruckTypeResult data) {
        mCurrentSelectedData = data;
        setSelectedItem();
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_outer) {
            hideView();
        }
    }

    @Override
    public void onItemClicked(View view, int position) {
        SelectTruckTypeAdapter.Item item = mAdapter.getItem(position);
        // The new result takes only the row key; copying cargoListNames keeps custom row labels
        // across picks, e.g. tapping the second row of a two-entry map gives key "1" with the same
        // map.
        ShareTruckTypeResult shareTruckTypeResult = new ShareTruckTypeResult(item.key);
        if (mCurrentSelectedData != null) {
            shareTruckTypeResult.cargoListNames = mCurrentSelectedData.cargoListNames;
        }
        mCurrentSelectedData = shareTruckTypeResult;
        // No payload is sent, so the listener must call getSelectedData to read the new pick.
        onListenerCalled(TYPE_ITEM_CLICKED, null);
        hideView();
    }

    private void onListenerCalled(int type, HashMap<String, String> data) {
        if (mListener == null) {
            return;
        }

        mListener.OnDataChanged(type, data);
    }

    /**
     * Row order follows the map's keySet iteration order; with an empty map the current rows stay,
     * but cargoListType is still marked as selected.
     */
    private void setSelectedItem() {
        if (mAdapter != null && mCurrentSelectedData != null) {
            if (!CollectionsUtil.isEmpty(mCurrentSelectedData.cargoListNames)) {
                List<SelectTruckTypeAdapter.Item> items = new ArrayList<>();
                for (String key : mCurrentSelectedData.cargoListNames.keySet()) {
                    items.add(new SelectTruckTypeAdapter.Item(key, mCurrentSelectedData.cargoListNames.get(key)));
                }
                mAdapter.loadData(items);
            }
            mAdapter.setSelectedItem(mCurrentSelectedData.cargoListType);
        }
    }
}
