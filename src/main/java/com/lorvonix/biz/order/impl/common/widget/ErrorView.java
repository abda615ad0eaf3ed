/*
 * Shows an error placeholder with an image, a description and an action button, inflated from
 * error_network_error. The setters return this so they can be chained, and a tap on the button is
 * forwarded to the ErrorListener if one is set.
 */
package com.lorvonix.biz.order.impl.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.drawable.SDWrapper;

public class ErrorView extends RelativeLayout {
    private TextView mButtonTv;
    private TextView mErrorDesc;
    private ImageView mErrorIv;
    private ErrorListener mOnButtonClickListener;


    public ErrorView(Context context) {
        super(context);
        init();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.error_network_error, this);
        initView();
        initListener();
    }

    private void initView() {
        mErrorIv = findViewById(R.id.iv_error_image);
        mErrorDesc = findViewById(R.id.tv_error_desc);
        mButtonTv = findViewById(R.id.tv_btn);
        // The button background is built in code from an orange color with a corner radius taken
        // from dimen_dp_3 in pixels.
        mButtonTv.setBackgroundDrawable(SDWrapper.getCorner(Color.parseColor("#FA871E"), getResources().getDimensionPixelOffset(R.dimen.dimen_dp_3)));
    }

    private void initListener() {
        mButtonTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after init, and taps before
                // that are ignored.
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onButtonClick();
                }
            }
        });
    }

    /**
     * pic is a drawable resource id.
     */
    public ErrorView errorPic(int pic) {
        mErrorIv.setImageResource(pic);
        return this;
    }

    public ErrorView errorDesc(CharSequence errorMsg) {
        mErrorDesc.setText(errorMsg);
        return this;
    }

    public ErrorView buttonDesc(CharSequence errorMsg) {
        mButtonTv.setText(errorMsg);
        return this;
    }

    public ErrorView onButtonClickListener(ErrorListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    /**
     * The only callback is the action-button tap.
     */
    public interface ErrorListener {
        void onButtonClick();
    }
}
