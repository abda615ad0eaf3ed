/*
 * An activity shown as a bottom sheet where the user types a reason for voiding the current
 * account cancellation application and submits it. onCreate and onNewIntent both go through
 * process, which binds the views and click handlers. The cancel button logs a tap and closes the
 * activity. The confirm button logs a tap and sends the reason to the discard service. On success,
 * an info dialog shows the server message or a default thank-you text and closes the activity when
 * confirmed; on error, the activity closes at once.
 */
package com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * 账号销户作废本次申请dialog
 */
public class CompanyReceiptDiscardDialog extends PluginInterceptActivity {
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvTitle;
    private EditText etDiscardReason;
    private static final String NAME = CompanyReceiptDiscardDialog.class.getSimpleName();

    /**
     * An explicit intent with no extras is enough, because process only checks that the intent is
     * non-null.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, CompanyReceiptDiscardDialog.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_company_recetpt_dicard_auth_layout);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());

        // Full width with height fitted to the content, pinned to the bottom, which gives the
        // bottom-sheet look; skipped when there is no window.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        process(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it, then rebinds;
        // setOnClickListener keeps a single listener, so the handlers are replaced rather than
        // stacked.
        setIntent(intent);
        process(intent);
    }

    private void process(Intent intent) {
        // A null intent closes the activity before any view is bound.
        if (intent == null) {
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        etDiscardReason = (EditText) findViewById(R.id.ed_other_reason);
        tvLeft = (TextView) findViewById(R.id.tv_dialog_cancel);
        // The cancel button's background is one of two orange drawables, chosen by which app
        // client is running.
        if (AppClientUtil.isYMMApp()) {
            tvLeft.setBackgroundResource(R.drawable.bg_btn_orange);
        } else {
            tvLeft.setBackgroundResource(R.drawable.bg_btn_orange_hcb);
        }
        tvRight = (TextView) findViewById(R.id.tv_dialog_ensure);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a tap on page "logout_bottom" with element id "cancel"; the confirm button
                // logs "forsure" on the same page.
                YmmLogger.commonLog().page("logout_bottom").elementId("cancel").tap().enqueue();
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("logout_bottom").elementId("forsure").tap().enqueue();
                // Sends the typed text as it stands; an empty reason is not blocked here.
                toDiscardInfoService(etDiscardReason.getText().toString());
            }
        });
        // Focuses the reason field so the user can start typing at once.
        etDiscardReason.requestFocus();
    }

    private void toDiscardInfoService(String reason) {
        // Builds a request carrying only the reason and queues the discard call, with this
        // activity passed to both the call and the callback.
        CompanyReceiptService companyReceiptService = ServiceManager.getService(CompanyReceiptService.class);
        CompanyDiscardRequest companyDiscardRequest = new CompanyDiscardRequest(reason);
        companyReceiptService.discard(companyDiscardRequest).enqueue(this, new YmmBizCallback<BaseResponse>(this) {
            @Override
            public void onBizSuccess(BaseResponse baseResponse) {
                // Builds the dialog only while the activity is still active, because the reply can
                // arrive after it has been finished or destroyed.
                if (LifecycleUtils.isActive(CompanyReceiptDiscardDialog.this)) {
                    // Not cancelable, so the only way out is the confirm button, which both
                    // dismisses the dialog and finishes the activity; long server messages wrap up
                    // to 10 lines.
                    MBCommonDialogHelper.info()
                            .setContent(TextUtils.isEmpty(baseResponse.getErrorMsg()) ? "您的意见已反馈，感谢对平台的支持！" : baseResponse.getErrorMsg())
                            .setCancelable(false)
                            .setMaxLines(10)
                            .addButton(new PositiveButton() {
                                @Override
                                public String buttonText() {
                                    return "确定";
                                }

                                @Override
                                public void onClick(MBDialog dialog) {
                                    dialog.dismiss();
                                    CompanyReceiptDiscardDialog.this.finish();//提交反馈成功后退出页面
                                }
                            })
                            .build(CompanyReceiptDiscardDialog.this)
                            .show();
                }
            }

            @Override
            public void onComplete(Call<BaseResponse> call) {
                // Only defers to the superclass.
                super.onComplete(call);
            }

            @Override
            public void onError(Call<BaseResponse> call, ErrorInfo error) {
                // Logs the message when error info is present, then finishes the activity before
                // passing the error on to the superclass.
                if (error != null) {
                    Ymmlog.e("HostOrderServiceImpl", "onError() -> error.getMessage() = " + error.getMessage());
                }
                CompanyReceiptDiscardDialog.this.finish();//提交反馈出错时退出页面
                super.onError(call, error);
            }
        });

    }
}
