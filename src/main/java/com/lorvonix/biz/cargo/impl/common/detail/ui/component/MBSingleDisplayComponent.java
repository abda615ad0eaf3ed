/*
 * Shows up to four text fields (title, prefix, content and suffix), each parsed as HTML. A field
 * is visible only when non-empty and is set to GONE otherwise. The views are found in initView,
 * and a null moduleData leaves all four as they were.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBSingleDisplayComponentBean;

public class MBSingleDisplayComponent extends MBComponent {

    private TextView title;
    private TextView prefix;
    private TextView content;
    private TextView suffix;

    @Override
    public void bindData(IMBComponentBean bean) {
        bindData((MBSingleDisplayComponentBean) bean);
    }

    @Override
    public void bindData(Object object) {
        bindData((MBSingleDisplayComponentBean) object);
    }

    public MBSingleDisplayComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_bottom_float_light;
    }

    @Override
    public void initView() {
        super.initView();
        title = findViewById(R.id.title);
        prefix = findViewById(R.id.prefix);
        content = findViewById(R.id.content);
        suffix = findViewById(R.id.suffix);
    }

    public void bindData(MBSingleDisplayComponentBean componentBean) {
        super.bindData(componentBean);
        MBSingleDisplayComponentBean.Data data = componentBean.moduleData;
        if (data == null) return;

        // Each field toggles visibility on its own, so a rebind that lacks a field hides it
        // instead of keeping old text.
        if (!TextUtils.isEmpty(data.title)) {
            // Html.fromHtml turns tags in the server string into styled spans rather than showing
            // them as literal text.
            title.setText(Html.fromHtml(data.title));
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.prefix)) {
            prefix.setText(Html.fromHtml(data.prefix));
            prefix.setVisibility(View.VISIBLE);
        } else {
            prefix.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.content)) {
            content.setText(Html.fromHtml(data.content));
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.suffix)) {
            suffix.setVisibility(View.VISIBLE);
            suffix.setText(Html.fromHtml(data.suffix));
        } else {
            suffix.setVisibility(View.GONE);
        }
    }
}
