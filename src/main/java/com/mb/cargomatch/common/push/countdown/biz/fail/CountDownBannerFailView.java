/*
 * Shows the failure variant of the countdown push banner: an icon, a route line, a price line and
 * a subtitle line, all filled from the "renderInfo" object of a push payload. init inflates
 * push_countdown_fail into this layout and caches its four child views, so setData only works
 * after construction. setData turns the renderInfo object into a Gson tree and copies four string
 * fields into a CommonBannerInfo, which it keeps in mInfo. It then writes those strings into the
 * cached views.
 */
package com.mb.cargomatch.common.push.countdown.biz.fail;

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
import com.lorvonix.biz.cargomatch.util.LinkTextUtils;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.lib.loader.ImageLoader;

import org.json.JSONObject;

public class CountDownBannerFailView extends RelativeLayout {

    private static final String TAG = "CountDownBannerView";
    private ImageView mIvIcon;
    private TextView mTvStartEnd;
    private TextView mTvPrice;
    private TextView mTvDefault;
    /**
     * Last parsed banner content; stays null until setData reaches a renderInfo object, and is
     * replaced on each such call.
     */
    CommonBannerInfo mInfo;

    public CountDownBannerFailView(Context context) {
        super(context);
        init(context);
    }

    public CountDownBannerFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownBannerFailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CountDownBannerFailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context ctx) {

        View.inflate(ctx, R.layout.push_countdown_fail, this);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvStartEnd = (TextView) findViewById(R.id.tv_start_end);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvDefault = (TextView) findViewById(R.id.tv_default);

    }

    public void setData(JSONObject info) {
        if (info == null) {
            return;
        }

        // A payload without "renderInfo" leaves the views and mInfo untouched. So does a
        // renderInfo value that is not a JSON object, because optJSONObject then returns null.
        if (info.has("renderInfo")) {
            JSONObject renderInfo = info.optJSONObject("renderInfo");
            if (renderInfo == null) {
                return;
            }
            String jsonStr = renderInfo.toString();
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }

            // The text came from a JSONObject, so the Gson parse always yields an object and
            // getAsJsonObject succeeds. Each field below falls back to "" when it is absent or
            // JSON null; a field holding an object or array would make getAsString throw.
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(jsonStr).getAsJsonObject();
            CommonBannerInfo bannerInfo = new CommonBannerInfo();
            bannerInfo.pushIcon = jsonObject.get("pushIcon") == null || jsonObject.get("pushIcon").isJsonNull() ? "" : jsonObject.get("pushIcon").getAsString();
            bannerInfo.htmlAddress = jsonObject.get("htmlAddress") == null || jsonObject.get("htmlAddress").isJsonNull() ? "" : jsonObject.get("htmlAddress").getAsString();
            bannerInfo.htmlPrice = jsonObject.get("htmlPrice") == null || jsonObject.get("htmlPrice").isJsonNull() ? "" : jsonObject.get("htmlPrice").getAsString();
            // The payload key htmlSubTitle feeds defaultText, which ends up in tv_default.
            bannerInfo.defaultText = jsonObject.get("htmlSubTitle") == null || jsonObject.get("htmlSubTitle").isJsonNull() ? "" : jsonObject.get("htmlSubTitle").getAsString();
            this.mInfo = bannerInfo;


            // An empty icon path keeps the bundled push_countdown_icon; otherwise ConfigUtil turns
            // the path into a full file-server address before loading.
            if (!TextUtils.isEmpty(bannerInfo.pushIcon)) {
                ImageLoader.with(getContext())
                        .load(ConfigUtil.getFileServerUrl(bannerInfo.pushIcon))
                        .into(mIvIcon);
            } else {
                mIvIcon.setImageResource(R.drawable.push_countdown_icon);
            }

            mTvStartEnd.setText(Html.fromHtml(bannerInfo.htmlAddress, null, new HtmlSizeLable()));
            mTvPrice.setText(Html.fromHtml(bannerInfo.htmlPrice, null, new HtmlSizeLable()));
            // This view has no countdown, so the default line is made visible on every successful
            // setData, even when its text is "".
            mTvDefault.setVisibility(View.VISIBLE);
            LinkTextUtils.setTextHtmlClick(mTvDefault, null, bannerInfo.defaultText, null);

        }

    }

    public static class CommonBannerInfo {
        public String pushIcon;
        public String htmlAddress;
        public String htmlPrice;
        public String defaultText;
    }

}
