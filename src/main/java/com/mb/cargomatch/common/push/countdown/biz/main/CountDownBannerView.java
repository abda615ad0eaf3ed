/*
 * Shows the main countdown push banner: an icon, title, route, info and price lines, plus either a
 * live countdown to the join deadline or a lock-up message. init inflates push_countdown and
 * caches the child views, so setData must follow construction. setData reads HTML strings from the
 * payload's renderInfo object and reads the countdown texts and timestamps from the top level of
 * the payload. It stores them in mInfo and fills the views. The join deadline compared with
 * AdjustTime.get() picks which of the two bottom areas is visible, and the
 * CalenderSyncTimeDownView callback switches to the lock-up line when the countdown finishes.
 */
package com.mb.cargomatch.common.push.countdown.biz.main;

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

public class CountDownBannerView extends RelativeLayout {

    private static final String TAG = "CountDownBannerView";
    private TextView mTvName;
    private TextView mTvStartEnd;
    private TextView mTvMessage;
    private ImageView mIvIcon;
    private TextView mTvPrice;
    private View mLayoutCountdown;
    private TextView mTvCountdownPre;
    private TextView mTvCountdownNext;
    private CalenderSyncTimeDownView mTimeDownView;
    private TextView mTvDefault;
    /**
     * Latest parsed content, replaced on each setData call that reaches a renderInfo object.
     */
    CommonBannerInfo mInfo;

    Timer timer;

    public CountDownBannerView(Context context) {
        super(context);
        init(context);
    }

