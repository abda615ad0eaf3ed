/*
 * Binds a cargo list item variant that adds shipper details, a trade-info line, an insurance row,
 * a distance label and a secured-trade badge area to what CargoVehicleHolder shows. initViews
 * looks up the extra views on rootView after the parent's lookups, and bindData fills them from
 * mData after the parent has bound its own part, so bindData relies on initViews having run.
 * insuranceUrl survives across binds of a reused holder and lets bindData skip reloading an
 * unchanged insurance image. setItemUnread recolors the parent's route, truck and cargo text
 * views.
 */
package com.mb.cargomatch.common.cargo;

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

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoInsurance;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;

public class CargoVehicleMybHolder extends CargoVehicleHolder {

    private LinearLayout llInsurance;
    private ImageView ivInsurance;
    private TextView tvInsurance;
    private TextView tvDistance;
    private LinearLayout mSecuredTradeBadgeLL;
    private TextView mSecuredTradeBadge;
    private TextView mSecuredNotice;
    /**
     * Path of the insurance image last loaded into ivInsurance; bindData compares against it to
     * skip a repeat load and resets it to empty when an item has no image.
     */
    private String insuranceUrl;

    /**
     * 货主相关
     */
    private RelativeLayout mRlShipper;
    private TextView mShipperNameTv;
    private TextView tvCommentAndTradeInfo;
    private TextView shipperMemberImg;

    private TextView mQuoteTv;


    public CargoVehicleMybHolder(ViewGroup viewGroup) {
        super(viewGroup, 2);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRlShipper = (RelativeLayout) rootView.findViewById(R.id.rl_shipper);
        mShipperNameTv = (TextView) rootView.findViewById(R.id.tv_shippername);
        shipperMemberImg = (TextView) rootView.findViewById(R.id.shipper_member_img);
        tvCommentAndTradeInfo = (TextView) rootView.findViewById(R.id.tv_comment_trade_info);
        llInsurance = (LinearLayout) rootView.findViewById(R.id.ll_insurance);
        ivInsurance = (ImageView) rootView.findViewById(R.id.iv_insurance);
        tvInsurance = (TextView) rootView.findViewById(R.id.tv_insurance);
        tvDistance = (TextView) rootView.findViewById(R.id.tv_distance);
        mSecuredTradeBadgeLL = (LinearLayout) rootView.findViewById(R.id.ll_badge_secured_trade);
        mSecuredTradeBadge = (TextView) rootView.findViewById(R.id.badge_secured_trade);
        mSecuredNotice = (TextView) rootView.findViewById(R.id.tv_secured_notice);

        mQuoteTv = (TextView) rootView.findViewById(R.id.btn_quote);
    }

    @Override
    protected void bindData() {
        // The parent binds its fields first; the code below only touches views found in this
        // class's initViews.
        super.bindData();
        // 满宝样式的货源列表的报价按钮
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

        // Joins the non-empty trade tag, deal rate, praise rate and complaint text, adding two
        // spaces after each of the first three; e.g. tag "A" and praise "98%" give "A  98%  ". If
        // all four are empty the builder stays empty and the row is hidden further down.
        StringBuilder tradeInfoSB = new StringBuilder();
        if (!StringUtil.isEmpty(mData.getTradeInfoTag())) {
            tradeInfoSB.append(mData.getTradeInfoTag()).append("  ");
        }
        if (!StringUtil.isEmpty(mData.getDealRate())) {
            tradeInfoSB.append(mData.getDealRate()).append("  ");
        }
        if (!StringUtil.isEmpty(mData.getPraiseRate())) {
            tradeInfoSB.append(mData.getPraiseRate()).append("  ");
        }
        if (!StringUtil.isEmpty(mData.getNumOfComplaintsStr())) {
            tradeInfoSB.append(mData.getNumOfComplaintsStr());
        }

        CargoInsurance cargoInsurance = mData.getCargoInsurance();
        if (cargoInsurance != null) {
            llInsurance.setVisibility(View.VISIBLE);
            tvInsurance.setText(cargoInsurance.cargoInsuranceHint);
            if (!TextUtils.isEmpty(cargoInsurance.cargoInsuranceImg)) {
                // Loads only when the path differs from the cached one, so rebinding a reused view
                // with the same image does not start another load; ConfigUtil.getFileServerUrl
                // turns the stored path into the address that is loaded.
                if (!cargoInsurance.cargoInsuranceImg.equals(insuranceUrl)) {
                    insuranceUrl = cargoInsurance.cargoInsuranceImg;
                    ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(cargoInsurance.cargoInsuranceImg)).into(ivInsurance);
                }
            } else {
                // Clearing both the cache and the drawable means the next item with an image
                // always loads it rather than matching a stale path.
                insuranceUrl = "";
                ivInsurance.setImageDrawable(null);
            }
        } else {
            // insuranceUrl is left as is here, so an item later shown with the same image skips
            // the load.
            llInsurance.setVisibility(View.GONE);
        }

        if (StringUtil.isEmpty(mData.getDistanceFromLoadingPosition())) {
            // INVISIBLE with a single space, rather than GONE, keeps the distance view's space in
            // the layout so neighbouring views do not shift.
            tvDistance.setVisibility(View.INVISIBLE);
            tvDistance.setText(" ");
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(mData.getDistanceFromLoadingPosition());
        }

        if (StringUtil.isEmpty(tradeInfoSB.toString())) {
            tvCommentAndTradeInfo.setVisibility(View.GONE);
        } else {
            tvCommentAndTradeInfo.setVisibility(View.VISIBLE);
            tvCommentAndTradeInfo.setText(tradeInfoSB.toString());
        }

        // 满宝徽章
        mSecuredTradeBadge.setTextColor(itemView.getContext().getResources().getColor(R.color.order_list_item_myb_hint_color));

        // 无安全交易徽章和品牌文案不展示安全区域
        if (TextUtils.isEmpty(getMYBTag()) && TextUtils.isEmpty(mData.getBrandTitle())) {
            // Both values empty hides the whole badge container; otherwise each child below is
            // shown or hidden on its own.
            mSecuredTradeBadgeLL.setVisibility(View.GONE);
        } else {
            mSecuredTradeBadgeLL.setVisibility(View.VISIBLE);
            // 满宝徽章
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(getMYBTag())) {
                mSecuredTradeBadge.setVisibility(View.VISIBLE);
                // Any exception while appending the tag is swallowed, leaving the badge text as
                // whatever was appended.
                try {
                    stringBuilder.append(getMYBTag());
                } catch (Exception ignored) {
                }
                mSecuredTradeBadge.setText(stringBuilder);
            } else {
                mSecuredTradeBadge.setVisibility(View.GONE);
            }
            // 品牌文案
            if (!TextUtils.isEmpty(mData.getBrandTitle())) {
                mSecuredNotice.setVisibility(View.VISIBLE);
                // The brand title is parsed as HTML, so markup in it renders as styled text.
                mSecuredNotice.setText(Html.fromHtml(mData.getBrandTitle()));
            } else {
                mSecuredNotice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies unread styling: the primary text color to route and cargo text, the secondary color
     * to truck info.
     */
    @Override
    protected void setItemUnread() {
        int unreadInt = ContextCompat.getColor(getContext(), R.color.cargo_item_text_primary);
        int unreadSentence = ContextCompat.getColor(getContext(), R.color.cargo_item_text_secondary);
        tvStartEnd.setTextColor(unreadInt);
        tvTruckInfo.setTextColor(unreadSentence);
        tvCargoInfo.setTextColor(unreadInt);
    }
}
