package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBPrivacyImageComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;

/**
 * An image floating at the bottom right of the detail page. A tap opens schemaUrl; when canClose
 * is set, a close button hides it.
 */
public class MBPrivacyImageComponent extends MBComponent<MBPrivacyImageComponentBean> {
    private ImageView image;
    private ImageView imgCloseBtn;

    /**
     * The parent must be a RelativeLayout.
     */
    public static MBComponent create(Context context, ViewGroup parent, MBComponentBean componentBean) {
        MBComponent component = new MBPrivacyImageComponent(context);
        component.bindData(componentBean);
        parent.addView(component);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) component.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.bottomMargin = ConvertUtil.dp2px(133);
        component.setLayoutParams(params);
        return component;
    }

    public MBPrivacyImageComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_privacy_image;
    }

    @Override
    public void initView() {
        super.initView();
        image = findViewById(R.id.image);
        imgCloseBtn = findViewById(R.id.img_close_btn);
    }

    @Override
    public void bindData(final MBPrivacyImageComponentBean bean) {
        super.bindData(bean);
        if (bean == null || bean.moduleData == null || TextUtils.isEmpty(bean.moduleData.imageUrl)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(bean.moduleData.imageUrl)).into(image);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.moduleData.schemaUrl)) {
                    IntentUtil.start(mContext, bean.moduleData.schemaUrl);
                }
            }
        });
        imgCloseBtn.setVisibility(bean.moduleData.canClose ? VISIBLE : GONE);
        imgCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MBPrivacyImageComponent.this.setVisibility(GONE);
            }
        });
    }
}
