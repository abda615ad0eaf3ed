/*
 * Displays one centered gray caption on a white band, creating its TextView in code instead of
 * inflating a layout. getLayoutView supplies the view, and bindData restyles it on every bind and
 * hides it when the text is empty.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBSingleTextBean;
import com.lorvonix.lib.util.DensityUtil;

public class MBSingleTextViewComponent extends MBComponent {
    private TextView textView;

    @Override
    public void bindData(IMBComponentBean bean) {
        bindData((MBSingleTextBean) bean);
    }

    @Override
    public void bindData(Object object) {
        bindData((MBSingleTextBean) object);
    }

    public MBSingleTextViewComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected View getLayoutView() {
        // textView is assigned only here, so bindData relies on getLayoutView having run before
        // the first bind.
        textView = new TextView(mContext);
        return textView;
    }

    public void bindData(MBSingleTextBean componentBean) {
        super.bindData(componentBean);

        MBSingleTextBean.Data data = componentBean.moduleData;
        if (data == null || TextUtils.isEmpty(data.text)) {
            // Only the TextView is hidden, not the component itself.
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setVisibility(View.VISIBLE);
        // The cast assumes textView's parent is a LinearLayout. Params of another type throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        textView.setLayoutParams(layoutParams);

        // 14dp horizontal and 7dp vertical padding, converted to pixels for the current density.
        textView.setPadding(DensityUtil.dip2px(mContext, 14), DensityUtil.dip2px(mContext, 7), DensityUtil.dip2px(mContext, 14), DensityUtil.dip2px(mContext, 7));
        textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
        // COMPLEX_UNIT_DIP keeps the size at 12dp regardless of the user's font scale, unlike sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setText(Html.fromHtml(TextUtils.isEmpty(data.text) ? "" : data.text));
    }
}
