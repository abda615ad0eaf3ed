/*
 * Runs a popup picker for one order-method filter group: it builds rows from a TruckLengthInfo,
 * shows them in a RecyclerView and reports the chosen values through OnPickListener. The
 * constructor calls getData first, which fills the group fields, mOrderBeans and a default
 * mSelectInfo. Only after that does it set up the confirm bar and adapter, then it reapplies an
 * earlier pick through setSelect. In single-select mode a row tap selects only that row, closes
 * the popup and reports at once. In multi-select mode taps toggle rows, and the confirm button
 * joins the checked codes and names with getChooseResult before reporting; mSelectInfo is the one
 * result object that all these paths write to.
 */
package com.lorvonix.biz.cargomatch.common.list.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.BasePickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.widget.ColorDividerItemDecoration;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilter;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OrderMethodDynamicPickerHelper extends BasePickerHelper implements OrderMethodDynamicSelectAdapter.OnItemClickListener {


    private XRecyclerView recyclerView;

    private ListenedDrawRelativeLayout mContentView;
    private TextView mClearOrderTv;
    private Button mConfirmOrderBtn;
    private LinearLayout mConfirmLL;

    private CargoFilter.Observer mFilter;

    /**
     * One bean per non-null entry of info.groups, in order; stays null when the constructor got a
     * null info.
     */
    private List<OrderMethodBean> mOrderBeans;

    private OnPickListener mOnPickListener;
    private OrderMethodDynamicSelectAdapter mAdapter;
    /**
     * Shared result object, handed by reference to OnPickListener.onPick. It stays null when info
     * was null or held no non-null groups.
     */
    private ShortFilterResultInfo mSelectInfo;

    private String mGroupId;
    private String mGroupName;
    private String mGroupKey;
    //多选type
    private boolean mMultiType;
    //默认选项
    private int mDefaultIndex;


    public void setOnPickListener(OnPickListener onPickListener) {
        this.mOnPickListener = onPickListener;
    }

    public OrderMethodDynamicPickerHelper(Context context, ShortFilterResultInfo groupInfo, TruckLengthInfo info, Activity activity, String cityCode) {
        super(context, activity, cityCode);

        mContentView = (ListenedDrawRelativeLayout) LayoutInflater.from(mContext).
                inflate(R.layout.cargo_layout_dialog_ordermethod_filter_dynamic_menu, null);

        recyclerView = mContentView.findViewById(R.id.filter_order_method_list);
        mClearOrderTv = mContentView.findViewById(R.id.clear_order_btn);
        mConfirmLL = mContentView.findViewById(R.id.order_layout);
        mConfirmOrderBtn = mContentView.findViewById(R.id.confirm_order_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Must run before the mMultiType check and before mAdapter.setData below, because it sets
        // mMultiType, mOrderBeans and the starting mSelectInfo.
        getData(info);

        if (mMultiType) {
            mConfirmLL.setVisibility(View.VISIBLE);
        } else {
            mConfirmLL.setVisibility(View.GONE);
        }

        recyclerView.addItemDecoration(new ColorDividerItemDecoration(Color.parseColor("#FFCECECE")));

        // Clearing only unchecks rows; mSelectInfo keeps its old values until the next confirm or
        // single-select tap.
        mClearOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelect();
            }
        });
        mConfirmOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds mSelectInfo from the checked rows before the listener sees it. With
                // nothing checked, groupStringList and groupStringName both become empty strings.
                getChooseResult();
                hideView();
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(mSelectInfo);
                }
            }
        });
        mAdapter = new OrderMethodDynamicSelectAdapter();
        mAdapter.setData(mOrderBeans);
        mAdapter.setItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // A tap on the root content view closes the popup and sends onDismiss to the listener.
        mContentView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                hideView();
                                                onDismiss();
                                            }
                                        }
        );
        // Comes after the adapter is created because setSelect reads rows from mAdapter.
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.groupStringName)) {
            setSelect(groupInfo.groupStringName);
        }
    }


    /**
     * 遍历集合设置选中状态
     */
    private void setSelect(String str) {
        // Titles must match exactly. In multi-select mode str may be a comma-joined list of titles.
        // Every matching row is selected and mSelectInfo comes from the
        // last match, joined over all matches in multi-select mode. If nothing matches, all rows are cleared and mSelectInfo keeps its earlier
        // value.
        List<String> titles = mMultiType ? Arrays.asList(str.split(",")) : Collections.singletonList(str);
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.getItem(i) != null) {
                if (titles.contains(mAdapter.getItem(i).getOrderTitle())) {
                    mAdapter.getItem(i).setSelected(true);
                    // The last argument tells parse whether this adapter position equals
                    // mDefaultIndex.
                    mSelectInfo = ShortFilterResultInfo.parse(mGroupId, mGroupName, mGroupKey, mAdapter.getItem(i), mDefaultIndex == i);
                } else {
                    mAdapter.getItem(i).setSelected(false);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        if (mMultiType && mSelectInfo != null) {
            getChooseResult();
        }
    }


    /**
     * 获取初始化数据
     */
    private void getData(TruckLengthInfo info) {
        // A null info leaves every field at its default, so mMultiType is false and mOrderBeans is
        // null.
        if (info == null) {
            return;
        }

        mGroupId = info.groupId;
        mGroupName = info.groupName;
        mGroupKey = info.groupKey;
        mMultiType = info.multiple;
        List<ShortFilterModel> contents = info.groups;
        List<OrderMethodBean> lists = new ArrayList<>();
        mDefaultIndex = NumberUtil.getInteger(info.defaultIndex, 0);
        OrderMethodBean defaultBean = null;
        // i also counts null entries, so mDefaultIndex refers to positions in info.groups, not in
        // lists. With groups [null, X, Y] and defaultIndex 1, X is marked default and sits at list
        // position 0.
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) != null) {
                // At most one bean starts selected, and none does when the default index falls
                // outside the list or on a null entry.
                OrderMethodBean bean = new OrderMethodBean(contents.get(i).getFilterName(), contents.get(i).getFilterId(), mDefaultIndex == i);
                lists.add(bean);
                if (i == mDefaultIndex) {
                    defaultBean = bean;
                }
            }
        }
        mOrderBeans = lists;
        if (defaultBean == null && !lists.isEmpty()) {
            defaultBean = lists.get(0);
        }
        // The starting result marks the default bean, or the first one when the default index
        // names none, as the default choice.
        if (defaultBean != null) {
            mSelectInfo = ShortFilterResultInfo.parse(info.groupId, info.groupName, info.groupKey, defaultBean, true);
        }

    }

    public String getNeedShow() {
        // Falls back to the default_filter_order string when there is no result or its name is
        // empty, for example after confirming with nothing checked.
        if (mSelectInfo == null || TextUtils.isEmpty(mSelectInfo.groupStringName)) {
            return mContext.getResources().getString(R.string.default_filter_order);
        }
        return mSelectInfo.groupStringName;
    }


    /**
     * Returns the picked codes: a single code after a single-select tap, or codes joined with
     * commas after confirm.
     */
    public String getOrderMethod() {
        return mSelectInfo.groupStringList;
    }

    private void getDefault() {

    }


    public void setFilterOber(CargoFilter.Observer ober) {
        this.mFilter = ober;
    }

    @Override
    public void hideView() {
        super.hideView();
    }

    @Override
    protected String getPopupWdName() {
        return "orderFilterPopWd";
    }

    /**
     * Returns the view built in the constructor, which already has its click listeners attached.
     */
    @Override
    protected ListenedDrawRelativeLayout createContentView() {
        return mContentView;
    }

    @Override
    protected void onShow() {
        if (mOnPickListener != null) {
            mOnPickListener.onShow();
        }
    }

    @Override
    protected void onDismiss() {
        if (mOnPickListener != null) {
            mOnPickListener.onDismiss();
        }
    }

    /**
     * onPick always receives mSelectInfo itself, so later picks change the same object a listener
     * may still hold.
     */
    public interface OnPickListener {
        void onPick(ShortFilterResultInfo info);

        void onShow();

        void onDismiss();
    }

    /**
     * 获取选中结果
     * */
    private void getChooseResult() {
        mSelectInfo.groupId = mGroupId;
        // With no rows, the codes become an empty string and the name keeps its earlier value.
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            //无选项
            mSelectInfo.groupStringList = "";
            return;
        }
        StringBuilder strNames = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            OrderMethodBean bean = mAdapter.getItem(i);
            if (bean != null && bean.isSelected()) {
                // A comma goes in only when the builder already has text, so there is no leading
                // comma. Rows A(1) unchecked, B(2) checked and C(3) checked give codes "2,3" and
                // names "B,C".
                if (!TextUtils.isEmpty(codes)) {
                    codes.append(",");
                }
                if (!TextUtils.isEmpty(strNames)) {
                    strNames.append(",");
                }
                strNames.append(bean.getOrderTitle());
                codes.append(bean.getOrderTypeValue());
            }

        }
        mSelectInfo.groupStringList = String.valueOf(codes);
        mSelectInfo.groupStringName = String.valueOf(strNames);
    }

    /**
     * 清除所有选中结果
     */
    private void clearSelect() {
        // Leaves mSelectInfo untouched; only the row states and the list display change.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.getItem(i) != null) {
                mAdapter.getItem(i).setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 选项点击回调
     */
    @Override
    public void onItemClick(OrderMethodBean bean, int position) {

        // The toggle handles multi-select. In single-select the resetSelect call below then forces
        // this row back on, so tapping an already selected row keeps it selected.
        if (mAdapter.getItem(position) != null) {
            mAdapter.getItem(position).setSelected(!mAdapter.getItem(position).isSelected());
        }

        if (!mMultiType) {
            resetSelect(position);
        }

        mAdapter.notifyDataSetChanged();

        // mSelectInfo is refreshed from the tapped bean only when a listener is set, and the popup
        // is hidden either way.
        if (!mMultiType) {
            hideView();
            if (mOnPickListener != null) {
                mSelectInfo.groupStringList = bean.getOrderTypeValue();
                mSelectInfo.groupId = mGroupId;
                mSelectInfo.groupKey = mGroupKey;
                mSelectInfo.groupStringName = bean.getOrderTitle();
                mOnPickListener.onPick(mSelectInfo);
            }
        }
    }

    /**
     * Leaves exactly the row at position selected and clears every other row.
     */
    private void resetSelect(int position) {
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            //无选项
            return;
        }

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (position != i) {
                mAdapter.getItem(i).setSelected(false);
            } else {
                mAdapter.getItem(i).setSelected(true);
            }
        }
    }
}
