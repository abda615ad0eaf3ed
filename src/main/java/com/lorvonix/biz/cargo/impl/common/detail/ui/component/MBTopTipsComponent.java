/*
 * Renders a top tip strip: bindData shows HTML-formatted text with optional leading and trailing
 * icons loaded from the file server, or hides the text when there is none. After binding, the fold
 * state is pushed to the parent view through MBComponentHolder.folded, first with the bean's
 * collapsed flag and again with true whenever the right icon is tapped. Views are looked up once
 * in initView, so initView must run before bindData.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBTopTipsComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.holder.MBComponentHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.loader.ImageLoader;

public class MBTopTipsComponent extends MBComponent<MBTopTipsComponentBean> {

    private TextView content;
    private ImageView leftIcon;
    private ImageView rightIcon;

    public MBTopTipsComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_top_tips;
    }

    @Override
    public void initView() {
        // AppMethodBeat.i and .o bracket the method for Matrix tracing; each pair shares an id,
        // and every exit path calls o.
        AppMethodBeat.i(223050);
        super.initView();
        content = (TextView) findViewById(R.id.content);
        leftIcon = (ImageView) findViewById(R.id.img_left_icon);
        rightIcon = (ImageView) findViewById(R.id.img_right_icon);
        AppMethodBeat.o(223050);

    }

    public void bindData(MBTopTipsComponentBean data) {
        AppMethodBeat.i(223051);
        super.bindData(data);
        // Icons are loaded only inside this branch, so with no text neither image view receives a
        // new image.
        if (data.moduleData != null && !TextUtils.isEmpty(data.moduleData.text)) {
            // Html.fromHtml reads the text as markup, so tags render as styling instead of as
            // literal characters.
            content.setText(Html.fromHtml(data.moduleData.text));
            content.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.moduleData.icon)) {
                ImageLoader.with(mContext)
                        .load(ConfigUtil.getFileServerUrl(data.moduleData.icon))
                        .into(leftIcon);
            }

            if (!TextUtils.isEmpty(data.moduleData.endIcon)) {
                ImageLoader.with(mContext)
                        .load(ConfigUtil.getFileServerUrl(data.moduleData.endIcon))
                        .into(rightIcon);
            }
        } else {
            content.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, replacing the previous one, and it always
        // passes true whatever the bean's collapsed flag was.
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223049);
                fold(true);
                AppMethodBeat.o(223049);
            }
        });
        fold(data.collapsed);
        AppMethodBeat.o(223051);


    }

    private void fold(boolean isOpen) {
        AppMethodBeat.i(223052);
        ViewParent viewParent = getParent();
        // The instanceof check means nothing happens until the component has a parent that is a
        // View, for example before it is attached.
        if (viewParent != null && viewParent instanceof View) {
            MBComponentHolder.folded(isOpen, (View) viewParent);
        }
        AppMethodBeat.o(223052);

    }



}
