/*
 * Horizontal strip that renders a list of driver tags as small views. Image tags load a
 * file-server URL into an ImageView; text tags become white labels styled by their flag.
 * setNearbyDriverTags rebuilds all children through initTips whenever a different list instance is
 * passed. Each added view is 14dp high with a 6dp right margin.
 */
package com.lorvonix.biz.cargo.impl.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.NearbyDriverModel;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CargoDriverTipsView extends LinearLayout {

    public CargoDriverTipsView(Context context) {
        super(context);
        initView();
    }

    public CargoDriverTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CargoDriverTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Starts empty; setNearbyDriverTags replaces it with the caller's list reference.
     */
    private List<NearbyDriverModel.DriverTag> nearbyDriverTags = new ArrayList<>();

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setNearbyDriverTags(List<NearbyDriverModel.DriverTag> nearbyDriverTags) {
        // This is an identity check only. Passing the same instance after mutating it skips the
        // rebuild, while an equal but distinct list triggers one.
        if (this.nearbyDriverTags == nearbyDriverTags) {
            return;
        }
        // The list must not be null, because initTips iterates it directly.
        this.nearbyDriverTags = nearbyDriverTags;
        initTips();
    }

    private void initTips() {
        // Existing tag views are removed first, so repeated calls do not stack views.
        removeAllViews();
        for (NearbyDriverModel.DriverTag item : nearbyDriverTags) {
            // Null entries and tags without a type are skipped; types other than image and text
            // add nothing.
            if (item == null || item.type == null) {
                continue;
            }
            if (NearbyDriverModel.DriverTag.TYPE_IMG.equals(item.type)) {
                addImageView(item);
            } else if (NearbyDriverModel.DriverTag.TYPE_TEXT.equals(item.type)) {
                addTextView(item);
            }
        }
    }

    private void addTextView(NearbyDriverModel.DriverTag item) {
        if (TextUtils.isEmpty(item.text)) {
            return;
        }

        // Only the definedCar and myCar flags produce a view; a text tag with any other flag, or
        // none, adds nothing.
        if ("definedCar".equals(item.flag)) {
            TextView textView = new TextView(getContext());
            textView.setText(item.text);
            // The drawable background is the only difference from the myCar label, which uses a
            // flat colour.
            textView.setBackground(getResources().getDrawable(R.drawable.shape_define_car_bg));
            textView.setMaxLines(1);
            // Padding and height go through dp2px so labels scale with screen density; the text
            // size is given directly in dip.
            textView.setPadding(ConvertUtil.dp2px(2), 0, ConvertUtil.dp2px(2), 0);
            textView.setTextColor(getResources().getColor(android.R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ConvertUtil.dp2px(14));
            params.rightMargin = ConvertUtil.dp2px(6);
            addView(textView, params);
        }

        if ("myCar".equals(item.flag)) {
            TextView textView = new TextView(getContext());
            textView.setText(item.text);
            textView.setBackgroundColor(getResources().getColor(R.color.picton_blue));
            textView.setMaxLines(1);
            textView.setPadding(ConvertUtil.dp2px(2), 0, ConvertUtil.dp2px(2), 0);
            textView.setTextColor(getResources().getColor(android.R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ConvertUtil.dp2px(14));
            params.rightMargin = ConvertUtil.dp2px(6);
            addView(textView, params);
        }

    }

    private void addImageView(NearbyDriverModel.DriverTag item) {
        if (TextUtils.isEmpty(item.url)) {
            return;
        }

        ImageView imageView = new ImageView(getContext());
        // The tag url passes through ConfigUtil.getFileServerUrl before ImageLoader loads it into
        // the view, cropped to fill it.
        ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(item.url)).centerCrop().into(imageView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ConvertUtil.dp2px(14));
        params.rightMargin = ConvertUtil.dp2px(6);
        addView(imageView, params);
    }
}
