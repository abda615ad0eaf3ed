/*
 * Renders a short-distance cargo share card from a Data holder: the route, a loading time with an
 * optional logo tag, truck info, a remark and the first fee item. Each optional row is shown only
 * when its value is non-empty and is set to GONE otherwise. Route rows are appended to the
 * container as new AddressItem views, so each bindData call adds another start/end pair.
 */
package com.lorvonix.biz.cargo.impl.common.share;

import com.mb.cargomatch.common.share.ShareHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.Address;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ShortDistanceExpenseItem;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.AddressItem;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareShortDistanceView extends LinearLayout {
    /**
     * Kept to construct the AddressItem children added during binding.
     */
    private Context context;

    public ShareShortDistanceView(Context context) {
        this(context, null);
    }

    public ShareShortDistanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareShortDistanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_short_distance_share, this);
    }

    public void bindData(Data data) {
        if (data == null) {
            return;
        }
        LinearLayout container = findViewById(R.id.container);
        LinearLayout llTime = findViewById(R.id.ll_time);
        TextView tvTime = findViewById(R.id.tv_time);
        TextView tvMArk = findViewById(R.id.tv_mark);
        LinearLayout llType = findViewById(R.id.ll_truck);
        TextView tvType = findViewById(R.id.tv_truck);
        LinearLayout llRemark = findViewById(R.id.ll_remark);
        TextView tvRemark = findViewById(R.id.tv_remark);
        FrameLayout llPrice = findViewById(R.id.ll_price);
        TextView tvPrice = findViewById(R.id.tv_price);
        //设置路线
        if (CollectionUtil.isNotEmpty(data.cargoStevedoreExtList)) {
            // Addresses with type 0 count as loading points; any other type counts as an unloading
            // point.
            List<Address> start = new ArrayList<>();
            List<Address> end = new ArrayList<>();
            for (Address address : data.cargoStevedoreExtList) {
                if (address.type == 0) {
                    start.add(address);
                } else {
                    end.add(address);
                }
            }
            // Only the first loading and the last unloading address are shown, e.g. types
            // [0,0,1,1] show the first and fourth entries. The list needs at least one type-0 and
            // one other entry, or get throws IndexOutOfBoundsException.
            Address addressStart = start.get(0);
            // These fields are set on the caller's Address objects themselves; clearing time keeps
            // the route row from showing a time.
            addressStart.resId = R.drawable.icon_detail_load;
            addressStart.time = null;
            addressStart.isFirstItem = true;
            AddressItem itemFrom = new AddressItem(context);
            itemFrom.bindData(addressStart);
            // The first row gets no connector line above it.
            itemFrom.hideTopLine();
            container.addView(itemFrom);
            Address addressEnd = end.get(end.size() - 1);
            addressEnd.resId = R.drawable.icon_detail_unload;
            addressEnd.time = null;
            addressEnd.isLastItem = true;
            AddressItem itemTo = new AddressItem(context);
            itemTo.bindData(addressEnd);
            container.addView(itemTo);
        }
        if (!TextUtils.isEmpty(data.loadingTime)) {
            llTime.setVisibility(VISIBLE);
            tvTime.setText(data.loadingTime);
            // The logo tag sits inside the time row, so it appears only when a loading time is
            // present.
            if (data.getShareBizLogo() != null && !TextUtils.isEmpty(data.getShareBizLogo().text)) {
                tvMArk.setVisibility(VISIBLE);
                tvMArk.setText(data.getShareBizLogo().text);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // An empty color falls back to gray; a non-empty value goes to Color.parseColor,
                // which throws IllegalArgumentException for unrecognized strings.
                gradientDrawable.setColor(TextUtils.isEmpty(data.getShareBizLogo().backgroundColor) ? Color.GRAY : Color.parseColor(data.getShareBizLogo().backgroundColor));
                // Rounded rectangle with a 2dp corner radius converted to pixels.
                gradientDrawable.setCornerRadius(ConvertUtil.dp2px(2.0F));
                tvMArk.setBackground(gradientDrawable);
            } else {
                tvMArk.setVisibility(GONE);
            }
        } else {
            llTime.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(data.getTruckInfo())) {
            llType.setVisibility(VISIBLE);
            tvType.setText(data.getTruckInfo());
        } else {
            llType.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(data.getRemark())) {
            llRemark.setVisibility(VISIBLE);
            tvRemark.setText(data.getRemark());
        } else {
            llRemark.setVisibility(GONE);
        }
        if (CollectionUtil.isNotEmpty(data.getFeeItems())) {
            llPrice.setVisibility(VISIBLE);
            // Only the first fee item is displayed; a null first item leaves the row visible with
            // its layout default text.
            ShortDistanceExpenseItem price = data.getFeeItems().get(0);
            if (price != null) {
                // The amount string is parsed to a double and formatted by MoneyUtils behind a
                // yuan sign. If the amount is null or not numeric, the exception is only logged
                // and the price row stays visible with unchanged text.
                try {
                    double parsedAmount = Double.parseDouble(price.amount);
                    tvPrice.setText("￥" + MoneyUtils.getFormatString(parsedAmount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            llPrice.setVisibility(GONE);
        }
    }

    /**
     * Plain holder filled by the caller before bindData; a null list or empty string hides the
     * matching row.
     */
    public static class Data {
        /*车型 车长*/
        private String truckInfo;
        /*备注*/
        private String remark;
        /*固定时间*/
        private String loadingTime;
        /*距离 fee*/
        public List<ShortDistanceExpenseItem> feeItems;
        /*起始地点*/
        public List<Address> cargoStevedoreExtList;

        /**
         * Supplies the text and background color of the tag next to the loading time.
         */
        public ShareHelper.ShareBizLogo shareBizLogo;

        public String getTruckInfo() {
            return truckInfo;
        }

        public void setTruckInfo(String truckInfo) {
            this.truckInfo = truckInfo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getLoadingTime() {
            return loadingTime;
        }

        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public List<Address> getCargoStevedoreExtList() {
            return cargoStevedoreExtList;
        }

        public void setCargoStevedoreExtList(List<Address> cargoStevedoreExtList) {
            this.cargoStevedoreExtList = cargoStevedoreExtList;
        }

        public List<ShortDistanceExpenseItem> getFeeItems() {
            return feeItems;
        }

        public void setFeeItems(List<ShortDistanceExpenseItem> feeItems) {
            this.feeItems = feeItems;
        }

        public ShareHelper.ShareBizLogo getShareBizLogo() {
            return shareBizLogo;
        }

        public void setShareBizLogo(ShareHelper.ShareBizLogo shareBizLogo) {
            this.shareBizLogo = shareBizLogo;
        }
    }
}
