/*
 * Shows a bottom-anchored payment sheet for one order and reports how the payment ended to a
 * static ResultCallback. buildIntent packs the order parameters, initData reads them back, and
 * initViewData asks the presenter to load the payment data. The loaded response arrives through
 * the IConfirmPayView methods: showConfirmPay shows the amount and selected account,
 * showParsswordSet swaps the sheet into password-setup mode, and showInputPassword opens
 * InputPassWordDialog. Account picking and password setup return through onActivityResult.
 * payStatus and orderNo collect the outcome, and onDestroy delivers it once to mPayCallback and
 * then clears it.
 */
package com.lorvonix.biz.order.impl.pay.cashier;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.host.api.order.pay.ResultCallback;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseActivity;
import com.lorvonix.biz.order.impl.common.tab.drawable.SDWrapper;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.MBUrlTextView;
import com.lorvonix.biz.order.impl.pay.model.ConfirmPayNetResponse;
import com.lorvonix.biz.order.impl.pay.model.PayAccount;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.UiTools;

import java.util.ArrayList;

public class ConfirmNormalPayActivity extends MvpBaseActivity implements IConfirmPayView {

    /**
     * Request codes that onActivityResult uses to tell the password-setup screen apart from the
     * account picker.
     */
    private static final int SETTING_PASSWORD = 101;
    private static final int SELECT_ACCOUNT_REQUEST = 100;

    private TextView mTitle;
    private TextView mBtn;
    private View vAmount;
    private TextView mTradeAmout;
    private TextView tvAmountTip;
    private View mAccoutLayout;
    private TextView mLeftAmount;
    private TextView mAccountName;
    private MBUrlTextView mLeftTip;
    private String mOrderId;
    private String mApplyId;
    private String mClickFromType;
    private long mSignsubjectid;
    private long mCouponId;
    private View iv_close;
    private TextView mSetPasswordTip;
    private ArrayList<PayAccount> mPayAccountList;
    private PayAccount mCurrAccount;
    private ConfirmPayNetResponse mData;
    private int mRemainPayTime;
    private int hasCloseDialog;
    private RelativeLayout llRecharge;
    private TextView tvAccount;
    private TextView tvAccountOpenAddress;
    private TextView tvCopy;
    private RelativeLayout mRLPayTitle;
    private RelativeLayout mRlAccountDetail;
    /**
     * Starts at 1, which onDestroy reports as cancelled unless setErrorCode or the password dialog
     * callback replaces it.
     */
    private int payStatus = 1;
    /**
     * Stays empty unless the password dialog callback returns a String result, and is passed
     * unchanged to mPayCallback in onDestroy.
     */
    private String orderNo = "";
    /**
     * Static, so it is shared by every instance and must be set through setCallback before the
     * sheet finishes; onDestroy clears it after one report.
     */
    public static ResultCallback mPayCallback;

    @Override
    public ConfirmPayPresenter createPresenter() {
        return new ConfirmPayPresenter();
    }

    public static void setCallback(ResultCallback callback) {
        mPayCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cashier theme has to be applied before super.onCreate
        StyleUtil.setCashierDialogTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
    }

