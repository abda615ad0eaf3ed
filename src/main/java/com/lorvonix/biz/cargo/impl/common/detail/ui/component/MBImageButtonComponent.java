/*
 * Shows a tappable button whose HTML label, background image and right-side icon come from a
 * MBImageButtonComponentBean, and opens the bean's schema URL when the button container is tapped.
 * The two generic bindData overrides cast their argument and delegate to the typed bindData, which
 * fills the views looked up in initView. For the "equity_guide_advert" module it also logs a show
 * event on every bind and a click event on each tap.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBImageButtonComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.lib.loader.ImageLoader;

public class MBImageButtonComponent extends MBComponent {
    private static final String TAG = "MBCountDownTimerChangeI";

    private TextView text;
    private ImageView imgBackground;
    private ImageView imgRightIcon;

    @Override
    public void bindData(IMBComponentBean bean) {
        AppMethodBeat.i(222753);
        // The cast makes the compiler pick the typed overload instead of recursing into this
        // method; a bean of another class throws ClassCastException.
        bindData((MBImageButtonComponentBean) bean);
        AppMethodBeat.o(222753);
    }

    @Override
    public void bindData(Object o) {
        AppMethodBeat.i(222754);
        bindData((MBImageButtonComponentBean) o);
        AppMethodBeat.o(222754);
    }

    public MBImageButtonComponent(Context context) {
        super(context);
    }

    public MBImageButtonComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_image_button;
    }

    @Override
    public void initView() {
        AppMethodBeat.i(222750);
        super.initView();
        text = findViewById(R.id.text);
        imgBackground = findViewById(R.id.imgBackground);
        imgRightIcon = findViewById(R.id.img_right_icon);
        AppMethodBeat.o(222750);
    }

    public void bindData(MBImageButtonComponentBean bean) {
        AppMethodBeat.i(222751);
        super.bindData(bean);
        // The parent receives the bean before this check, even when it is null; on an early return
        // the views keep whatever an earlier bind put in them.
        if (bean == null || bean.moduleData == null) {
            AppMethodBeat.o(222751);
            return;
        }

        MBImageButtonComponentBean.Data moduleData = bean.moduleData;

        textViewAddHtml(text, moduleData.buttonText);

        // An empty URL skips loading, so the image from a previous bind stays in place.
        if (!TextUtils.isEmpty(moduleData.imageUrl)) {
            ImageLoader.with(mContext).load(moduleData.imageUrl).into(imgBackground);
        }

        if (!TextUtils.isEmpty(moduleData.buttonIcon)) {
            ImageLoader.with(mContext).load(moduleData.buttonIcon).into(imgRightIcon);
        }

        findViewById(R.id.buttonContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(222749);
                // Reads bean.moduleData when the tap happens rather than when it was bound, so a
                // later change to the bean's fields is what gets opened.
                if (!TextUtils.isEmpty(bean.moduleData.schemaUrl)) {
                    IntentUtil.start(bean.moduleData.schemaUrl);
                }
                if ("equity_guide_advert".equals(bean.bizModuleName)) {
                    // 点击优先banner
                    getLogger().elementId("priority_banner_click").tap().enqueue();
                }
                AppMethodBeat.o(222749);
            }
        });

        // Runs on every bind, so rebinding the same bean logs the show event again.
        if ("equity_guide_advert".equals(bean.bizModuleName)) {
            // 展示优先banner
            getLogger().elementId("priority_banner_show").view().enqueue();
        }
        AppMethodBeat.o(222751);
    }

    protected void textViewAddHtml(TextView textView, String text) {
        AppMethodBeat.i(222752);
        if (textView == null) {
            AppMethodBeat.o(222752);
            return;
        }
        // Null or empty text clears the label instead of leaving stale text; other text is parsed
        // as HTML so simple tags style the label.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(Html.fromHtml(text));
        } else {
            textView.setText("");
        }
        AppMethodBeat.o(222752);
    }

}
