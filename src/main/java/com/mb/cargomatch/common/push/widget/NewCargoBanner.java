/*
 * Defines a push-message banner for the app-banner framework. The constructor copies the sound,
 * tag and display duration from the PushMessage, and getBannerHolder supplies a fresh MyHolder
 * that inflates layout_ymm_notifier2. The holder caches its views in initViews, wires tap and
 * touch-to-top handling in initEvent, and fills the title, HTML content, time and icon from the
 * referred push in initData. The tap handler reads the listener that initData stores, so a tap
 * that arrives before initData does nothing.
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
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.push.PushMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NewCargoBanner extends BaseBanner {
    /**
     * referPush runs first so the push is there for the holder's initData later. The duration
     * comes from the payload key "duration" and is 5000 when that key is absent.
     */
    public NewCargoBanner(PushMessage pushMessage) {
        referPush(pushMessage);

        setOnlineSoundUrl(pushMessage.getSoundUrl());
        setOnlineSoundSegments(pushMessage.getSoundSegmentUrls());
        setTag(pushMessage.getPushId());
        setDuration(pushMessage.getPayload().optInt("duration", 5000));
    }

    @Override
    public BannerHolder<? extends BaseBanner> getBannerHolder() {
        // Returns a new holder on each call; the view references and the click listener live in
        // the holder, not in the banner.
        return new MyHolder();
    }

    private static class MyHolder extends BannerHolder<NewCargoBanner> {
        private TextView mTvName;
        private TextView mTvMessage;
        private ImageView mIvIcon;
        private TextView mTvTime;
        private CustomLinearLayout mRoot;

        /**
         * Copied from the banner in initData; while it is still null, taps on the root are
         * ignored.
         */
        private OnBannerClickListener onBannerClickListener;

        @Override
        public int getLayoutId() {
            return R.layout.layout_ymm_notifier2;
        }

        @Override
        public void initViews(View rootView) {
            mTvName = (TextView) rootView.findViewById(R.id.tv_message_type);
            mTvMessage = (TextView) rootView.findViewById(R.id.tv_content);
            mIvIcon = rootView.findViewById(R.id.iv_icon);
            mTvTime = rootView.findViewById(R.id.tv_time);

            mRoot = rootView.findViewById(R.id.root);
        }

        /**
         * On a tap, the listener's onClick runs first, then the listener is asked for an Intent.
         * That Intent is started with the context passed here, and only when that context is an
         * Activity that is neither finishing nor destroyed.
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

            // When the root layout reports its touch-to-top event, the whole banner is hidden.
            mRoot.setOnTouchToTopListener(new CustomLinearLayout.onTouchToTopListener() {
                @Override
                public void onTouchToTop() {
                    banner.hide();
                }
            });
        }

        /**
         * Does nothing for a null banner or one with no referred push. The content prefers the
         * payload's htmlContent and falls back to the push text when that value is empty or
         * missing. The time label is the current time passed through formatTime.
         */
        @Override
        public void initData(NewCargoBanner wrapper) {
            if (wrapper != null && wrapper.getReferPush() != null) {
                mTvName.setText(wrapper.getReferPush().getTitle());
                String htmlContent = wrapper.getReferPush().getPayload().optString("htmlContent");
                if (TextUtils.isEmpty(htmlContent)) {
                    htmlContent = wrapper.getReferPush().getText();
                }

                mTvMessage.setText(Html.fromHtml(htmlContent, null, new HtmlSizeLable()));
                mTvTime.setText(formatTime(System.currentTimeMillis()));
                onBannerClickListener = wrapper.getOnBannerClickListener();
                // An avatar URL is loaded as given, without ConfigUtil. Without one,
                // AppClientUtil.isYMMApp picks one of two bundled logos.
                if (!TextUtils.isEmpty(wrapper.getReferPush().getAvatarImgUrl())) {
                    ImageLoader.with(mIvIcon.getContext()).load(wrapper.getReferPush().getAvatarImgUrl()).into(mIvIcon);
                } else {
                    mIvIcon.setImageResource(AppClientUtil.isYMMApp() ? R.drawable.app_logo_ymm : R.drawable.app_logo_hcb);
                }
            }
        }

        private static boolean isActivityAlive(Activity activity) {
            return activity != null && !activity.isFinishing() && !activity.isDestroyed();
        }

        /**
         * Only an Activity can count as alive; any other kind of context returns false, so no
         * Intent is started from it.
         */
        private static boolean isContextAlive(Context context) {
            if (context instanceof Activity) {
                return isActivityAlive((Activity) context);
            }
            return false;
        }

        /**
         * Uses the default time zone and locale. A time under one minute old gives HH:mm, and
         * under thirty minutes gives whole minutes plus a suffix, e.g. 330000 ms / 60000 = 5. An
         * older time on yesterday's calendar date gets a yesterday prefix before HH:mm; anything
         * else gives MM-dd HH:mm.
         */
        private static String formatTime(long timestamp) {
            long nowTime = System.currentTimeMillis();
            if (nowTime - timestamp < 60 * 1000) {
                return new SimpleDateFormat("HH:mm").format(new Date(timestamp));
            } else if (nowTime - timestamp < 30 * 60 * 1000) {
                return (nowTime - timestamp) / (60 * 1000) + "分钟前";
            } else {
                Calendar t = Calendar.getInstance();
                t.setTimeInMillis(timestamp);

                Calendar yesterday = Calendar.getInstance();
                // "Yesterday" is measured from the device clock at the time of the call, and the
                // timestamp is matched against it on year, month and day.
                yesterday.add(Calendar.DAY_OF_MONTH, -1);

                if (t != null) {
                    if (t.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                            && t.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
                            && t.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH)) {
                        return "昨天" + " " + new SimpleDateFormat("HH:mm").format(new Date(timestamp));
                    }
                }

                return new SimpleDateFormat("MM-dd HH:mm").format(new Date(timestamp));
            }
        }


        @Override
        public String getViewViewType() {
            return "newcargoholder";
        }
    }
}
