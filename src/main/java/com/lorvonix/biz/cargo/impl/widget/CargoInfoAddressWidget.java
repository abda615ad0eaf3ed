/*
 * A row that shows one stop of a cargo route: its date, a type icon, the address and a place name,
 * all taken from one AdInfo in setData. The constructor inflates the layout into this view once.
 * The four children are kept in protected fields so CargoSpecialLineInfoAddressWidget can fill
 * them its own way.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;

public class CargoInfoAddressWidget extends RelativeLayout {
    protected TextView mTvDate;
    protected ImageView mIvLoadType;
    protected TextView mTvAddress;
    protected TextView mTvPoiName;

    public CargoInfoAddressWidget(Context context) {
        this(context, null);
    }

    public CargoInfoAddressWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CargoInfoAddressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_cargo_info_address_widget, this);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mIvLoadType = (ImageView) findViewById(R.id.iv_loadType);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvPoiName = (TextView) findViewById(R.id.tv_poiName);
    }

    /**
     * A null entry changes nothing. The date and place name hide when empty, while an empty
     * address keeps whatever text the address view already has.
     */
    public void setData(CargoLoadInfoContainer.LoadData.AdInfo data) {
        if (data != null) {
            String text = data.getDateTime();
            String address = data.getAddress();
            // A null place name becomes empty so the check below hides the view.
            String poiName = data.getPoiName() == null ? "" : data.getPoiName();
            // This is 0 when the AdInfo was built by a constructor that takes no icon.
            int res = data.getRes();
            mIvLoadType.setImageResource(res);
            if (!TextUtils.isEmpty(text)) {
                mTvDate.setVisibility(View.VISIBLE);
                mTvDate.setText(text);
            } else {
                mTvDate.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(address)) {
                mTvAddress.setText(address);
            }

            if (!TextUtils.isEmpty(poiName)) {
                mTvPoiName.setVisibility(View.VISIBLE);
                mTvPoiName.setText(poiName);
            } else {
                mTvPoiName.setVisibility(View.GONE);
            }
        }
    }
}
