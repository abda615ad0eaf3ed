/*
 * Shows a single text banner in the detail page from an MBTextComponentBean. initView caches the
 * TextView, and bindData then applies the text, alignment, colours, an optional fixed size style
 * and an optional click target. Nothing is changed when the bean has no module data or empty
 * content.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBTextComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ExceptionUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

@SuppressLint("ViewConstructor")
public class MBTextAdvertisementComponent extends MBComponent<MBTextComponentBean> {
    /**
     * The unique id that switches bindData to the compact 26dp-high style.
     */
    private static String UNIQUE_ID_OVERWEIGHT = "overweight_tips_text_advert";

    private TextView text;

    public MBTextAdvertisementComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_advertisement_text;
    }

    @Override
    public void initView() {
        super.initView();
        text = findViewById(R.id.text);
    }

    @Override
    public void bindData(MBTextComponentBean data) {
        super.bindData(data);
        // Returning here leaves the layout's default text and style untouched.
        if (data.moduleData == null || TextUtils.isEmpty(data.moduleData.content)) {
            return;
        }
        text.setText(data.moduleData.content);

        // tipTextAlign takes priority by overwriting textAlign in the bean itself, so the checks
        // below read only textAlign.
        if (!TextUtils.isEmpty(data.moduleData.tipTextAlign)) {
            data.moduleData.textAlign = data.moduleData.tipTextAlign;
        }

        // Centre gives full centring. Left and right keep vertical centring. An unknown value
        // leaves the gravity unchanged.
        if (!TextUtils.isEmpty(data.moduleData.textAlign)) {
            if (MBTextComponentBean.Data.TEXT_ALIGN_CENTER.equals(data.moduleData.textAlign)) {
                text.setGravity(Gravity.CENTER);
            }
            if (MBTextComponentBean.Data.TEXT_ALIGN_LEFT.equals(data.moduleData.textAlign)) {
                text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            if (MBTextComponentBean.Data.TEXT_ALIGN_RIGHT.equals(data.moduleData.textAlign)) {
                text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
        }
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse. Both calls
        // share one try, so a bad backcolor also skips textColor.
        try {
            if (!TextUtils.isEmpty(data.moduleData.backcolor)) {
                text.setBackgroundColor(Color.parseColor(data.moduleData.backcolor));
            }
            if (!TextUtils.isEmpty(data.moduleData.textColor)) {
                text.setTextColor(Color.parseColor(data.moduleData.textColor));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Ymmlog.i("com.lorvonix.biz.cargo.impl.common.detail.ui.component.Component",
                    "颜色解析错误 " + ExceptionUtil.getStackTrace(e));
        }

        if (UNIQUE_ID_OVERWEIGHT.equals(data.getUniqueId())) {
            text.getLayoutParams().height = ConvertUtil.dp2px(26);
            text.setPadding(ConvertUtil.dp2px(14), 0, ConvertUtil.dp2px(14), 0);
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // The listener is attached to the whole component, not just the TextView, so any tap on
        // the banner opens the schema.
        if (!TextUtils.isEmpty(data.moduleData.schema)) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.start(data.moduleData.schema);
                }
            });
        }
    }
}
