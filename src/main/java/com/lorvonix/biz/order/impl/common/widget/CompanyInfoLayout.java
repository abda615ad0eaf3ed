/*
 * Shows a company logo and name inflated from company_info. bindCompanyInfo hides the whole view
 * when both values are empty, hides only the logo when the URL is empty, and otherwise loads the
 * logo through ImageLoader. configureLogoMaxHeight and setRoundRectMode change the look after
 * init.
 */
package com.lorvonix.biz.order.impl.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.loader.ImageLoader;

public class CompanyInfoLayout extends LinearLayout {
    private ImageView mCompanyIv;
    private TextView mCompanyTv;

    public CompanyInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.company_info, this);
        mCompanyIv = (ImageView) findViewById(R.id.company_logo);
        // Android applies setMaxHeight only when adjustViewBounds is true, and it keeps the logo's
        // aspect ratio within the cap set by configureLogoMaxHeight.
        mCompanyIv.setAdjustViewBounds(true);
        mCompanyTv = (TextView) findViewById(R.id.company_name);
    }

    public void bindCompanyInfo(String companyImgUrl, String companyName) {
        if (TextUtils.isEmpty(companyImgUrl) && TextUtils.isEmpty(companyName)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            if (!TextUtils.isEmpty(companyImgUrl)) {
                mCompanyIv.setVisibility(VISIBLE);
                ImageLoader.with(getContext())
                        .load(companyImgUrl)
                        .into(mCompanyIv);
            } else {
                mCompanyIv.setVisibility(GONE);
            }

            // The name is set even when it is empty and only the logo has a value.
            mCompanyTv.setText(companyName);
        }
    }

    public void configureLogoMaxHeight(int maxHeight, int logoMarginRight) {
        mCompanyIv.setMaxHeight(maxHeight);
        // The cast requires the logo's parent in company_info to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCompanyIv.getLayoutParams();
        layoutParams.rightMargin = logoMarginRight;
        mCompanyIv.setLayoutParams(layoutParams);
    }

    public void setRoundRectMode() {
        setBackgroundResource(R.drawable.shape_order_user_radius);
    }
}
