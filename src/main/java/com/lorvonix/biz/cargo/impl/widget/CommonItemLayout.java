/*
 * Inflates a fixed form row (optional left icon, required mark, label, value text, a trailing
 * arrow or spacer, and a divider) and configures it once from CommonItemLayout styled attributes
 * in init, which every constructor calls. After construction only the value text and the required
 * mark change, through the public setters; the icon, label, arrow and dividers stay as the
 * attributes set them. getValueView hands out the value TextView itself, and getValue reads its
 * text back trimmed.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SpecialCharFilter;

public class CommonItemLayout extends FrameLayout {
    private ImageView iconView;
    private TextView requireMarkView;
    private TextView labelView;
    private TextView valueView;

    private static final int[] GRAVITIES = new int[]{Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER};

    public CommonItemLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public CommonItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public CommonItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public CommonItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Child views are looked up right after inflation; the arrow, dividers, container and spacer
     * are kept only as locals because nothing changes them after init.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        View.inflate(context, R.layout.layout_widget_common_item_layou, this);
        iconView = findViewById(R.id.icon);
        requireMarkView = findViewById(R.id.require_mark);
        labelView = findViewById(R.id.label);
        valueView = findViewById(R.id.value);
        ImageView arrowView = findViewById(R.id.arrow);
        View partDividerView = findViewById(R.id.part_divider);
        View fullDividerView = findViewById(R.id.full_divider);
        View contentContainer = findViewById(R.id.content_container);
        View spaceView = findViewById(R.id.right_space);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItemLayout, defStyleAttr, defStyleRes);
        int iconResId = typedArray.getResourceId(R.styleable.CommonItemLayout_item_icon, -1);
        // A missing item_icon yields the -1 default, so only a real resource id shows the icon.
        if (iconResId > 0) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(iconResId);

            //存在左侧图标时，调整内容区的左边距
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            // 5dp in pixels (15px at density 3) becomes the content container's left margin,
            // applied only when the icon is shown.
            int rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            layoutParams.leftMargin = rightMargin;
            contentContainer.setLayoutParams(layoutParams);
        } else {
            iconView.setVisibility(GONE);
        }

        boolean required = typedArray.getBoolean(R.styleable.CommonItemLayout_item_required, false);
        requireMarkView.setVisibility(required ? VISIBLE : GONE);

        String label = typedArray.getString(R.styleable.CommonItemLayout_item_label);
        // An empty or absent label leaves whatever text the inflated layout gave the label view.
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }

        String value = typedArray.getString(R.styleable.CommonItemLayout_item_value);
        if (!TextUtils.isEmpty(value)) {
            valueView.setText(value);
        }

        // The 20dp left padding (60px at density 3) separates the value from the label; it is set
        // only when a label exists, and setPadding also zeroes the other three sides.
        if (!TextUtils.isEmpty(label)) {
            int valuePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            valueView.setPadding(valuePadding, 0, 0, 0);
        }

        String hint = typedArray.getString(R.styleable.CommonItemLayout_item_hint);
        if (!TextUtils.isEmpty(hint)) {
            valueView.setHint(hint);
        }

        // The attribute value indexes GRAVITIES: 0 is left (the default), 1 is right and 2 is
        // center, so it must stay within 0 to 2.
        int gravityIndex = typedArray.getInt(R.styleable.CommonItemLayout_item_value_gravity, 0);
        valueView.setGravity(GRAVITIES[gravityIndex]);

        // Arrow and right spacer are mutually exclusive: a detail row shows the arrow, any other
        // row the spacer.
        boolean hasDetail = typedArray.getBoolean(R.styleable.CommonItemLayout_item_has_detail, false);
        arrowView.setVisibility(hasDetail ? VISIBLE : GONE);
        spaceView.setVisibility(hasDetail ? GONE : VISIBLE);

        //分割线
        int dividerModel = typedArray.getInt(R.styleable.CommonItemLayout_divider_model, 0);
        boolean showPartDivider = false, showFullDivider = false;
        // Model 0, also the default, selects the part divider, 1 the full divider, and any other
        // value hides both; the visibilities are applied further down, after the filters.
        if (dividerModel == 0) {
            showPartDivider = true;
        } else if (dividerModel == 1) {
            showFullDivider = true;
        }

        // setFilters replaces any filters the layout gave the value view, so input passes
        // SpecialCharFilter and then the length cap of item_max_length, 100 when unset.
        int maxLength = typedArray.getInt(R.styleable.CommonItemLayout_item_max_length, 100);
        InputFilter specialCharFilter = new SpecialCharFilter();
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
        InputFilter[] inputFilters ={
                specialCharFilter,
                lengthFilter
        };
        valueView.setFilters(inputFilters);

        partDividerView.setVisibility(showPartDivider ? VISIBLE : GONE);
        fullDividerView.setVisibility(showFullDivider ? VISIBLE : GONE);
        // Recycled only after every attribute has been read; no TypedArray read may follow this.
        typedArray.recycle();
    }

    public void setValue(CharSequence value){
        this.valueView.setText(value);
    }

    public void setRequired(boolean required) {
        this.requireMarkView.setVisibility(required ? VISIBLE : GONE);
    }

    public TextView getValueView() {
        return valueView;
    }

    /**
     * Leading and trailing whitespace is removed, so a value made only of spaces reads as an empty
     * string.
     */
    public String getValue() {
        return this.valueView.getText().toString().trim();
    }
}
