/*
 * Builds a dropdown picker of order methods from a TruckLengthInfo group and reports the choice as
 * a ShortFilterResultInfo to an OnPickListener. The constructor inflates the layout and turns the
 * groups into OrderMethodBean items through getData. It then makes this helper the adapter's click
 * listener and restores an earlier choice by title through setSelect. In single mode a tap picks
 * one item, hides the view and reports it. In multiple mode taps only toggle items, and the
 * confirm button joins the ticked items with getChooseResult before reporting. mSelectInfo is the
 * shared result that all these paths rebuild or overwrite.
 */
package com.mb.cargomatch.common.list.menu;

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

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilter;
import com.mb.cargomatch.common.list.list.filter.TruckLengthInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.mb.cargomatch.common.ui.components.ColorDividerItemDecoration;
import com.lorvonix.biz.cargo.impl.common.citychooser.BasePickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.mb.cargomatch.common.utils.NumberUtil;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;

public class OrderMethodDynamicPickerHelper extends BasePickerHelper implements OrderMethodDynamicSelectAdapter.OnItemClickListener {
    /**
     * Beans built by getData from the non-null groups, in group order, and given to the adapter as
     * its data.
     */
    private List<OrderMethodBean> mOrderBeans;
    /**
     * Result handed to the listener. getData seeds it from the default bean, and setSelect,
     * getChooseResult and single-mode clicks rewrite it. It stays null when getData gets no info
     * or no non-null groups.
     */
    private ShortFilterResultInfo mSelectInfo;
    private String mGroupName;
    private String mGroupId;
    private String mGroupKey;
    /**
     * Taken from info.multiple. When true, the clear and confirm bar is shown and taps toggle
     * items instead of picking one and closing.
     */
    private boolean mMultiType;
    private ListenedDrawRelativeLayout mContentView;

    private TextView mClearOrderTv;
    private Button mConfirmOrderBtn;
    private LinearLayout mConfirmLL;
    /**
     * Read from info.defaultIndex through NumberUtil.getInteger, with 0 passed as the fallback
     * argument.
     */
    private int mDefaultIndex;

    private OnPickListener mOnPickListener;
    private OrderMethodDynamicSelectAdapter mAdapter;
    private XRecyclerView recyclerView;
    private CargoFilter.Observer mFilter;
    public void setOnPickListener(OnPickListener onPickListener) {
        mOnPickListener = onPickListener;
    }

