/*
 * Shows an order's phone number with buttons to close, to switch to DialModifyDialog and to place
 * the call through OrderCommonApi.makeOrderCall. The order id, number and user id pass unchanged
 * to whichever dialog or call follows. Touching outside closes it.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderCommonApi;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.componentcore.ApiManager;

public class DialDialog extends BaseDialog {
    /**
     * Kept to build the follow-up dialog and to place the call after this dialog is created.
     */
    private Context mContext;
    private long mOrderId;
    private String mPhoneNum;
    private long mUserId;

    public DialDialog(Context context, long orderId, String phoneNum, long userId) {
        super(context, R.style.NobackDialog);
        this.mContext = context;
        this.mOrderId = orderId;
        this.mPhoneNum = phoneNum;
        this.mUserId = userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_dial);
        setCanceledOnTouchOutside(true);

        ((TextView) findViewById(R.id.tv_phone_num)).setText(mPhoneNum);

        ((TextView) findViewById(R.id.tv_modify)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The modify dialog is shown before this one is dismissed, so the swap leaves no
                // gap between the two.
                DialModifyDialog modifyDialog = new DialModifyDialog(mContext,mOrderId, mPhoneNum,mUserId);
                modifyDialog.show();
                DialDialog.this.dismiss();
            }
        });

        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialDialog.this.dismiss();
            }
        });

        RelativeLayout layoutDial = findViewById(R.id.layout_dial);
        // The button background is picked by which app client is running, as reported by
        // AppClientUtil.isYMMApp.
        layoutDial.setBackgroundResource(AppClientUtil.isYMMApp() ? R.drawable.btn_orange_round_rect : R.drawable.btn_orange_round_rect_hcb);
        layoutDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拨打本机号码时不传主叫号码
                String phone = mPhoneNum.equals(ApiManager.getImpl(AccountService.class).getUserTelephone()) ? "" : mPhoneNum;
                // An empty string is sent when mPhoneNum matches the account telephone from
                // AccountService; mPhoneNum must not be null, because equals is called on it.
                OrderCommonApi.makeOrderCall(mContext, mOrderId, phone, mUserId);
            }
        });
    }
}
