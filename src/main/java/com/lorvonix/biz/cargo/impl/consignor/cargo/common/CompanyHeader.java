/*
 * Compound view that inflates a company header layout into itself, then shows a company name and
 * icon. Every constructor goes through init, so the child views are looked up once; bindData fills
 * them.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.loader.ImageLoader;

public class CompanyHeader extends LinearLayout {
    private TextView nameView;
    private ImageView iconView;

    public CompanyHeader(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public CompanyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public CompanyHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public CompanyHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflating with this view as the root attaches the children directly to it, which is why
        // findViewById finds them.
        inflate(context, R.layout.layout_company_header, this);
        nameView = findViewById(R.id.company_name);
        iconView = findViewById(R.id.company_icon);
    }

    /**
     * Sets the name and loads the icon URL, passed through ConfigUtil.getFileServerUrl, showing
     * the placeholder until the image arrives, then center-crops it.
     */
    public void bindData(String name, String iconUrl) {
        nameView.setText(name);
        ImageLoader.with(getContext())
                .load(ConfigUtil.getFileServerUrl(iconUrl))
                .placeHolder(R.drawable.placeholder_company_logo)
                .centerCrop()
                .into(iconView);
    }
}
