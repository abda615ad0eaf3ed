/*
 * Combines a CheckBox and a status icon, inflated from order_filter_checkbox, inside a
 * FrameLayout. AppClientUtil.isYMMApp decides which checkbox view and which drawables are used.
 * The icon is shown only while the box is checked, driven by the checkbox's change listener.
 * Clicks, text and checked state are forwarded to the inner checkbox. Because the inner checkbox
 * does not save its own state, this frame saves and restores the checked flag itself through
 * SavedState.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.StringRes;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.util.client.AppClientUtil;

public class OrderCheckBox extends FrameLayout {
    private CheckBox mCheckBox;
    private ImageView mIcon;

    public OrderCheckBox(Context context) {
        this(context, null);
    }

    public OrderCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(204305);
        initView();
        AppMethodBeat.o(204305);
    }

    /**
     * The empty override keeps the frame from becoming clickable, so touches reach the inner
     * checkbox. It also makes the setClickable(false) call in initView do nothing.
     */
    @Override
    public void setClickable(boolean clickable) {
    }

    private void initView() {
        AppMethodBeat.i(204306);
        setClickable(false);
        LayoutInflater.from(getContext()).inflate(R.layout.order_filter_checkbox, this, true);
        mIcon = findViewById(R.id.iv_status);

        // Only the chosen checkbox is made visible here; the other one keeps the visibility set in
        // the layout.
        if (AppClientUtil.isYMMApp(getContext())) {
            mCheckBox = findViewById(R.id.checkbox_ymm);
            mCheckBox.setBackgroundResource(R.drawable.sel_comment_tag);
            mIcon.setImageResource(R.drawable.selected_cancel_ymm);
        } else {
            mCheckBox = findViewById(R.id.checkbox_hcb);
            mCheckBox.setBackgroundResource(R.drawable.sel_comment_tag_hcb);
            mIcon.setImageResource(R.drawable.selected_cancel_hcb);
        }
        mCheckBox.setVisibility(VISIBLE);
        // The inner checkbox's own saving is turned off, so the checked flag lives only in this
        // class's SavedState. Otherwise several instances in one hierarchy, whose children share
        // ids, could restore each other's state.
        mCheckBox.setSaveEnabled(false);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppMethodBeat.i(204297);
                // This fires only when the checked value actually changes, so the icon keeps its
                // layout visibility until the first change.
                mIcon.setVisibility(isChecked ? VISIBLE : GONE);
                AppMethodBeat.o(204297);
            }
        });
        AppMethodBeat.o(204306);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        AppMethodBeat.i(204307);
        // The listener goes on the inner checkbox, so the View passed to the callback is that
        // CheckBox, not this frame.
        mCheckBox.setOnClickListener(l);
        AppMethodBeat.o(204307);
    }

    public void setChecked(boolean isChecked) {
        AppMethodBeat.i(204308);
        mCheckBox.setChecked(isChecked);
        AppMethodBeat.o(204308);
    }

    public boolean isChecked() {
        AppMethodBeat.i(204309);
        boolean result = mCheckBox.isChecked();
        AppMethodBeat.o(204309);
        return result;
    }

    public void setText(CharSequence text) {
        AppMethodBeat.i(204310);
        mCheckBox.setText(text);
        AppMethodBeat.o(204310);
    }

    public void setText(@StringRes int text) {
        AppMethodBeat.i(204311);
        mCheckBox.setText(text);
        AppMethodBeat.o(204311);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        AppMethodBeat.i(204312);
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        savedState.checked = isChecked();
        AppMethodBeat.o(204312);
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        AppMethodBeat.i(204313);
        // The cast assumes the state came from this class's onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // setChecked fires the change listener when the value differs, which also brings back the
        // icon's visibility.
        setChecked(savedState.checked);
        requestLayout();
        AppMethodBeat.o(204313);
    }

    static class SavedState extends BaseSavedState {
        boolean checked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            AppMethodBeat.i(204301);
            // writeToParcel stores checked as a boxed Boolean with writeValue, so it is read back
            // with readValue and unboxed.
            checked = (Boolean) in.readValue(null);
            AppMethodBeat.o(204301);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            AppMethodBeat.i(204302);
            super.writeToParcel(out, flags);
            out.writeValue(checked);
            AppMethodBeat.o(204302);
        }

        @Override
        public String toString() {
            AppMethodBeat.i(204303);
            String string = "CargoCheckBox.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " checked=" + checked + "}";
            AppMethodBeat.o(204303);
            return string;
        }

        /**
         * Android needs this static CREATOR to rebuild a SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                AppMethodBeat.i(204300);
                AppMethodBeat.i(204298);
                SavedState savedState = new SavedState(parcel);
                AppMethodBeat.o(204298);
                AppMethodBeat.o(204300);
                return savedState;
            }

            @Override
            public SavedState[] newArray(int size) {
                AppMethodBeat.i(204299);
                SavedState[] savedStates = new SavedState[size];
                AppMethodBeat.o(204299);
                return savedStates;
            }
        };
    }
}
