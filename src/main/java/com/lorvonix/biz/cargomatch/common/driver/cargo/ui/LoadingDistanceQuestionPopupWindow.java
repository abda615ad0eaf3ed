/*
 * Popup holding a text message and an up arrow whose left margin is set in pixels from the margin
 * argument, so the arrow can point at a chosen spot. The constructor stores content and leftMargin
 * before inflating because initView and bindData read them. Being focusable and touchable outside,
 * it closes when the user touches outside it.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;

public class LoadingDistanceQuestionPopupWindow extends PopupWindow {

    private Context context;
    private TextView text;
    private ImageView arrowUp;
    private String content;
    private int leftMargin;

    public LoadingDistanceQuestionPopupWindow(Context context, String text, int margin) {
        this.context = context;
        this.content = text;
        leftMargin = margin;
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.loading_distance_question_pop_window, null, false);
        this.setContentView(contentView);//设置显示的View
        initView(contentView);
        bindData();
    }

    public void initView(View contentView) {
        text = contentView.findViewById(R.id.tv_pop_text);
        arrowUp = contentView.findViewById(R.id.arrow_up);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) arrowUp.getLayoutParams();
        // The margin is written into the existing params object before the first layout; the cast
        // requires arrowUp's parent to be a LinearLayout.
        linearParams.setMargins(leftMargin, 0, 0, 0);
    }

    public void bindData() {
        // Empty content keeps the text from the layout.
        if (!TextUtils.isEmpty(content)) {
            text.setText(content);
        }
    }
}
