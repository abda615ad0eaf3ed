/*
 * Renders a short-distance cargo share card: the first loading and last unloading address rows,
 * the loading time with an optional colored tag, the truck, a remark and the first fee amount.
 * bindData takes every child view from the inflated layout and appends two AddressItem rows to the
 * container. It then shows or hides each other row depending on whether its data is present. The
 * Context kept at construction is used to create those address rows.
 */
package com.mb.cargomatch.common.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.Address;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ShortDistanceExpenseItem;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.AddressItem;

public class ShareShortDistanceView extends LinearLayout {

    /**
     * Kept so that bindData can create AddressItem views.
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
        View.inflate(context, R.layout.layout_short_distance_share, this);
    }

    public void bindData(Data data) {
        if (data == null) return;
        LinearLayout container = findViewById(R.id.container);
        LinearLayout llTime = findViewById(R.id.ll_time);
        TextView tvTime = findViewById(R.id.tv_time);
        TextView tvMark = findViewById(R.id.tv_mark);
        LinearLayout llTruck = findViewById(R.id.ll_truck);
        TextView tvTruck = findViewById(R.id.tv_truck);
        LinearLayout llRemark = findViewById(R.id.ll_remark);
        TextView tvRemark = findViewById(R.id.tv_remark);
        FrameLayout llPrice = findViewById(R.id.ll_price);
        TextView tvPrice = findViewById(R.id.tv_price);

        // Addresses with type 0 are loads and all others are unloads; the first load and the last
        // unload are shown, so [load A, load B, unload C, unload D] shows A and D. Both reads by
        // index need at least one entry of each kind.
        if (CollectionUtil.isNotEmpty(data.cargoStevedoreExtList)) {
            List<Address> loads = new ArrayList<>();
            List<Address> unloads = new ArrayList<>();
            for (Address addressItem : data.cargoStevedoreExtList) {
                if (addressItem.type == 0) {
                    loads.add(addressItem);
                } else {
                    unloads.add(addressItem);
                }
            }
            Address loadAddress = loads.get(0);
            // These writes change the Address objects held in Data itself: each gets an icon, a
            // cleared time and a first or last flag before its row is bound.
            loadAddress.resId = R.drawable.icon_detail_load;
            loadAddress.time = null;
            loadAddress.isFirstItem = true;
            AddressItem loadView = new AddressItem(context);
            loadView.bindData(loadAddress);
            loadView.hideTopLine();
            container.addView(loadView);

            Address lastAddress = unloads.get(unloads.size() - 1);
            lastAddress.resId = R.drawable.icon_detail_unload;
            lastAddress.time = null;
            lastAddress.isLastItem = true;
            AddressItem unloadView = new AddressItem(context);
            unloadView.bindData(lastAddress);
            container.addView(unloadView);
        }

        // The tag is considered only when a loading time exists; without one, the whole time row,
        // tag included, is hidden.
        if (!TextUtils.isEmpty(data.loadingTime)) {
            llTime.setVisibility(VISIBLE);
            tvTime.setText(data.loadingTime);
            if (data.getShareBizLogo() != null && !TextUtils.isEmpty(data.getShareBizLogo().text)){
                tvMark.setVisibility(VISIBLE);
                tvMark.setText(data.getShareBizLogo().text);
                GradientDrawable markDrawable = new GradientDrawable();
                int markBackgroundColor;
                // An empty color falls back to gray; otherwise the string goes through
                // Color.parseColor, which accepts forms such as "#FF6600" or "#80FF6600". The tag
                // background is then a 2dp-rounded rectangle in that color.
                if (TextUtils.isEmpty(data.getShareBizLogo().backgroundColor)) {
                    markBackgroundColor = Color.GRAY;
                } else {
                    markBackgroundColor =  Color.parseColor(data.getShareBizLogo().backgroundColor);
                }
                markDrawable.setColor(markBackgroundColor);
                markDrawable.setCornerRadius(ConvertUtil.dp2px(2));
                tvMark.setBackground(markDrawable);
            }else {
                tvMark.setVisibility(GONE);
            }
        } else {
            llTime.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.getTruckInfo())) {
            llTruck.setVisibility(VISIBLE);
            tvTruck.setText(data.getTruckInfo());
        } else {
            llTruck.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.getRemark())) {
            llRemark.setVisibility(VISIBLE);
            tvRemark.setText(data.getRemark());
        } else {
            llRemark.setVisibility(GONE);
        }

        // Only the first fee item is shown, formatted by MoneyUtils after a fixed currency sign.
        if (CollectionUtil.isNotEmpty(data.feeItems)) {
            llPrice.setVisibility(VISIBLE);
            ShortDistanceExpenseItem expenseItem = data.feeItems.get(0);
            if(expenseItem!=null){
                // An amount that Double.parseDouble cannot read is caught and printed, which
                // leaves tvPrice with its earlier text while the price row stays visible; a null
                // first item also leaves the text unchanged.
                try {
                    tvPrice.setText("￥" + MoneyUtils.getFormatString(Double.parseDouble(expenseItem.amount)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            llPrice.setVisibility(GONE);
        }
    }

    /**
     * Holds the card content; truckInfo, remark and loadingTime are private behind accessors,
     * while the two lists and the logo are public and also have accessors.
     */
    public static class Data {
        private String truckInfo;
        private String remark;
        private String loadingTime;
        public List<Address> cargoStevedoreExtList;
        public List<ShortDistanceExpenseItem> feeItems;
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
