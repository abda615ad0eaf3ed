/*
 * Renders a push banner as a RelativeLayout built from layout_common_style_notifier. Each
 * constructor inflates the layout and caches its child views. setData then fills those views from
 * a JSON object, and setAction wires the action button to a router URL. The two calls touch
 * separate state and may run in either order, and setData also keeps the parsed values in mInfo.
 * HTML fields go through Html.fromHtml with HtmlSizeLable as tag handler, and an empty icon falls
 * back to one of two bundled logos.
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

import com.google.gson.JsonObject;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.client.AppClientUtil;
import com.lorvonix.lib.xavier.XRouter;

public class CommonBannerView extends RelativeLayout {

    /**
     * Every constructor ends in init, so the child views exist before setData or setAction is
     * called.
     */
    public CommonBannerView(Context context) {
        super(context);
        init(context);
    }

    public CommonBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CommonBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private TextView mTvName;

    private TextView mTvStartEnd;

    private TextView mTvMessage;

    private ImageView mIvIcon;

    private TextView mTvPrice;

    private ImageView mButton;

    /**
     * Holds the values from the last setData call; it is package-visible and stays null until
     * then.
     */
    CommonBannerInfo mInfo;

    /**
     * Inflates into this view itself, so the findViewById calls below search the children it has
     * just added.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.layout_common_style_notifier, this);
        mTvName = (TextView) findViewById(R.id.tv_title);
        mTvStartEnd = (TextView) findViewById(R.id.tv_start_end);
        mTvMessage = (TextView) findViewById(R.id.tv_content);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvPrice = (TextView) findViewById(R.id.tv_price);

        mButton = (ImageView) findViewById(R.id.button);
    }

    /**
     * Copies seven string keys into a new CommonBannerInfo, turning an absent key into an empty
     * string so the HTML parsing below never receives null.
     */
    public void setData(JsonObject data) {
        CommonBannerInfo info = new CommonBannerInfo();
        info.pushIcon = data.get("pushIcon") == null ? "" : data.get("pushIcon").getAsString();
        info.htmlTitle = data.get("htmlTitle") == null ? "" : data.get("htmlTitle").getAsString();
        info.htmlSubTitle = data.get("htmlSubTitle") == null ? "" : data.get("htmlSubTitle").getAsString();
        info.htmlAddress = data.get("htmlAddress") == null ? "" : data.get("htmlAddress").getAsString();
        info.htmlInfo = data.get("htmlInfo") == null ? "" : data.get("htmlInfo").getAsString();
        info.htmlPrice = data.get("htmlPrice") == null ? "" : data.get("htmlPrice").getAsString();
        info.actionIcon = data.get("actionIcon") == null ? "" : data.get("actionIcon").getAsString();

        mInfo = info;

        // pushIcon is a file path that ConfigUtil turns into a full URL. When it is empty,
        // AppClientUtil.isYMMApp picks one of two bundled logo drawables.
        if (!TextUtils.isEmpty(info.pushIcon)) {
            ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(info.pushIcon)).into(mIvIcon);
        } else {
            mIvIcon.setImageResource(AppClientUtil.isYMMApp(getContext()) ? R.drawable.app_logo_ymm : R.drawable.app_logo_hcb);
        }
        // Title and subtitle are joined before parsing, so their markup shares one TextView; for
        // example "<b>A</b>" + "B" renders a bold A followed by a plain B.
        mTvName.setText(Html.fromHtml(info.htmlTitle + info.htmlSubTitle, null, new HtmlSizeLable()));

        mTvStartEnd.setText(Html.fromHtml(info.htmlAddress, null, new HtmlSizeLable()));
        mTvMessage.setText(Html.fromHtml(info.htmlInfo, null, new HtmlSizeLable()));
        mTvPrice.setText(Html.fromHtml(info.htmlPrice, null, new HtmlSizeLable()));

        // With no actionIcon the button image is left as it was, whether it came from the layout
        // or from an earlier setData call.
        if (!TextUtils.isEmpty(info.actionIcon)) {
            ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(info.actionIcon)).into(mButton);
        }

    }

    /**
     * A null url returns early and leaves any listener from an earlier call in place; a non-null
     * url replaces that listener.
     */
    public void setAction(final String url) {
        if (url == null) {
            return;
        }
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Ymmlog.d("PushView", " native action onClick:" + url);
                // Taps that FastClickUtil reports as a fast double click on this view id are
                // ignored. Other taps make XRouter resolve the url against the view's context and
                // start it.
                if (url != null
                        && !FastClickUtil.isFastDoubleClick(v.getId())) {
                    XRouter.resolve(v.getContext(), url).start(v.getContext());
                }
            }
        });
    }

    /**
     * Plain holder for the strings read in setData; once setData has filled it, every field is a
     * string and none is null.
     */
    public static class CommonBannerInfo {
        public String pushIcon;
        public String htmlTitle;
        public String htmlSubTitle;
        public String htmlAddress;
        public String htmlInfo;
        public String htmlPrice;
        public String actionIcon;
    }
}
