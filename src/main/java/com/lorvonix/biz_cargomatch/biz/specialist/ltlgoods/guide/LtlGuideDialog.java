/*
 * Shows a full-screen guide on a transparent window, made of three images that the user steps
 * through by tapping. It records in module storage that the sequence was finished. show reads a
 * flag keyed by the class name and does nothing once that flag is true. onClick advances
 * currentIndex, swaps the image on the first two taps, and on the third tap dismisses the dialog
 * and writes the flag.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.ltlgoods.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz_cargomatch.R;

public class LtlGuideDialog extends Dialog implements View.OnClickListener {

    /**
     * Counts taps so far; values 0 to 2 select the next step, and any tap after the third falls
     * through every branch and only increments it.
     */
    private int currentIndex = 0;

    private ImageView mImageView;

    public LtlGuideDialog(Context context) {
        super(context);
        // The context must be an Activity, since the cast throws otherwise.
        setOwnerActivity((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageView = new ImageView(getContext());
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mImageView);

        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initImgs();
    }

    private void initImgs() {
        mImageView.setBackgroundResource(R.drawable.bg_ltl_guide_1);
        mImageView.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The flag is written only on the third tap, so closing the guide by an outside touch
        // leaves it unset and the guide appears again on a later show.
        boolean shown = (boolean) CMModuleHelper.getStorage().get(getClass().getName() + "_showned_before", false);
        if (shown) {
            return;
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        if (currentIndex == 0) {// 点击第1次
            mImageView.setBackgroundResource(R.drawable.bg_ltl_guide_2);
        } else if (currentIndex == 1) { // 点击第2次
            mImageView.setBackgroundResource(R.drawable.bg_ltl_guide_3);
        } else if (currentIndex == 2) { //点击第3次
            dismiss();

            // 标记显示过
            CMModuleHelper.getStorage().put(getClass().getName() + "_showned_before", true);
        }

        currentIndex++;
    }
}
