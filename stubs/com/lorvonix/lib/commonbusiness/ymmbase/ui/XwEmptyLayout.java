// Stand-in for the maker's base UI class com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout: the
// empty-state view of a list: a centred column of an image, a label, a description, an extra line
// and a button.
package com.lorvonix.lib.commonbusiness.ymmbase.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.lib.loader.ImageLoader;

public class XwEmptyLayout extends RelativeLayout {
    private final ImageView mImageView;
    private final TextView mTextView1;
    private final TextView mTextView2;
    private final TextView mTextView3;
    private final Button mButton;

    public XwEmptyLayout(Context context) {
        this(context, null);
    }

    public XwEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XwEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams columnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        columnParams.addRule(CENTER_IN_PARENT);
        addView(column, columnParams);

        mImageView = new ImageView(context);
        column.addView(mImageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextView1 = addText(column, 15, 0xFF333333);
        mTextView2 = addText(column, 13, 0xFF999999);
        mTextView3 = addText(column, 13, 0xFF999999);
        mButton = new Button(context);
        mButton.setVisibility(GONE);
        column.addView(mButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView addText(LinearLayout column, int sizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (8 * getResources().getDisplayMetrics().density);
        column.addView(textView, params);
        return textView;
    }

    private static void setText(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public XwEmptyLayout setLabel(CharSequence label) {
        setText(mTextView1, label);
        return this;
    }

    public XwEmptyLayout setDescription(CharSequence description) {
        setText(mTextView2, description);
        return this;
    }

    public XwEmptyLayout setDescriptionExtra(CharSequence descriptionExtra) {
        setText(mTextView3, descriptionExtra);
        return this;
    }

    public XwEmptyLayout setImageResource(int resId) {
        mImageView.setImageResource(resId);
        return this;
    }

    /** Shows the image at this address; an empty address clears the image. */
    public XwEmptyLayout setImage(String url) {
        if (TextUtils.isEmpty(url)) {
            mImageView.setImageDrawable(null);
        } else {
            ImageLoader.with(getContext()).load(url).into(mImageView);
        }
        return this;
    }

    public XwEmptyLayout setButtonText(CharSequence text) {
        mButton.setText(text);
        mButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    public XwEmptyLayout setButtonBackground(int resId) {
        mButton.setBackgroundResource(resId);
        return this;
    }

    public XwEmptyLayout setOnButtonClickListener(View.OnClickListener listener) {
        mButton.setOnClickListener(listener);
        return this;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getTextView1() {
        return mTextView1;
    }

    public TextView getTextView2() {
        return mTextView2;
    }

    public TextView getTextView3() {
        return mTextView3;
    }

    public Button getButton() {
        return mButton;
    }
}
