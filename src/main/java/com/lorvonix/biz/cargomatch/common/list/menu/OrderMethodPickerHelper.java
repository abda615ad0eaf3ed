/*
 * Builds the sort-method popup once, in the constructor. It inflates the layout, sets up a
 * vertical list with a divider, and attaches an adapter that starts checked on the given method.
 * BasePickerHelper receives that view through createContentView and calls onShow and onDismiss.
 * Those two calls, and each pick, are passed on to the optional OnPickListener. setSelectedMethod
 * ignores null, so a null never replaces the checked method that getOrderMethod reads.
 */
package com.lorvonix.biz.cargomatch.common.list.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.BasePickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargo.impl.widget.ColorDividerItemDecoration;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

import java.util.List;

/**
 * Popup for choosing one sort method: a tap picks the method and closes the popup.
 */
public class OrderMethodPickerHelper extends BasePickerHelper implements OrderMethodSelectAdapter.OnItemClickListener {

    private final ListenedDrawRelativeLayout mContentView;
    private final OrderMethodSelectAdapter mAdapter;
    /**
     * May stay null; every callback checks it first, so without a listener a tap only hides the
     * popup.
     */
    private OnPickListener mOnPickListener;

    public OrderMethodPickerHelper(Context context, OrderMethodBean selectedMethod, List<OrderMethodBean> methods,
                                   Activity activity, String pageName) {
        super(context, activity, pageName);
        mContentView = (ListenedDrawRelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.cargo_layout_dialog_ordermethod_filter_menu, null);
        XRecyclerView recyclerView = mContentView.findViewById(R.id.filter_order_method_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(Color.parseColor("#FFCECECE")));
        // A null selectedMethod falls back to the smart sort, so the adapter starts with a checked
        // method.
        mAdapter = new OrderMethodSelectAdapter(selectedMethod == null ? OrderMethodBean.getDefaultBean() : selectedMethod);
        mAdapter.setData(methods);
        mAdapter.setItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // A tap outside the list closes the popup.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        mOnPickListener = onPickListener;
    }

    /**
     * pageName is the field BasePickerHelper got from the constructor; this replaces it for later
     * use by the base class.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setSelectedMethod(OrderMethodBean method) {
        if (method != null) {
            mAdapter.setSelectedMethod(method);
        }
    }

    /**
     * The order type value of the checked method.
     */
    public String getOrderMethod() {
        // Relies on the adapter's checked method being non-null, which the constructor and
        // setSelectedMethod's null check keep.
        return mAdapter.getSelectedMethod().getOrderTypeValue();
    }

    @Override
    public void onItemClick(OrderMethodBean orderMethod, int position) {
        // The popup is hidden before the picked bean is reported, so the listener runs with the
        // popup already closing.
        hideView();
        if (mOnPickListener != null) {
            mOnPickListener.onPick(orderMethod);
        }
    }

    @Override
    protected String getPopupWdName() {
        return "orderFilterPopWd";
    }

    @Override
    protected ListenedDrawRelativeLayout createContentView() {
        // Hands back the single view built in the constructor, so each call gives the base class
        // the same instance with its list and adapter.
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

    public interface OnPickListener {
        void onPick(OrderMethodBean orderMethod);

        void onShow();

        void onDismiss();
    }
}