    public CountDownBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CountDownBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context ctx) {

        View.inflate(ctx, R.layout.push_countdown, this);
        mTvName = (TextView) findViewById(R.id.tv_title);
        mTvStartEnd = (TextView) findViewById(R.id.tv_start_end);
        mTvMessage = (TextView) findViewById(R.id.tv_content);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mLayoutCountdown = findViewById(R.id.layout_countdown);
        mTvCountdownPre = (TextView) findViewById(R.id.tv_countdown_pre);
        mTvCountdownNext = (TextView) findViewById(R.id.tv_countdown_next);
        mTimeDownView = (CalenderSyncTimeDownView) findViewById(R.id.timeDownView);
        // The countdown view's height is set once here, converted from 20dp to pixels.
        mTimeDownView.setViewHeight(CMUtil.INSTANCE.dip2px(20f));
        mTvDefault = (TextView) findViewById(R.id.tv_default);

    }

    public void setData(JSONObject info) {
        if (info == null) {
            return;
        }

        // Without "renderInfo" nothing is updated, even if the countdown keys are present at the
        // top level.
        if (info.has("renderInfo")) {
            JSONObject renderInfo = info.optJSONObject("renderInfo");
            if (renderInfo == null) {
                return;
            }
            String jsonStr = renderInfo.toString();
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }

            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(jsonStr).getAsJsonObject();
            // A timer left from an earlier call is cancelled before the new content is built.
            if (timer != null) {
                timer.cancel();
            }
            CommonBannerInfo bannerInfo = new CommonBannerInfo();
            bannerInfo.pushIcon = jsonObject.get("pushIcon") == null || jsonObject.get("pushIcon").isJsonNull() ? "" : jsonObject.get("pushIcon").getAsString();
            // String fields from renderInfo fall back to "" when absent or JSON null; an object or
            // array value would make getAsString throw.
            bannerInfo.htmlTitle = jsonObject.get("htmlTitle") == null || jsonObject.get("htmlTitle").isJsonNull() ? "" : jsonObject.get("htmlTitle").getAsString();
            bannerInfo.htmlSubTitle = jsonObject.get("htmlSubTitle") == null || jsonObject.get("htmlSubTitle").isJsonNull() ? "" : jsonObject.get("htmlSubTitle").getAsString();
            bannerInfo.htmlAddress = jsonObject.get("htmlAddress") == null || jsonObject.get("htmlAddress").isJsonNull() ? "" : jsonObject.get("htmlAddress").getAsString();
            bannerInfo.htmlInfo = jsonObject.get("htmlInfo") == null || jsonObject.get("htmlInfo").isJsonNull() ? "" : jsonObject.get("htmlInfo").getAsString();
            bannerInfo.htmlPrice = jsonObject.get("htmlPrice") == null || jsonObject.get("htmlPrice").isJsonNull() ? "" : jsonObject.get("htmlPrice").getAsString();
            // These four values come from the outer payload, not from renderInfo. Missing texts
            // become "" and missing timestamps become 0.
            bannerInfo.joinText = info.optString("joinText");
            bannerInfo.lockUpText = info.optString("lockUpText");
            bannerInfo.joinEndTs = info.optLong("joinEndTs");
            bannerInfo.lockUpEndTs = info.optLong("lockUpEndTs");
            this.mInfo = bannerInfo;


            if (!TextUtils.isEmpty(bannerInfo.pushIcon)) {
                ImageLoader.with(getContext())
                        .load(ConfigUtil.getFileServerUrl(bannerInfo.pushIcon))
                        .into(mIvIcon);
            } else {
                mIvIcon.setImageResource(R.drawable.push_countdown_icon);
            }

            // Title and subtitle are joined before HTML parsing, so they share one TextView.
            mTvName.setText(Html.fromHtml(bannerInfo.htmlTitle + bannerInfo.htmlSubTitle, null, new HtmlSizeLable()));
            mTvStartEnd.setText(Html.fromHtml(bannerInfo.htmlAddress, null, new HtmlSizeLable()));
            mTvMessage.setText(Html.fromHtml(bannerInfo.htmlInfo, null, new HtmlSizeLable()));
            mTvPrice.setText(Html.fromHtml(bannerInfo.htmlPrice, null, new HtmlSizeLable()));
            mTvCountdownNext.setText(Html.fromHtml(bannerInfo.joinText, null, new HtmlSizeLable()));

            // Positive remaining time means the join deadline is still ahead. For example,
            // joinEndTs 1,000,060,000 with AdjustTime.get() at 1,000,000,000 leaves 60,000 and
            // shows the countdown, while a missing joinEndTs of 0 falls to the lock-up branch.
            if (Long.valueOf(bannerInfo.joinEndTs - AdjustTime.get()) > 0) {
                mLayoutCountdown.setVisibility(View.VISIBLE);
                mTvDefault.setVisibility(View.GONE);
                String messageId = info.optString("messageId", null);
                // With no messageId, the countdown layout is still shown but startCountDown is not
                // called. The key passed is the messageId with "_1000" appended.
                if (!TextUtils.isEmpty(messageId)) {
                    mTimeDownView.startCountDown(messageId + "_1000", bannerInfo.joinEndTs);
                }
                // When the countdown reports finished, the banner swaps to the same lock-up
                // display as the expired branch below.
                mTimeDownView.setCallback(finished -> {
                    mLayoutCountdown.setVisibility(View.GONE);
                    mTvDefault.setVisibility(View.VISIBLE);
                    mTvDefault.setText(Html.fromHtml(bannerInfo.lockUpText, null, new HtmlSizeLable()));
                });
            } else {
                mLayoutCountdown.setVisibility(View.GONE);
                mTvDefault.setVisibility(View.VISIBLE);
                mTvDefault.setText(Html.fromHtml(bannerInfo.lockUpText, null, new HtmlSizeLable()));
            }

        }

    }

    /**
     * Holder for one banner's parsed content; setData fills it and mInfo keeps it.
     */
    public static class CommonBannerInfo {
        public String pushIcon;
        public String htmlTitle;
        public String htmlSubTitle;
        public String htmlAddress;
        public String htmlInfo;
        public String htmlPrice;
        public String joinText;
        public String lockUpText;
        public long joinEndTs;
        public long lockUpEndTs;
    }

}
