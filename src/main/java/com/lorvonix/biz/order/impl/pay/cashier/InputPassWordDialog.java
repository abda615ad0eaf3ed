/*
 * Shows a bottom-anchored activity that collects a payment password and submits it either as a
 * withdrawal or as an order payment, then reports the outcome through a static ResultCallback.
 * Callers call setCallback, then start the activity with an intent from buildIntent. onCreate and
 * onNewIntent both run process, which loads the extras into fields, looks up the views and
 * attaches listeners. When PasswordView reports a full password, the submit method for the current
 * dialog type shows a progress dialog, sends the request, and finishes or adapts the screen based
 * on the response. Certain error codes replace the password input with an inflated tip panel whose
 * buttons report a cancel and close the activity.
 */
package com.lorvonix.biz.order.impl.pay.cashier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.host.api.order.pay.ResultCallback;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.drawable.SDWrapper;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.PasswordView;
import com.lorvonix.biz.order.impl.pay.PayService;
import com.lorvonix.biz.order.impl.pay.model.CashierPayResponse;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;
import com.lorvonix.lib.scheme.Router;

import java.util.HashMap;
import java.util.Map;

/**
 * Result codes passed to mPayCallback are 0 on success with the order number, 2 on failure or on
 * the tip panel's retry button, and -1 when the tip panel's find or back button is used. On the
 * payment path, -260 and 514 errors pass the server error code itself.
 */
public class InputPassWordDialog extends PluginInterceptActivity {
    private PasswordView mPasswordLayout;
    private ViewStub mErrorTipViewStub;
    private View mBack;

    /**
     * Static, so it is shared by every instance and must be set before launch. onDestroy sets it
     * to null, so responses that arrive later pass the null checks without reporting anything.
     */
    public static ResultCallback mPayCallback;

    private String mOrderId;
    private String mAccountId;
    private String mFindPasswordScheme;
    private String mClickFromType;
    private String mApplyId;
    /**
     * getInt without a default, so a missing key yields 0.
     */
    private int mRemainPayTime;
    private TextView mForgetPassword;
    /**
     * A value of 1 selects the withdrawal request. Any other value, including the default 0 when
     * the key is absent, selects the order payment request.
     */
    private int mDialogType;
    private String mBankName;
    private long mTradeAmount;
    private long mSignSubjectId;
    private String walletAccountType;
    /**
     * Created lazily by showLoading and reused for every later request.
     */
    YmmProgressDialog ymmpd;
    private long mCouponId;

