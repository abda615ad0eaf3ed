/*
 * Holder for the title row above recommended cargoes. Its content is an anonymous MBComponent that
 * only names the recommend layout.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.view.View;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBRecommendComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBComponent;

/**
 * The title row above the cargoes recommended under a detail.
 */
public class MBRecommendComponentHolder extends MBComponentHolder {

    public MBRecommendComponentHolder(View view) {
        super(view);
    }

    @Override
    public MBComponent getContentView() {
        // A new component is made on each call, and it adds no binding code of its own; only
        // getLayoutId is overridden.
        return new MBComponent<MBRecommendComponentBean>(mContext) {
            @Override
            protected int getLayoutId() {
                return R.layout.layout_detail_component_recommend;
            }
        };
    }
}
