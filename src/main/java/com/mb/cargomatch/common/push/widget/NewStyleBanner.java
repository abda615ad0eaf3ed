/*
 * Defines a push-message banner that inflates layout_new_style_notifier through its holder. The
 * constructor copies the sound, tag and display duration from the PushMessage. Each MyHolder
 * caches its title, content, icon and root views, then wires tap routing and touch-to-top hiding.
 * It then fills the views from the referred push, storing the click listener that taps depend on.
 * There is no time label, and the icon is always a bundled logo.
 */
package com.mb.cargomatch.common.push.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.lib.appbanner.BannerHolder;
import com.lorvonix.lib.appbanner.BaseBanner;
import com.lorvonix.lib.appbanner.CustomLinearLayout;
import com.lorvonix.lib.appbanner.IBannerView;
import com.lorvonix.lib.appbanner.OnBannerClickListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.push.PushMessage;

public class NewStyleBanner extends BaseBanner {
    /**
     * The push is stored first for the holder to read later. The duration comes from the payload
     * key "duration" and is 5000 when that key is absent.
     */
    public NewStyleBanner(PushMessage pushMessage) {
        referPush(pushMessage);

        setOnlineSoundUrl(pushMessage.getSoundUrl());
        setOnlineSoundSegments(pushMessage.getSoundSegmentUrls());
        setTag(pushMessage.getPushId());
        setDuration(pushMessage.getPayload().optInt("duration", 5000));
    }

    @Override
    public BannerHolder<? extends BaseBanner> getBannerHolder() {
        return new MyHolder();
    }

    private static class MyHolder extends BannerHolder<NewStyleBanner> {
        private TextView mTvName;
        private TextView mTvMessage;
        private ImageView mIvIcon;
        private CustomLinearLayout mRoot;

        /**
         * Taken from the banner in initData; until then, taps on the root return without doing
         * anything.
         */
        private OnBannerClickListener onBannerClickListener;

        @Override
        public int getLayoutId() {
            return R.layout.layout_new_style_notifier;
        }

        @Override
        public void initViews(View rootView) {
            mTvName = (TextView) rootView.findViewById(R.id.tv_message_type);
            mTvMessage = (TextView) rootView.findViewById(R.id.tv_content);
            mIvIcon = rootView.findViewById(R.id.iv_icon);

            mRoot = rootView.findViewById(R.id.root);
        }

        /**
         * On a tap, the listener's onClick runs, then its Intent is started with the context given
         * here. The Intent is started only if it is non-null and that context is a live Activity.
         */
        @Override
        public void initEvent(final IBannerView banner, final Context context) {
            mRoot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onBannerClickListener == null) {
                        return;
                    }
                    onBannerClickListener.onClick(v.getContext());
                    Intent intent = onBannerClickListener.createIntent(v.getContext());
                    if (intent != null && isContextAlive(context)) {
                        context.startActivity(intent);
                    }
                }
            });

            // When the root reports its touch-to-top event, the banner is hidden.
            mRoot.setOnTouchToTopListener(new CustomLinearLayout.onTouchToTopListener() {
                @Override
                public void onTouchToTop() {
                    banner.hide();
                }
            });
        }

        /**
         * A null banner or a missing push leaves the views untouched. The payload's htmlContent
         * wins, and an empty or absent value falls back to the push's plain text, which still goes
         * through Html.fromHtml.
         */
        @Override
        public void initData(NewStyleBanner wrapper) {
            if (wrapper != null && wrapper.getReferPush() != null) {
                mTvName.setText(wrapper.getReferPush().getTitle());
                String htmlContent = wrapper.getReferPush().getPayload().optString("htmlContent");
                if (TextUtils.isEmpty(htmlContent)) {
                    htmlContent = wrapper.getReferPush().getText();
                }

                mTvMessage.setText(Html.fromHtml(htmlContent, null, new HtmlSizeLable()));
                onBannerClickListener = wrapper.getOnBannerClickListener();
                // No avatar is loaded here; AppClientUtil.isYMMApp alone picks which bundled logo
                // is shown.
                mIvIcon.setImageResource(AppClientUtil.isYMMApp() ? R.drawable.app_logo_ymm : R.drawable.app_logo_hcb);
            }
        }

        private static boolean isActivityAlive(Activity activity) {
            return activity != null && !activity.isFinishing() && !activity.isDestroyed();
        }

        /**
         * Returns false for any context that is not an Activity, which blocks starting the Intent.
         */
        private static boolean isContextAlive(Context context) {
            if (context instanceof Activity) {
                return isActivityAlive((Activity) context);
            }
            return false;
        }

        @Override
        public String getViewViewType() {
            return "newstyleholder";
        }
    }
}