    /**
     * The bundle is stored under the key "bundle", which is the only key initData reads.
     */
    public static Intent buildIntent(Context context, Bundle bundle) {
        AppMethodBeat.i(206907);
        Intent intent = new Intent(context, InputPassWordDialog.class);
        intent.putExtra("bundle", bundle);
        AppMethodBeat.o(206907);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(206908);
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_layout);
        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());
        if (getWindow() != null) {
            // A full-width, content-height window pinned to the bottom makes the activity look
            // like a bottom sheet. showInputFiveTimeErrorTip later resizes it to a fixed height.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        process(getIntent());
        AppMethodBeat.o(206908);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.i(206909);
        super.onNewIntent(intent);
        // setIntent is required because initData reads getIntent() rather than the parameter, so
        // without it a reused instance would parse the old extras.
        setIntent(intent);
        process(intent);
        AppMethodBeat.o(206909);
    }

    private void process(Intent intent) {
        AppMethodBeat.i(206910);

        if (intent == null) {
            finish();
        } else {
            // initData must run before initView, because initView builds the forget-password link
            // text from mFindPasswordScheme.
            initData();
            initView();
            bindView();
            YmmLogger.commonLog()
                    .page("Long_tail_apply_Payment")
                    .elementId("Enter_Payment_Password_Bomb_View")
                    .view()
                    .enqueue();
        }
        AppMethodBeat.o(206910);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(206911);
        super.onDestroy();
        mPayCallback = null;
        AppMethodBeat.o(206911);
    }

    public static void setCallback(ResultCallback callback) {
        mPayCallback = callback;
    }

    private void initData() {
        AppMethodBeat.i(206912);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // With no bundle the fields keep their previous values (defaults on first creation), and
        // mDialogType stays 0, so a completed password takes the payment path.
        if (bundle == null) {
            AppMethodBeat.o(206912);
            return;
        }

        mDialogType = bundle.getInt("dialog_type", 0);
        // Example: with dialog_type 1, the withdrawal fields such as tradeAmount and bankName are
        // read, while mOrderId, mAccountId and mCouponId are left untouched.
        if (mDialogType == 1) {
            mTradeAmount = bundle.getLong("tradeAmount", 0);
            mSignSubjectId = bundle.getLong("signSubjectId", 0);
            mBankName = bundle.getString("bankName");
            mFindPasswordScheme = bundle.getString("find_url");
            walletAccountType = bundle.getString("walletAccountType");
            mRemainPayTime = bundle.getInt("remainPayTime");
        } else {
            mOrderId = bundle.getString("order_id");
            mAccountId = bundle.getString("accountId");
            walletAccountType = bundle.getString("walletAccountType");
            mFindPasswordScheme = bundle.getString("find_url");
            mClickFromType = bundle.getString("click_from_type");
            mApplyId = bundle.getString("applyId");
            mSignSubjectId = bundle.getLong("signSubjectId", 0);
            mCouponId = bundle.getLong("couponid", 0);
            mRemainPayTime = bundle.getInt("remainPayTime");
        }
        AppMethodBeat.o(206912);
    }

    private void initView() {
        AppMethodBeat.i(206913);

        mPasswordLayout = (PasswordView) findViewById(R.id.passwordlayout);
        mErrorTipViewStub = (ViewStub) findViewById(R.id.tipViewStub);
        mForgetPassword = findViewById(R.id.forgetPassword);
        mBack = findViewById(R.id.back);

        // The rounded top-corner background is applied only on API 23 and later. Older devices
        // keep the layout's own background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.inputLayout)
                    .setBackground(SDWrapper.getTop2Corner(
                            Color.parseColor("#ffffff"),
                            Color.parseColor("#ffffff"),
                            DisplayUtils.dip2px(this, 9))
                    );
        }

        // The link's href is filled from find_url. Taps are routed by the click listener set in
        // bindView.
        mForgetPassword.setText(Html.fromHtml(String.format("忘记密码？<a href=%s><font color='#280000'>点这里</font></a>", mFindPasswordScheme)));

        AppMethodBeat.o(206913);
    }

    private void bindView() {
        AppMethodBeat.i(206914);

        // In the normal state, back closes the screen without calling mPayCallback.
        // showInputFiveTimeErrorTip replaces this listener with one that reports -1.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(206892);
                YmmLogger.commonLog()
                        .page("Long_tail_apply_Payment")
                        .elementId("Close_password_entry_box")
                        .tap()
                        .enqueue();
                mPasswordLayout.hideSoftInputPanel();
                finish();
                AppMethodBeat.o(206892);
            }
        });
        mPasswordLayout.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordComplete() {
                AppMethodBeat.i(206893);
                if (mDialogType == 1) {
                    submitWithdraw();
                } else {
                    submitPasswordTopay();
                }
                mPasswordLayout.hideSoftInputPanel();
                AppMethodBeat.o(206893);
            }

            @Override
            public void passwordChange(String password) {

            }

            @Override
            public void keyEnterPress(String password, boolean isDel) {

            }
        });
        mForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(206894);
                YmmLogger.commonLog()
                        .page("Long_tail_apply_Payment")
                        .elementId("Click_Forget_Password")
                        .tap()
                        .enqueue();

                // The scheme is parsed directly, unlike the tip panel's find button, which wraps
                // network URLs with UriFactory.web. This activity stays open underneath.
                Intent forgetIntent = Router.route(InputPassWordDialog.this, Uri.parse(mFindPasswordScheme));
                startActivity(forgetIntent);
                AppMethodBeat.o(206894);
            }
        });

        AppMethodBeat.o(206914);
    }

    /**
     * Sends the password with the amount, bank and account type. showLoading runs before enqueue,
     * and onComplete hides the progress dialog again.
     */
    private void submitWithdraw() {
        AppMethodBeat.i(206915);
        String password = mPasswordLayout.getPassword();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("operationPassword", password);
        paramsMap.put("tradeAmount", mTradeAmount);
        paramsMap.put("signSubjectId", mSignSubjectId);
        paramsMap.put("bankName", mBankName);
        paramsMap.put("walletAccountType", walletAccountType);

        showLoading();
        ServiceManager.getService(PayService.class)
                .submitWithdraw(paramsMap)
                .enqueue(this, new YmmBizCallback<CashierPayResponse>(this) {
                    @Override
                    public void onBizSuccess(CashierPayResponse payResponse) {
                        AppMethodBeat.i(206895);
                        // The callback runs before the lifecycle check, so the caller learns of
                        // success even when the activity is no longer active. finish is only
                        // called while it is still active.
                        if (mPayCallback != null) {
                            mPayCallback.onResult(0, "支付成功", payResponse != null ? payResponse.orderNo : "");
                        }
                        if (!LifecycleUtils.isActive(InputPassWordDialog.this)) {
                            AppMethodBeat.o(206895);
                            return;
                        }
                        finish();
                        AppMethodBeat.o(206895);
                    }

                    @Override
                    public void onComplete(Call<CashierPayResponse> call) {
                        AppMethodBeat.i(206896);
                        // Hides the progress dialog opened before enqueue once the call completes.
                        super.onComplete(call);
                        hideLoading();
                        AppMethodBeat.o(206896);
                    }

                    @Override
                    public void onError(Call<CashierPayResponse> call, ErrorInfo error) {
                        AppMethodBeat.i(206897);
                        // The typed digits are cleared so the next attempt starts blank.
                        if (mPasswordLayout != null) {
                            mPasswordLayout.deleteAll();
                        }
                        // Unlike the payment path, this request detects the lockout from the
                        // errorCode in the response body, not from the ErrorInfo type and code.
                        if (error.getResponse() != null && error.getResponse().body() != null) {
                            CashierPayResponse response = (CashierPayResponse) error.getResponse().body();
                            // too many wrong password attempts: the lockout tip reports the result
                            if (response != null && response.errorCode == -1029) {
                                showInputFiveTimeErrorTip();
                                AppMethodBeat.o(206897);
                                return;
                            }
                        }
                        // Code 2 marks a failure, and the order number is always empty here.
                        if (mPayCallback != null) {
                            mPayCallback.onResult(2, error.getMessage(), "");
                        }
                        // Hands the error on to the base callback's default handling after the
                        // caller has been notified.
                        super.onError(call, error);
                        AppMethodBeat.o(206897);
                    }
                });
        AppMethodBeat.o(206915);
    }

    /**
     * Sends the password with order, account, coupon and timing data. signSubjectId, remainPayTime
     * and couponId fall back to 0 when absent. The string fields go in even when null, except
     * clickFromType, which is added only when non-empty.
     */
    private void submitPasswordTopay() {
        AppMethodBeat.i(206916);
        String password = mPasswordLayout.getPassword();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("payPassword", password);
        paramsMap.put("orderId", mOrderId);
        paramsMap.put("payAccountId", mAccountId);
        paramsMap.put("walletAccountType", walletAccountType);
        paramsMap.put("applyId", mApplyId);
        paramsMap.put("signSubjectId", mSignSubjectId);
        if (!TextUtils.isEmpty(mClickFromType)) {
            paramsMap.put("clickFromType", mClickFromType);
        }
        paramsMap.put("remainPayTime", mRemainPayTime);
        paramsMap.put("couponId", mCouponId);
        showLoading();
        ServiceManager.getService(PayService.class)
                .submitPassword(paramsMap)
                .enqueue(this, new YmmBizCallback<CashierPayResponse>(this) {
                    @Override
                    public void onBizSuccess(CashierPayResponse payResponse) {
                        AppMethodBeat.i(206900);
                        if (mPayCallback != null) {
                            mPayCallback.onResult(0, "支付成功", payResponse != null ? payResponse.orderNo : "");
                        }
                        // As in the withdrawal path, success is reported first, and routing and
                        // finish are skipped if the activity is no longer active.
                        if (!LifecycleUtils.isActive(InputPassWordDialog.this)) {
                            AppMethodBeat.o(206900);
                            return;
                        }
                        // Example: an http or https paySuccessUrlScheme is wrapped by
                        // UriFactory.web and opened as a web page. Any other scheme is parsed and
                        // routed as is. Without a URL the activity just finishes.
                        if (payResponse != null && !TextUtils.isEmpty(payResponse.paySuccessUrlScheme)) {
                            Intent intent = Router.route(InputPassWordDialog.this,
                                    URLUtil.isNetworkUrl(payResponse.paySuccessUrlScheme) ? UriFactory.web(payResponse.paySuccessUrlScheme, "") : Uri.parse(payResponse.paySuccessUrlScheme)
                            );
                            startActivity(intent);
                        }
                        finish();
                        AppMethodBeat.o(206900);
                    }

                    @Override
                    public void onComplete(Call<CashierPayResponse> call) {
                        AppMethodBeat.i(206901);
                        super.onComplete(call);
                        hideLoading();
                        AppMethodBeat.o(206901);
                    }

                    @Override
                    public void onError(Call<CashierPayResponse> call, ErrorInfo error) {
                        AppMethodBeat.i(206902);
                        if (mPasswordLayout != null) {
                            mPasswordLayout.deleteAll();
                        }
                        // Only error type 3 gets special handling. Its three codes each return
                        // before super.onError, and every other type or code falls through to the
                        // default handling.
                        if (error.getErrorType() == 3) {
                            // No callback is sent here. The tip panel's buttons report the result
                            // later.
                            if (error.getErrorCode() == -255) {
                                showInputFiveTimeErrorTip();
                                AppMethodBeat.o(206902);
                                return;
                            } else if (error.getErrorCode() == -260) {
                                // Shows the server message, or a fallback text when it is empty.
                                // It then posts a payment-list event to the React Native
                                // container, reports the raw code and message, and closes.
                                ToastUtil.showToast(InputPassWordDialog.this, TextUtils.isEmpty(error.getMessage()) ? "重复操作，请稍后再试～" : error.getMessage());

                                ReactNativeEvent reactNativeEvent = new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT,
                                        "ymm-transaction",
                                        "paymentlist_native_page_did_appear", null
                                );
                                IRNService irnService = ApiManager.getImpl(IRNService.class);
                                irnService.sendEventToContainer(reactNativeEvent);


                                if (mPayCallback != null) {
                                    mPayCallback.onResult(error.getErrorCode(), error.getMessage(), "");
                                }
                                finish();

                                AppMethodBeat.o(206902);
                                return;
                            } else if (error.getErrorCode() == 514) {
                                // Prefers the business response's errorMsg and falls back to the
                                // ErrorInfo message when that is empty or missing.
                                IResponse response = error.bizResponse();
                                String message = "";
                                if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                                    message = response.getErrorMsg();
                                } else {
                                    message = error.getMessage();
                                }
                                // The info dialog cannot be cancelled, so the caller is notified
                                // and the activity closes only when its single button is tapped.
                                MBCommonDialogHelper.info()
                                        .setTitle("提示")
                                        .setContent(message)
                                        .setMaxLines(10)
                                        .addButton(new PositiveButton() {
                                            @Override
                                            public String buttonText() {
                                                return "我知道了";
                                            }

                                            @Override
                                            public void onClick(MBDialog poppyLiteDialog) {
                                                AppMethodBeat.i(206899);
                                                poppyLiteDialog.dismiss();
                                                if (mPayCallback != null) {
                                                    mPayCallback.onResult(error.getErrorCode(), error.getMessage(), "");
                                                }
                                                finish();
                                                AppMethodBeat.o(206899);
                                            }

                                        })
                                        .setCancelable(false)
                                        .build(InputPassWordDialog.this)
                                        .show();

                                AppMethodBeat.o(206902);
                                return;
                            }
                        }
                        super.onError(call, error);
                        AppMethodBeat.o(206902);
                    }
                });
        AppMethodBeat.o(206916);
    }

    /**
     * Switches the screen from password entry to the lockout panel. A ViewStub can be inflated
     * only once, so this must run at most once per activity instance.
     */
    private void showInputFiveTimeErrorTip() {
        AppMethodBeat.i(206917);
        if (getWindow() != null) {
            // The window gets a fixed height in place of wrap-content so the inflated panel has
            // room.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 437));
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//隐藏键盘
        }
        // The password view is torn down and hidden along with the forget link, so no further
        // password can be submitted from this screen.
        mPasswordLayout.destory();
        mPasswordLayout.hideSoftInputPanel();
        mPasswordLayout.setVisibility(View.GONE);
        mForgetPassword.setVisibility(View.GONE);
        View view = mErrorTipViewStub.inflate();
        // Moves focus to the panel after the password input has been removed.
        view.requestFocus();
        View retry = view.findViewById(R.id.retry);
        View find = view.findViewById(R.id.find);

        retry.setBackground(SDWrapper.getCorner(
                Color.parseColor("#ffffff"),
                Color.parseColor("#cccccc"),
                DisplayUtils.dip2px(this, 8)));

        find.setBackground(SDWrapper.getCorner(
                Color.parseColor("#FA871E"),
                DisplayUtils.dip2px(this, 8)));

        YmmLogger.commonLog()
                .page("Long_tail_apply_Payment")
                .elementId("Password_Error_Tip_Box_view")
                .view()
                .enqueue();
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(206904);
                YmmLogger.commonLog()
                        .page("Long_tail_apply_Payment")
                        .elementId("Click_Tomorrow_to_try_again")
                        .tap()
                        .enqueue();

                // Retry still reports code 2 with a cancel message and closes. It does not reopen
                // password entry.
                if (mPayCallback != null) {
                    mPayCallback.onResult(2, "支付取消", "");
                }
                InputPassWordDialog.this.finish();
                AppMethodBeat.o(206904);
            }
        });
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(206905);
                YmmLogger.commonLog()
                        .page("Long_tail_apply_Payment")
                        .elementId("Click_retrieve_password")
                        .tap()
                        .enqueue();
                // Network URLs are opened as web pages through UriFactory.web, and other schemes
                // are parsed directly. The caller is then told the payment was cancelled.
                Intent forgetIntent = Router.route(InputPassWordDialog.this,
                        URLUtil.isNetworkUrl(mFindPasswordScheme) ? UriFactory.web(mFindPasswordScheme, "") : Uri.parse(mFindPasswordScheme)
                );
                startActivity(forgetIntent);

                if (mPayCallback != null) {
                    mPayCallback.onResult(-1, "支付取消", "");
                }
                InputPassWordDialog.this.finish();

                AppMethodBeat.o(206905);

            }
        });
        // Replaces the back listener set in bindView, so closing from the panel now reports -1 to
        // the caller.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(206906);
                YmmLogger.commonLog()
                        .page("Long_tail_apply_Payment")
                        .elementId("Close_password_error_prompt_box")
                        .tap()
                        .enqueue();
                if (mPayCallback != null) {
                    mPayCallback.onResult(-1, "支付取消", "");
                }
                InputPassWordDialog.this.finish();
                AppMethodBeat.o(206906);
            }
        });

        AppMethodBeat.o(206917);
    }

    /**
     * The dialog cannot be cancelled, so the user cannot dismiss it while a request is in flight.
     * show is skipped when it is already visible, so repeated calls never stack dialogs.
     */
    public void showLoading() {
        AppMethodBeat.i(206918);
        if (ymmpd == null) {
            ymmpd = new YmmProgressDialog(this);
        }
        ymmpd.setCancelable(false);
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
        AppMethodBeat.o(206918);
    }

    public void hideLoading() {
        AppMethodBeat.i(206919);
        // Any exception thrown by dismiss is ignored, so the calling network callback carries on.
        if (null != ymmpd && ymmpd.isShowing()) {
            try {
                ymmpd.dismiss();
            } catch (Exception e) {

            }
        }
        AppMethodBeat.o(206919);
    }
}
