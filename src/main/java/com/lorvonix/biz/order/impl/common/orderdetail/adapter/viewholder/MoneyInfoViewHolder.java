/*
 * Caches the many child views of one money-information row, grouped in the constructor into
 * deposit, freight, commission and insure blocks. A trailing set of snake_case fields covers
 * deposit text, freight tips, estimated price, pay status and arrive and net freight. Each view is
 * looked up once from itemView and kept in a public field, so callers change text or visibility
 * without searching the tree again. The lookups are independent of one another, so their order
 * only reflects this grouping. A field whose id is absent from the inflated layout stays null.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;

public class MoneyInfoViewHolder extends BaseViewHolder {
    /**
     * Deposit group: a title, a right-hand button, the deposit and coupon containers, an outer
     * container and two separators. The separators are typed as plain View, so any widget class
     * may sit under their ids.
     */
    public TextView mTvDepositTitle;
    public TextView mTvDepositRightBtn;
    public LinearLayout mLayoutDeposit;
    public LinearLayout mLayoutDepositCoupon;
    public LinearLayout mLayoutDepositAll;
    public View mViewDepositLine;
    public View mViewDepositCouponLine;
    /**
     * Freight group. The total and paid amounts each have a container, a title, a sign text and an
     * amount text, so the sign and the number are separate TextViews that can be set
     * independently.
     */
    public TextView mTvFreightTitle;
    public TextView mTvFreightRightBtn;
    public LinearLayout mLayoutFreightTotalAmount;
    public TextView mTvFreightTotalAmountTitle;
    public TextView mTvFreightTotalSign;
    public TextView mTvFreightTotalAmount;
    public LinearLayout mLayoutFreightPaidAmount;
    public TextView mTvFreightPaidAmountTitle;
    public TextView mTvFreightPaidSign;
    public TextView mTvFreightPaidAmount;
    public TextView mTvFreightDetailRightBtn;
    public TextView mTvFreightCollectSuggest;
    public LinearLayout mLayoutFreight;
    public LinearLayout mLayoutFreightCoupon;
    public LinearLayout mLayoutFreightAll;
    public View mViewFreightLine;
    public View mViewFreightCouponLine;
    /**
     * Commission group. mIvCommissionTip is an ImageView resolved from iv_commission_tips, with
     * the plural only in the id.
     */
    public TextView mTvCommissionTitle;
    public ImageView mIvCommissionTip;
    public TextView mTvCommissionStatus;
    public LinearLayout mLayoutCommission;
    public TextView mTvCommissionIncomeTitle;
    public TextView mTvCommissionIncomeSign;
    public TextView mTvCommissionIncomeAmount;
    public LinearLayout mLayoutCommissionAll;
    public View mViewCommissionLine;
    /**
     * The insure group has only a title and two containers, with no amount or sign views.
     */
    public TextView mTvInsureTitle;
    public LinearLayout mLayoutInsure;
    public LinearLayout mLayoutInsureAll;
    public TextView tv_pay_price_now_protocol;
    public RelativeLayout rl_deposit;
    public TextView tv_deposit_txt;
    public ImageView iv_deposit_logo;

    /**
     * From rl_freight_tips on, the ids match the field names exactly, unlike most of the
     * m-prefixed fields above.
     */
    public RelativeLayout rl_freight_tips;
    public TextView tv_freight_tips_text;
    public TextView tv_estimated_price;
    public TextView tv_pay_status;


    /**
     * Arrive and net freight each get a title, an amount and a status text. rl_total_freight and
     * line_with_total_freight are separate fields, so the total block and its separator can be
     * handled apart.
     */
    public RelativeLayout rl_new_freight;
    public RelativeLayout rl_total_freight;
    public View line_with_total_freight;
    public TextView tv_arrive_title;
    public TextView tv_net_title;
    public TextView tv_arrive_freight;
    public TextView tv_arrive_freight_status;
    public TextView tv_net_freight;
    public TextView tv_net_freight_status;

    /**
     * Calls BaseViewHolder with viewType before any lookup, as Java requires the super call to
     * come first. Each generic findViewById casts to the field's declared type. A layout that puts
     * a different widget class under one of these ids therefore fails here with a
     * ClassCastException rather than later.
     */
    public MoneyInfoViewHolder(int viewType, View itemView) {
        super(viewType, itemView);
        mTvDepositTitle = itemView.findViewById(R.id.tv_deposit_title);
        mTvDepositRightBtn = itemView.findViewById(R.id.tv_deposit_right_btn);
        mLayoutDeposit = itemView.findViewById(R.id.layout_deposit);
        mLayoutDepositCoupon = itemView.findViewById(R.id.layout_deposit_coupon);
        mLayoutDepositAll = itemView.findViewById(R.id.layout_deposit_all);
        mViewDepositLine = itemView.findViewById(R.id.view_deposit_line);
        mViewDepositCouponLine = itemView.findViewById(R.id.view_deposit_coupon_line);

        mTvFreightTitle = itemView.findViewById(R.id.tv_freight_title);
        mTvFreightRightBtn = itemView.findViewById(R.id.tv_freight_right_btn);
        // layout_total_amount, tv_total_amount_title and the other freight amount ids carry no
        // freight prefix, so search for these ids when matching the fields to the layout.
        mLayoutFreightTotalAmount = itemView.findViewById(R.id.layout_total_amount);
        mTvFreightTotalAmountTitle = itemView.findViewById(R.id.tv_total_amount_title);
        mTvFreightTotalSign = itemView.findViewById(R.id.tv_total_sign);
        mTvFreightTotalAmount = itemView.findViewById(R.id.tv_total_amount);
        mLayoutFreightPaidAmount = itemView.findViewById(R.id.layout_paid_amount);
        mTvFreightPaidAmountTitle = itemView.findViewById(R.id.tv_paid_amount_title);
        mTvFreightPaidSign = itemView.findViewById(R.id.tv_paid_sign);
        mTvFreightPaidAmount = itemView.findViewById(R.id.tv_paid_amount);
        mTvFreightDetailRightBtn = itemView.findViewById(R.id.tv_freight_detail_right_btn);
        mTvFreightCollectSuggest = itemView.findViewById(R.id.tv_freight_collect_suggest);
        mLayoutFreight = itemView.findViewById(R.id.layout_freight);
        mLayoutFreightCoupon = itemView.findViewById(R.id.layout_freight_coupon);
        mLayoutFreightAll = itemView.findViewById(R.id.layout_freight_all);
        mViewFreightLine = itemView.findViewById(R.id.view_freight_line);
        mViewFreightCouponLine = itemView.findViewById(R.id.view_freight_coupon_line);

        mTvCommissionTitle = itemView.findViewById(R.id.tv_commission_title);
        mIvCommissionTip = itemView.findViewById(R.id.iv_commission_tips);
        mTvCommissionStatus = itemView.findViewById(R.id.tv_commission_status);
        mLayoutCommission = itemView.findViewById(R.id.layout_commission);
        mTvCommissionIncomeTitle = itemView.findViewById(R.id.tv_income_title);
        mTvCommissionIncomeSign = itemView.findViewById(R.id.tv_income_sign);
        mTvCommissionIncomeAmount = itemView.findViewById(R.id.tv_income_amount);
        mLayoutCommissionAll = itemView.findViewById(R.id.layout_commission_all);
        mViewCommissionLine = itemView.findViewById(R.id.view_commission_line);

        mTvInsureTitle = itemView.findViewById(R.id.tv_insure_title);
        mLayoutInsure = itemView.findViewById(R.id.layout_insure);
        mLayoutInsureAll = itemView.findViewById(R.id.layout_insure_all);

        tv_pay_price_now_protocol = itemView.findViewById(R.id.tv_pay_price_now_protocol);

        rl_deposit = itemView.findViewById(R.id.rl_deposit);
        tv_deposit_txt = itemView.findViewById(R.id.tv_deposit_txt);
        iv_deposit_logo = itemView.findViewById(R.id.iv_deposit_logo);
        rl_freight_tips = itemView.findViewById(R.id.rl_freight_tips);
        tv_freight_tips_text = itemView.findViewById(R.id.tv_freight_tips_text);
        tv_estimated_price = itemView.findViewById(R.id.tv_estimated_price);
        tv_pay_status = itemView.findViewById(R.id.tv_pay_status);
        rl_new_freight = itemView.findViewById(R.id.rl_new_freight);
        rl_total_freight = itemView.findViewById(R.id.rl_total_freight);
        line_with_total_freight = itemView.findViewById(R.id.line_with_total_freight);
        tv_arrive_title = itemView.findViewById(R.id.tv_arrive_title);
        tv_net_title = itemView.findViewById(R.id.tv_net_title);
        tv_arrive_freight = itemView.findViewById(R.id.tv_arrive_freight);
        tv_arrive_freight_status = itemView.findViewById(R.id.tv_arrive_freight_status);
        tv_net_freight = itemView.findViewById(R.id.tv_net_freight);
        tv_net_freight_status = itemView.findViewById(R.id.tv_net_freight_status);

    }

}
