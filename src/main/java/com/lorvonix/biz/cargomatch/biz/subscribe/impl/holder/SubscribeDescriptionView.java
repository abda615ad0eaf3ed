/*
 * Builds a horizontal row by inflating an icon/title/description layout into itself and filling it
 * from the XML attributes sdv_icon, sdv_title and sdv_description. All content is set once in the
 * constructor and the class has no setters, so it can only come from layout attributes.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;

public class SubscribeDescriptionView extends LinearLayout {

    public SubscribeDescriptionView(Context context) {
        this(context, null);
    }

    public SubscribeDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        // The two shorter constructors pass null attrs, in which case each attribute read below
        // returns null.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SubscribeDescriptionView);
        Drawable icon = array.getDrawable(R.styleable.SubscribeDescriptionView_sdv_icon);
        String title = array.getString(R.styleable.SubscribeDescriptionView_sdv_title);
        String description = array.getString(R.styleable.SubscribeDescriptionView_sdv_description);
        // Every value is read before recycle, since the TypedArray must not be used after it.
        array.recycle();

        // attachToRoot is true, so the inflated children become direct children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.item_subscribe_description_layout, this, true);

        // Without an sdv_icon attribute the image view keeps whatever the inflated layout gives
        // it.
        if (icon != null) {
            ((ImageView) findViewById(R.id.icon)).setImageDrawable(icon);
        }
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        ((TextView) findViewById(R.id.description_tv)).setText(description);
    }


}
