/*
 * Shows a dialog in which the user edits a transfer remark, starting from a given text and held to
 * 10 characters. The nested Builder puts the starting remark into an arguments Bundle. Its create
 * method gives a new dialog that Bundle, a context and the confirm callback. Its show method first
 * checks that the context is a live Activity with a fragment manager. When the view is inflated,
 * initArguments reads the Bundle back and wires the buttons: confirm passes the current text to
 * the callback and dismisses, while cancel only dismisses.
 */
package com.lorvonix.biz.order.impl.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.view.OrderBaseDialogFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * 类描述：转账备注弹窗
 */
public class TransferPayRemarkDialog extends OrderBaseDialogFragment {

    private static final String NAME = "TransferPayRemarkDialog";
    private static final String KEY_TRANSFER_PAY_PARAM = "KEY_TRANSFER_PAY_PARAM";

    /**
     * Besides filling the title and buttons, this context is what the length watcher uses to show
     * its toast.
     */
    private Context mContext;                       //上下文
    private TextView tvTitle;
    private TextView tvLeft;
    private TextView tvRight;
    private EditText etRemarkInfo;        // 转账备注

    @Override
    public boolean haveFrame() {
        return false;
    }

    @Override
    public View getCurrentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_transfer_pay_remark_layout, container, false);
        tvTitle = view.findViewById(R.id.tv_title);
        etRemarkInfo = view.findViewById(R.id.et_transfer_remark);
        tvLeft = view.findViewById(R.id.btn_cancel);
        tvRight = view.findViewById(R.id.btn_ok);
        // The watcher is attached before initArguments fills in the starting remark, so that text
        // also goes through the 10-character check.
        etRemarkInfo.addTextChangedListener(edTransferWatcher);
        initArguments();
        return view;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Either the dialog or its window may be absent here, so the resize runs only when both
        // exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Display d = getDialog().getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lay = getDialog().getWindow().getAttributes();
            Point size = new Point();
            d.getSize(size);
            // Only the width is changed, to 88% of the display width and truncated to an int: on a
            // 1080-pixel-wide display, 1080 * 0.88 = 950.4 gives 950.
            lay.width = (int) (size.x * 0.88);
            getDialog().getWindow().setAttributes(lay);
        }

    }

    private void initArguments() {
        Bundle bundle = getArguments();
        // mContext is set through setContext, which Builder.create calls, or else taken from the
        // host Activity. Without arguments or a context, the title, text and buttons are left unset.
        if (mContext == null) {
            mContext = getActivity();
        }
        if (bundle == null || mContext == null) {
            return;
        }

        tvTitle.setText("转账说明");
        // Bundle.getString gives null when setParams was never called, and the field then shows
        // empty.
        etRemarkInfo.setText(bundle.getString(KEY_TRANSFER_PAY_PARAM));


        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("取消");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling the callback, so the caller never hears about the
                // edited text.
                dismissAllowingStateLoss();
            }
        });


        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so the callback gets the remark as edited,
                // already cut to at most 10 characters by the watcher. With no callback set, the
                // dialog just closes.
                if (onTransferPayRemarkCallback != null) {
                    onTransferPayRemarkCallback.onRemarkInfo(etRemarkInfo.getText().toString());
                }
                dismissAllowingStateLoss();
            }
        });

        // Focus goes to the field with the caret placed after the text: a remark of 6 characters
        // leaves the caret at position 6.
        etRemarkInfo.requestFocus();
        // 将光标移动到文本末尾
        etRemarkInfo.setSelection(etRemarkInfo.getText().length());
    }

    /**
     * Package-private, and filled by setOnTransferPayRemarkCallback, which Builder.create calls
     * with whatever callback the Builder holds at that moment.
     */
    Builder.OnTransferPayRemarkCallback onTransferPayRemarkCallback;

    public void setContext(Context context) {
        mContext = context;
    }

    public void setOnTransferPayRemarkCallback(Builder.OnTransferPayRemarkCallback onTransferPayRemarkCallback) {
        this.onTransferPayRemarkCallback = onTransferPayRemarkCallback;
    }

    public static class Builder {

        private Bundle mmBundle; //参数
        private TransferPayRemarkDialog dialog;           //弹窗
        private OnTransferPayRemarkCallback confirmProtocolCallback;

        public Builder() {
            mmBundle = new Bundle();
        }

        public Builder setParams(String remark) {
            mmBundle.putString(KEY_TRANSFER_PAY_PARAM, remark);
            return this;
        }

        /**
         * Returns void, so it cannot be chained. It must be called before create or show, because
         * create copies the reference at that time.
         */
        public void setOnTransferPayRemarkCallback(OnTransferPayRemarkCallback confirmProtocolCallback) {
            this.confirmProtocolCallback = confirmProtocolCallback;
        }

        public TransferPayRemarkDialog create(Context mContext) {
            TransferPayRemarkDialog dialog = new TransferPayRemarkDialog();
            dialog.setContext(mContext);
            dialog.setArguments(mmBundle);
            dialog.setOnTransferPayRemarkCallback(confirmProtocolCallback);
            return dialog;
        }

        /**
         * Every successful call builds a new dialog through create and replaces the dialog field
         * with it.
         */
        public void show(Context mContext) {

            if (mContext == null) {                         //对显示的先决条件进行判断
                Ymmlog.e(NAME, "show error : activity is null or activity isFinishing.");
                return;
            }

            // Contexts that are not an Activity are turned away here too, though the log line only
            // mentions finishing.
            if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
                Ymmlog.e(NAME, "show error : activity isFinishing.");
                return;
            }

            if (((Activity) mContext).getFragmentManager() == null) {
                Ymmlog.e(NAME, "show error : fragment manager is null ");
                return;
            }

            dialog = create(mContext);                      //生成一个对象用于显示
            dialog.show((Activity) mContext);               //对弹窗进行显示
        }

        public interface OnTransferPayRemarkCallback {
            void onRemarkInfo(String remarkInfo);
        }
    }

    /**
     * Holds the remark to 10 characters. When the text grows past 10, a toast appears and the
     * character just before the caret is removed, or, with the caret at the start, the text past 10.
     */
    private TextWatcher edTransferWatcher = new TextWatcher() {
        // Holds the text passed to the latest onTextChanged, and afterTextChanged tests its
        // length.
        private CharSequence temp;//监听前的文本
        private int selectionStart;//光标开始位置
        private int selectionEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            //记录光标位置
            selectionStart = etRemarkInfo.getSelectionStart();
            selectionEnd = etRemarkInfo.getSelectionEnd();
            // Typing an 11th character with the caret at the end gives selectionStart 11. The
            // delete then removes the range from 10 to 11, which is the character just typed.
            if (temp.length() > 10) {
                ToastUtil.showToast(mContext, "最多只能输入10个字");
                //删除输入的值
                if (selectionStart > 0) {
                    // Changing s inside afterTextChanged makes the watcher run again. So a paste
                    // that adds several characters past the limit is trimmed one character per run
                    // until the length is 10.
                    s.delete(selectionStart - 1, selectionEnd);
                } else {
                    s.delete(10, s.length());
                }

            }
        }
    };
}