    /**
     * The extra keys here must match the ones read in initData; the coupon id travels under the
     * lower-case key "couponid".
     */
    public static Intent buildIntent(Context context, String orderId, String clickFromType,
                                     String applyId, long signSubjectId, long couponId, int remainPayTime,
                                     int hasCloseDialog) {
        Intent intent = new Intent(context, ConfirmNormalPayActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("clickFromType", clickFromType);
        intent.putExtra("applyId", applyId);
        intent.putExtra("signSubjectId", signSubjectId);
        intent.putExtra("couponid", couponId);
        intent.putExtra("remainPayTime", remainPayTime);
        intent.putExtra("hasCloseDialog", hasCloseDialog);
        return intent;
    }

    @Override
    public void initData(Intent intent) {
        mOrderId = intent.getStringExtra("order_id");
        // Without an order id only a toast is shown, and the remaining fields keep their default
        // values (null strings, 0 ids).
        if (TextUtils.isEmpty(mOrderId)) {
            ToastCompat.make(this, "order_id=null", Toast.LENGTH_LONG).show();
            return;
        }
        mApplyId = intent.getStringExtra("applyId");
        mClickFromType = intent.getStringExtra("clickFromType");
        mSignsubjectid = intent.getLongExtra("signSubjectId", 0);
        mCouponId = intent.getLongExtra("couponid", 0);
        mRemainPayTime = intent.getIntExtra("remainPayTime", 0);
        hasCloseDialog = intent.getIntExtra("hasCloseDialog", 0);
        // Resets the outcome to cancelled for each newly read intent.
        payStatus = 1;
    }

    @Override
    public void initView() {
        // Turns the activity window into a full-width sheet, 400dp high, pinned to the bottom of
        // the screen.
        if(getWindow()!=null){
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 400));
            getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
        mBtn = (TextView) findViewById(R.id.btn);
        iv_close = (View) findViewById(R.id.iv_close);
        mLeftTip = (MBUrlTextView) findViewById(R.id.leftTip);
        llRecharge = (RelativeLayout) findViewById(R.id.ll_recharge);
        mTitle = (TextView) findViewById(R.id.title_tv);
        vAmount = findViewById(R.id.ll_tradeAount);
        mTradeAmout = (TextView) findViewById(R.id.tradeAount);
        tvAmountTip = (TextView) findViewById(R.id.v_amount_tip);
        mLeftAmount = (TextView) findViewById(R.id.leftAmount);
        mAccountName = (TextView) findViewById(R.id.accountName);
        mAccoutLayout = findViewById(R.id.accountLayout);
        // The account row and account details stay hidden until showConfirmPay has data to fill
        // them.
        mAccoutLayout.setVisibility(View.GONE);
        mSetPasswordTip = (TextView) findViewById(R.id.setPasswordTip);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvAccountOpenAddress = (TextView) findViewById(R.id.tv_account_open_address);
        tvCopy = (TextView) findViewById(R.id.tv_copy);
        mRLPayTitle = (RelativeLayout) findViewById(R.id.rl_pay_title);
        mRlAccountDetail = (RelativeLayout) findViewById(R.id.rl_account_detail);
        mRlAccountDetail.setVisibility(View.GONE);
    }

    /**
     * Loads with the ids read in initData; the same call is repeated after password setup returns.
     */
    @Override
    public void initViewData() {
        ((ConfirmPayPresenter) mPresenter).loadData(this, mOrderId, mApplyId, mCouponId, mClickFromType, hasCloseDialog);
    }

    @Override
    public void bindView() {
        YmmLogger.commonLog().page("Long_tail_apply_Payment").elementId("Confirmation_Payment_Bullet_View").view().enqueue();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirm_normal_pay_layout;
    }

    @Override
    public void showContentView() {
        hideLoading();
    }

    @Override
    public void showEnterViewLoading() {
        showLoading();
    }

