/*
 * Shows a popup with a title, optional HTML texts and up to two of the user's phone numbers, and
 * lets the user close it or go on to change those numbers. checkWindow asks the server whether the
 * popup may appear. When the answer allows it, it starts this activity through the plugin
 * controller with an intent from buildIntent, which carries the response as a parcelable extra.
 * The static mIsShow flag is set in onCreate and cleared in onDestroy, and stops a second popup
 * from being requested while one exists. The static listener given to setOnDismissClick is told
 * once, on destroy, and then dropped.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.model.CallAbnormalRemindResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CargoOkTradeApi;
import com.lorvonix.biz.cargo.impl.mht.state.RemindCallListener;
import com.lorvonix.biz.cargo.impl.mht.util.StringUtil;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberCallDialog;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberCallDialogActivity;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberEditPhoneNumberDialog;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberModifyDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.plugin.service.IPluginController;

import java.util.ArrayList;

public class CallAbnormalRemindActivity extends YmmCompatActivity {
    private static String TAG = "CallAbnormalRemindActivity";

    /**
     * Page name passed to every logging call in this class.
     */
    public static String PAGE_NAME = "Pn_calling";
    /**
     * Extras key shared by buildIntent, which writes the response, and initIntentData, which reads
     * it back.
     */
    public final static String VIRTUAL_ABNORMAL_PARAMS_RESPONSE = "virtual_abnormal_params_response";
    /**
     * Static, so it lives beyond any one instance until onDestroy calls it and clears it.
     */
    private static RemindCallListener mRemindCallListener;
    private LinearLayout mRootPop;
    /**
     * True only between onResume and onPause; background taps are ignored outside that window.
     */
    private boolean isResume;
    private CallAbnormalRemindResponse mCallRemindResponse;
    /**
     * Static flag shared by all instances and read by buildIntent, checkWindow and isShow.
     */
    private static boolean mIsShow;


    /**
     * Returns null while a popup is already showing, so callers must expect a null intent.
     */
    public static Intent buildIntent(Context context, CallAbnormalRemindResponse response) {
        AppMethodBeat.i(222066);
        if (mIsShow) {
            AppMethodBeat.o(222066);
            return null;
        } else {
            Intent intent = new Intent(context, CallAbnormalRemindActivity.class);
            intent.putExtra(VIRTUAL_ABNORMAL_PARAMS_RESPONSE, response);
            AppMethodBeat.o(222066);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(222067);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.virtual_pop_call_abnormal);
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("call_exception_alert")
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .param("userType", ApiManager.getImpl(AppInfoService.class).getAppUserType())
                .view().enqueue();
        // Set before initViews, so the flag is raised even when initViews finishes early;
        // onDestroy lowers it in either case.
        mIsShow = true;

        initViews();
        AppMethodBeat.o(222067);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(222068);
        super.onResume();
        isResume = true;
        AppMethodBeat.o(222068);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(222069);
        super.onDestroy();
        mIsShow = false;
        // The listener is called at most once and then nulled, so the static field holds no
        // reference after the popup is gone.
        if (null != mRemindCallListener) {
            mRemindCallListener.onDismiss();
            mRemindCallListener = null;
        }
        AppMethodBeat.o(222069);
    }

    private void initViews() {
        AppMethodBeat.i(222070);
        mRootPop = findViewById(R.id.rl_root_pop);
        // Starts with the popup card visible over a half-transparent dark background.
        setRootVisible(true);
        FrameLayout rlRoot = findViewById(R.id.rl_root);
        // A background tap finishes the activity only while it is resumed and the popup card is
        // hidden. That happens after the positive button hid it, so taps around a visible popup do
        // nothing.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(222061);
                if (isResume) {
                    if (mRootPop.getVisibility() == View.GONE) {
                        finish();
                    }
                }
                AppMethodBeat.o(222061);
            }
        });

        TextView tvTitle = findViewById(R.id.tv_call_abnormal_title);
        TextView tvMsg = findViewById(R.id.tv_call_abnormal_msg);
        TextView tvNumFirst = findViewById(R.id.tv_num_first);
        TextView tvNumSec = findViewById(R.id.tv_num_sec);
        View textNegative = findViewById(R.id.text_negative);
        View imgCancel = findViewById(R.id.img_close);
        TextView textPositive = findViewById(R.id.text_positive);
        TextView textAdvice = findViewById(R.id.text_advice);

        initIntentData(getIntent());
        // The activity finishes when no response arrived or when any of the four virtual-number
        // dialogs is already showing. Only a null response returns early, because the code below
        // dereferences it. With another dialog open, the views are still filled in while the
        // activity finishes.
        if (mCallRemindResponse == null
                || VirtualNumberEditPhoneNumberDialog.isShowing
                || VirtualNumberModifyDialog.isShowing
                || VirtualNumberCallDialog.isShowing
                || VirtualNumberCallDialogActivity.isShowing) {
            finish();
            if (mCallRemindResponse == null) {
                AppMethodBeat.o(222070);
                return;
            }
        }
        // A null or empty phone entry is shown as an empty string. When the list is empty, neither
        // number nor the button label is set here, and the positive button later does nothing.
        if (CollectionUtil.isNotEmpty(mCallRemindResponse.phones)) {
            String firstPhone = TextUtils.isEmpty(mCallRemindResponse.phones.get(0)) ? "" : mCallRemindResponse.phones.get(0);
            tvNumFirst.setText(StringUtil.addBlankForPhoneNumber(firstPhone));

            // Two or more numbers show the second one and label the button change_phone_number.
            // Exactly one number hides the second view and uses change_add_phone_number. Entries
            // beyond the second are never shown.
            if (mCallRemindResponse.phones.size() > 1) {
                tvNumSec.setVisibility(View.VISIBLE);
                String secPhone = TextUtils.isEmpty(mCallRemindResponse.phones.get(1)) ? "" : mCallRemindResponse.phones.get(1);
                tvNumSec.setText(StringUtil.addBlankForPhoneNumber(secPhone));
                textPositive.setText(getResources().getString(R.string.change_phone_number));
            } else {
                tvNumSec.setVisibility(View.GONE);
                textPositive.setText(getResources().getString(R.string.change_add_phone_number));
            }
        }
        tvTitle.setText(mCallRemindResponse.title);

        /*
        提示内容
         */
        if (TextUtils.isEmpty(mCallRemindResponse.preContent)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            // The content is rendered as HTML, with HtmlSizeLable handling tags the platform does
            // not know; empty content hides the view.
            tvMsg.setText(Html.fromHtml(mCallRemindResponse.preContent, null, new HtmlSizeLable()));
            tvMsg.setVisibility(View.VISIBLE);
        }

        /*
        建议语句
         */
        if (TextUtils.isEmpty(mCallRemindResponse.suffContent)) {
            textAdvice.setVisibility(View.GONE);
        } else {
            // Same handling as the content above: HTML with HtmlSizeLable, hidden when empty.
            textAdvice.setText(Html.fromHtml(mCallRemindResponse.suffContent, null, new HtmlSizeLable()));
            textAdvice.setVisibility(View.VISIBLE);
        }
        // Shared by the close icon and the negative button: it logs the tap and finishes, and
        // onDestroy then notifies the dismiss listener.
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(222062);
                YmmLogger.commonLog().page(PAGE_NAME)
                        .elementId("close_exception_alert_window")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .param("userType", ApiManager.getImpl(AppInfoService.class).getAppUserType())
                        .tap().enqueue();
                finish();
                AppMethodBeat.o(222062);
            }
        };
        imgCancel.setOnClickListener(dismissListener);
        textNegative.setOnClickListener(dismissListener);

        textPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(222063);
                if (CollectionUtil.isNotEmpty(mCallRemindResponse.phones)) {
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("modify_phoneNum_btn")
                            .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                            .param("userType", ApiManager.getImpl(AppInfoService.class).getAppUserType())
                            .tap().enqueue();
                    // CallPopWindow is an inner class, so it is created through the outer response
                    // instance. It gets its own list holding all current phones.
                    CallContactResponse response = new CallContactResponse();
                    CallContactResponse.CallPopWindow callPopWindow = response.new CallPopWindow();
                    response.callPopWindow = callPopWindow;
                    callPopWindow.callerPhones = new ArrayList<>();
                    callPopWindow.callerPhones.addAll(mCallRemindResponse.phones);
                    VirtualNumberDialogUtil.showVirtualNumberModifyDialog(CallAbnormalRemindActivity.this, response, null, null);
                    // Hides the card and clears the dim background so the modify dialog stands
                    // alone. The activity stays alive until a background tap or destroy.
                    setRootVisible(false);
                }
                AppMethodBeat.o(222063);
            }
        });
        AppMethodBeat.o(222070);
    }

    /**
     * Overwrites any earlier listener; only the last one set is called on destroy.
     */
    public static void setOnDismissClick(RemindCallListener callDialogListener) {
        mRemindCallListener = callDialogListener;
    }

    public static boolean isShow() {
        return mIsShow;
    }


    /**
     * A null intent, or one without the extra, leaves mCallRemindResponse null, which makes
     * initViews finish the activity.
     */
    private void initIntentData(Intent intent) {
        AppMethodBeat.i(222071);
        if (intent == null) {
            AppMethodBeat.o(222071);
            return;
        }
        mCallRemindResponse = intent.getParcelableExtra(VIRTUAL_ABNORMAL_PARAMS_RESPONSE);
        AppMethodBeat.o(222071);
    }

    /**
     * Visible means the card is shown over half-transparent black (#80000000); hidden means the
     * card is gone and the window background is fully transparent.
     */
    private void setRootVisible(boolean visible) {
        AppMethodBeat.i(222072);
        if (visible) {
            mRootPop.setVisibility(View.VISIBLE);
            if (getWindow() != null) {
                getWindow().getDecorView().setBackgroundColor(Color.parseColor("#80000000"));
            }
        } else {
            mRootPop.setVisibility(View.GONE);
            if (getWindow() != null) {
                getWindow().getDecorView().setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
        AppMethodBeat.o(222072);
    }

    @Override
    protected void onPause() {
        AppMethodBeat.i(222073);
        isResume = false;
        // Zero resource ids turn off the transition animation for this activity as it pauses or
        // closes.
        overridePendingTransition(0, 0);
        super.onPause();
        AppMethodBeat.o(222073);
    }

    public static void checkWindow(final Context context) {
        AppMethodBeat.i(222074);
        // Any error is ignored because onError is empty, so a failed request simply shows nothing.
        CargoOkTradeApi.checkCallRemindWindow().enqueue(new YmmBizCallback<CallAbnormalRemindResponse>(context) {
            @Override
            public void onBizSuccess(CallAbnormalRemindResponse result) {
                AppMethodBeat.i(222064);
                // The popup starts only when the server allows it (couldPop), at least one phone
                // is returned, and no popup is showing. The isShow check keeps buildIntent from
                // returning null here.
                if (result != null && result.couldPop && CollectionUtil.isNotEmpty(result.phones) && !CallAbnormalRemindActivity.isShow()) {
                    ApiManager.getImpl(IPluginController.class).startActivity(context,
                            DriverCargoIntentBuilder.replacePackage(CallAbnormalRemindActivity.buildIntent(context, result)));
                }
                AppMethodBeat.o(222064);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
            }
        });
        AppMethodBeat.o(222074);
    }


}
