/*
 * Explains a declined authorization and lets the user agree or decline again, in either a call
 * flow or an auth-check flow. The constructor tells the two apart by the runtime type of the
 * response, sets mIsCall, and copies the title and tip from its firstRefuseAuthPopWindow. Agree
 * passes mIsCall and the listener to StateUtil.update. Decline calls StateUtil.cancel and then,
 * through the dismiss listener, finishes the hosting Activity when
 * VirtualNumberAuthContext.isFromSchema is set; cancelling the dialog does the same.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.model.BaseAuthResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CheckAuthResponse;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.StateUtil;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

public class VirtualNumberSecondAuthDialog extends BaseDialog {
    private Context mContext;
    private final String mCalledUserId;
    private final String mCargoId;
    private final PrivateCallListener mCallListener;
    /**
     * Read by the dismiss listener, so each button sets it before calling dismiss; true means the
     * user declined.
     */
    private boolean isDestory;
    private boolean mIsCall;
    private String mContent;
    private String mTitle;
    private CheckAuthResponse mCheckAuthResponse;
    private CallContactResponse mCallContactResponse;

    public VirtualNumberSecondAuthDialog(Context context, BaseAuthResponse response, String calledUserId, String cargoId, PrivateCallListener callListener) {
        super(context, R.style.NobackDialog);
        this.mContext = context;
        this.mCalledUserId = calledUserId;
        this.mCargoId = cargoId;
        this.mCallListener = callListener;
        // Any other response type leaves title and content null and mIsCall false, so onCreate
        // leaves the title and content views untouched.
        if (response instanceof CallContactResponse) {
            mIsCall = true;
            mCallContactResponse = (CallContactResponse) response;
            if (mCallContactResponse.firstRefuseAuthPopWindow != null) {
                mTitle = mCallContactResponse.firstRefuseAuthPopWindow.title;
                mContent = mCallContactResponse.firstRefuseAuthPopWindow.textTip;
            }
        } else if (response instanceof CheckAuthResponse) {
            mIsCall = false;
            mCheckAuthResponse = (CheckAuthResponse) response;
            if (mCheckAuthResponse.firstRefuseAuthPopWindow != null) {
                mTitle = mCheckAuthResponse.firstRefuseAuthPopWindow.title;
                mContent = mCheckAuthResponse.firstRefuseAuthPopWindow.textTip;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mht_virtual_number_auth);
        // Unlike the decline button, an outside touch or back cancels the dialog, which finishes
        // the schema Activity through the cancel listener below.
        setCanceledOnTouchOutside(true);
        if (!TextUtils.isEmpty(mTitle)) {
            ((TextView) findViewById(R.id.tv_title)).setText(Html.fromHtml(mTitle));
        }
        if (!TextUtils.isEmpty(mContent)) {
            // The server text carries the two characters backslash and n instead of a newline;
            // they become br tags because Html.fromHtml collapses plain line breaks.
            mContent = mContent.replace("\\n", "<br />");
            ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(mContent));
        }
        if (AppClientUtil.isYMMApp()) {
            findViewById(R.id.tv_agree).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_mht_gradient_positive_btn));
        }
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StateUtil.update(mContext, mIsCall, mCallListener);
                // Set explicitly so agreeing never finishes the Activity in the dismiss listener.
                isDestory = false;
                dismiss();
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StateUtil.cancel(mContext);
                isDestory = true;
                dismiss();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finishSchema();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //暂不授权的时候关闭schema Activity的页面
                if (isDestory) {
                    finishSchema();
                }
            }
        });

    }

    private void finishSchema() {
        // Nothing happens unless the flow came from a schema and the context is an Activity;
        // otherwise only the dialog closes.
        if (VirtualNumberAuthContext.isFromSchema) {
            //如果是从schema，关闭schema Activity的页面
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }
    }

}
