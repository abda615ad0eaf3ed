/*
 * Builds a bar of operation buttons: the constructor inflates the layout and finds the holder.
 * Callers then call clearBtns and add one styled TextView per BottomButtonItemBean through addBtn.
 * Each button's text, enabled state, border and fill come from its ButtonData, with white used
 * wherever a color is empty.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderdetail.model.BottomButtonItemBean;
import com.lorvonix.biz.order.impl.common.orderdetail.model.ButtonData;
import com.lorvonix.biz.order.impl.common.view.BaseDiv;

/**
 * 空的订单操作div
 */
public class OrderOperationDivNew extends BaseDiv {
	public OrderOperationDivNew(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.div_order_operation_new, this);

		// mBtnHolder is declared at the end of the class; clearBtns and addBtn rely on it being
		// set here.
		mBtnHolder = findViewById(R.id.btn_holder);
	}

	public void clearBtns(){
		mBtnHolder.removeAllViews();
	}

	/**
	 * Buttons are appended in call order, and the created view is returned so the caller can keep
	 * a handle to it.
	 */
	public View addBtn(BottomButtonItemBean bottomButtonItemBean, OnClickListener onClickListener) {
		TextView btn = createBtn(bottomButtonItemBean);
		btn.setOnClickListener(onClickListener);
		mBtnHolder.addView(btn);
		return btn;
	}

	private TextView createBtn(BottomButtonItemBean bottomButtonItemBean) {
		TextView btn = new TextView(getContext());
		LinearLayout.LayoutParams layoutParams =
			new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = dp(5);
		btn.setLayoutParams(layoutParams);
		btn.setMinHeight(dp(30));

		ButtonData buttonData = bottomButtonItemBean.buttonData;
		// With null buttonData the button keeps only its margins and minimum height: no text, no
		// padding, no background.
		if (buttonData != null) {
			if (!TextUtils.isEmpty(buttonData.text)) {
				// Text is parsed as HTML, so markup inside it styles the label.
				btn.setText(Html.fromHtml(buttonData.text));
			}
			// A frozen button is disabled, so its click listener is not triggered.
			btn.setEnabled(!buttonData.isFrozen);
			btn.setTextSize(14);
			btn.setGravity(Gravity.CENTER);

			btn.setPadding(dp(8), 0, dp(8), 0);

			GradientDrawable shape = new GradientDrawable();
			shape.setCornerRadius(dp(3));
			String boldColor = "#FFFFFF";
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse; a
			// value like "#FF6600" works.
			if (!TextUtils.isEmpty(buttonData.borderColor)) {
				boldColor = buttonData.borderColor;
			}
			// Stroke width is 1 pixel, not scaled by density.
			shape.setStroke(1, Color.parseColor(boldColor));

			String backgroundColor = "#FFFFFF";
			if (!TextUtils.isEmpty(buttonData.backgroundColor)) {
				backgroundColor = buttonData.backgroundColor;
			}
			shape.setColor(Color.parseColor(backgroundColor));

			btn.setBackground(shape);
		}

		return btn;
	}

	private LinearLayout mBtnHolder;
}
