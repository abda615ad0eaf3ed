/*
 * A numeric password field held to PASSWORD_LENGTH characters by a length filter. After each text
 * change the watcher compares the new length with mLastLength to tell a deletion from an entry,
 * then calls keyEnterPress, passwordChange and, at exactly six characters, passwordComplete, in
 * that order. With no listener set, changes are only counted.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The six-digit payment password input. The listener hears each change, each key (with whether it
 * deleted), and when all six digits are in.
 */
public class PasswordView extends AppCompatEditText {

    /**
     * Used by both the input filter and the completion check, so changing it changes both.
     */
    public static final int PASSWORD_LENGTH = 6;

    public interface PasswordListener {
        void passwordComplete();

        void passwordChange(String password);

        void keyEnterPress(String password, boolean isDel);
    }

    private PasswordListener mListener;
    /**
     * Length after the previous change; it is updated before the listener check, so the delete
     * flag is right even for a listener set later.
     */
    private int mLastLength;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // Example: 4 characters to 3 gives isDel true; 3 to 4 gives false; a replacement
                // that keeps the length also counts as not deleted.
                boolean isDel = password.length() < mLastLength;
                mLastLength = password.length();
                if (mListener == null) {
                    return;
                }
                mListener.keyEnterPress(password, isDel);
                mListener.passwordChange(password);
                // Fires on every change that leaves six characters, so deleting one and typing it
                // again completes a second time.
                if (password.length() == PASSWORD_LENGTH) {
                    mListener.passwordComplete();
                }
            }
        });
    }

    public void setPasswordListener(PasswordListener listener) {
        mListener = listener;
    }

    public String getPassword() {
        return getText() == null ? "" : getText().toString();
    }

    public void deleteAll() {
        // Runs through the watcher like typing, so with text present the listener hears a deletion
        // with an empty password.
        setText("");
    }

    public void hideSoftInputPanel() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /** Stops telling the listener; the page is going away. */
    public void destory() {
        mListener = null;
    }
}
