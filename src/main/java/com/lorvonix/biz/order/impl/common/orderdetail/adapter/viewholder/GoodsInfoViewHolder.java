/*
 * Caches the child views of one goods-information row so they are found once per holder rather
 * than on every update. The constructor fills the fields from the row's itemView, and the class
 * has no other state or methods. Beside title, price and insurance views, it keeps a plain and a
 * _receiver-suffixed copy of the operator company, owner and phone views. It also keeps a plain
 * and a special_line variant of the goods detail block and of its tag FlowLayout.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.order.impl.R;

public class GoodsInfoViewHolder extends BaseViewHolder {
    public TextView mTvGoodsInfoTitle;
    public TextView mTvOpenGps;
    /**
     * This field holds a LinearLayout resolved from rl_from_to_info. The view inflated under that
     * id must be a LinearLayout or a subclass, otherwise the assignment in the constructor throws
     * a ClassCastException.
     */
    public LinearLayout mTvGoodsFromTo;
    public FlowLayout mLayoutGoodsMessageContainer;
    public FlowLayout mLayoutGoodsMessageContainerSpecialLine;
    public TextView mTvLookGoodsDetail;
    public TextView mGoodsPriceTag;
    public TextView mGoodsPrice;
    public TextView mGoToInsurance;
    public TextView mGoToInsuranceNoArrow;
    public RelativeLayout mLargeInsurance;
    public RelativeLayout rl_operatorsInfo;
    public RelativeLayout rl_cargo_receiver;
    public TextView tv_operatorCompany;
    public TextView tv_operatorCompany_receiver;
    public TextView tv_operatorOwner;
    public TextView tv_operatorOwner_receiver;
    public ImageView iv_operatorPhone;
    public ImageView iv_operatorPhone_receiver;
    public RelativeLayout rl_goods_detail;
    public RelativeLayout rl_goods_detail_special_line;
    public ImageView mNavigatorDivider;
    public ImageView mGaoDeEntrance;

    /**
     * Hands viewType to BaseViewHolder first, then runs the lookups. Any id the inflated layout
     * lacks leaves its field null rather than failing here.
     */
    public GoodsInfoViewHolder(int viewType, View itemView) {
        super(viewType, itemView);
        mTvGoodsInfoTitle = itemView.findViewById(R.id.tv_goods_info_title);
        mTvOpenGps = itemView.findViewById(R.id.tv_open_gps);
        mTvGoodsFromTo = itemView.findViewById(R.id.rl_from_to_info);
        mLayoutGoodsMessageContainer = itemView.findViewById(R.id.layout_tag_container);
        mLayoutGoodsMessageContainerSpecialLine = itemView.findViewById(R.id.layout_tag_container_special_line);
        mTvLookGoodsDetail = itemView.findViewById(R.id.tv_look_goods_detial);
        mGoodsPriceTag = itemView.findViewById(R.id.tv_goods_price_tag);
        mGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
        mGoToInsurance = itemView.findViewById(R.id.tv_goto_insurance);
        mGoToInsuranceNoArrow = itemView.findViewById(R.id.tv_goto_insurance_noarrow);
        mLargeInsurance = itemView.findViewById(R.id.rl_large_insurance);
        rl_operatorsInfo = itemView.findViewById(R.id.rl_operatorsInfo);
        rl_cargo_receiver = itemView.findViewById(R.id.rl_cargo_receiver);
        tv_operatorCompany = itemView.findViewById(R.id.tv_operatorCompany);
        tv_operatorCompany_receiver = itemView.findViewById(R.id.tv_operatorCompany_receiver);
        tv_operatorOwner = itemView.findViewById(R.id.tv_operatorOwner);
        tv_operatorOwner_receiver = itemView.findViewById(R.id.tv_operatorOwner_receiver);
        iv_operatorPhone = itemView.findViewById(R.id.iv_operatorPhone);
        iv_operatorPhone_receiver = itemView.findViewById(R.id.iv_operatorPhone_receiver);
        rl_goods_detail = itemView.findViewById(R.id.rl_goods_detail);
        rl_goods_detail_special_line = itemView.findViewById(R.id.rl_goods_detail_special_line);
        // mNavigatorDivider and mGaoDeEntrance take their ids from iv_driver_trace_shape and
        // iv_navigator, so the field names and ids differ. Search by id when tracing these two to
        // the layout.
        mNavigatorDivider = itemView.findViewById(R.id.iv_driver_trace_shape);
        mGaoDeEntrance = itemView.findViewById(R.id.iv_navigator);
    }
}
