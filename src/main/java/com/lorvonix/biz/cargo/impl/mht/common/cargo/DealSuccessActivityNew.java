/*
 * Shows a window for a closed cargo deal, built from the PhoneDealModel that buildIntent packs,
 * and turns the driver's typed freight (plus a deposit when the model's freight-optimize flag is
 * on) into a place-order request. Two MoneyTextWatcher instances write the typed amounts into the
 * shared fields subNum and minNum, recompute resultNum and redraw the net-freight line through
 * formatMoney. The order button validates those fields, routes to the place-order page with
 * amounts multiplied by 100 and finishes. The continue button either opens a feedback page for a
 * result, handled in onActivityResult, or opens the posting board. A voice notice plays on open,
 * capped per account by a SharedPreferences counter, and is stopped by every button, by onStop and
 * by close.
 */
package com.lorvonix.biz.cargo.impl.mht.common.cargo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.mht.event.CloseSuggestOnBusyEvent;
import com.lorvonix.biz.cargo.impl.mht.model.PhoneDealModel;
import com.lorvonix.biz.cargo.impl.mht.state.sendCargo.SendCargoUtil;
import com.lorvonix.biz.cargo.impl.mht.util.MediaPlayerUtil;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.util.AnimationUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.host.api.order.pay.PlaceOrderModel;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.ResourceUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * Back press is ignored, so the window leaves only through close, the order button, or the
 * continue and feedback paths.
 */
public class DealSuccessActivityNew extends CommonCargoActivity implements View.OnClickListener {
    public static final String PAGE_NAME = "Manhattan_Simplify_DealWindow";
    /**
     * Request code for the feedback page; onActivityResult finishes this window for any result
     * under it.
     */
    public static final int REQUEST_CODE_FEEDBACK_AND_CONTINUE = 1;
    /**
     * Used as the log tag when isFreightValid fails to parse.
     */
    private static String TAG = DealSuccessActivityNew.class.getSimpleName();
    private Context mContext;
    private TextView departureTv;
    private ImageView mHeadImgView;
    private TextView mDetailOthres;
    private View mTopLayout;
    private View mBottomTipsLayout;
    private EditText mDeptEditView;
    private RelativeLayout mDeptLayout;
    private TextView mFinalMoneyView;
    private TextView freightTitleTv;
    private EditText freightRangeTipEt;
    private TextView freightTipsTv;
    private TextView mContinueGoTv;
    private TextView mPaygoTv;
    /**
     * 1 is logged as "CargoList"; every other value is logged as "DriverCargoDetail".
     */
    private int mPageType;
    private View bottomPaddingView;
    private PhoneDealModel mPhoneModel;
    /**
     * Last freight amount typed, written by the freight watcher (isSub true); 0 until something is
     * typed.
     */
    long subNum = 0;
    /**
     * Last deposit amount typed, written by the deposit watcher (isSub false).
     */
    long minNum = 0;
    /**
     * Freight minus deposit, e.g. 3000 - 200 = 2800. It goes negative while the deposit exceeds
     * the freight; the order button then stops with a toast.
     */
    long resultNum = 0;
    /**
     * Taken from showFreightOptimize; true means the deposit input and the net-freight line are
     * shown and the order needs both amounts.
     */
    boolean isBothCheck = true;
    private String mResultStr;
    WeakReference<MediaPlayer> mediaPlayerRF = new WeakReference<>(new MediaPlayer());
    /**
     * Deposit bounds, inclusive, checked by isValidInput and shown in its toast.
     */
    int mDepositMin = 50;
    int mDepositMax = 1000;

