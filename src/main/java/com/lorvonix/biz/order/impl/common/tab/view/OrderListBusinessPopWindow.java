/*
 * Builds a drop-down menu from a list of business beans and reports which entry was tapped. The
 * constructor inflates the popup and adds one row per non-null bean, so the rows are fixed once
 * the window is created. Each row's click handler first passes a rapid-click guard, then dismisses
 * the window, then routes on the bean's fun type to a listener set through
 * setIOrderListBusinessChoice. Types "0" and "1" each map to one listener method; any other type
 * only closes the menu.
 */
package com.lorvonix.biz.order.impl.common.tab.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.IOrderListBusinessChoice;
import com.lorvonix.biz.order.impl.common.tab.model.OrderListBusinessBean;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;

import java.util.List;

public class OrderListBusinessPopWindow extends PopupWindow {

    private Context mContext;
    private View mContentView;

    /**
     * Optional receiver of row taps, read at click time, so it can be set after construction; when
     * null a tap still closes the menu.
     */
    private IOrderListBusinessChoice mIOrderListBusinessChoice;

    public OrderListBusinessPopWindow(Context context, List<OrderListBusinessBean> orderListBusinessBeanList) {
        mContext=context;
        initViews(orderListBusinessBeanList);
    }

    public void setIOrderListBusinessChoice(IOrderListBusinessChoice iOrderListBusinessChoice) {
        this.mIOrderListBusinessChoice=iOrderListBusinessChoice;
    }

    /**
     * The list must be non-null because its size is read directly; null entries are skipped and
     * produce no row.
     */
    private void initViews(List<OrderListBusinessBean> orderListBusinessBeanList) {

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.orderlist_business_popwindow, null, false);
        setContentView(mContentView);
        LinearLayout llContainerView=mContentView.findViewById(R.id.ll_container_view);

        for (int i = 0; i < orderListBusinessBeanList.size(); i++) {
            final OrderListBusinessBean orderListBusinessBean = orderListBusinessBeanList.get(i);
            if (orderListBusinessBean != null) {
                View popItemView = LayoutInflater.from(mContext).inflate(R.layout.orderlist_business_popwindow_item, null);
                TextView tvFunName = popItemView.findViewById(R.id.tv_fun_name);
                View viewBg = popItemView.findViewById(R.id.view_bg);
                // The divider is hidden only on the row at the list's final index. With three
                // beans, rows 0 and 1 show it and row 2 does not.
                if (i == orderListBusinessBeanList.size() - 1) {
                    viewBg.setVisibility(View.GONE);
                } else {
                    viewBg.setVisibility(View.VISIBLE);
                }
                tvFunName.setText(orderListBusinessBean.getFunName());
                tvFunName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps rejected by the guard return before dismiss, so the menu stays open
                        // and no callback fires.
                        if (!FastClickUtil.isCanClick()){
                            return;
                        }
                        // Closing comes before the callback, so the listener runs with the popup
                        // already dismissed.
                        dismiss();
                        if("0".equals(orderListBusinessBean.getFunType())){
                            if(mIOrderListBusinessChoice!=null){
                                mIOrderListBusinessChoice.onOpenInvoice();
                            }
                        }else if("1".equals(orderListBusinessBean.getFunType())){
                            if(mIOrderListBusinessChoice!=null){
                                mIOrderListBusinessChoice.onFinancialPay();
                            }
                        }
                    }
                });
                llContainerView.addView(popItemView);
            }
        }
    }

    public void show(View anchor) {
        // Anchors the popup below the view, shifted 15 pixels left and 10 pixels up.
        showAsDropDown(anchor,-15,-10);
    }

}
