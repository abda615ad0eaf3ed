/*
 * Lets the user enter a replacement phone number for an order call, then returns to DialDialog.
 * Cancel reopens DialDialog with the original number. Confirm checks the trimmed input, first for
 * emptiness and then with RegularUtil.checkPhone, and shows a toast and stays open on either
 * failure. On success it reopens DialDialog with the new number, and the order and user ids pass
 * through unchanged.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.util.RegularUtil;

public class DialModifyDialog extends BaseDialog {
    private Context mContext;
    private long mOrderId;
    private String mPhoneNum;
    private long mUserId;

    public DialModifyDialog(Context context, long orderId, String phoneNum,long userId) {
        super(context, R.style.NobackDialog);
        this.mContext = context;
        this.mOrderId = orderId;
        this.mPhoneNum = phoneNum;
        this.mUserId = userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_dial_modify);
        // Unlike DialDialog, a touch outside does not close it, so the two buttons are the way
        // out.
        setCanceledOnTouchOutside(false);

        EditText editText = findViewById(R.id.et_dial_modify);
        TextView cancelBtn = findViewById(R.id.tv_cancel);
        TextView confirmBtn = findViewById(R.id.tv_confirm);
        // The confirm text colour depends on which app client is running, per
        // AppClientUtil.isYMMApp.
        confirmBtn.setTextColor(mContext.getResources().getColor(AppClientUtil.isYMMApp() ? R.color.cargo_btn_light_text_action_ymm : R.color.cargo_btn_light_text_action_hcb));

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a fresh DialDialog with the number this dialog was opened with,
                // discarding any edit.
                DialDialog dialDialog = new DialDialog(mContext, mOrderId, mPhoneNum,mUserId);
                dialDialog.show();
                DialModifyDialog.this.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed first, so text of only spaces counts as empty and gets the
                // first toast.
                String phoneNum = editText.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)){
                    ToastUtil.newToast(mContext,"请输入您的本机号码").show();
                    return;
                }

                // The format is judged only by RegularUtil.checkPhone; the empty check runs first
                // so each case gets its own message.
                if (!RegularUtil.checkPhone(phoneNum)){
                    ToastUtil.newToast(mContext,"手机号码格式不正确").show();
                    return;
                }

                // The entered number is not stored here; it lives only in the new DialDialog, so
                // reopening the modify dialog from there carries it forward.
                DialDialog dialDialog = new DialDialog(mContext, mOrderId, phoneNum,mUserId);
                dialDialog.show();
                DialModifyDialog.this.dismiss();
            }
        });
    }
}
