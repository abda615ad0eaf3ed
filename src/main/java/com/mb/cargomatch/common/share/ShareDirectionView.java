/*
 * Fills a route card with a load and an unload address, optional detail rows and a QR code built
 * on the device. The constructors inflate the layout into this view and then cache its child
 * views, so bindData can run afterwards, even more than once, to refresh every row from a Data
 * object. Each optional row is shown only when its string is non-empty and is set to GONE
 * otherwise, so a reused view never keeps rows from an earlier bind.
 */
package com.mb.cargomatch.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.util.CreateQRImageUtil;
import com.mb.lib.network.response.IGsonBean;

public class ShareDirectionView extends LinearLayout {

    /**
     * Looked up once in initView and reused on every bindData call; each ll* container is shown or
     * hidden as a whole while the matching tv* view receives the text.
     */
    private TextView tvLoad;
    private TextView tvUnload;
    private TextView tvDistance;
    private LinearLayout llTime;
    private LinearLayout llCargo;
    private LinearLayout llTruck;
    private LinearLayout llRemark;
    private LinearLayout llPrice;
    private TextView tvTime;
    private TextView tvCargo;
    private TextView tvTruck;
    private TextView tvRemark;
    private TextView tvPrice;
    private ImageView eqCode;

    public ShareDirectionView(Context context) {
        this(context, null);
    }

    public ShareDirectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareDirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before initView, because findViewById only searches children already
        // attached to this view; the casts there also depend on the layout using these exact
        // widget types.
        View.inflate(context, R.layout.layout_share_direction, this);
        initView();
    }

    private void initView() {
        tvLoad = (TextView) findViewById(R.id.tvLoad);
        tvUnload = (TextView) findViewById(R.id.tvUnload);
        tvDistance = (TextView) findViewById(R.id.tvDistance);
        llTime = (LinearLayout) findViewById(R.id.llTime);
        llCargo = (LinearLayout) findViewById(R.id.llCargo);
        llTruck = (LinearLayout) findViewById(R.id.llTruck);
        llRemark = (LinearLayout) findViewById(R.id.llRemark);
        llPrice = (LinearLayout) findViewById(R.id.llPrice);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvCargo = (TextView) findViewById(R.id.tvCargo);
        tvTruck = (TextView) findViewById(R.id.tvTruck);
        tvRemark = (TextView) findViewById(R.id.tvRemark);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        eqCode = (ImageView) findViewById(R.id.eqCode);
    }

    public void bindData(Data data) {
        // The addresses are set without a check, so a null address shows as empty text and those
        // rows always stay visible.
        tvLoad.setText(data.loadAddress);
        tvUnload.setText(data.unloadAddress);

        if (!TextUtils.isEmpty(data.mileage)) {
            tvDistance.setVisibility(VISIBLE);
            // The mileage follows a fixed label directly, with no separator, so a mileage of
            // "120km" is shown as the label immediately followed by "120km".
            tvDistance.setText("总里程约" + data.mileage);
        } else {
            tvDistance.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.loadPeriodTime)) {
            llTime.setVisibility(VISIBLE);
            tvTime.setText(data.loadPeriodTime);
        } else {
            llTime.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.goodsInfo)) {
            llCargo.setVisibility(VISIBLE);
            tvCargo.setText(data.goodsInfo);
        } else {
            llCargo.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.truckInfo)) {
            llTruck.setVisibility(VISIBLE);
            tvTruck.setText(data.truckInfo);
        } else {
            llTruck.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.description)) {
            llRemark.setVisibility(VISIBLE);
            tvRemark.setText(data.description);
        } else {
            llRemark.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.price)) {
            llPrice.setVisibility(VISIBLE);
            tvPrice.setText(data.price);
        } else {
            llPrice.setVisibility(GONE);
        }

        // The QR bitmap is rendered here from shareCipher at 55dp square converted to pixels; for
        // example, where dp2px(55) returns 165, the bitmap is 165 by 165 pixels.
        if (!TextUtils.isEmpty(data.shareCipher)) {
            eqCode.setVisibility(VISIBLE);
            Bitmap bitmap = CreateQRImageUtil.createQRImg(data.shareCipher, ConvertUtil.dp2px(55), ConvertUtil.dp2px(55));
            eqCode.setImageBitmap(bitmap);
        } else {
            eqCode.setVisibility(GONE);
        }
    }

    /**
     * Holds display strings only; any field may be null or empty, and bindData then hides the
     * matching row, except for the two addresses.
     */
    public static class Data implements IGsonBean {
        public String loadAddress;
        public String unloadAddress;
        public String mileage;
        public String loadPeriodTime;
        public String truckInfo;
        public String goodsInfo;
        public String description;
        public String price;
        public String cargoId;
        public String shareCipher;
    }
}
