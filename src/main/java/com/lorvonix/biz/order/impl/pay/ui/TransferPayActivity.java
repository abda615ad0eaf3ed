/*
 * Transfer-money screen: it shows the payee's avatar and name, reads an amount, and an optional
 * remark and linked order, then hands them to a TransferPayContact.Presenter. buildIntent packs
 * the caller and payee details into extras that parseIntentData reads back in onCreate. A
 * presenter is then created, views are bound, and initData loads the avatar and asks the presenter
 * for transfer orders. The amount watcher, order picker and updateFooter together enable the pay
 * button only when an order is set and the amount is above zero. Results from the pay flow
 * (request 10000) open TransferPayResultActivity, and a successful return from that screen closes
 * this one.
 */
package com.lorvonix.biz.order.impl.pay.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.RoundImageView;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.pay.model.PaySoftKeyBoardListener;
import com.lorvonix.biz.order.impl.pay.model.TransferOrderVOInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.StringUtil;
import com.lorvonix.lib.util.UiTools;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

/**
 * @describe 转账支付页
 */
public class TransferPayActivity extends CommonOrderActivity implements View.OnClickListener, TransferPayContact.View {
    /**
     * These keys are shared by buildIntent and parseIntentData, so renaming one side breaks the
     * handoff.
     */
    private static final String KEY_TRANSFER_USER_ID = "KEY_TRANSFER_USER_ID";
    private static final String KEY_TO_TRANSFER_USER_ID = "KEY_TO_TRANSFER_USER_ID";
    private static final String KEY_TO_TRANSFER_USER_NAME = "KEY_TO_TRANSFER_USER_NAME";
    private static final String KEY_TO_TRANSFER_USER_NICK = "KEY_TO_TRANSFER_USER_NICK";
    private static final String KEY_TO_TRANSFER_IMAGE_URL = "KEY_TO_TRANSFER_IMAGE_URL";
    /**
     * Used for TransferPayResultActivity. It must stay distinct from the 10000 code handled in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PAY_RESULT = 100;
    private String mUserId;
    private String mTransferUserId;
    private String mTransferName;
    private String mTransferNickName;
    private String mTransferIconUrl;

    private TransferPayContact.Presenter mPresenter;
    private ScrollView svTransfer;
    private RoundImageView ivUser;
    private TextView tvUserName;
    private EditText edTransferMoney;
    private TextView tvTransferTips;
    private TextView tvOrderRouteLine;
    private TextView tvNoOrderTips;
    private TextView tvTransferPay;
    private View vRouteLine;

    /**
     * Transfer remark, null until the remark dialog returns one. It is passed to toTransferPay as
     * it stands.
     */
    private String mRemarkInfo;