    public OrderMethodDynamicPickerHelper(Context context, ShortFilterResultInfo filterResultInfo, TruckLengthInfo truckLengthInfo, Activity activity, String wdName) {
        super(context, activity,wdName);
        // Inflated without a parent; createContentView later hands this same view to the base
        // class.
        mContentView = (ListenedDrawRelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.cargo_layout_dialog_ordermethod_filter_dynamic_menu, null);
        recyclerView = mContentView.findViewById(R.id.filter_order_method_list);
        mClearOrderTv = mContentView.findViewById(R.id.clear_order_btn);
        mConfirmLL = mContentView.findViewById(R.id.order_layout);
        mConfirmOrderBtn = mContentView.findViewById(R.id.confirm_order_btn);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Must run before the bar visibility check and the adapter setup, because it sets
        // mMultiType and mOrderBeans. With null info both keep their defaults, so the bar is
        // hidden.
        getData(truckLengthInfo);
        if (mMultiType) {
            mConfirmLL.setVisibility(View.VISIBLE);
        } else {
            mConfirmLL.setVisibility(View.GONE);
        }
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(Color.parseColor("#FFCECECE")));
        mClearOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelect();
            }
        });
        mConfirmOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the result from the ticked items before hiding and reporting. This
                // relies on mSelectInfo having been set by getData, because getChooseResult writes
                // into it.
                getChooseResult();
                hideView();
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(mSelectInfo);
                }
            }
        });
        //默认选择
        mAdapter = new OrderMethodDynamicSelectAdapter();
        mAdapter.setData(mOrderBeans);
        mAdapter.setItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        // A tap on the content view that no child handles closes the picker and reports a
        // dismissal without a pick.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
                onDismiss();
            }
        });
        // An earlier choice is restored only when the caller passes a result with a non-empty
        // name; otherwise the default from getData stands.
        if(filterResultInfo != null && !TextUtils.isEmpty(filterResultInfo.groupStringName)){
            setSelect(filterResultInfo.groupStringName);
        }
    }

    /**
     * Only items whose title equals name, or in multiple mode one of its comma-joined titles, end up
     * selected. If several match, mSelectInfo keeps the last one, and in multiple mode then
     * holds the joined selection. The last argument flags whether that match sits at the default index.
     */
    private void setSelect(String name) {
        // For example, "Fastest,Nearest" matches two titles in multiple mode, but in single mode
        // it is matched as one whole title.
        List<String> titles = mMultiType ? Arrays.asList(name.split(",")) : Collections.singletonList(name);
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.getItem(i) != null) {
                if (titles.contains(mAdapter.getItem(i).getOrderTitle())) {
                    mAdapter.getItem(i).setSelected(true);
                    mSelectInfo = ShortFilterResultInfo.parse(mGroupId,mGroupName, mGroupKey, mAdapter.getItem(i), mDefaultIndex == i);
                } else {
                    mAdapter.getItem(i).setSelected(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // If no title matched in multiple mode but getData had set a default, this still runs with
        // nothing ticked, and the name and value lists come out empty.
        if (mMultiType && mSelectInfo != null) {
            getChooseResult();
        }
    }

    private void getData(TruckLengthInfo info) {
        // Without info the fields keep their defaults: single mode, default index 0, no beans and
        // no result.
        if (info == null) {
            return;
        }
        mGroupId = info.groupId;
        mGroupName = info.groupName;
        mGroupKey = info.groupKey;
        mMultiType = info.multiple;

        List<ShortFilterModel> array = info.groups;
        List<OrderMethodBean> list = new ArrayList<>();
        mDefaultIndex = NumberUtil.getInteger(info.defaultIndex,0);
        OrderMethodBean defaultBean = null;
        // Null groups are skipped but still use up an index, so the default index counts positions
        // in info.groups, not in the bean list. For example, groups [A, null, C] with defaultIndex
        // 2 give beans A and C, with C built as the default.
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) != null) {
                OrderMethodBean bean = new OrderMethodBean(array.get(i).getFilterName(), array.get(i).getFilterId(), i == mDefaultIndex);
                list.add(bean);
                if (i == mDefaultIndex) {
                    defaultBean = bean;
                }
            }
        }
        mOrderBeans = list;
        // In this fallback no bean was built with true as its last constructor argument, so only
        // mSelectInfo carries the choice.
        if (defaultBean == null && !list.isEmpty()) {
            defaultBean = list.get(0);
        }
        // The starting result marks the default bean, or the first one when the default index
        // names none, as the default choice.
        if (defaultBean != null) {
            mSelectInfo = ShortFilterResultInfo.parse(info.groupId, info.groupName, info.groupKey, defaultBean, true);
        }
    }

    /**
     * Label for the menu: the selected names, or else the default_filter_order string. The string
     * is used when there is no result or its name is empty, as after a confirm with nothing
     * ticked.
     */
    public String getNeedShow() {
        if (mSelectInfo != null) {
            if (!TextUtils.isEmpty(mSelectInfo.groupStringName)){
                return mSelectInfo.groupStringName;
            }
        }
        return mContext.getResources().getString(R.string.default_filter_order);
    }

    public String getOrderMethod() {
        // Holds comma-joined values after a multiple-mode confirm, or one value after a single
        // pick. Needs mSelectInfo to be non-null.
        return mSelectInfo.groupStringList;
    }

    public void setFilterOber(CargoFilter.Observer mFileter) {
        this.mFilter = mFileter;
    }

    @Override
    public void hideView() {
        super.hideView();
    }

    /**
     * Gives the base class the view inflated in the constructor instead of building a new one.
     */
    @Override
    protected ListenedDrawRelativeLayout createContentView() {
        return mContentView;
    }

    /**
     * Show and dismiss events from the base class are forwarded to the listener only if one is
     * set.
     */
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

    // Joins the selected titles and values into comma-separated lists
    private void getChooseResult() {
        // groupId is refreshed here, while groupKey is left as it was.
        mSelectInfo.groupId = mGroupId;
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            StringBuilder groupTypeNames = new StringBuilder();
            StringBuilder groupTypeValue = new StringBuilder();

            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                OrderMethodBean bean = mAdapter.getItem(i);
                if (bean != null) {
                    if (bean.isSelected()) {
                        // A separator goes in only once an earlier entry exists, so ticked items A
                        // and C give the names "A,C", with no leading or trailing comma.
                        if (!TextUtils.isEmpty(groupTypeValue)) {
                            groupTypeValue.append(",");
                        }
                        if (!TextUtils.isEmpty(groupTypeNames)) {
                            groupTypeNames.append(",");
                        }
                        groupTypeNames.append(bean.getOrderTitle());
                        groupTypeValue.append(bean.getOrderTypeValue());
                    }
                }
            }
            mSelectInfo.groupStringList = String.valueOf(groupTypeValue);
            mSelectInfo.groupStringName = String.valueOf(groupTypeNames);
        } else {
            // With no items only the value list is cleared; the name keeps its previous text.
            mSelectInfo.groupStringList = "";
        }

    }

    /**
     * Unticks every item but leaves mSelectInfo alone. The result changes only when confirm is
     * pressed, and the picker stays open.
     */
    private void clearSelect() {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.getItem(i) != null) {
                mAdapter.getItem(i).setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(OrderMethodBean item, int position) {
        // In single mode this toggle is followed by resetSelect, which forces the tapped item on.
        // So tapping the item that is already selected keeps it selected.
        if (mAdapter.getItem(position) != null) {
            mAdapter.getItem(position).setSelected(!mAdapter.getItem(position).isSelected());
        }
        if (!mMultiType) {
            resetSelect(position);
        }
        mAdapter.notifyDataSetChanged();
        if (!mMultiType) {
            hideView();
            if (mOnPickListener != null) {
                // The result is rewritten only when a listener is set; without one the tick moves
                // but mSelectInfo keeps the old choice.
                mSelectInfo.groupStringList = item.getOrderTypeValue();
                mSelectInfo.groupId = mGroupId;
                mSelectInfo.groupKey = mGroupKey;
                mSelectInfo.groupStringName = item.getOrderTitle();
                mOnPickListener.onPick(mSelectInfo);
            }
        }

    }

    /**
     * Marks only selectIndex as selected; an index outside the list leaves every item unselected.
     */
    private void resetSelect(int selectIndex) {
        if (mAdapter != null) {
            if (mAdapter.getItemCount() > 0) {
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    if (selectIndex != i) {
                        mAdapter.getItem(i).setSelected(false);
                    } else {
                        mAdapter.getItem(i).setSelected(true);
                    }
                }
            }
        }
    }

    private void getDefault() {
    }

    @Override
    protected String getPopupWdName() {
        // Name this helper returns to the base class for its popup.
        return "orderFilterPopWd";
    }

    /**
     * onPick receives the helper's own mSelectInfo reference, so later changes made by the helper
     * are visible through the object the listener holds.
     */
    public interface OnPickListener {
        void onPick(ShortFilterResultInfo filterResultInfo);

        void onShow();

        void onDismiss();
    }
}
