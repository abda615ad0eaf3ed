/*
 * Row for the expected payment period, made of a required marker, a label, a two-character input
 * preset to "1", and a unit text. Every edit is forwarded as raw text to an optional
 * OnPayTimeListener. getPayDate reads the same field back as an int and returns -1 when it is
 * empty. initData toggles the marker and editability, and keeps the layout's own label and unit
 * texts when the given ones are empty.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;

/**
 * 预计回款时间布局
 */
public class PublishPayDateLayout extends LinearLayout {
    private TextView mTvRequire, mTvLabel, mTvDesc;
    private EditText mEtInput;
    /**
     * The text placed in the input by initView.
     */
    public final static String DEFAULT_VALUE = "1";
    public final static int DEFAULT_MIN_VALUE = 0;//默认最小用账时间
    public final static int DEFAULT_MAX_VALUE = 30;//默认最大用账时间
    private OnPayTimeListener mOnPayTimeListener;

    public PublishPayDateLayout(Context context) {
        this(context, null);
    }

    public PublishPayDateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishPayDateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context)
                                         .inflate(R.layout.view_publish_pay_date, this);
        mTvRequire = contentView.findViewById(R.id.tv_require);
        mTvLabel = contentView.findViewById(R.id.tv_label);
        mEtInput = contentView.findViewById(R.id.et_input);
        // 限制输入长度为 2
        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        mTvDesc = contentView.findViewById(R.id.tv_desc);

        // The default is set before the watcher is attached, so it produces no callback.
        mEtInput.setText(DEFAULT_VALUE);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including setPayDate and clearPayDate. Clearing sends an
                // empty string.
                if (mOnPayTimeListener != null) {
                    mOnPayTimeListener.onPayTimeChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnPayTimeListener(OnPayTimeListener payTimeListener) {
        mOnPayTimeListener = payTimeListener;
    }

    public interface OnPayTimeListener {
        /**
         * 回款期时间回调
         *
         * @param payTime
         */
        void onPayTimeChanged(String payTime);
    }

    /**
     * 初始化数据
     *
     * @param isFill
     * @param label    标签模块文本
     * @param showUnit 输入框是否可编辑
     * @param unit     单位文本
     */
    public void initData(boolean isFill, String label, boolean showUnit, String unit) {
        // isFill only shows or hides the required marker.
        if (isFill)
            mTvRequire.setVisibility(VISIBLE);
        else
            mTvRequire.setVisibility(GONE);

        if (!TextUtils.isEmpty(label))
            mTvLabel.setText(label);

        // showUnit decides whether the input accepts edits and does not touch the unit text.
        mEtInput.setEnabled(showUnit);

        if (!TextUtils.isEmpty(unit))
            mTvDesc.setText(unit);
    }

    /**
     * 设置回款时间
     *
     * @param payDate
     */
    public void setPayDate(String payDate) {
        // The new text passes through the two-character filter and is reported to the listener.
        mEtInput.setText(payDate);
    }

    /**
     * 获取回款时间
     */
    public int getPayDate() {
        // Empty text gives -1, and other text is parsed as a decimal int, so "15" gives 15. With
        // the two-character limit, digit-only input stays at 99 or below.
        return TextUtils.isEmpty(mEtInput.getText().toString()) ? -1
                : Integer.parseInt(mEtInput.getText().toString());
    }

    /**
     * 清除回款时间
     */
    public void clearPayDate() {
        mEtInput.setText("");
    }

    public EditText getEditText() {
        // Returns the live input field, so callers can change its text or filters directly.
        return mEtInput;
    }
}