    public static Intent buildIntent(Context context, String userId,
                                     String transferUserId,
                                     String transferIconUrl, String transferName,
                                     String transferNickName) {
        AppMethodBeat.i(207086);
        Intent intent = new Intent(context, TransferPayActivity.class);
        intent.putExtra(KEY_TRANSFER_USER_ID, userId);
        intent.putExtra(KEY_TO_TRANSFER_USER_ID, transferUserId);
        intent.putExtra(KEY_TO_TRANSFER_USER_NAME, transferName);
        intent.putExtra(KEY_TO_TRANSFER_USER_NICK, transferNickName);
        intent.putExtra(KEY_TO_TRANSFER_IMAGE_URL, transferIconUrl);

        // Keeps the class name of the explicit component but swaps its package for
        // PluginUtil.getPackageName(). The null check returns the intent unchanged if no component
        // is set.
        ComponentName component = intent.getComponent();
        if (component == null) {
            AppMethodBeat.o(207086);
            return intent;
        }
        intent.setComponent(new ComponentName(PluginUtil.getPackageName(), component.getClassName()));
        AppMethodBeat.o(207086);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(207087);
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_pay_layout);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        // Order matters here. initData reads the parsed extras and calls the presenter, and the
        // amount watcher it installs also uses the presenter, so both must exist first.
        parseIntentData();
        mPresenter = new TransferPayPresenter(this);
        initView();
        initData();
        AppMethodBeat.o(207087);
    }

    private void parseIntentData() {
        AppMethodBeat.i(207088);
        Intent intent = getIntent();
        mUserId = intent.getStringExtra(KEY_TRANSFER_USER_ID);
        mTransferUserId = intent.getStringExtra(KEY_TO_TRANSFER_USER_ID);
        mTransferName = intent.getStringExtra(KEY_TO_TRANSFER_USER_NAME);
        mTransferNickName = intent.getStringExtra(KEY_TO_TRANSFER_USER_NICK);
        mTransferIconUrl = intent.getStringExtra(KEY_TO_TRANSFER_IMAGE_URL);
        AppMethodBeat.o(207088);
    }

    private void initView() {
        AppMethodBeat.i(207089);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(207079);
                finish();
                AppMethodBeat.o(207079);
            }
        });
        svTransfer = findViewById(R.id.sv_transfer);
        ivUser = findViewById(R.id.iv_user_avatar);
        tvUserName = findViewById(R.id.tv_user_name);
        edTransferMoney = findViewById(R.id.et_transfer_money);
        tvTransferTips = findViewById(R.id.tv_transfer_tips);
        tvOrderRouteLine = findViewById(R.id.tv_order_route_line);
        tvNoOrderTips = findViewById(R.id.tv_no_order_tips);
        tvTransferPay = findViewById(R.id.tv_transfer_pay);
        vRouteLine = findViewById(R.id.rl_cur_route_line);
        PaySoftKeyBoardListener.setListener(this, new PaySoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                AppMethodBeat.i(207081);
                if (getWindow() == null) {
                    AppMethodBeat.o(207081);
                    return;
                }
                // The scroll to the bottom is posted to the decor view's queue instead of running
                // at once, so it runs after the work already pending on the UI thread when the
                // keyboard appears.
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(207080);
                        svTransfer.fullScroll(ScrollView.FOCUS_DOWN);
                        AppMethodBeat.o(207080);
                    }
                });
                AppMethodBeat.o(207081);
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
        AppMethodBeat.o(207089);
    }

    /**
     * Returns null, empty or short text unchanged. Longer text keeps its first maxLength
     * characters plus "..."; for example, "ABCDEFGH" with 6 gives "ABCDEF...".
     */
    public String truncString(String content, int maxLength) {
        AppMethodBeat.i(207090);
        if (!TextUtils.isEmpty(content) && content.length() > maxLength) {
            content = content.substring(0, maxLength) + "...";
            AppMethodBeat.o(207090);
            return content;
        }
        AppMethodBeat.o(207090);
        return content;
    }

    /**
     * temp holds the full text seen in onTextChanged, which afterTextChanged then checks. Only
     * text typed into the amount field reaches it.
     */
    private TextWatcher edTransferWatcher = new TextWatcher() {
        private CharSequence temp;//变化后的文本内容
        private int selectionStart;//光标开始位置
        private int selectionEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            //sequence：变化后的所有文本 （包括未改变的文本）
            //start: 开始位置
            //before: 被替换的原文本长度
            //count: 新文本长度

            temp = sequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            AppMethodBeat.i(207082);
            // The cursor is read after the edit, so the character just typed sits at
            // selectionStart - 1.
            selectionStart = edTransferMoney.getSelectionStart();
            selectionEnd = edTransferMoney.getSelectionEnd();

            // More than two significant decimals removes the character just typed. For example,
            // typing 4 at the end of "1.23" gives "1.234" with the cursor at 5, so delete(4, 5)
            // restores "1.23". Trailing zeros don't count, so "1.230" is kept.
            if (getNumberDecimalDigits(temp.toString()) > 2) {
                //删除多余输入的文字
                editable.delete(selectionStart - 1, selectionEnd);
            }
            // Runs on every change, so the pay button follows the amount. It can enable only while
            // the presenter holds a current order.
            updateFooter(mPresenter.getCurrentTransferOrder() == null ? false : true, mPresenter.getCurrentTransferOrder());
            AppMethodBeat.o(207082);
        }
    };

    private void initData() {
        AppMethodBeat.i(207091);
        ImageLoader.with(this)
                .load(ConfigUtil.getFileServerUrl(mTransferIconUrl))
                .centerCrop()
                .transform(BmpTransformCompat.RoundCorner(this, 5))
                .placeHolder(ContextCompat.getDrawable(this, R.drawable.avatar_placeholder))
                .into(ivUser);

        //真名和昵称都有时一起显示，各自最长6个字，多出部分用...代替
        if (TextUtils.isEmpty(mTransferName) || TextUtils.isEmpty(mTransferNickName)) {
            tvUserName.setText(truncString(mTransferName, 6));
        } else {
            tvUserName.setText(getString(R.string.transfer_name, truncString(mTransferName, 6), truncString(mTransferNickName, 6)));
        }
        // These three views share onClick as their listener through UiTools, all with the same
        // 1500 ms interval.
        UiTools.wrap(tvTransferTips)
                .interval(1500L)
                .clicks(this);
        UiTools.wrap(tvTransferPay)
                .interval(1500L)
                .clicks(this);
        UiTools.wrap(vRouteLine)
                .interval(1500L)
                .clicks(this);

        edTransferMoney.addTextChangedListener(edTransferWatcher);
        // The numeric arguments are passed as given. showTransferOrder and updateFooter are the
        // contract view methods this activity implements.
        mPresenter.getTransferOrders(1, 1, mTransferUserId);

        YmmLogger.commonLog()
                .page("im_transfer")
                .elementPageView()
                .view()
                .enqueue();
        AppMethodBeat.o(207091);
    }

    /**
     * @param num 判断金额小数点后两位
     * @return 去掉末尾零后的小数位数
     */
    public static int getNumberDecimalDigits(String num) {
        AppMethodBeat.i(207092);
        int decimal = 0;//小数点位数
        int digits = 0;
        // Counts decimals after dropping trailing zeros. "1.230" gives 2, "1.00" gives 0, and "12"
        // or "1." give 0 because split yields one part. Text with two dots yields three parts and
        // also gives 0.
        String[] n = num.split("\\.");
        if (n.length == 2) {
            //定义一个循环判断是否以零结尾，如果为true就去掉重新判断是否以为零结尾直到不以零结尾为止
            while (n[1].endsWith("0")) {
                n[1] = n[1].substring(0, n[1].length() - 1);
            }
            digits = n[1].length();
            decimal = digits;
        }
        AppMethodBeat.o(207092);
        return decimal;
    }


    @Override
    public void onClick(View view) {
        AppMethodBeat.i(207093);
        if (view.getId() == R.id.tv_transfer_pay) {
            YmmLogger.commonLog()
                    .page("im_transfer")
                    .elementId("transfer_money")
                    .tap()
                    .enqueue();
            // The raw text is validated by the presenter first; only then is it parsed to a double
            // and paid together with the current remark.
            if (mPresenter.checkMoney(edTransferMoney.getText().toString())) {
                mPresenter.toTransferPay(StringUtil.toDouble(edTransferMoney.getText().toString()), mRemarkInfo);
            }
        } else if (view.getId() == R.id.tv_transfer_tips) {
            YmmLogger.commonLog()
                    .page("im_transfer")
                    .elementId("modify_remark")
                    .tap()
                    .enqueue();
            // The remark dialog opens pre-filled with the current remark. Its callback replaces
            // mRemarkInfo and refreshes the label.
            TransferPayRemarkDialog.Builder dialog = new TransferPayRemarkDialog.Builder();
            dialog.setParams(mRemarkInfo);
            dialog.setOnTransferPayRemarkCallback(new TransferPayRemarkDialog.Builder.OnTransferPayRemarkCallback() {
                @Override
                public void onRemarkInfo(String remarkInfo) {
                    AppMethodBeat.i(207083);
                    mRemarkInfo = remarkInfo;
                    updateRemarkView();
                    AppMethodBeat.o(207083);
                }
            });
            dialog.show(this);
        } else if (view.getId() == R.id.rl_cur_route_line) {
            YmmLogger.commonLog()
                    .page("im_transfer")
                    .elementId("more_order")
                    .tap()
                    .enqueue();
            // Picking an order in this dialog makes it the presenter's current order. The footer
            // is then refreshed as enabled and the order row redrawn.
            TransferPayMoreRoutelineDialog dialog = new TransferPayMoreRoutelineDialog(this);
            dialog.setOnSendWayBillListener(new TransferPayMoreRoutelineDialog.OnSendWayBillListener() {
                @Override
                public void onSend(TransferOrderVOInfo info) {
                    AppMethodBeat.i(207084);
                    YmmLogger.commonLog()
                            .page("im_transfer")
                            .elementId("choose_order")
                            .tap()
                            .enqueue();
                    mPresenter.setCurrentTransferOrder(info);
                    updateFooter(true, info);
                    showTransferOrder(info);
                    AppMethodBeat.o(207084);
                }
            });
            dialog.setTransferUserId(mTransferUserId);
            dialog.show();
        }
        AppMethodBeat.o(207093);
    }

    private void updateRemarkView() {
        AppMethodBeat.i(207094);
        if (!TextUtils.isEmpty(mRemarkInfo)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mRemarkInfo);
            // The color span is exclusive at its end, so the edit label appended next keeps the
            // view's default color.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, mRemarkInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append("  修改");
            tvTransferTips.setText(spannableStringBuilder);
        } else {
            // An empty or null remark falls back to the prompt text.
            tvTransferTips.setText("添加转账说明");
        }
        AppMethodBeat.o(207094);
    }


    @Override
    public void showTransferOrder(TransferOrderVOInfo transferOrder) {
        AppMethodBeat.i(207095);
        // A null order hides the whole route row.
        if (transferOrder != null) {
            vRouteLine.setVisibility(View.VISIBLE);
            // The location is cut to 18 characters, then a space is added, and the pair is bolded.
            // Because the bold span is exclusive at its end, the status appended after it is not
            // bolded.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(truncString(transferOrder.location, 18));
            spannableStringBuilder.append(" ");
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(transferOrder.orderStatus)) {
                int labelLength = transferOrder.orderStatus.length();
                int start = spannableStringBuilder.length();
                // start and end are taken before the append, so the status spans cover exactly the
                // appended label.
                int end = start + labelLength;
                spannableStringBuilder.append(transferOrder.orderStatus);
                //类型标签
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(this, 12)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvOrderRouteLine.setText(spannableStringBuilder);
        } else {
            vRouteLine.setVisibility(View.GONE);
        }
        AppMethodBeat.o(207095);
    }

    @Override
    public void updateFooter(boolean enable, TransferOrderVOInfo transferOrder) {
        AppMethodBeat.i(207096);
        if (enable) {
            // The no-order hint shows exactly when enable is false.
            tvNoOrderTips.setVisibility(View.GONE);
        } else {
            tvNoOrderTips.setVisibility(View.VISIBLE);
        }
        if (enable) {
            // Unparsable text parses as 0, so the button stays disabled. For example, "0" disables
            // it and "0.01" enables it.
            double money = StringUtil.toDouble(edTransferMoney.getText().toString(), 0);
            tvTransferPay.setEnabled(money > 0 ? true : false);
        } else {
            tvTransferPay.setEnabled(false);
        }

        AppMethodBeat.o(207096);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(207097);
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10000 with RESULT_OK moves to the result screen, passing the returned data or an
        // empty intent. Any other result for 10000 shows a failure or cancel toast.
        if (requestCode == 10000) {
            if (resultCode == RESULT_OK) {
                toPayResult(data != null ? data : new Intent());
            } else {
                ToastCompat.make(this, "支付失败或取消", Toast.LENGTH_LONG).show();
            }
        }else if(requestCode==REQUEST_CODE_PAY_RESULT&&resultCode==RESULT_OK){
            finish();
        }
        AppMethodBeat.o(207097);
    }

    private void toPayResult(Intent intent) {
        AppMethodBeat.i(207098);
        if(mPresenter!=null){
            mPresenter.updateCargoPayStatus();
        }
        // The incoming intent is reused, so its extras travel on together with order_no. order_no
        // is "" when the presenter has no pay info.
        intent.putExtra("order_no",mPresenter.getPayInfo()!=null?mPresenter.getPayInfo().orderNo:"");
        intent.setClass(this, TransferPayResultActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PAY_RESULT);
        AppMethodBeat.o(207098);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
