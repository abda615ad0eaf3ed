/*
 * Feeds a popup list of route tabs, building a new IntelligenceRouteTableSelectViewItem on every
 * getView call and showing each tab's selected flag. When an item reports a tap through
 * StatusChangeCallBack, a gray check in ListenV2Config picks one of two paths. In the first, mData
 * from setCurrentData is updated and handed to OnTabSelectActionListenser. In the second, the view
 * model's table data is updated and set again; the popup is dismissed instead when there is no
 * data or the tapped tab is already shown. getCurrentData does the shared work: it sends two tap
 * events, moves the selected flag and sets the default index.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mb.cargomatch.biz.recommend.recommendpage.customview.IntelligenceRouteTableSelectViewItem;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceViewModel;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryResponse;
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;

public class TableSelectViewAdapter extends CommonAdapter<IntelligenceRouteQueryResponse.TabList> {

    private int mCurrentShowPosition = 0;
    public String mPageName = "";
    private IntelligenceViewModel.TableListDataItem mData;
    private final Context mContext;
    private OnTabSelectActionListenser mOnActionListener;
    private OnPopWindowDismissCallBack mOnPopWindowDismiss;
    private IntelligenceViewModel mViewModel;

    private static class ViewHolder {
        IntelligenceRouteTableSelectViewItem mItem;
    }


    public void setmViewModel(IntelligenceViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }

    public void setmOnPopWindowDismiss(OnPopWindowDismissCallBack mOnPopWindowDismiss) {
        this.mOnPopWindowDismiss = mOnPopWindowDismiss;
    }

    public void setOnActionListener(OnTabSelectActionListenser onActionListener) {
        mOnActionListener = onActionListener;
    }

    public TableSelectViewAdapter(Context context) {
        mContext = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call returns a new item view, with the holder only
        // stored as its tag.
        ViewHolder holder = new ViewHolder();
        IntelligenceRouteTableSelectViewItem mItem = new IntelligenceRouteTableSelectViewItem(mContext, getItem(position));
        mItem.setCallBack(new StatusChangeCallBack() {
            @Override
            public void clearAllSelected(int position) {
                // On this path mData must have been set through setCurrentData first, since
                // getCurrentData reads it directly.
                if (ListenV2Config.Companion.isHitListNetCallTranslateGray("feedSecondRecommendList")) {
                    getCurrentData(mData, position);
                    if (mOnActionListener != null) {
                        mOnActionListener.onTabSelectAction(mData);
                    }
                } else {
                    // With no view model, no current value, or a tap on the tab already shown,
                    // nothing changes and the popup is only dismissed.
                    if (mViewModel == null || mViewModel.getTableListData().getValue() == null || mCurrentShowPosition == position) {
                        if (mOnPopWindowDismiss != null) {
                            mOnPopWindowDismiss.onAction();
                        }
                        return;
                    }
                    IntelligenceViewModel.TableListDataItem value = mViewModel.getTableListData().getValue();
                    getCurrentData(value, position);
                    // The same object, now changed, is set again so observers see the new
                    // selection.
                    mViewModel.getTableListData().setValue(value);
                }
                // Redraws every item so the selected flags match the data.
                notifyDataSetChanged();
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

    public void setCurrentData(IntelligenceViewModel.TableListDataItem data) {
        mData = data;
    }

    private IntelligenceViewModel.TableListDataItem getCurrentData(IntelligenceViewModel.TableListDataItem data, int position) {

        String line;
        // The tracking line is "startId_endId", for example start 1 and end 2 give "1_2". It falls
        // back to "0_0" when either id is null.
        if (data.getData().get(position).getStartCity().getCityId() != null &&
                data.getData().get(position).getEndCity().getCityId() != null) {
            line = data.getData().get(position).getStartCity().getCityId() +
                    "_" +
                    data.getData().get(position).getEndCity().getCityId();
        } else {
            line = "0_0";
        }


        CMModuleHelper.getTracker().tap(mPageName, "float_layer_tab")
                .region("navigation")
                .param("tabType", data.getData().get(position).getTabType())
                .param("line", line)
                .track();

        CMModuleHelper.getTracker().tap(mPageName, "line_switch")
                .region("navigation")
                .param("line", line)
                .param("tabType", data.getData().get(position).getTabType())
                .track();
        // Clearing the old flag relies on mCurrentShowPosition matching the selected tab. This
        // adapter never updates that value itself; the owner sets it through
        // setmCurrentShowPosition.
        data.getData().get(mCurrentShowPosition).setSelected(false);
        data.getData().get(position).setSelected(true);

        // The passed object is changed in place and returned; both callers rely on the change in
        // place, not on the return value.
        data.setDefaultIndex(position);
        return data;
    }


    public interface StatusChangeCallBack {
        void clearAllSelected(int position);
    }

    public interface OnPopWindowDismissCallBack {
        void onAction();
    }

    public interface OnTabSelectActionListenser {
        void onTabSelectAction(IntelligenceViewModel.TableListDataItem tableListDataModel);
    }


}
