/*
 * Builds one tab item view per route tab in a popup list and handles taps on them. A tap on the
 * tab at mCurrentShowPosition, or a tap while the view model has no table data, only fires the
 * dismiss callback. A tap on any other tab records two tap events, moves the selected flag, stores
 * the new default index and writes the table data back to the view model before redrawing. The
 * adapter never updates mCurrentShowPosition itself; the caller sets it through
 * setmCurrentShowPosition.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.IntelligenceRouteTableSelectViewItem;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;

public class TableSelectViewAdapter extends CommonAdapter<IntelligenceRouteQueryResponse.TabList> {
    private IntelligenceViewModel mViewModel;
    /**
     * Index of the tab currently shown; taps on it are treated as closing the popup rather than
     * switching.
     */
    private int mCurrentShowPosition = 0;
    public String mPageName = "";
    private final Context mContext;
    private OnPopWindowDismissCallBack mOnPopWindowDismiss;

    public TableSelectViewAdapter(Context context) {
        mContext = context;
    }

    public void setmViewModel(IntelligenceViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }

    public void setmOnPopWindowDismiss(OnPopWindowDismissCallBack mOnPopWindowDismiss) {
        this.mOnPopWindowDismiss = mOnPopWindowDismiss;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh item view is built on every call, and its selected state is taken from the tab
        // at this position.
        ViewHolder holder = new ViewHolder();
        IntelligenceRouteTableSelectViewItem mItem = new IntelligenceRouteTableSelectViewItem(mContext, getItem(position));
        mItem.setCallBack(new StatusChangeCallBack() {
            @Override
            public void clearAllSelected(int position) {
                if (mViewModel != null && mViewModel.getTableListData().getValue() != null) {
                    if (mCurrentShowPosition == position) {
                        if (mOnPopWindowDismiss != null) {
                            mOnPopWindowDismiss.onAction();
                        }
                        return;
                    }

                    IntelligenceViewModel.TableListDataItem mDataItem = mViewModel.getTableListData().getValue();
                    // Route key of start and end city ids, e.g. 110 and 320 give "110_320"; when
                    // either id is null it stays "0_0".
                    String line = "0_0";
                    if (mDataItem.getData().get(position).getStartCity().getCityId() != null
                            && mDataItem.getData().get(position).getEndCity().getCityId() != null
                    ) {
                        line = mDataItem.getData().get(position).getStartCity().getCityId()
                                + "_" + mDataItem.getData().get(position).getEndCity().getCityId();
                    }
                    CMModuleHelper.getTracker().tap(mPageName, "float_layer_tab")
                            .region("navigation")
                            .param("tabType", mDataItem.getData().get(position).getTabType())
                            .param("line", line)
                            .track();

                    CMModuleHelper.getTracker().tap(mPageName, "line_switch")
                            .region("navigation")
                            .param("line", line)
                            .param("tabType", mDataItem.getData().get(position).getTabType())
                            .track();

                    // Clears the old tab's flag before setting the new one, so exactly these two
                    // entries change; mCurrentShowPosition still holds the old index afterwards.
                    mDataItem.getData().get(mCurrentShowPosition).setSelected(false);
                    mDataItem.getData().get(position).setSelected(true);
                    mDataItem.setDefaultIndex(position);
                    // Writes the changed object back through setValue on the view model's table
                    // data.
                    mViewModel.getTableListData().setValue(mDataItem);
                    notifyDataSetChanged();
                } else {
                    if (mOnPopWindowDismiss != null) {
                        mOnPopWindowDismiss.onAction();
                    }
                }
            }
        });
        mItem.setTag(holder);
        mItem.setMPosition(position);
        holder.mItem = mItem;
        holder.mItem.setStatus(getItem(position).isSelected());
        return mItem;
    }

    public void setmCurrentShowPosition(int mCurrentShowPosition) {
        this.mCurrentShowPosition = mCurrentShowPosition;
    }

    private static class ViewHolder {
        IntelligenceRouteTableSelectViewItem mItem;
    }

    /**
     * Called by an item view with its own position when it is tapped.
     */
    public interface StatusChangeCallBack {
        void clearAllSelected(int position);
    }

    public interface OnPopWindowDismissCallBack {
        void onAction();
    }
}
