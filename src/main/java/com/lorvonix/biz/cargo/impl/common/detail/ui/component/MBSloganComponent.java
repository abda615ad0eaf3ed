/*
 * Renders a slogan block from MBSloganComponentBean: an optional logo image, a title and a content
 * line. initView caches the three child views, so it must run before bindData. bindData shows or
 * hides each view depending on whether its field is empty. It loads the logo asynchronously from a
 * file-server URL and renders the title and content as HTML through textViewAddHtml.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBSloganComponentBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;

public class MBSloganComponent extends MBComponent<MBSloganComponentBean> {

    private ImageView logo;
    private TextView title;
    private TextView content;

    public MBSloganComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_slogan;
    }

    @Override
    public void initView() {
        AppMethodBeat.i(222985);
        super.initView();
        logo = findViewById(R.id.logo);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        AppMethodBeat.o(222985);
    }

    @Override
    public void bindData(MBSloganComponentBean bean) {
        AppMethodBeat.i(222986);
        // When moduleData is null this returns before touching any view, so whatever an earlier
        // bind displayed stays as it was.
        super.bindData(bean);
        MBSloganComponentBean.Data moduleData = bean.moduleData;
        if (moduleData == null) {
            AppMethodBeat.o(222986);
            return;
        }

        // The logo becomes visible before the load finishes and only gets its final size in the
        // callback once the drawable arrives. An empty imageUrl hides it with GONE, so it takes no
        // space.
        if (!TextUtils.isEmpty(moduleData.imageUrl)) {
            logo.setVisibility(VISIBLE);
            ImageLoader.with(mContext)
                    .load(ConfigUtil.getFileServerUrl(moduleData.imageUrl))
                    .into(new Target<Drawable>(logo) {
                        @Override
                        public void onBitmapLoaded(Drawable drawable) {
                            AppMethodBeat.i(222983);
                            super.onBitmapLoaded(drawable);
                            // size the logo to the image's intrinsic size
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logo.getLayoutParams();
                            layoutParams.width = drawable.getIntrinsicWidth();
                            layoutParams.height = drawable.getIntrinsicHeight();
                            logo.setLayoutParams(layoutParams);
                            logo.setImageDrawable(drawable);
                            AppMethodBeat.o(222983);
                        }
                    });
        } else {
            logo.setVisibility(GONE);
        }

        textViewAddHtml(title, moduleData.title);
        textViewAddHtml(content, moduleData.content);
        AppMethodBeat.o(222986);
    }

    /**
     * A null view is ignored. Empty or null data hides the view with GONE. Otherwise the string is
     * parsed as HTML, so markup such as bold tags is rendered rather than shown literally.
     */
    protected void textViewAddHtml(TextView view, String data) {
        AppMethodBeat.i(222987);
        if (view == null) {
            AppMethodBeat.o(222987);
            return;
        }
        if (!TextUtils.isEmpty(data)) {
            view.setVisibility(VISIBLE);
            view.setText(Html.fromHtml(data));
        } else {
            view.setVisibility(GONE);
        }
        AppMethodBeat.o(222987);
    }

}