    @Override
    public void showConfirmPay(final ConfirmPayNetResponse data) {
        // Kept for the close handler, payDetainDialog and updateCurrAccount, which all read it
        // later.
        mData = data;
        mAccoutLayout.setVisibility(View.VISIBLE);
        mRlAccountDetail.setVisibility(View.VISIBLE);
        vAmount.setVisibility(View.VISIBLE);
        mSetPasswordTip.setVisibility(View.GONE);
        SpannableString keyword_ss = new SpannableString("¥" + data.tradeAmountStr);
        // Only index 0..1, the currency sign, gets the 16dp size; for "¥12.50" the digits keep the
        // layout's text size.
        keyword_ss.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTradeAmout.setText(keyword_ss);
        tvAmountTip.setText(data.tradeAmountDes);

        // The first account is chosen by default only when none is selected yet, so showing this
        // view again after password setup keeps an account picked earlier.
        if (mCurrAccount == null && data.payAccountList != null && !data.payAccountList.isEmpty()) {
            mCurrAccount = data.payAccountList.get(0);
        }
        // The listener captures this response, so a later showConfirmPay call replaces it with one
        // bound to the newer data.
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("Long_tail_apply_Payment").elementId("click_confirm_pay").tap().enqueue();
                ((ConfirmPayPresenter) mPresenter).proccessBtnClickPay(data);
            }
        });

        // mPayAccountList is assigned only after this call, so on the first display
        // updateAccountList returns early and the list's isSelected flags stay as delivered.
        updateCurrAccount(mCurrAccount);
        mBtn.setText("立即付款");
        mTitle.setText("确认付款");
        mPayAccountList = data.payAccountList;
        // Opens AccountListActivity with the current list, trade amount and recharge tips; the
        // chosen account comes back under SELECT_ACCOUNT_REQUEST.
        UiTools.wrap(mAccoutLayout).interval(1500).clicks(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("Long_tail_apply_Payment").elementId("view_accounts").tap().enqueue();
                startActivityForResult(
                        AccountListActivity.buildIntent(getContext(), mPayAccountList, data.tradeAmount, data.rechargeTips),
                        SELECT_ACCOUNT_REQUEST);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("Long_tail_apply_Payment").elementId("close_confirm_pay").tap().enqueue();
                // The retention dialog appears only when the response carries popupText; otherwise
                // closing simply finishes the sheet.
                if (mData != null && !TextUtils.isEmpty(mData.popupText)) {
                    payDetainDialog();
                } else {
                    ConfirmNormalPayActivity.this.finish();
                }
            }
        });
    }

    /**
     * "放弃支付" returns RESULT_OK with payCanceled=true and finishes, while payStatus is left
     * untouched, so onDestroy still reports it. "继续支付" only dismisses the dialog.
     */
    private void payDetainDialog() {
        MBCommonDialogHelper
                .function()
                .setTitle("提示")
                .setContent(mData.popupText)
                .setCancelable(true)
                .setMaxLines(10)
                .setCancelableOnTouchOutside(true)
                .addButton(new NegativeButton() {
                    public String buttonText() {
                        return "放弃支付";
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        super.onClick(dialog);
                        Intent intent = new Intent();
                        intent.putExtra("payCanceled", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                })
                .addButton(new PositiveButton() {
                    public String buttonText() {
                        return "继续支付";
                    }

                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(this)
                .show();
    }

    /**
     * A null account is ignored. Otherwise the account list flags are synced by name, and the
     * previous selection's flag is cleared before the new account is marked. The text, copy action
     * and button state are then refreshed. mData must already be set, because the balance is
     * compared with mData.tradeAmount.
     */
    private void updateCurrAccount(final PayAccount account) {

        if (account == null) {
            return;
        }
        updateAccountList(account);
        mCurrAccount.isSelected = false;
        mAccountName.setText(account.accountName);
        mLeftAmount.setText(account.accountRestMoneyDescription);
        tvAccount.setText("充值账户：" + account.rechargeAccount);
        tvAccountOpenAddress.setText(account.accountBankDescription);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the recharge account of the account bound at this call, not whatever is
                // selected later.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("account", account.rechargeAccount);
                cmb.setPrimaryClip(mClipData);
                ToastUtil.showToast(getActivity(), "复制成功");
            }
        });
        account.isSelected = true;
        mCurrAccount = account;

        // Accounts that cannot be selected get a grey background and an unclickable pay button;
        // selectable ones get an orange one.
        if (mCurrAccount.canSelect) {
            mBtn.setBackground(SDWrapper.getCorner(Color.parseColor("#FA871E"), DisplayUtils.dip2px(this, 8)));
        } else {
            mBtn.setBackground(SDWrapper.getCorner(Color.parseColor("#D9D9D9"), DisplayUtils.dip2px(this, 8)));
        }
        mBtn.setClickable(mCurrAccount.canSelect);
        // A balance below the amount shows the recharge panel. For example, accountRestMoney 50
        // against tradeAmount 80 shows the panel, while 80 against 80 hides it.
        if (mCurrAccount != null && mCurrAccount.accountRestMoney < mData.tradeAmount) {
            llRecharge.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRLPayTitle.getLayoutParams();
            // Moves the title block up 10dp while the recharge panel is visible; the else branch
            // and showParsswordSet put the margin back to 0.
            layoutParams.topMargin = -ScreenUtils.dp2px(this, 10);
            mRLPayTitle.setLayoutParams(layoutParams);
            mLeftTip.setText(mData.rechargeTips, "#666666", new MBUrlTextView.OnClickUrlListener() {
                @Override
                public void onUrlListener(String url) {
                    YmmLogger.commonLog().page("Long_tail_apply_Payment").elementId("see_how_to_recharge").tap().enqueue();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // Network URLs are opened through a web page URI, and any other string is
                    // parsed as an app scheme.
                    Intent intent = Router.route(ConfirmNormalPayActivity.this, URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url));
                    startActivity(intent);
                }
            });
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRLPayTitle.getLayoutParams();
            layoutParams.topMargin = 0;
            mRLPayTitle.setLayoutParams(layoutParams);
            llRecharge.setVisibility(View.GONE);
        }

    }

    /**
     * Marks as selected every list entry whose accountName equals the given one. An empty name
     * leaves every entry unselected, and duplicate names are all selected.
     */
    private void updateAccountList(PayAccount account) {
        if (account == null || mPayAccountList == null) {
            return;
        }
        PayAccount accountTem = null;
        for (int i = 0; i < mPayAccountList.size(); i++) {
            accountTem = mPayAccountList.get(i);
            if (accountTem != null) {
                if (!TextUtils.isEmpty(account.accountName) && account.accountName.equals(accountTem.accountName)) {
                    accountTem.isSelected = true;
                } else {
                    accountTem.isSelected = false;
                }
            }
        }
    }

    @Override
    public void showParsswordSet(final ConfirmPayNetResponse data) {
        // Switches the same sheet into password-setup mode, hiding the amount, account and
        // recharge parts.
        final String jumpUrl = data.setPasswordUrlScheme;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRLPayTitle.getLayoutParams();
        layoutParams.topMargin = 0;
        mRLPayTitle.setLayoutParams(layoutParams);
        mAccoutLayout.setVisibility(View.GONE);
        mRlAccountDetail.setVisibility(View.GONE);
        vAmount.setVisibility(View.GONE);
        llRecharge.setVisibility(View.GONE);
        mSetPasswordTip.setVisibility(View.VISIBLE);
        mTitle.setText("设置支付密码");
        mBtn.setText("设置支付密码");
        // Clickable is set explicitly because updateCurrAccount may have disabled the button for
        // an unselectable account.
        mBtn.setClickable(true);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("Long_tail_apply_Payment").elementId("click_set_password").tap().enqueue();
                Intent intent = Router.route(ConfirmNormalPayActivity.this, URLUtil.isNetworkUrl(jumpUrl) ? UriFactory.web(jumpUrl, "") : Uri.parse(jumpUrl));
                // Whatever the result code, returning here makes onActivityResult reload the data.
                startActivityForResult(intent, SETTING_PASSWORD);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("Long_tail_apply_Payment").elementId("close_set_password").tap().enqueue();
                // Closing in this mode goes back to the confirm view built from the same response
                // instead of finishing.
                showConfirmPay(data);
            }
        });

        YmmLogger.commonLog().page("Long_tail_apply_Payment").elementId("Setting_Password_View").view().enqueue();
    }

    /**
     * Builds on the launching intent's extras and adds the selected account, so mCurrAccount must
     * be non-null when this is called.
     */
    @Override
    public void showInputPassword(ConfirmPayNetResponse response) {
        Bundle extras = getIntent().getExtras();

        extras.putString("accountId", mCurrAccount.accountId);
        extras.putString("find_url", response.resetPasswordUrlScheme);
        extras.putString("click_from_type", mClickFromType);
        extras.putString("applyId", mApplyId);
        extras.putLong("signSubjectId", mSignsubjectid);
        extras.putLong("couponid", mCouponId);
        extras.putString("walletAccountType", mCurrAccount.walletAccountType);
        extras.putInt("remainPayTime", mRemainPayTime);

        try {
            Intent intent = InputPassWordDialog.buildIntent(ConfirmNormalPayActivity.this, extras);
            // The callback stores the status and any String order number for onDestroy. Status 0
            // finishes the sheet only while it is still active, and status 514 finishes it
            // unconditionally.
            InputPassWordDialog.setCallback(new ResultCallback() {
                @Override
                public void onResult(int status, String msg, Object result) {
                    payStatus = status;
                    if (result != null && result instanceof String) {
                        orderNo = (String) result;
                    }
                    if (status == 0) {
                        if (!LifecycleUtils.isActive(ConfirmNormalPayActivity.this)) {
                            return;
                        }
                        finish();
                    }
                    if (status == 514) {
                        finish();
                    }
                }
            });
            // The password dialog is started with FLAG_ACTIVITY_NEW_TASK instead of
            // startActivityForResult, so its outcome arrives only through the callback above.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (IllegalStateException e) {
            Ymmlog.e("InputPassWordDialog", "1 error : " + e.getMessage());
        }
    }

    @Override
    public void setErrorCode(int errorCode) {
        // Overwrites the outcome that onDestroy will report, without closing the sheet.
        payStatus = errorCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked account is applied only on RESULT_OK with data. A return from password setup
        // reloads everything whatever the result code, so the new response decides which mode is
        // shown.
        if (requestCode == SELECT_ACCOUNT_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                PayAccount account = data.getParcelableExtra("selectedAccount");
                updateCurrAccount(account);
            }
        } else if (requestCode == SETTING_PASSWORD) {
            ((ConfirmPayPresenter) mPresenter).loadData(this, mOrderId, mApplyId, mCouponId, mClickFromType, hasCloseDialog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports only when a callback was registered. Statuses 0, 1 and -1 get the titles
        // success, cancelled and failed, and any other value, such as 514, keeps the default
        // "支付异常".
        if (mPayCallback != null) {
            String title = "支付异常";
            switch (payStatus) {
                case 0:
                    title = "支付成功";
                    break;
                case 1:
                    title = "支付取消";
                    break;
                case -1:
                    title = "支付失败";
                    break;
            }
            mPayCallback.onResult(payStatus, title, orderNo);
            // Cleared so a later instance does not report to the same callback again.
            mPayCallback = null;
        }
    }
}
