/*
 * Renders a push banner from layout_package_style_notifier, whose body shows either a two-line
 * block or a single-line block. The constructors inflate the layout and cache its views. setData
 * maps the JSON onto the nested CommonBannerInfo with Gson, fills the title, address, body and
 * price as HTML, and loads the icons. setAction routes button taps to a URL, and the parsed data
 * is kept in mInfo.
 */
package com.mb.cargomatch.common.push.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.client.AppClientUtil;
import com.lorvonix.lib.xavier.XRouter;

import java.util.List;

public class PackageBannerView extends RelativeLayout {

    public PackageBannerView(Context context) {
        super(context);
        init(context);
    }

    public PackageBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PackageBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PackageBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private TextView mTvName;

    private TextView mTvStartEnd;

    /**
     * Container for the two-entry body (tv_content_1 and tv_content_2); after setData, exactly one
     * of the two body containers is visible.
     */
    private RelativeLayout mLayoutRelaItem1;

    private TextView mTvMessage1;

    private TextView mTvMessage2;

    /**
     * Container for the single-entry body, tv_content_3.
     */
    private RelativeLayout mLayoutRelaItem2;

    private TextView mTvMessage3;

    private ImageView mIvIcon;

    private TextView mTvPrice;

    private ImageView mButton;

    CommonBannerInfo mInfo;

    private void init(Context context) {
        View.inflate(context, R.layout.layout_package_style_notifier, this);
        mTvName = findViewById(R.id.tv_title);
        mTvStartEnd = findViewById(R.id.tv_start_end);
        mLayoutRelaItem1 = findViewById(R.id.layout_rela_item1);
        mTvMessage1 = findViewById(R.id.tv_content_1);
        mTvMessage2 = findViewById(R.id.tv_content_2);
        mLayoutRelaItem2 = findViewById(R.id.layout_rela_item2);

        mTvMessage3 = findViewById(R.id.tv_content_3);
        mIvIcon = findViewById(R.id.iv_icon);
        mTvPrice = findViewById(R.id.tv_price);

        mButton = findViewById(R.id.button);
    }

    /**
     * Gson matches JSON keys to field names, so an absent key leaves its field null, which is why
     * the null checks below are needed. The result is stored in mInfo before any view is updated.
     */
    public void setData(JsonObject data) {
        CommonBannerInfo info = new Gson().fromJson(data, CommonBannerInfo.class);
        mInfo = info;

        if (!TextUtils.isEmpty(info.pushIcon)) {
            ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(info.pushIcon)).into(mIvIcon);
        } else {
            mIvIcon.setImageResource(AppClientUtil.isYMMApp(getContext()) ? R.drawable.app_logo_ymm : R.drawable.app_logo_hcb);
        }

        // Sets an empty or null subtitle to "", so the concatenation below never appends the text
        // "null".
        if (TextUtils.isEmpty(info.htmlSubTitle)) {
            info.htmlSubTitle = "";
        }

        // A null title becomes ""; for example, the title "<b>A</b>" with no subtitle parses as
        // just "<b>A</b>".
        mTvName.setText(Html.fromHtml((info.htmlTitle == null ? "" : info.htmlTitle) + info.htmlSubTitle, null, new HtmlSizeLable()));

        mTvStartEnd.setText(Html.fromHtml(info.htmlAddress == null ? "" : info.htmlAddress, null, new HtmlSizeLable()));

        // Two or more entries put the first two in the two-line block and ignore the rest, e.g.
        // ["a","b","c"] shows a and b. One entry goes in the single block, and a null or empty
        // list leaves that block empty.
        if (info.htmlInfos != null && info.htmlInfos.size() > 1) {
            mLayoutRelaItem1.setVisibility(VISIBLE);
            mLayoutRelaItem2.setVisibility(GONE);

            mTvMessage1.setText(Html.fromHtml(info.htmlInfos.get(0), null, new HtmlSizeLable()));
            mTvMessage2.setText(Html.fromHtml(info.htmlInfos.get(1), null, new HtmlSizeLable()));
        } else {
            mLayoutRelaItem1.setVisibility(GONE);
            mLayoutRelaItem2.setVisibility(VISIBLE);
            mTvMessage3.setText(info.htmlInfos == null || info.htmlInfos.isEmpty() ? "" : Html.fromHtml(info.htmlInfos.get(0), null, new HtmlSizeLable()));
        }


        // An empty or missing price clears the text instead of keeping a previous value.
        if (!TextUtils.isEmpty(info.htmlPrice)) {
            mTvPrice.setText(Html.fromHtml(info.htmlPrice, null, new HtmlSizeLable()));
        } else {
            mTvPrice.setText("");
        }

        // With no actionIcon, the button keeps whatever image it already had.
        if (!TextUtils.isEmpty(info.actionIcon)) {
            ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(info.actionIcon)).into(mButton);
        }

    }

    /**
     * A null url keeps any earlier listener. Otherwise taps that FastClickUtil does not flag as
     * fast double clicks are routed through XRouter.
     */
    public void setAction(final String url) {
        if (url == null) {
            return;
        }
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Ymmlog.d("PushView", " native action onClick:" + url);
                if (url != null
                        && !FastClickUtil.isFastDoubleClick(v.getId())) {
                    XRouter.resolve(v.getContext(), url).start(v.getContext());
                }
            }
        });
    }

    /**
     * Gson target for setData; unlike CommonBannerView's class of the same name, it carries a
     * list, htmlInfos, in place of a single info string.
     */
    public static class CommonBannerInfo {
        public String pushIcon;
        public String htmlTitle;
        public String htmlSubTitle;
        public String htmlAddress;
        public List<String> htmlInfos;
        public String htmlPrice;
        public String actionIcon;
    }
}
