/*
 * Renders the agreement prompt: a message, a checkbox with HTML protocol text that opens a web
 * page, and a confirm button whose tap becomes a result. A host sets the callback, context, type
 * and optionally the dialog, then calls parseData, which fills the texts and installs the real
 * confirm handler. For the two confirm types the tap reports the checkbox state at once; other
 * types send the order ids, pay-time type and checkbox choice to the server behind a progress
 * dialog. Either path ends in dismiss, which reports the result and closes the host.
 */
package com.lorvonix.biz.order.impl.common.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

public class MYDAuthAgreementView extends LinearLayout {

    private static final String TAG = "MYDAuthAgreementView";
    private MYDAuthAgreementDialog dialog;
    private Context mContext;
    private int mType;
    private View llCbProtocol;
    private CheckBox cbProtocol;
    private TextView tvEnsure;
    private TextView tvContent;
    private TextView tvProtocol;
    private MYDConfirmProtocolCallback confirmProtocolCallback;

    public MYDAuthAgreementView(Context context) {
        super(context);
        initView(context);
    }


    public MYDAuthAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MYDAuthAgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The checkbox drawable and button color depend on the result of AppClientUtil.isYMMApp.
     */
    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.dialog_myd_auth_agreement, this);
        tvContent = findViewById(R.id.tv_dialog_content);
        llCbProtocol = findViewById(R.id.ll_check_protocol);
        cbProtocol = findViewById(R.id.cb_dialog_protocol);
        tvProtocol = findViewById(R.id.tv_dialog_protocol);
        tvEnsure = findViewById(R.id.tv_dialog_ensure);
        if (AppClientUtil.isYMMApp()) {
            cbProtocol.setBackgroundResource(R.drawable.sel_ymm_checkbox_round);
            tvEnsure.setTextColor(getResources().getColor(R.color.orderColorPrimaryYMM));
        } else {
            cbProtocol.setBackgroundResource(R.drawable.sel_ymm_checkbox_round_hcb);
            tvEnsure.setTextColor(getResources().getColor(R.color.orderColorPrimaryHCB));
        }
        // Until parseData replaces this listener, tapping the confirm button does nothing.
        tvEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void setConfirmProtocolCallback(MYDConfirmProtocolCallback confirmProtocolCallback) {
        this.confirmProtocolCallback = confirmProtocolCallback;
    }

    /**
     * Replaces the inflation context; the lifecycle check, progress dialog, request, protocol page
     * launch and finishing in dismiss all use this value.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setDialog(MYDAuthAgreementDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Expects non-null info, as both hosts check before calling. The first message matches
     * btDefaultChecked, and each call installs a new confirm listener over the old one.
     */
    public void parseData(MYDAuthAgreeInfo authAgreeInfo) {
        setTitle(authAgreeInfo, authAgreeInfo.btDefaultChecked);
        setProtocolText(authAgreeInfo);
        tvEnsure.setText(authAgreeInfo.btConfirmBtnTitle);
        tvEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Ymmlog.i("tester", "tvEnsure onClick:" + mType);

                // dialogType is logged as 1 only for TYPE_PUSH and as 2 for every other type,
                // including 0.
                YmmLogger.commonLog()
                        .page("MYDAuthDialog")
                        .tap()
                        .elementId("authDialog")
                        .param("dialogType", (mType == MYDAuthAgreementDialog.TYPE_PUSH ? 1 : 2))
                        .param("checked", cbProtocol.isChecked() ? 1 : 0)
                        .enqueue();

                // Both confirm types pass the current checkbox state as the result, with no
                // network call.
                if (mType == MYDAuthAgreementDialog.TYPE_CONFIRM_ARRIVE
                        || mType == MYDAuthAgreementDialog.TYPE_CONFIRM_RECEIPT) {
                    dismiss(cbProtocol.isChecked());
                } else {
                    confirmWhitePayProtocolResp();
                }
            }

            private void confirmWhitePayProtocolResp() {
                // When LifecycleUtils reports the context inactive, nothing is sent and no result
                // is reported, so the prompt stays open.
                if (!LifecycleUtils.isActivate(mContext)) {
                    return;
                }
                YmmProgressDialog loading = new YmmProgressDialog(mContext);
                loading.show();
                OrderConfirmWPProtocolService orderConfirmWPProtocolService = ServiceManager.getService(OrderConfirmWPProtocolService.class);
                // The last argument is 1 when the box is checked and 2 when not; the ids and
                // pay-time type come straight from the info.
                OrderConfirmWPProtocolRequest request = new OrderConfirmWPProtocolRequest(authAgreeInfo.orderId,
                        authAgreeInfo.itemId, authAgreeInfo.payTimeType,
                        cbProtocol.isChecked() ? 1 : 2);
                // Business success reports true whatever the checkbox state, and an error reports
                // false; both close the progress dialog first.
                orderConfirmWPProtocolService.confirmWhitePayProtocolResp(request).enqueue(mContext, new YmmSilentCallback<BaseResponse>() {
                    @Override
                    public void onBizSuccess(BaseResponse data) {
                        loading.dismiss();
                        dismiss(true);
                        Ymmlog.i(TAG, "onBizSuccess");
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                        loading.dismiss();
                        dismiss(false);
                        Ymmlog.i(TAG, "onError");
                    }
                });
            }
        });
    }


    /**
     * The callback runs before closing, so a listener sees the result while the dialog or activity
     * is still open.
     */
    private void dismiss(boolean confirm) {
        if (confirmProtocolCallback != null) {
            confirmProtocolCallback.onResult(confirm);
        }
        // With a dialog set, only the fragment is dismissed; without one, a non-finishing host
        // activity is finished, and a non-Activity context is left open.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        } else{
            if (mContext instanceof Activity) {
                if(!((Activity) mContext).isFinishing()){
                    ((Activity) mContext).finish();
                }
            }
        }
    }

    /**
     * Checked selects notifyMessageWithBT and unchecked selects notifyMessageWithoutBT; it runs
     * once from parseData and again on each row toggle.
     */
    private void setTitle(MYDAuthAgreeInfo authAgreeInfo, boolean checked) {
        String title;
        if (checked) {
            title = authAgreeInfo.notifyMessageWithBT;
            tvContent.setText(title);
        } else {
            title = authAgreeInfo.notifyMessageWithoutBT;
            tvContent.setText(title);
        }
    }

    private void setProtocolText(MYDAuthAgreeInfo authAgreeInfo) {
        // Html.fromHtml renders tags in the checkbox message, so styled spans show as formatted
        // text.
        tvProtocol.setText(Html.fromHtml(authAgreeInfo.btCheckboxMessage));
        tvProtocol.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Ymmlog.i(TAG, "setProtocolText = " + authAgreeInfo.btProtocolUrl);
                // Router.route can yield null, in which case the tap opens nothing.
                Intent intent = Router.route(mContext, UriFactory.web(authAgreeInfo.btProtocolUrl, ""));
                if (intent == null) {
                    return;
                }
                mContext.startActivity(intent);
            }
        });
        // Matches the default used by parseData for the first message, so text and checkbox start
        // in agreement.
        cbProtocol.setChecked(authAgreeInfo.btDefaultChecked);

        // A tap on the row flips the box and swaps the message: a default of true shows
        // notifyMessageWithBT, and one tap unchecks it and shows notifyMessageWithoutBT.
        llCbProtocol.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Ymmlog.i(TAG, "setProtocolText" + cbProtocol.isChecked());
                cbProtocol.setChecked(!cbProtocol.isChecked());
                setTitle(authAgreeInfo, cbProtocol.isChecked());
            }
        });

    }

    /**
     * Hosts implement this to receive the final choice: true on confirm, or for the confirm types
     * the checkbox state.
     */
    public interface MYDConfirmProtocolCallback {

        void onResult(boolean confirm);
    }
}
