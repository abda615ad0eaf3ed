/*
 * Shows a modal notice about buyout rules and keeps a per-day count and a lifetime count of how
 * often it was shown. BuyoutViolateRuleHelp posts an empty request and checks that the reply has
 * content, a link and a numeric second count. It then starts the activity with the reply as a
 * Parcelable extra and bumps the counts in MMKV under one key. isShowBuyoutDialog reads the same
 * record so callers can decide whether to fetch at all, and resetDialogMsgInfo clears it. Each
 * AppMethodBeat.i call is matched by an o call with the same id on every return path, including
 * early returns.
 */
package com.lorvonix.biz.cargomatch.common.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

import java.text.SimpleDateFormat;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Activity styled as a dialog whose close button is enabled only when a countdown set by the
 * server's showSecond ends. initView looks up the views, then initData fills them from the Intent
 * extra and starts the timer.
 */
public class BeyoutPriceNeedKnowDialogActivity extends YmmCompatActivity {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvBtn;
    /**
     * Reply read from the launching Intent in initData, and read again later by the content click
     * listener.
     */
    BuyoutViolateRuleResp buyoutViolateRuleResp;
    private CountDownTimer countDownTimer;
    /**
     * Intent extra key for the reply: intent() writes it and initData reads it.
     */
    public static String KEY_BUYOUT_VIOLATE_RULE_RESP = "BuyoutViolateRuleResp";
    /**
     * MMKV key for the BuyoutDialogShowInfo record. saveDialogMsg, isShowBuyoutDialog and
     * resetDialogMsgInfo all use it.
     */
    public static String KEY_BUTOUT_PRICE_NEED_KNOW_DIALOG_INFO = "BeyoutPriceNeedKnowDialogInfo";

    /**
     * Builds the launch Intent. The reply travels as a Parcelable, so its writeToParcel and Parcel
     * constructor must keep the same field order.
     */
    public static Intent intent(Context context, BuyoutViolateRuleResp buyoutViolateRuleResp) {
        AppMethodBeat.i(235025);
        Intent intent = new Intent(context, BeyoutPriceNeedKnowDialogActivity.class);
        intent.putExtra(KEY_BUYOUT_VIOLATE_RULE_RESP, buyoutViolateRuleResp);
        AppMethodBeat.o(235025);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(235026);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // Touches outside the window don't close it, which leaves the button as the way out along
        // with the back-key handling below.
        setFinishOnTouchOutside(false);

        // initView must run first, because initData writes text into the views it looks up.
        initView();
        initData();
        AppMethodBeat.o(235026);
    }

    private void initData() {
        AppMethodBeat.i(235027);
        // Without the extra there is nothing to show, so the activity closes at once.
        buyoutViolateRuleResp = getIntent().getParcelableExtra(KEY_BUYOUT_VIOLATE_RULE_RESP);
        if (buyoutViolateRuleResp == null) {
            finish();
            AppMethodBeat.o(235027);
            return;
        }
        if (buyoutViolateRuleResp != null && !TextUtils.isEmpty(buyoutViolateRuleResp.getTitle())) {
            mTvTitle.setText(buyoutViolateRuleResp.getTitle());
        }
        if (buyoutViolateRuleResp != null && !TextUtils.isEmpty(buyoutViolateRuleResp.getContent())) {
            // Content is HTML from the server and is rendered as styled text.
            mTvContent.setText(Html.fromHtml(buyoutViolateRuleResp.getContent()));
        }

        // showSecond is a decimal string: with "5" the timer runs 5000 ms and ticks every 1000 ms.
        // Long.valueOf throws NumberFormatException for a non-numeric value, which the helper
        // rejects before launching.
        countDownTimer = new CountDownTimer(Long.valueOf(buyoutViolateRuleResp.getShowSecond()) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                AppMethodBeat.i(234997);
                // Seconds are rounded up: with 4999 ms left, 4999 / 1000 + 1 gives 5s, so the
                // label counts from 5 down to 1 rather than from 4 to 0.
                mTvBtn.setText(Html.fromHtml("(" + (millisUntilFinished / 1000 + 1) + "s)我已阅读，关闭"));
                // Light grey while counting; onFinish switches the text to orange.
                mTvBtn.setTextColor(Color.parseColor("#FFCCCCCC"));
                AppMethodBeat.o(234997);
            }

            @Override
            public void onFinish() {
                AppMethodBeat.i(234998);
                mTvBtn.setText("我已阅读，关闭");
                // The button is enabled here, when the countdown has run out.
                mTvBtn.setEnabled(true);
                mTvBtn.setTextColor(Color.parseColor("#FFFA871E"));
                AppMethodBeat.o(234998);
            }
        };
        countDownTimer.start();

