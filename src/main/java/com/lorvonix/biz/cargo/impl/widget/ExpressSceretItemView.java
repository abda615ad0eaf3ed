/*
 * A row inflated from a layout that holds a title and an address text view. Their initial text can
 * come from the custom XML attributes that init reads. Later, callers replace the address with
 * setEndTv and read it back with getEndTv. setDrawableLeft adds a start-point icon to the title.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;

public class ExpressSceretItemView  extends FrameLayout {
    private TextView mEndTvStart;
    private TextView mEndTvAddress;


    public ExpressSceretItemView(Context context) {
        super(context);
        AppMethodBeat.i(230724);
        init(context, null, 0, 0);
        AppMethodBeat.o(230724);
    }

    public ExpressSceretItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(230725);
        init(context, attrs, 0, 0);
        AppMethodBeat.o(230725);
    }

    public ExpressSceretItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(230726);
        init(context, attrs, defStyle, 0);
        AppMethodBeat.o(230726);
    }

    public ExpressSceretItemView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        AppMethodBeat.i(230727);
        init(context, attrs, defStyle, defStyleRes);
        AppMethodBeat.o(230727);
    }


    /**
     * All constructors funnel here; an attribute that is missing or empty leaves the text from the
     * inflated layout in place.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        AppMethodBeat.i(230728);
        View.inflate(context, R.layout.layout_express_secret, this);
        mEndTvStart = findViewById(R.id.tv_title);
        mEndTvAddress = findViewById(R.id.tv_end_sceret);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpressSceretItemView, defStyle, defStyleRes);
        String endTitle = typedArray.getString(R.styleable.ExpressSceretItemView_end);
        String address = typedArray.getString(R.styleable.ExpressSceretItemView_address);
        if (!TextUtils.isEmpty(endTitle)) {
            mEndTvStart.setText(endTitle);
        }
        if (!TextUtils.isEmpty(address)) {
            mEndTvAddress.setText(address);
        }
        // The TypedArray must be recycled once its values are read and not used after this call.
        typedArray.recycle();
        AppMethodBeat.o(230728);
    }

    public void setDrawableLeft() {
        AppMethodBeat.i(230729);
        Drawable drawale = getResources().getDrawable(R.drawable.icon_user_intention_circle_start);
        mEndTvStart.setCompoundDrawablesWithIntrinsicBounds(drawale, null, null, null);
        // The icon goes at the start of the title with 3dp between it and the text; calling this
        // again just sets the same drawable.
        mEndTvStart.setCompoundDrawablePadding(ConvertUtil.dp2px(3.0f));
        AppMethodBeat.o(230729);
    }

    public void setEndTv(String text) {
        AppMethodBeat.i(230730);
        mEndTvAddress.setText(text);
        AppMethodBeat.o(230730);
    }

    public String getEndTv(){
        AppMethodBeat.i(230731);
        // Returns the address currently shown, whether it came from XML, from setEndTv or from the
        // layout itself.
        String text = mEndTvAddress.getText().toString();
        AppMethodBeat.o(230731);
        return text;
    }
}
