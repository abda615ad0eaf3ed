/*
 * A text advertisement view that shows the first ad's description and hands clicks on the whole
 * view to DefaultAdHandle. The base class supplies the layout through getLayoutId and calls init
 * and then onAdDataReady.
 */
package com.lorvonix.biz.advertisement.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.advertisement.AbsAdvertisementView;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.R;

import java.util.List;

public class AdvertisementTextView extends AbsAdvertisementView {

    private TextView mTv;
    public AdvertisementTextView(Context context) {
        super(context);
    }

    public AdvertisementTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AdvertisementTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advertisement_layout_text;
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mTv=findViewById(R.id.tv);
    }

    @Override
    protected void onAdDataReady(List<Advertisement> list) {
        final Advertisement advertisement= list.get(0);
        if (TextUtils.isEmpty(advertisement.description)){
            setVisibility(GONE);
            return;
        }
        mTv.setText(advertisement.description);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DefaultAdHandle.getInstance()
                        .reportAndHandleClick(getContext(),advertisement);
            }
        });
    }

    /**
     * Gives callers the inner TextView so they can style it.
     */
    public TextView getRealTextView() {
        return mTv;
    }
}
