/*
 * An EditText with a clear icon you can tap at its end and optional mobile-number grouping. A
 * single TextWatcher does the work after each change: it regroups the digits when mobile mode is
 * on, refreshes the icon, and tells the input listener whether the length has reached the maximum
 * set by setMaxLength. A tap on the icon's area clears the text, which runs the watcher again.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input with a clear icon at its end. In mobile mode the digits are shown as "138 1234 5678".
 * The input listener is told whether the field is full (its length reached the maximum).
 */
public class ClearEditText extends AppCompatEditText {

    public interface CetInputListener {
        void inputListener(boolean ready);
    }

    private CetInputListener mInputListener;
    private boolean mShowMobileType;
    private boolean mShowClear;
    /**
     * Stays at Integer.MAX_VALUE until setMaxLength is called, so until then the listener is
     * always told false.
     */
    private int mMaxLength = Integer.MAX_VALUE;
    /**
     * Set while the watcher rewrites the text itself. The replace call fires afterTextChanged
     * again, and this flag makes that nested call return at once instead of formatting repeatedly.
     */
    private boolean mFormatting;
    private final Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (mClearDrawable != null) {
            // The icon is a square of 1.2 times the text size; for example, 40 px text gives a 48
            // px icon.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) {
                    return;
                }
                if (mShowMobileType) {
                    String formatted = formatMobile(s.toString());
                    if (!formatted.contentEquals(s)) {
                        mFormatting = true;
                        s.replace(0, s.length(), formatted);
                        mFormatting = false;
                    }
                }
                updateClearIcon();
                if (mInputListener != null) {
                    // The length includes the inserted spaces, so in mobile mode an 11-digit
                    // number is 13 characters long.
                    mInputListener.inputListener(s.length() >= mMaxLength);
                }
            }
        });
    }

    /**
     * Strips spaces and puts one back before the fourth and the eighth character, so "13812345678"
     * becomes "138 1234 5678". Characters other than spaces are kept as they are.
     */
    static String formatMobile(String text) {
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public void setInputListener(CetInputListener listener) {
        mInputListener = listener;
    }

    public void setShowMobileType(boolean showMobileType) {
        mShowMobileType = showMobileType;
    }

    /** Shows the clear icon while the field has text. */
    public void setShowType(boolean showClear) {
        mShowClear = showClear;
        updateClearIcon();
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        // setFilters replaces any earlier filters with this single length filter, which limits the
        // text including spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    private void updateClearIcon() {
        Drawable end = mShowClear && length() > 0 ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only the lifting touch is checked, and only within the icon's width inside the right
        // padding. Returning true consumes it, so the field does not handle the tap as well.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
