/*
 * Provides a blank gap whose height comes from the bound bean. getLayoutView builds a Space in
 * code, and bindData sets the height of the first child from moduleData.divider, converted from dp
 * to pixels.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.legacy.widget.Space;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBSpaceComponentBean;
import com.lorvonix.lib.util.DensityUtil;

public class MBSpaceComponent extends MBComponent<MBSpaceComponentBean> {

    public MBSpaceComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        AppMethodBeat.i(222990);
        int layoutId = super.getLayoutId();
        AppMethodBeat.o(222990);
        return layoutId;
    }

    @Override
    protected View getLayoutView() {
        AppMethodBeat.i(222991);
        Space space = new Space(mContext);
        AppMethodBeat.o(222991);
        return space;
    }

    @Override
    public void bindData(MBSpaceComponentBean bean) {
        AppMethodBeat.i(222992);
        super.bindData(bean);
        MBSpaceComponentBean.Data moduleData = bean.moduleData;
        // Nothing changes when there is no child or no moduleData, so the gap keeps its previous
        // height. The cast requires LinearLayout params on the child, and divider is converted
        // with DensityUtil.dip2px before use.
        if (getChildCount() > 0 && moduleData != null) {
            View view = getChildAt(0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(mContext, moduleData.divider);
            view.setLayoutParams(layoutParams);
        }
        AppMethodBeat.o(222992);
    }
}
