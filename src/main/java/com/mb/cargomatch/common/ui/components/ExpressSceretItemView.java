/*
 * A labelled row view: it inflates a layout with a title text and a value text, and fills them
 * from two custom XML attributes when those are present. Code can then replace the value, read it
 * back, or add a leading icon to the title. All constructors route into init, so instances from
 * XML and from code get the same setup.
 */
package com.mb.cargomatch.common.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.ConvertUtil;

public class ExpressSceretItemView extends FrameLayout {
    private TextView mEndTvStart;
    private TextView mEndTvAddress;

    public ExpressSceretItemView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ExpressSceretItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ExpressSceretItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ExpressSceretItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * An attribute replaces the layout's own text only when it is non-empty; a missing or empty
     * attribute leaves the inflated text as it is. The TypedArray is recycled at the end, so it
     * must not be used after this method.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.layout_express_secret, this);
        mEndTvStart = findViewById(R.id.tv_title);
        mEndTvAddress = findViewById(R.id.tv_end_sceret);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpressSceretItemView, defStyleAttr, defStyleRes);

        String end = typedArray.getString(R.styleable.ExpressSceretItemView_end);
        String address = typedArray.getString(R.styleable.ExpressSceretItemView_address);
        if (!TextUtils.isEmpty(end)) {
            mEndTvStart.setText(end);
        }
        if (!TextUtils.isEmpty(address)) {
            mEndTvAddress.setText(address);
        }
        typedArray.recycle();
    }

    /**
     * Puts the start icon left of the title at its intrinsic size, with 3dp converted to pixels as
     * the gap. The other three drawable slots are set to null.
     */
    public void setDrawableLeft() {
        Drawable drawableStart = getResources().getDrawable(R.drawable.icon_user_intention_circle_start);
        mEndTvStart.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null);
        mEndTvStart.setCompoundDrawablePadding(ConvertUtil.dp2px(3f));
    }

    public void setEndTv(String text) {
        mEndTvAddress.setText(text);
    }
    /**
     * Returns the text as currently shown, which is the XML attribute, the layout default, or the
     * last setEndTv value, whichever was applied most recently.
     */
    public String getEndTv(){
        return mEndTvAddress.getText().toString();
    }
}
