/*
 * A checkable complaint row: tapping its layout area toggles the check state, which swaps the
 * icon, shows one of two input fields and reports the change to a Callback. bindData attaches a
 * MakeComplaintDialog.ComplainInfo; its text labels the row, and its tips become the hint of the
 * field that its type selects. Both fields share one TextWatcher, which passes every edit, along
 * with the bound info, to the same Callback.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.MakeComplaintDialog;

/**
 * @Desc 自定义投诉item
 */
public class MakeComplaintsItem extends LinearLayout implements Checkable {

    private TextView text;

    private ImageView image;

    private EditText edtNumber;

    private EditText edtText;

    private View line;

    private boolean checked;

    private MakeComplaintDialog.ComplainInfo info;

    private Callback callback;

    /**
     * Gets the bound info and the full new text of whichever field changed; nothing is reported
     * until both bindData and setCallback have been given non-null values.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            AppMethodBeat.i(230882);
            if (info != null && callback != null) {
                callback.onTextChange(info, s.toString());
            }
            AppMethodBeat.o(230882);
        }
    };

    public MakeComplaintsItem(Context context) {
        this(context, null);
    }

    public MakeComplaintsItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MakeComplaintsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(230883);
        inflate(context, R.layout.item_make_complaints, this);
        text = findViewById(R.id.text);
        image = findViewById(R.id.image);
        edtNumber = findViewById(R.id.edtNumber);
        edtText = findViewById(R.id.edtText);
        line = findViewById(R.id.line);
        // Only the view with id layout toggles the row, through the same setChecked path that
        // callers use.
        findViewById(R.id.layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(230881);
                toggle();
                AppMethodBeat.o(230881);
            }
        });

        edtNumber.addTextChangedListener(mWatcher);
        edtText.addTextChangedListener(mWatcher);
        AppMethodBeat.o(230883);
    }

    @Override
    public void setChecked(boolean checked) {
        AppMethodBeat.i(230884);
        this.checked = checked;
        image.setImageResource(checked ? R.drawable.icon_complaint_checked : R.drawable.icon_complaint_normal);
        // Visibility changes only when tips is non-empty: type 8 shows the text field, any other
        // type shows the number field, and unchecking hides both. Before bindData, the fields stay
        // as inflated.
        if (info != null && !TextUtils.isEmpty(info.tips)) {
            edtText.setVisibility(checked && info.type == 8 ? VISIBLE : GONE);
            edtNumber.setVisibility(checked && info.type != 8 ? VISIBLE : GONE);
        }
        // Fires on every call, including programmatic calls and calls that set the same value
        // again.
        if (callback != null && info != null) {
            callback.onCheckedChange(info, checked);
        }
        AppMethodBeat.o(230884);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        AppMethodBeat.i(230885);
        setChecked(!checked);
        AppMethodBeat.o(230885);
    }

    public void setText(CharSequence cs) {
        AppMethodBeat.i(230886);
        text.setText(cs);
        AppMethodBeat.o(230886);
    }

    public EditText getEdtNumber() {
        return edtNumber;
    }

    public EditText getEdtText() {
        return edtText;
    }

    public void setLineVisibility(int visibility) {
        AppMethodBeat.i(230887);
        line.setVisibility(visibility);
        AppMethodBeat.o(230887);
    }

    public void bindData(MakeComplaintDialog.ComplainInfo info) {
        AppMethodBeat.i(230888);
        this.info = info;
        // Sets the label and puts tips as the hint of the field matching the type, but does not
        // change visibility, which only the next setChecked applies; a null info clears the
        // binding but keeps the old label.
        if (info != null) {
            text.setText(info.text);
            if (!TextUtils.isEmpty(info.tips)) {
                if (info.type == 8) {
                    edtText.setHint(info.tips);
                } else {
                    edtNumber.setHint(info.tips);
                }
            }
        }
        AppMethodBeat.o(230888);
    }

    public MakeComplaintDialog.ComplainInfo getBindInfo() {
        return info;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onCheckedChange(MakeComplaintDialog.ComplainInfo info, boolean checked);

        void onTextChange(MakeComplaintDialog.ComplainInfo info, String text);
    }
}
