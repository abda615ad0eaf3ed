/*
 * Extends the base cargo vehicle holder for the TYPE_MYB item, adding a shipper row, a joined line
 * of trade stats, a cargo insurance row, a distance label and a badge row. initViews looks up the
 * extra views from rootView after the base lookups, and bindData fills them from mData after the
 * base binding has run. The insurance image value is kept in a field across binds so the same
 * image is not reloaded. setItemUnread replaces the unread text colours with primary and secondary
 * colours.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoInsurance;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.loader.ImageLoader;

public class CargoVehicleMybHolder extends CargoVehicleHolder {
    private RelativeLayout mRlShipper;
    private TextView mShipperNameTv;
    private TextView shipperMemberImg;
    private TextView tvCommentAndTradeInfo;
    private LinearLayout llInsurance;
    private ImageView ivInsurance;
    private TextView tvInsurance;
    private TextView tvDistance;
    private TextView mQuoteTv;
    /**
     * Image value last handed to ImageLoader for this holder. It starts null and is reset to ""
     * when the insurance has no image, so the next non-empty value always loads.
     */
    private String insuranceUrl;
    //担保交易
    private LinearLayout mSecuredTradeBadgeLL;
    private TextView mSecuredTradeBadge;
    //品牌车标识
    private TextView mSecuredNotice;

    public CargoVehicleMybHolder(ViewGroup parentView) {
        // The fixed TYPE_MYB type is passed to the base, so this holder always binds that item
        // type.
        super(parentView, CargoVehicleHolder.TYPE_MYB);

    }

    @Override
    protected void initViews() {
        // The base lookups run first, and the extra views below are then found in the same
        // rootView.
        super.initViews();
        mRlShipper = rootView.findViewById(R.id.rl_shipper);
        mShipperNameTv = rootView.findViewById(R.id.tv_shippername);
        shipperMemberImg = rootView.findViewById(R.id.shipper_member_img);
        tvCommentAndTradeInfo = rootView.findViewById(R.id.tv_comment_trade_info);
        llInsurance = rootView.findViewById(R.id.ll_insurance);
        ivInsurance = rootView.findViewById(R.id.iv_insurance);
        tvInsurance = rootView.findViewById(R.id.tv_insurance);
        tvDistance = rootView.findViewById(R.id.tv_distance);
        mSecuredTradeBadgeLL = rootView.findViewById(R.id.ll_badge_secured_trade);
        mSecuredTradeBadge = rootView.findViewById(R.id.badge_secured_trade);
        mSecuredNotice = rootView.findViewById(R.id.tv_secured_notice);
        mQuoteTv = rootView.findViewById(R.id.btn_quote);
    }

    @Override
    protected void bindData() {
        // The base fields are bound first, and this method only adds the extra rows on top.
        super.bindData();
        // The quote button background depends on which client app is running, not on the data.
        if (AppClientUtil.isYMMApp()) {
            mQuoteTv.setBackground(getContext().getResources().getDrawable(R.drawable.cargo_vehicle_quote_myb_btn_bg));
        } else {
            mQuoteTv.setBackground(getContext().getResources().getDrawable(R.drawable.cargo_vehicle_quote_btn_bg));
        }
        mRlShipper.setVisibility(View.VISIBLE);
        if (mData.isShipperMember()) {
            shipperMemberImg.setVisibility(View.VISIBLE);
        } else {
            shipperMemberImg.setVisibility(View.GONE);

        }
        if (TextUtils.isEmpty(mData.getContact())) {
            mShipperNameTv.setVisibility(View.GONE);
        } else {
            mShipperNameTv.setVisibility(View.VISIBLE);
            mShipperNameTv.setText(mData.getContact());
        }
        // Each non-empty stat is followed by two spaces except the complaint count. For example,
        // trade "A", deal rate "B" and empty praise and complaints give "A  B  ", which keeps its
        // trailing spaces.
        StringBuilder commentBuilder = new StringBuilder();
        //交易记录
        if (!StringUtil.isEmpty(mData.getTradeInfoTag())) {
            commentBuilder.append(mData.getTradeInfoTag()).append("  ");
        }
        //成交率
        if (!StringUtil.isEmpty(mData.getDealRate())) {
            commentBuilder.append(mData.getDealRate()).append("  ");
        }
        //好评率
        if (!StringUtil.isEmpty(mData.getPraiseRate())) {
            commentBuilder.append(mData.getPraiseRate()).append("  ");
        }
        //投诉次数
        if (!StringUtil.isEmpty(mData.getNumOfComplaintsStr())) {
            commentBuilder.append(mData.getNumOfComplaintsStr());
        }
        //货物保险
        CargoInsurance entity = mData.getCargoInsurance();
        // A null insurance object hides the whole row but leaves insuranceUrl as it was.
        if (null != entity) {
            llInsurance.setVisibility(View.VISIBLE);
            tvInsurance.setText(entity.cargoInsuranceHint);
            if (!TextUtils.isEmpty(entity.cargoInsuranceImg)) {
                // When the same image is bound again (insuranceUrl equals the new value), the load
                // is skipped and the image already in ivInsurance stays.
                if (!entity.cargoInsuranceImg.equals(insuranceUrl)) {
                    insuranceUrl = entity.cargoInsuranceImg;
                    ImageLoader.with(getContext())
                            .load(ConfigUtil.getFileServerUrl(entity.cargoInsuranceImg))
                            .into(ivInsurance);
                }
            } else {
                // Clearing the cache value and the drawable stops a stale image from an earlier
                // bind from showing. It also makes any later non-empty value count as new.
                insuranceUrl = "";
                ivInsurance.setImageDrawable(null);
            }
        } else {
            llInsurance.setVisibility(View.GONE);
        }
        final String distance = mData.getDistanceFromLoadingPosition();
        if (StringUtil.isEmpty(distance)) {
            // INVISIBLE, unlike GONE, keeps the label's space in the layout. The blank text stops
            // an earlier distance from showing.
            tvDistance.setVisibility(View.INVISIBLE);
            tvDistance.setText(" ");
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(mData.getDistanceFromLoadingPosition());
        }
        // The line is checked only after all four parts are appended, so it hides only when every
        // part is empty.
        if (StringUtil.isEmpty(commentBuilder.toString())) {
            tvCommentAndTradeInfo.setVisibility(View.GONE);
        } else {
            tvCommentAndTradeInfo.setVisibility(View.VISIBLE);
            tvCommentAndTradeInfo.setText(commentBuilder.toString());
        }
        // The badge colour is reset on every bind, so no earlier colour carries over.
        mSecuredTradeBadge.setTextColor(itemView.getContext().getResources().getColor(R.color.order_list_item_myb_hint_color));
        // 担保交易
        if (TextUtils.isEmpty(getMYBTag()) && TextUtils.isEmpty(mData.getBrandTitle())) {
            mSecuredTradeBadgeLL.setVisibility(View.GONE);
        } else {
            mSecuredTradeBadgeLL.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(getMYBTag())) {
                mSecuredTradeBadge.setVisibility(View.VISIBLE);
                // An exception thrown while appending the tag is swallowed, so the badge is then
                // set to whatever ssb holds.
                try {
                    ssb.append(getMYBTag());
                } catch (Exception ignored) {
                    //忽略异常
                }
                mSecuredTradeBadge.setText(ssb);
            } else {
                mSecuredTradeBadge.setVisibility(View.GONE);
            }
            // 品牌车标识
            if (!TextUtils.isEmpty(mData.getBrandTitle())) {
                mSecuredNotice.setVisibility(View.VISIBLE);
                // The brand title is parsed as HTML, so markup in it is rendered rather than shown
                // as text.
                mSecuredNotice.setText(Html.fromHtml(mData.getBrandTitle()));
            } else {
                mSecuredNotice.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void setItemUnread() {
        // Unlike the other two texts, the truck info gets the secondary colour while the item is
        // unread.
        int primaryColor = ContextCompat.getColor(getContext(), R.color.cargo_item_text_primary);
        int secondaryColor = ContextCompat.getColor(getContext(), R.color.cargo_item_text_secondary);
        tvStartEnd.setTextColor(primaryColor);
        //车辆信息需要在未读时转换为中性色
        tvTruckInfo.setTextColor(secondaryColor);
        tvCargoInfo.setTextColor(primaryColor);
    }
}
