/*
 * Fills a status header: a title and distance text, an optional icon left of the distance, an
 * optional logo right of the title, and a background color. Images load asynchronously through
 * ImageLoader, from a path that ConfigUtil turns into a file server URL. Each Target sets its
 * drawable once the image arrives. Empty fields clear the matching drawable or color, so rebinding
 * with less data drops earlier values. A null moduleData leaves every view unchanged.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceStatusComponentBean;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;

public class MBShortDistanceStatusComponent extends MBComponent {

    private TextView title;
    private TextView desc;

    @Override
    public void bindData(IMBComponentBean bean) {
        bindData((MBShortDistanceStatusComponentBean) bean);
    }

    @Override
    public void bindData(Object object) {
        bindData((MBShortDistanceStatusComponentBean) object);
    }

    public MBShortDistanceStatusComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_short_distance_status;
    }

    @Override
    public void initView() {
        super.initView();
        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
    }

    public void bindData(MBShortDistanceStatusComponentBean componentBean) {
        super.bindData(componentBean);
        MBShortDistanceStatusComponentBean.Data data = componentBean.moduleData;
        if(data != null){
            title.setText(data.title);
            desc.setText(data.distance);

            if(TextUtils.isEmpty(data.icon)){
                // The explicit clear matters on rebind; otherwise the previous icon would stay
                // next to the new distance.
                desc.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }else {
                ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(data.icon)).into(new Target(desc){
                    @Override
                    public void onBitmapLoaded(Object resource) {
                        // The Object callback forwards to the Drawable overload, so a loaded
                        // resource that isn't a Drawable throws ClassCastException here.
                        onBitmapLoaded((Drawable) resource);
                    }

                    public void onBitmapLoaded(Drawable resource) {
                        super.onBitmapLoaded(resource);
                        desc.setCompoundDrawablesWithIntrinsicBounds(resource,null,null,null);
                    }
                });
            }


            if(TextUtils.isEmpty(data.color)){
                setBackgroundColor(Color.TRANSPARENT);
            }else {
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse,
                // such as a malformed hex value.
                setBackgroundColor(Color.parseColor(data.color));
            }

            if(!TextUtils.isEmpty(data.bizLogo)){
                ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(data.bizLogo)).into(new Target(title){
                    @Override
                    public void onBitmapLoaded(Object resource) {
                        onBitmapLoaded((Drawable) resource);
                    }

                    public void onBitmapLoaded(Drawable resource) {
                        super.onBitmapLoaded(resource);
                        // The logo goes in the right compound slot of title, at its intrinsic
                        // size.
                        title.setCompoundDrawablesWithIntrinsicBounds(null,null,resource,null);
                    }
                });
            }else {
                title.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
        }
    }
}
