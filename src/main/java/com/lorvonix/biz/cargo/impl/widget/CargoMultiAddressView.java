/*
 * A one-stop row that labels itself as a loading or unloading point and shows that stop's date and
 * address. setData does all of the work: it hides the whole row when both texts are empty.
 * Otherwise it picks the label and its color from isLoad and fills in the date and address.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.R;

/**
 * 功能：装卸货地
 */

public class CargoMultiAddressView extends RelativeLayout {

    private TextView mTvTypeInfo;
    private TextView mTvDate;
    private TextView mTvAddress;

    public CargoMultiAddressView(Context context) {
        this(context, null);
    }

    public CargoMultiAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CargoMultiAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_cargo_multi_address, this);
        mTvTypeInfo = findViewById(R.id.tv_typeInfo);
        mTvDate = findViewById(R.id.tv_date);
        mTvAddress = findViewById(R.id.tv_address);
    }

    public void setData(boolean isLoad,String date,String address){
        // When both are empty the method returns here, so the label, date and address keep their
        // previous content while hidden.
        if (!TextUtils.isEmpty(date) || !TextUtils.isEmpty(address)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
            return;
        }

        if (isLoad) {
            mTvTypeInfo.setText("装");
            mTvTypeInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_load_green));
        } else {
            mTvTypeInfo.setText("卸");
            mTvTypeInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_unload_red));
        }

        if (!TextUtils.isEmpty(date)) {
            mTvDate.setVisibility(View.VISIBLE);
            mTvDate.setText(date);
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // An empty address keeps the previous address text; only the date view is hidden when its
        // text is empty.
        if (!TextUtils.isEmpty(address)) {
            mTvAddress.setText(address);
        }
    }

}
