/*
 * Consent dialog for virtual-number authorization, built from either a call-contact or a
 * check-auth response whose authPopWindow supplies the HTML title and body. Agree calls
 * StateUtil.update with the call flag and listener. Disagree opens the second authorization dialog
 * through VirtualNumberDialogUtil and calls StateUtil.cancel. Both paths then dismiss the dialog.
 * Cancelling, which dismiss does not do, finishes the host activity when
 * VirtualNumberAuthContext.isFromSchema is set.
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

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.model.BaseAuthResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CheckAuthResponse;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.StateUtil;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

public class VirtualNumberFirstAuthDialog extends BaseDialog {

    private Context mContext;
    private String mTitle;
    private String mContent;
    private final PrivateCallListener mCallListener;
    /**
     * True for a CallContactResponse and false otherwise. It is passed to StateUtil.update and
     * picks which stored response the disagree path forwards.
     */
    private boolean mIsCall;
    private final String mCalledUserId;
    private final String mCargoId;
    private boolean isDestory;
    private CheckAuthResponse mCheckAuthResponse;
    private CallContactResponse mCallContactResponse;

    /**
     * The response type decides mIsCall and which response field is kept. A missing authPopWindow,
     * or a response of neither type, leaves the title and content null, and onCreate then keeps
     * the layout's own texts.
     */
    public VirtualNumberFirstAuthDialog(Context context, BaseAuthResponse authResponse, String calledUserId, String cargoId, PrivateCallListener callListener) {
        super(context, R.style.NobackDialog);
        AppMethodBeat.i(230038);
        mContext = context;
        mCalledUserId = calledUserId;
        mCargoId = cargoId;
        mCallListener = callListener;

        if (authResponse instanceof CallContactResponse) {
            mIsCall = true;
            mCallContactResponse = (CallContactResponse) authResponse;
            if (mCallContactResponse.authPopWindow != null) {
                mTitle = mCallContactResponse.authPopWindow.title;
                mContent = mCallContactResponse.authPopWindow.textTip;
            }
        } else if (authResponse instanceof CheckAuthResponse) {
            mIsCall = false;
            mCheckAuthResponse = (CheckAuthResponse) authResponse;
            if (mCheckAuthResponse.authPopWindow != null) {
                mTitle = mCheckAuthResponse.authPopWindow.title;
                mContent = mCheckAuthResponse.authPopWindow.textTip;
            }
        }
        AppMethodBeat.o(230038);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(230039);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mht_virtual_number_auth);
        setCanceledOnTouchOutside(false);

        if(!TextUtils.isEmpty(mTitle)){
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(Html.fromHtml(mTitle));
        }

        if(!TextUtils.isEmpty(mContent)){
            // Turns each literal backslash-n pair in the text into an HTML break, because
            // Html.fromHtml would otherwise show those two characters as plain text.
            mContent = mContent.replace("\\n", "<br />");
            TextView tvContent = findViewById(R.id.tv_content);
            tvContent.setText(Html.fromHtml(mContent));
        }

        // Only the YMM client swaps the agree button's background; other clients keep the layout's
        // drawable.
        if (AppClientUtil.isYMMApp()) {
            findViewById(R.id.tv_agree).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_mht_gradient_positive_btn));
        }

        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(230035);
                // StateUtil.update runs before dismiss, using the context and listener captured at
                // construction.
                StateUtil.update(mContext, mIsCall, mCallListener);
                isDestory = false;
                dismiss();
                AppMethodBeat.o(230035);
            }
        });
        TextView disAgree = findViewById(R.id.tv_disagree);
        disAgree.setText("不同意");
        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(230036);
                //弹出二次确认授权框
                VirtualNumberDialogUtil.showSecondAuthDialog(mContext, (mIsCall ? mCallContactResponse : mCheckAuthResponse), mCalledUserId, mCargoId, mCallListener);
                StateUtil.cancel(mContext);
                isDestory = false;
                dismiss();
                AppMethodBeat.o(230036);
            }
        });
        // dismiss() does not fire this listener, so finishSchema runs only on a cancel, not after
        // agree or disagree.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AppMethodBeat.i(230037);
                finishSchema();
                AppMethodBeat.o(230037);
            }
        });
        AppMethodBeat.o(230039);
    }

    /**
     * Closes the host screen only when the flow started from a schema and the context is an
     * Activity; otherwise it does nothing.
     */
    private void finishSchema() {
        AppMethodBeat.i(230040);
        if(VirtualNumberAuthContext.isFromSchema) {
            if(mContext instanceof Activity) {
                ((Activity)mContext).finish();
            }
        }
        AppMethodBeat.o(230040);
    }

}
