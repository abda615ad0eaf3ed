/*
 * Renders a tips banner: clickable HTML text, an optional icon placed in front of the text, and an
 * optional background colour or image. bindData builds a SpannableStringBuilder from the rendered
 * text and stores it in mIconTextSsb, and renderIconText loads icons asynchronously into that
 * builder. Each Glide callback checks that its builder is still the current one, so results from
 * an earlier bind cannot overwrite newer text. The banner's view event is logged on every bind
 * that has module data.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBTipsComponentBean;
import com.lorvonix.biz.cargo.impl.util.span.HyperLinkText;
import com.lorvonix.biz.cargo.impl.util.span.spans.URLCommonSpan;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.VerticalImageSpan;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class MBTipsComponent extends MBComponent<MBTipsComponentBean> {

    private static final String TAG = "MBTipsComponent";
    private TextView content;
    private ImageView imageView;
    private View mParent;
    /**
     * The builder from the latest bindData call, used by icon callbacks to detect that they are
     * stale.
     */
    private SpannableStringBuilder mIconTextSsb;

    public MBTipsComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_tips;
    }

    @Override
    public void initView() {
        super.initView();
        content = findViewById(R.id.tv_content);
        imageView = findViewById(R.id.img_bg);
        mParent = findViewById(R.id.fl_parent);
    }

    @Override
    public void bindData(MBTipsComponentBean data) {
        super.bindData(data);
        final MBTipsComponentBean.Data moduleData = data.moduleData;
        if (moduleData == null) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        mIconTextSsb = ssb;
        if (!TextUtils.isEmpty(moduleData.text)) {
            // Taps on links in the HTML text are logged as to_detail.
            HyperLinkText.setTextHtmlClick(content, moduleData.text, new URLCommonSpan.ClickCallback() {
                @Override
                public void onSpanClick(String url) {
                    getLogger().elementId("to_detail").tap().enqueue();
                }
            });
            // Copies the rendered text, with its spans, into the builder so icons can be prepended
            // later.
            ssb.append(content.getText());
            if (!TextUtils.isEmpty(moduleData.icon)) {
                List<String> iconUrls = new ArrayList<>();
                iconUrls.add(moduleData.icon);
                renderIconText(ssb, iconUrls, content);
            }
        }
        // A bad colour string is caught and logged, and the background stays as it was.
        if (!TextUtils.isEmpty(moduleData.bgColor)) {
            try {
                mParent.setBackgroundColor(Color.parseColor(moduleData.bgColor));
            } catch (Exception e) {
                e.printStackTrace();
                Ymmlog.i(TAG, "解析颜色失败" + moduleData.bgColor);
            }
        }

        if (!TextUtils.isEmpty(moduleData.bgImage)) {
            imageView.setVisibility(VISIBLE);
            ImageLoader.with(mContext)
                    .load(ConfigUtil.getFileServerUrl(moduleData.bgImage))
                    .into(imageView);
        } else {
            imageView.setVisibility(GONE);
        }
        getLogger()
                .elementId("word_banner_show")
                .view().enqueue();
    }

    private void renderIconText(
            SpannableStringBuilder ssb,
            List<String> iconUrls,
            TextView textView) {
        // Shows the text first. Each icon loaded later is inserted at the front, and the text is
        // set again.
        if (iconUrls != null) {
            for (int idx = iconUrls.size() - 1; idx >= 0; idx--) {
                String iconUrl = iconUrls.get(idx);
                Glide.with(mContext).load(ConfigUtil.getFileServerUrl(iconUrl)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // A newer bindData call has replaced mIconTextSsb, so this result belongs
                        // to an earlier binding and is dropped.
                        if (ssb != mIconTextSsb) {
                            return;
                        }
                        resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                        // Two spaces are inserted and the image span covers only the first one.
                        // The second stays as a gap. For example, "Hi" becomes "  Hi" with the
                        // icon drawn over index 0.
                        ssb.insert(0, "  ");
                        ssb.setSpan(new VerticalImageSpan(resource), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(ssb);
                    }
                });
            }
        }
        textView.setText(ssb);
    }
}
