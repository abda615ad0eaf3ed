/*
 * Fills a cargo share picture with route, truck, cargo, freight, loading and driver summary text
 * from a Data object. The layout is inflated once in the constructor, while bindView looks up the
 * children on each call and writes every field. Rows whose data is missing are handled case by
 * case: the freight row and the loading time are hidden, while the other fields are simply set to
 * whatever value they hold.
 */
package com.mb.cargomatch.common.share;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;

public class SharePictureView extends LinearLayout {

    public SharePictureView(Context context) {
        this(context, null);
    }

    public SharePictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.layout_share_picture, this);
    }

    /**
     * A null Data returns at once; otherwise every text view is overwritten, so the same view can
     * be bound again.
     */
    public void bindView(Data data) {
        if (data == null) {
            return;
        }

        TextView tvTruckInfo = (TextView) findViewById(R.id.tv_truck_info);
        TextView tvCargoInfo = (TextView) findViewById(R.id.tv_cargo_info);
        View llFreightInfo =  findViewById(R.id.ll_freight_info);
        // The freight title and value are searched only inside their row container, so the first
        // matching id within that row is used.
        TextView tvFreightTitle = (TextView) llFreightInfo.findViewById(R.id.tv_freight_title);
        TextView tvFreightInfo = (TextView) llFreightInfo.findViewById(R.id.tv_freight_info);
        TextView tvRemark = (TextView) findViewById(R.id.tv_remark);
        TextView tvLoadingMethod = (TextView) findViewById(R.id.tv_loading_method);
        TextView tvLoadingTime = (TextView) findViewById(R.id.tv_loading_time);
        TextView tvFromCity = (TextView) findViewById(R.id.tv_from_city);
        TextView tvToCity = (TextView) findViewById(R.id.tv_to_city);
        TextView tvEstimateMileageTitle = (TextView) findViewById(R.id.tv_estimate_mileage_title);
        TextView tvEstimateMileage = (TextView) findViewById(R.id.tv_estimate_mileage);
        ImageView imgAvatar = (ImageView) findViewById(R.id.img_avatar);
        TextView tvNickName = (TextView) findViewById(R.id.tv_nick_name);
        TextView tvNickTips = (TextView) findViewById(R.id.tv_nick_tips);

        tvTruckInfo.setText(data.getTruckInfo());
        tvCargoInfo.setText(data.getCargoInfo());
        // Shown only when title and value are both non-empty; the value passes through
        // Html.fromHtml so markup renders, while the title is used as given, with no colon added.
        if (!TextUtils.isEmpty(data.getFreightTitle()) && !TextUtils.isEmpty(data.getFreight())) {
            llFreightInfo.setVisibility(VISIBLE);
            tvFreightTitle.setText(data.getFreightTitle());
            tvFreightInfo.setText(Html.fromHtml(data.getFreight()));
        } else {
            llFreightInfo.setVisibility(GONE);
        }
        // Remark, loading method, cities and mileage are set without checks, so a null value shows
        // as empty text in a row that stays visible.
        tvRemark.setText(data.getRemark());
        tvLoadingMethod.setText(data.getLoadingMethod());
        // Loading time is hidden outright when empty, instead of being left as blank text like the
        // fields above.
        if (TextUtils.isEmpty(data.getLoadingTime())) {
            tvLoadingTime.setVisibility(GONE);
        } else {
            tvLoadingTime.setVisibility(VISIBLE);
            tvLoadingTime.setText(data.getLoadingTime());
        }
        tvFromCity.setText(data.fromCity);
        tvToCity.setText(data.toCity);
        tvEstimateMileageTitle.setText(data.estimateMileageText);
        tvEstimateMileage.setText(data.estimateMileage);
        tvNickName.setText(data.nickName);
        // Builds "orders   rate" with three spaces between. For example, "12 orders" and "98%"
        // give "12 orders   98%". The count alone gives "12 orders   " with the spaces kept, and
        // when both are empty the line is empty.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(data.orderCountStr)) {
            sb.append(data.orderCountStr).append("   ");
        }
        if (!TextUtils.isEmpty(data.favorableRate)) {
            sb.append(data.favorableRate);
        }
        tvNickTips.setText(sb);
    }

    /**
     * Mixes private fields behind getters and setters with public fields that bindView reads
     * directly; all are plain strings that may be null.
     */
    public static class Data {
        private String truckInfo;
        private String cargoInfo;
        private String freightTitle;
        private String freight;
        private String loadingMethod;
        private String loadingTime;
        private String loadingAddr;
        private String unloadingAddr;
        private String remark;

        public String fromCity;
        public String toCity;
        public String estimateMileageText;
        public String estimateMileage;
        public String headPicture;
        public String nickName;
        public String orderCountStr;
        public String favorableRate;

        public String getTruckInfo() {
            return truckInfo;
        }

        public void setTruckInfo(String truckInfo) {
            this.truckInfo = truckInfo;
        }

        public String getCargoInfo() {
            return cargoInfo;
        }

        public void setCargoInfo(String cargoInfo) {
            this.cargoInfo = cargoInfo;
        }

        public String getFreightTitle() {
            return freightTitle;
        }

        public void setFreightTitle(String freightTitle) {
            this.freightTitle = freightTitle;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getLoadingMethod() {
            return loadingMethod;
        }

        public void setLoadingMethod(String loadingMethod) {
            this.loadingMethod = loadingMethod;
        }

        public String getLoadingTime() {
            return loadingTime;
        }

        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public String getLoadingAddr() {
            return loadingAddr;
        }

        public void setLoadingAddr(String loadingAddr) {
            this.loadingAddr = loadingAddr;
        }

        public String getUnloadingAddr() {
            return unloadingAddr;
        }

        public void setUnloadingAddr(String unloadingAddr) {
            this.unloadingAddr = unloadingAddr;
        }
    }
}