    /**
     * The extra key "phoneModel" must match the one read in onCreate.
     */
    public static Intent buildIntent(Context context, PhoneDealModel phoneModel) {
        Intent intent = new Intent(context, DealSuccessActivityNew.class);
        intent.putExtra("phoneModel", phoneModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mht_taklsuccess_number_call_new);
        mPhoneModel = getIntent().getParcelableExtra("phoneModel");
        // Without an order DTO nothing can be shown, so the window closes before any view is
        // looked up.
        if (mPhoneModel.cargoOrderDTO == null) {
            finish();
            return;
        }
        mContext = this;
        mPageType = mPhoneModel.fromPage;
        isBothCheck = mPhoneModel.cargoOrderDTO.showFreightOptimize;
        departureTv = findViewById(R.id.tv_departure);
        mHeadImgView = findViewById(R.id.iv_head_info);
        mDetailOthres = findViewById(R.id.mht_detail_others);
        mTopLayout = findViewById(R.id.talk_success_top_layout);
        mDeptLayout = findViewById(R.id.rl_dj_layout);
        mDeptEditView = findViewById(R.id.et_dj_range_tip);
        mFinalMoneyView = findViewById(R.id.tv_final_money);
        mBottomTipsLayout = findViewById(R.id.bottom_tips);
        freightTitleTv = findViewById(R.id.tv_freight_title);
        freightRangeTipEt = findViewById(R.id.et_freight_range_tip);
        freightTipsTv = findViewById(R.id.tv_freight_tips);
        bottomPaddingView = findViewById(R.id.v_bottom_padding);
        if (isBothCheck) {
            // Draws the initial net-freight line, with all three amounts at 0.
            formatMoney();
            mDeptLayout.setVisibility(View.VISIBLE);
            mFinalMoneyView.setVisibility(View.VISIBLE);
        } else {
            mDeptLayout.setVisibility(View.GONE);
            mFinalMoneyView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mPhoneModel.cargoOrderDTO.headImgUrl)) {
            ImageLoader.with(this).load(ConfigUtil.getFileServerUrl(mPhoneModel.cargoOrderDTO.headImgUrl))
                    .placeHolder(R.drawable.mht_deal_default_icon).centerCrop().round(5).into(mHeadImgView);

        }
        formatDest();
        mDetailOthres.setText(mPhoneModel.cargoOrderDTO.cargoDetailOthers);
        freightTitleTv.setText(mPhoneModel.cargoOrderDTO.freightTitle + "：");
        mContinueGoTv = findViewById(R.id.tv_continue_go);
        mPaygoTv = findViewById(R.id.tv_pay_go);
        mContinueGoTv.setOnClickListener(this);
        mPaygoTv.setOnClickListener(this);
        freightRangeTipEt.setHint(getString(R.string.mht_freight_hint, mPhoneModel.cargoOrderDTO.freightMinLimit, mPhoneModel.cargoOrderDTO.freightMaxLimit));
        // A tip that is null, empty or only whitespace hides the tips block and shows the bottom
        // padding view in its place.
        if (TextUtils.isEmpty(mPhoneModel.cargoOrderDTO.freightTip) || mPhoneModel.cargoOrderDTO.freightTip.trim().isEmpty()) {
            mBottomTipsLayout.setVisibility(View.GONE);
            bottomPaddingView.setVisibility(View.VISIBLE);
        } else {
            freightTipsTv.setText(mPhoneModel.cargoOrderDTO.freightTip);
            mBottomTipsLayout.setVisibility(View.VISIBLE);
            bottomPaddingView.setVisibility(View.GONE);
        }
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayAudioNotice();
                YmmLogger.commonLog().page(PAGE_NAME)
                        .elementId(PAGE_NAME + "_Close")
                        .param("fromPage", mPageType == 1 ? "CargoList" : "DriverCargoDetail")
                        .param("cargo_id", mPhoneModel.cargoId)
                        .tap()
                        .enqueue();
                // From the cargo detail page the window shrinks away before finishing; from
                // anywhere else it finishes at once.
                if (mPhoneModel.fromPage == SendCargoUtil.PAGE_CARGO_DETAIL) {
                    showAnimationBeforeClose();
                } else {
                    finish();
                }
                // finish only schedules the close, so the feedback page can still be opened here;
                // unlike the continue button, no result is requested.
                if (isBothCheck && mPhoneModel.keepLookGoodsButton != null && !TextUtils.isEmpty(mPhoneModel.keepLookGoodsButton.feedbackSchemeSrc)) {
                    Intent intent = Router.route(mContext, Uri.parse(mPhoneModel.keepLookGoodsButton.feedbackSchemeSrc));
                    if (intent != null) {
                        ApiManager.getImpl(IPluginController.class).startActivity(mContext, intent);
                        overridePendingTransition(0, 0);
                    }
                }
            }
        });
        mDeptEditView.addTextChangedListener(new MoneyTextWatcher(false));
        freightRangeTipEt.addTextChangedListener(new MoneyTextWatcher(true));

        YmmLogger.commonLog().page(PAGE_NAME).elementId("pageview")
                .param("fromPage", mPageType == 1 ? "CargoList" : "DriverCargoDetail")
                .param("cargo_id", mPhoneModel.cargoId)
                .view()
                .enqueue();
        // Posted on every creation.
        EventBus.getDefault().post(new CloseSuggestOnBusyEvent());
        // Runs last, after the model and views are ready.
        startPlayAudioNotice();
    }

    /**
     * 格式化目的地
     */
    private void formatDest() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(mPhoneModel.cargoOrderDTO.cargoLineStart)
                .append(" → ").append(mPhoneModel.cargoOrderDTO.cargoLineEnd);
        departureTv.setText(builder);
    }

    /**
     * Clears the top layout's background, then animates it toward the bottom-right screen corner
     * with a duration argument of 300 and finishes only when the animation ends.
     */
    private void showAnimationBeforeClose() {
        mTopLayout.setBackgroundColor(ResourceUtils.getColor(PluginCargoContextUtil.get(), R.color.transparent));
        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        Point endPos = new Point(screenWidth, screenHeight);

        AnimationUtil.scaleDownAndMove(
                mTopLayout,
                endPos,
                300,
                new AnimationUtil.Callback() {
                    @Override
                    public void onAnimationEnd() {
                        finish();
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onClick(View v) {
        if (v == mContinueGoTv) {
            stopPlayAudioNotice();
            YmmLogger.commonLog().page(PAGE_NAME).elementId(PAGE_NAME + "_ContinueSearch")
                    .param("fromPage", mPageType == 1 ? "CargoList" : "DriverCargoDetail")
                    .param("cargo_id", mPhoneModel.cargoId)
                    .tap()
                    .enqueue();
            // With a feedback scheme, the feedback page opens for a result and this window
            // finishes once that result arrives. Otherwise the posting board opens and this window stays.
            if (isBothCheck && mPhoneModel.keepLookGoodsButton != null && !TextUtils.isEmpty(mPhoneModel.keepLookGoodsButton.feedbackSchemeSrc)) {
                Intent intent = Router.route(mContext, Uri.parse(mPhoneModel.keepLookGoodsButton.feedbackSchemeSrc));
                if (intent != null) {
                    ApiManager.getImpl(IPluginController.class)
                            .startActivityForResult(this, intent, REQUEST_CODE_FEEDBACK_AND_CONTINUE, null);
                    overridePendingTransition(0, 0);
                }
            } else {
                // The window is not finished on this path and stays under the posting board.
                startActivity(Router.route(this, Uri.parse("ymm://view/postingboard")));
            }

        } else if (v == mPaygoTv) {
            stopPlayAudioNotice();
            if (!isBothCheck) {
                // Checked before isFreightValid, so empty input gets its own message.
                if (TextUtils.isEmpty(freightRangeTipEt.getText().toString())) {
                    ToastUtil.showToast(mContext, "请输入" + mPhoneModel.cargoOrderDTO.freightTitle);
                    return;
                }

                if (!isFreightValid()) {
                    ToastUtil.showToast(mContext, getString(R.string.mht_enter_valide_freight, mPhoneModel.cargoOrderDTO.freightMinLimit, mPhoneModel.cargoOrderDTO.freightMaxLimit));
                    return;
                }
                YmmLogger.commonLog().page(PAGE_NAME).elementId(PAGE_NAME + "_Order")
                        .param("fromPage", mPageType == 1 ? "CargoList" : "DriverCargoDetail")
                        .param("cargo_id", mPhoneModel.cargoId)
                        .tap()
                        .enqueue();
                Intent intent = Router.route(this, Uri.parse("ymm://trade/placeorder"));
                PlaceOrderModel placeOrderModel = new PlaceOrderModel();
                placeOrderModel.cargoId = mPhoneModel.cargoId;
                placeOrderModel.referPage = mPhoneModel.cargoOrderDTO.referPage;
                // Cannot throw here, since isFreightValid already parsed the same text. The amount
                // is multiplied by 100, e.g. 3000 becomes 300000.
                placeOrderModel.totalFreight = Long.parseLong(freightRangeTipEt.getText().toString()) * 100;
                intent.putExtra("extra_page_data", placeOrderModel);
                startActivity(intent);
                finish();
            } else {
                // isEmptyInput has already shown the toast for the first empty field.
                if (isEmptyInput()) {
                    return;
                }

                // The deposit is checked first and the || short-circuits, so at most one range
                // toast appears.
                if (!isValidInput(mDeptEditView, mDepositMax, mDepositMin) || !isValidInput(freightRangeTipEt, mPhoneModel.cargoOrderDTO.freightMaxLimit, mPhoneModel.cargoOrderDTO.freightMinLimit)) {
                    return;
                }
                // A deposit above the freight would leave a negative net freight on the order.
                if (resultNum < 0) {
                    ToastUtil.showToast(mContext, "定金不能大于" + mPhoneModel.cargoOrderDTO.freightTitle);
                    return;
                }

                YmmLogger.commonLog().page(PAGE_NAME).elementId(PAGE_NAME + "_Order")
                        .param("fromPage", mPageType == 1 ? "CargoList" : "DriverCargoDetail")
                        .param("cargo_id", mPhoneModel.cargoId)
                        .tap()
                        .enqueue();

                Intent intent = Router.route(this, Uri.parse("ymm://trade/placeorder"));
                PlaceOrderModel placeOrderModel = new PlaceOrderModel();
                placeOrderModel.cargoId = mPhoneModel.cargoId;
                placeOrderModel.referPage = mPhoneModel.cargoOrderDTO.referPage;
                placeOrderModel.totalFreight = NumberUtil.getLong(freightRangeTipEt.getText().toString()) * 100;
                // The deposit is trimmed before parsing and also multiplied by 100, e.g. 200
                // becomes 20000.
                placeOrderModel.payingDeposit = NumberUtil.getInteger(mDeptEditView.getText().toString().trim()) * 100;
                // resultNum comes from the watchers, not from the fields read above; the cast
                // applies before the multiplication.
                placeOrderModel.netFreight = (int) resultNum * 100;
                intent.putExtra("extra_page_data", placeOrderModel);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * One instance per input: isSub true watches the freight field, false the deposit field.
     */
    private class MoneyTextWatcher implements TextWatcher {
        boolean isSub;

        public MoneyTextWatcher(boolean isSub) {
            this.isSub = isSub;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both branches recompute resultNum = subNum - minNum, e.g. freight 1500 and deposit
            // 100 give 1400. Text that NumberUtil.getLong cannot read is parsed with the fallback
            // argument 0.
            if (isSub) {
                subNum = NumberUtil.getLong(s.toString(), 0);
                resultNum = subNum - minNum;
            } else {
                minNum = NumberUtil.getLong(s.toString(), 0);
                resultNum = subNum - minNum;
            }
            // Redrawn on every keystroke, even when the net-freight line is hidden.
            formatMoney();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void formatMoney() {
        // The resource is filled with the net, the freight and the deposit, in that order.
        mResultStr = PluginCargoContextUtil.get().getResources().getString(R.string.mht_deal_final_money, resultNum + "", subNum+"", minNum+"");
        SpannableStringBuilder builder = new SpannableStringBuilder(mResultStr);
        // Color and bold cover the first (digits of resultNum + 1) characters, e.g. for 1400 the
        // range 0 to 5.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8000")), 0, String.valueOf(resultNum).length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(resultNum).length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mFinalMoneyView.setText(builder);
    }

    private boolean isFreightValid() {
        // A parse failure leaves -1, which then fails the range check unless freightMinLimit is
        // negative.
        long freight = -1;
        try {
            freight = Long.parseLong(freightRangeTipEt.getText().toString());
        } catch (NumberFormatException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        // Both limits are inclusive, e.g. with limits 500 and 20000, 500 passes and 300 fails.
        return freight >= mPhoneModel.cargoOrderDTO.freightMinLimit && freight <= mPhoneModel.cargoOrderDTO.freightMaxLimit;
    }

    /**
     * 获取SP存储Key，根据个人账户来生成
     */
    public static String getAudioPlayedTimesSPKey() {
        // The account service is queried twice; a null or empty user id leaves only the prefix as
        // the key.
        String userId = TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId()) ? "" :
                ApiManager.getImpl(AccountService.class).getUserId();
        return "audio_played_times_" + userId;
    }

    /**
     * 播放语音通知，每个账号最多播放三次
     */
    private void startPlayAudioNotice() {
        // The count is stored in the "subscribe_info" preferences under the per-account key and
        // read once, before playback starts.
        int audioPlayedTimes = SharedPreferenceUtil.get(this, "subscribe_info", getAudioPlayedTimesSPKey(), 0);
        if (audioPlayedTimes >= 3) {
            return;
        }
        if (!TextUtils.isEmpty(mPhoneModel.cargoOrderDTO.freightTipVoiceUrl)) {
            // Any notice already playing is stopped before the new one starts.
            MediaPlayerUtil.getInstance().stopPlayAudioNotice();
            MediaPlayerUtil.getInstance().startPlayAudioNotice(mPhoneModel.cargoOrderDTO.freightTipVoiceUrl, new MediaPlayerUtil.Callback() {
                @Override
                public void onPrepared() {
                    // The count goes up only once the player is prepared, so a voice that never
                    // prepares does not use up one of the plays.
                    SharedPreferenceUtil.put(DealSuccessActivityNew.this, "subscribe_info", getAudioPlayedTimesSPKey(), audioPlayedTimes + 1);
                }
            });
        }
    }

    /**
     * 停止播放语音通知
     */
    private void stopPlayAudioNotice() {
        MediaPlayerUtil.getInstance().stopPlayAudioNotice();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen silences the notice.
        stopPlayAudioNotice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player held by the weak reference if it is still reachable.
        MediaPlayer mediaPlayer = mediaPlayerRF.get();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    /**
     * Both bounds are inclusive, and the text is parsed twice. The toast is chosen by which field
     * is passed; the freight toast always shows the model's limits, not the max and min arguments.
     */
    public boolean isValidInput(final EditText editText, final long max, final long min) {
        boolean isValid = NumberUtil.getLong(editText.getText().toString()) >= min
                && NumberUtil.getLong(editText.getText().toString())<= max;
        if (!isValid) {
            if (editText == freightRangeTipEt) {
                ToastUtil.showToast(mContext, getString(R.string.mht_enter_valide_freight, mPhoneModel.cargoOrderDTO.freightMinLimit, mPhoneModel.cargoOrderDTO.freightMaxLimit));
            } else {
                ToastUtil.showToast(mContext, getString(R.string.mht_enter_valide_deposit, mDepositMin, mDepositMax));
            }
        }
        return isValid;
    }

    /**
     * Returns true when a field is missing. The deposit is checked before the freight, so only one
     * toast appears.
     */
    public boolean isEmptyInput() {
        boolean isEmptyInput = true;
        if (TextUtils.isEmpty(mDeptEditView.getText().toString())) {
            ToastUtil.showToast(mContext, "请输入定金");
        } else if (TextUtils.isEmpty(freightRangeTipEt.getText().toString())) {
            ToastUtil.showToast(mContext, "请输入" + mPhoneModel.cargoOrderDTO.freightTitle);
        } else {
            isEmptyInput = false;
        }
        return isEmptyInput;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FEEDBACK_AND_CONTINUE && resultCode == RESULT_OK) {
            // On RESULT_OK the posting board is opened before this window finishes.
            startActivity(Router.route(DealSuccessActivityNew.this, Uri.parse("ymm://view/postingboard")));
        }
        // Any other result under this request code also closes the window, with no posting board.
        if (requestCode == REQUEST_CODE_FEEDBACK_AND_CONTINUE) {
            finish();
        }
    }
}
