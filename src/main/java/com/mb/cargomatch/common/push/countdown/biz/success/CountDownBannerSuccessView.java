/*
 * Renders the success-state countdown banner from a push payload. setData reads the icon, HTML
 * address and HTML price from renderInfo, and the lock-up end time and texts from the payload's
 * top level. It then either starts a countdown view toward that end time or shows the default
 * bottom text. The callback set on CalenderSyncTimeDownView switches the layout from the countdown
 * block to the default text.
 */
package com.mb.cargomatch.common.push.countdown.biz.success;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.mb.cargomatch.common.ui.calendarcountdown.CalenderSyncTimeDownView;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.AdjustTime;

import java.util.Timer;

import org.json.JSONObject;

public class CountDownBannerSuccessView extends RelativeLayout {
    private static final String TAG = "CountDownBannerView";
    private ImageView mIvIcon;
    private TextView mTvStartEnd;
    private TextView mTvPrice;
    private View mLayoutCountdown;
    private TextView mTvCountdownPre;
    private TextView mTvCountdownNext;
    private CalenderSyncTimeDownView mTimeDownView;
    private TextView mTvDefault;

    Timer timer;
    /**
     * Last parsed banner data, replaced on each setData call that gets past the payload checks.
     */
    CommonBannerInfo mInfo;

    public CountDownBannerSuccessView(Context context) {
        super(context);
        init(context);
    }

    public CountDownBannerSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownBannerSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CountDownBannerSuccessView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here, so all child views are bound before setData can run.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.push_countdown_success, this);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvStartEnd = (TextView) findViewById(R.id.tv_start_end);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mLayoutCountdown = findViewById(R.id.layout_countdown);
        mTvCountdownPre = (TextView) findViewById(R.id.tv_countdown_pre);
        mTvCountdownNext = (TextView) findViewById(R.id.tv_countdown_next);
        mTimeDownView = (CalenderSyncTimeDownView) findViewById(R.id.timeDownView);
        // Fixes the countdown view height at 20 dp converted to pixels.
        mTimeDownView.setViewHeight(CMUtil.INSTANCE.dip2px(20f));
        mTvDefault = (TextView) findViewById(R.id.tv_default);
    }

    /**
     * @param jsonObject push 数据，需包含 renderInfo
     */
    public void setData(JSONObject jsonObject) {
        // Returns without touching the views when the payload or its renderInfo object is missing,
        // so whatever was shown before stays.
        if (jsonObject == null || !jsonObject.has("renderInfo")) {
            return;
        }

        JSONObject renderInfo = jsonObject.optJSONObject("renderInfo");
        if (renderInfo == null) {
            return;
        }
        String jsonRender = renderInfo.toString();
        if (TextUtils.isEmpty(jsonRender)) {
            return;
        }

        // renderInfo is re-serialized and parsed with Gson so that JSON nulls can be told apart
        // from missing keys below.
        JsonParser parser = new JsonParser();
        JsonObject ob = parser.parse(jsonRender).getAsJsonObject();

        if (timer != null) {
            timer.cancel();
        }

        CommonBannerInfo comonInfo = new CommonBannerInfo();

        // Each of these Gson fields becomes an empty string when it is absent or JSON null.
        String pushIcon = ob.get("pushIcon") == null || ob.get("pushIcon").isJsonNull() ? "" : ob.get("pushIcon").getAsString();
        comonInfo.pushIcon = pushIcon;
        String htmlAddress = ob.get("htmlAddress") == null || ob.get("htmlAddress").isJsonNull() ? "" : ob.get("htmlAddress").getAsString();
        comonInfo.htmlAddress = htmlAddress;
        String htmlPrice = ob.get("htmlPrice") == null || ob.get("htmlPrice").isJsonNull() ? "" : ob.get("htmlPrice").getAsString();
        comonInfo.htmlPrice = htmlPrice;
        // These values come from the top-level payload, not from renderInfo; optLong and optString
        // give 0 and empty strings when keys are missing.
        comonInfo.time = jsonObject.optLong("lockUpEndTimestamp");
        comonInfo.countdownPreText = jsonObject.optString("prePayTimeText");
        comonInfo.countdownNextText = jsonObject.optString("postPayTimeText");
        comonInfo.defaultText = jsonObject.optString("bottomText");

        mInfo = comonInfo;

        // A non-empty icon key is resolved against the file server; otherwise the bundled
        // countdown icon is used.
        if (!TextUtils.isEmpty(comonInfo.pushIcon)) {
            ImageLoader.with(this.getContext())
                    .load(ConfigUtil.getFileServerUrl(comonInfo.pushIcon))
                    .into(mIvIcon);
        } else {
            mIvIcon.setImageResource(R.drawable.push_countdown_icon);
        }

        mTvStartEnd.setText(Html.fromHtml(comonInfo.htmlAddress, null, new HtmlSizeLable()));
        mTvPrice.setText(Html.fromHtml(comonInfo.htmlPrice, null, new HtmlSizeLable()));


        /**
         * 如果时间大于0
         */
        Long timeSubNow = Long.valueOf(comonInfo.time - AdjustTime.get());

        // An end time 5000 ms past the adjusted clock shows the countdown; an end time of 0 or in
        // the past goes straight to the default text.
        if (timeSubNow > 0) {
            mLayoutCountdown.setVisibility(VISIBLE);
            mTvDefault.setVisibility(GONE);

            mTvCountdownPre.setText(comonInfo.countdownPreText);
            mTvCountdownNext.setText(comonInfo.countdownNextText);

            // The countdown starts only with a non-empty messageId, under the id messageId plus
            // "_2000"; the countdown layout is made visible either way.
            String messageId = jsonObject.optString("messageId", null);
            //按照指定逻辑进行定时器的展示
            if (!TextUtils.isEmpty(messageId)) {
                String TimerId = messageId + "_2000";
                mTimeDownView.startCountDown(TimerId, Long.valueOf(comonInfo.time));
            }
            // On the callback the countdown block is hidden and the default text is rendered as
            // HTML, matching the else branch.
            mTimeDownView.setCallback(progress -> {
                mLayoutCountdown.setVisibility(GONE);
                mTvDefault.setVisibility(VISIBLE);
                mTvDefault.setText(Html.fromHtml(comonInfo.defaultText, null, new HtmlSizeLable()));
            });
        } else {
            mLayoutCountdown.setVisibility(GONE);
            mTvDefault.setVisibility(VISIBLE);
            mTvDefault.setText(Html.fromHtml(comonInfo.defaultText, null, new HtmlSizeLable()));
        }
    }


    /**
     * Plain holder for the values setData extracts. time is the lock-up end timestamp on the same
     * clock as AdjustTime.get().
     */
    public static class CommonBannerInfo {

        public String pushIcon;
        public String htmlAddress;
        public String htmlPrice;
        public long time;
        public String countdownPreText;
        public String countdownNextText;
        public String defaultText;
    }
}