        // Tapping the content opens linkUrl when it is set. This activity is not finished, so it
        // is still there when the user comes back.
        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(234999);
                if (!TextUtils.isEmpty(buyoutViolateRuleResp.getLinkUrl())) {
                    // An http or https URL is wrapped by UriFactory.web with an empty second
                    // argument, and anything else is parsed as a URI as it stands. When
                    // Router.route gives null, nothing is started.
                    Intent intent = Router.route(BeyoutPriceNeedKnowDialogActivity.this,
                            URLUtil.isNetworkUrl(buyoutViolateRuleResp.getLinkUrl())
                                    ? UriFactory.web(buyoutViolateRuleResp.getLinkUrl(), "") : Uri.parse(buyoutViolateRuleResp.getLinkUrl()));
                    if (intent == null) {
                        AppMethodBeat.o(234999);
                        return;
                    }
                    startActivity(intent);
                }
                AppMethodBeat.o(234999);
            }
        });
        AppMethodBeat.o(235027);
    }

    private void initView() {
        AppMethodBeat.i(235028);
        mTvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        mTvContent = (TextView) findViewById(R.id.tv_dialog_content);
        mTvBtn = (TextView) findViewById(R.id.tv_dialog_btn);

        // Back presses are swallowed and outside touches are ignored, so closing goes through this
        // listener.
        mTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(235000);
                finish();
                AppMethodBeat.o(235000);
            }
        });
        AppMethodBeat.o(235028);
    }

    private int getLayoutId() {
        return R.layout.activity_beyout_price_need_know_dialog;
    }

    // The back key is swallowed so the dialog can only be closed via its button.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(235029);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppMethodBeat.o(235029);
            return true;
        }
        boolean onkeyDown = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(235029);
        return onkeyDown;
    }

    /**
     * Fetches the rule notice and launches the dialog from the given context, showing a progress
     * dialog while it waits. Instances hold the context and the progress dialog, while the count
     * helpers are static and work on MMKV alone.
     */
    public static class BuyoutViolateRuleHelp {
        public Context context;
        private YmmProgressDialog dialog;

        public BuyoutViolateRuleHelp(Context context) {
            this.context = context;
        }

        /**
         * Shows the loading dialog, then enqueues the request, and both callbacks hide it again.
         * The activity is started only if the context is still active when the reply arrives.
         */
        public void showBuyoutViolateRuleDialog() {
            AppMethodBeat.i(235012);
            showLoading();
            ((BuyoutViolateRuleHelp.Service) ServiceManager.getService(BuyoutViolateRuleHelp.Service.class))
                    .getBuyoutViolateRule(new EmptyRequest())
                    .enqueue(context, new YmmSilentCallback<JsonResult<BuyoutViolateRuleResp>>() {
                        @Override
                        public void onBizSuccess(JsonResult<BuyoutViolateRuleResp> result) {
                            AppMethodBeat.i(235009);
                            hideLoading();
                            if (LifecycleUtils.isActive(context)) {
                                // Nothing is shown, and no counter is bumped, unless the response
                                // has content, linkUrl and a numeric showSecond.
                                if (result == null || result.getData() == null
                                        || TextUtils.isEmpty(result.getData().content)
                                        || TextUtils.isEmpty(result.getData().linkUrl)
                                        || !isNumericShowSecond(result.getData().getShowSecond())) {
                                    AppMethodBeat.o(235009);
                                    return;
                                }
                                Intent intent = BeyoutPriceNeedKnowDialogActivity.intent(context, result.getData());
                                context.startActivity(intent);

                                // Counts are bumped only after a launch, so rejected replies or
                                // replies to an inactive context don't use up the daily or total
                                // quota.
                                saveDialogMsg();
                            }
                            AppMethodBeat.o(235009);
                        }

                        @Override
                        public void onError(Call call, ErrorInfo errorInfo) {
                            AppMethodBeat.i(235010);
                            super.onError(call, errorInfo);
                            hideLoading();
                            // The toast uses the plugin context, not the caller's context, so it
                            // does not depend on the caller still being active.
                            ToastUtil.newToast(PluginCargoContextUtil.get(), errorInfo.getMessage()).show();
                            Log.e("qin", "onError: " + errorInfo.getMessage());
                            Log.e("qin", "onError: " + errorInfo.toString());
                            AppMethodBeat.o(235010);
                        }
                    });
            AppMethodBeat.o(235012);
        }

        /**
         * True for anything Long.valueOf accepts, such as "5" or "-3". Null, empty or "5s" give
         * false.
         */
        private static boolean isNumericShowSecond(String showSecond) {
            try {
                Long.valueOf(showSecond);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        /**
         * Reads the record, or uses a zeroed one if none is stored, then increments both counters,
         * stamps today's date and writes it back. Example: a stored {dayCount 1, totalCount 4,
         * today} becomes {2, 5, today}.
         */
        private void saveDialogMsg() {
            AppMethodBeat.i(235013);
            MMKV mmkv = MMKV.defaultMMKV();
            BuyoutDialogShowInfo buyoutDialogShowInfo = mmkv.decodeParcelable(KEY_BUTOUT_PRICE_NEED_KNOW_DIALOG_INFO, BuyoutDialogShowInfo.class);
            if (buyoutDialogShowInfo == null) {
                buyoutDialogShowInfo = new BuyoutDialogShowInfo();
            }
            buyoutDialogShowInfo.dayCount++;
            buyoutDialogShowInfo.totalCount++;
            buyoutDialogShowInfo.setLastOpenTime(AdjustTime.get());

            mmkv.encode(KEY_BUTOUT_PRICE_NEED_KNOW_DIALOG_INFO, buyoutDialogShowInfo);
            AppMethodBeat.o(235013);
        }

        /**
         * Decides whether a caller may show the dialog, given a per-day limit and a lifetime
         * limit. A missing record counts as zero uses on a new day.
         */
        public static boolean isShowBuyoutDialog(int buyoutSingleDayCount, int buyoutTotalCount) {
            AppMethodBeat.i(235014);
            MMKV mmkv = MMKV.defaultMMKV();
            BuyoutDialogShowInfo buyoutDialogShowInfo = mmkv.decodeParcelable(KEY_BUTOUT_PRICE_NEED_KNOW_DIALOG_INFO, BuyoutDialogShowInfo.class);
            if (buyoutDialogShowInfo == null) {
                buyoutDialogShowInfo = new BuyoutDialogShowInfo();
            }

            boolean showBuyoutDialog = true;
            // On a new day the daily counter starts over.
            if (!buyoutDialogShowInfo.isSameDay(AdjustTime.get())) {
                // The reset is written only when it changes something. lastOpenTime is left as it
                // was, so each call still sees a new day until saveDialogMsg stamps the date.
                if (buyoutDialogShowInfo.dayCount != 0) {
                    buyoutDialogShowInfo.dayCount = 0;
                    mmkv.encode(KEY_BUTOUT_PRICE_NEED_KNOW_DIALOG_INFO, buyoutDialogShowInfo);
                }
                // On a new day the day count is zero, so only a positive daily limit and the
                // lifetime limit matter. Example: limits 2 and 5 with a stored {2, 3, yesterday}
                // give true.
                if (buyoutSingleDayCount > 0 && buyoutDialogShowInfo.totalCount < buyoutTotalCount) {
                    AppMethodBeat.o(235014);
                    return true;
                }
            }

            // On the same day, showing is refused once either limit is reached. Example: limits 2
            // and 5 with {2, 3, today} give false, and {1, 3, today} give true.
            if (buyoutDialogShowInfo.dayCount >= buyoutSingleDayCount
                    || buyoutDialogShowInfo.totalCount >= buyoutTotalCount) {
                showBuyoutDialog = false;
            }
            AppMethodBeat.o(235014);
            return showBuyoutDialog;
        }

        /**
         * Writes a fresh record with zero counts and no date, so the next check treats it as a new
         * day with no uses.
         */
        public static void resetDialogMsgInfo() {
            AppMethodBeat.i(235015);
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.encode(KEY_BUTOUT_PRICE_NEED_KNOW_DIALOG_INFO, new BuyoutDialogShowInfo());
            AppMethodBeat.o(235015);
        }

        /**
         * Builds a new non-cancelable progress dialog whenever none is showing, and reuses one
         * that is. Does nothing if the context is no longer active.
         */
        protected void showLoading() {
            AppMethodBeat.i(235016);
            if (LifecycleUtils.isActive(context)) {
                if (dialog == null || !dialog.isShowing()) {
                    dialog = new YmmProgressDialog(this.context);
                    dialog.setCancelable(false);
                    dialog.setMessage("加载中");
                }
                dialog.show();
            }
            AppMethodBeat.o(235016);
        }

        /**
         * Dismisses the dialog only if it is showing, and only while the context is active.
         */
        protected void hideLoading() {
            AppMethodBeat.i(235017);
            if (LifecycleUtils.isActive(context)) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            AppMethodBeat.o(235017);
        }

        /**
         * Retrofit endpoint obtained through ServiceManager. The request body is an empty object.
         */
        interface Service {
            @POST("/cargo-publish/tips/buyoutViolateRule")
            Call<JsonResult<BuyoutViolateRuleResp>> getBuyoutViolateRule(@Body EmptyRequest emptyRequest);
        }
    }

    /**
     * Server reply, parsed from JSON and handed to the activity as a Parcelable. showSecond stays
     * a string, so the helper does the numeric check.
     */
    public static class BuyoutViolateRuleResp implements Parcelable, IGsonBean {
        private String title;
        private String content;
        private String linkUrl;
        private String showSecond;

        protected BuyoutViolateRuleResp() {
        }

        /**
         * Reads fields in the order writeToParcel writes them: title, content, linkUrl,
         * showSecond. Changing one order without the other puts values in the wrong fields.
         */
        protected BuyoutViolateRuleResp(Parcel in) {
            AppMethodBeat.i(235022);
            this.title = in.readString();
            this.content = in.readString();
            this.linkUrl = in.readString();
            this.showSecond = in.readString();
            AppMethodBeat.o(235022);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getShowSecond() {
            return showSecond;
        }

        public void setShowSecond(String showSecond) {
            this.showSecond = showSecond;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            AppMethodBeat.i(235023);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.linkUrl);
            dest.writeString(this.showSecond);
            AppMethodBeat.o(235023);
        }

        public final static Parcelable.Creator<BuyoutViolateRuleResp> CREATOR = new Parcelable.Creator<BuyoutViolateRuleResp>() {
            @Override
            public BuyoutViolateRuleResp createFromParcel(Parcel source) {
                AppMethodBeat.i(235021);
                BuyoutViolateRuleResp temp = new BuyoutViolateRuleResp(source);
                AppMethodBeat.o(235021);
                return temp;
            }

            @Override
            public BuyoutViolateRuleResp[] newArray(int size) {
                AppMethodBeat.i(235020);
                BuyoutViolateRuleResp[] temp = new BuyoutViolateRuleResp[size];
                AppMethodBeat.o(235020);
                return temp;
            }
        };
    }

    /**
     * Show counts stored in MMKV as a Parcelable. lastOpenTime holds a day string, not a
     * timestamp, so comparisons are by calendar day.
     */
    public static class BuyoutDialogShowInfo implements Parcelable {
        public int dayCount;
        public int totalCount;
        public String lastOpenTime;
        public static String timeFormat = "yyyy-MM-dd";

        public BuyoutDialogShowInfo() {
        }

        /**
         * Field order must match writeToParcel: dayCount, totalCount, lastOpenTime.
         */
        protected BuyoutDialogShowInfo(Parcel in) {
            AppMethodBeat.i(235004);
            this.dayCount = in.readInt();
            this.totalCount = in.readInt();
            this.lastOpenTime = in.readString();
            AppMethodBeat.o(235004);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            AppMethodBeat.i(235005);
            dest.writeInt(this.dayCount);
            dest.writeInt(this.totalCount);
            dest.writeString(this.lastOpenTime);
            AppMethodBeat.o(235005);
        }

        public static final Parcelable.Creator<BuyoutDialogShowInfo> CREATOR = new Parcelable.Creator<BuyoutDialogShowInfo>() {
            @Override
            public BuyoutDialogShowInfo createFromParcel(Parcel source) {
                AppMethodBeat.i(235003);
                BuyoutDialogShowInfo result = new BuyoutDialogShowInfo(source);
                AppMethodBeat.o(235003);
                return result;
            }

            @Override
            public BuyoutDialogShowInfo[] newArray(int size) {
                AppMethodBeat.i(235002);
                BuyoutDialogShowInfo result[] = new BuyoutDialogShowInfo[size];
                AppMethodBeat.o(235002);
                return result;
            }
        };

        /**
         * Formats the millisecond time as yyyy-MM-dd in the device's default time zone, so a day
         * ends at local midnight.
         */
        public void setLastOpenTime(long time) {
            AppMethodBeat.i(235006);
            this.lastOpenTime = new SimpleDateFormat(timeFormat).format(time);
            AppMethodBeat.o(235006);
        }

        /**
         * False when no date was ever stored. Otherwise it compares the stored day string with the
         * day of the given time, so two times on the same local date match whatever the hour.
         */
        public boolean isSameDay(long time) {
            AppMethodBeat.i(235007);
            if (TextUtils.isEmpty(lastOpenTime)) {
                AppMethodBeat.o(235007);
                return false;
            }
            boolean isSame = lastOpenTime.equals(new SimpleDateFormat(timeFormat).format(time));
            AppMethodBeat.o(235007);
            return isSame;
        }
    }


}
