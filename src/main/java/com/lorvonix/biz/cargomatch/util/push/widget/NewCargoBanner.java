/*
 * Defines an in-app banner for a push message. Its holder inflates a layout and fills in the
 * title, HTML-capable content, a time label and an icon, then wires click and swipe-up handling.
 * The banner constructor copies the push's sound, tag and display duration. getBannerHolder gives
 * the banner library a fresh holder, and initViews must run before initEvent and initData because
 * both use the views it finds. A click goes through the OnBannerClickListener taken from the
 * banner in initData, and the resulting intent starts only when the context given to initEvent is
 * a live Activity.
 */
package com.lorvonix.biz.cargomatch.util.push.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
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
     * Needs a push whose payload is non-null. The push id becomes the banner tag, and the duration
     * is 5000 when the payload has no duration.
     */
    public NewCargoBanner(PushMessage pushMessage) {
        AppMethodBeat.i(238690);
        referPush(pushMessage);
        setOnlineSoundUrl(pushMessage.getSoundUrl());
        setOnlineSoundSegments(pushMessage.getSoundSegmentUrls());
        setTag(pushMessage.getPushId());
        setDuration(pushMessage.getPayload().optInt("duration", 5000));
        AppMethodBeat.o(238690);
    }

    /**
     * Returns a new holder on each call, so holders never share view references.
     */
    @Override
    public BannerHolder<? extends BaseBanner> getBannerHolder() {
        AppMethodBeat.i(238691);
        MyHolder myHolder = new MyHolder();
        AppMethodBeat.o(238691);
        return myHolder;
    }

    private static class MyHolder extends BannerHolder<NewCargoBanner> {
        private CustomLinearLayout mRoot;
        private TextView mTvName;
        private TextView mTvMessage;
        private TextView mTvTime;
        private ImageView mIvIcon;
        /**
         * Copied from the banner in initData. Until then it is null, and clicks are ignored.
         */
        private OnBannerClickListener onBannerClickListener;

        @Override
        public int getLayoutId() {
            return R.layout.layout_ymm_notifier2;
        }

        /**
         * These lookups must happen before initEvent and initData, which dereference the views.
         */
        @Override
        public void initViews(View root) {
            AppMethodBeat.i(238682);
            mTvName = root.findViewById(R.id.tv_message_type);
            mTvMessage = root.findViewById(R.id.tv_content);
            mIvIcon = root.findViewById(R.id.iv_icon);
            mTvTime = root.findViewById(R.id.tv_time);
            mRoot = root.findViewById(R.id.root);
            AppMethodBeat.o(238682);
        }

        @Override
        public void initEvent(final IBannerView view, final Context context) {
            AppMethodBeat.i(238683);
            // The listener's onClick is notified first, then asked for an intent. The intent is
            // started with the context from initEvent, not with the context of the clicked view.
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(238680);
                    if (onBannerClickListener == null) {
                        AppMethodBeat.o(238680);
                        return;
                    }
                    onBannerClickListener.onClick(v.getContext());
                    final Intent intent = onBannerClickListener.createIntent(v.getContext());
                    // When the context is not an Activity, or the Activity is finishing or
                    // destroyed, the intent is dropped without error.
                    if (intent != null && isContextAlive(context)) {
                        context.startActivity(intent);
                    }
                    AppMethodBeat.o(238680);
                }
            });
            // Dragging the banner to the top hides it through the banner view.
            mRoot.setOnTouchToTopListener(new CustomLinearLayout.onTouchToTopListener() {
                @Override
                public void onTouchToTop() {
                    AppMethodBeat.i(238681);
                    view.hide();
                    AppMethodBeat.o(238681);
                }
            });
            AppMethodBeat.o(238683);
        }

        @Override
        public void initData(NewCargoBanner source) {
            AppMethodBeat.i(238684);
            // With no banner or no referenced push, the holder keeps its current content and stays
            // without a click listener.
            if (source == null || source.getReferPush() == null){
                AppMethodBeat.o(238684);
                return;
            }
            mTvName.setText(source.getReferPush().getTitle());
            String htmlContent = source.getReferPush().getPayload().optString("htmlContent");
            // htmlContent from the payload takes priority over the plain push text, and either one
            // is rendered by Html.fromHtml with HtmlSizeLable as the tag handler.
            String text = TextUtils.isEmpty(htmlContent) ? source.getReferPush().getText() : htmlContent;
            mTvMessage.setText(Html.fromHtml(text, null, new HtmlSizeLable()));
            mTvTime.setText(formatTime(System.currentTimeMillis()));
            onBannerClickListener = source.getOnBannerClickListener();
            // Uses the push's avatar image when its URL is non-empty; otherwise it shows one of
            // two bundled logos chosen by isYMMApp.
            if (!TextUtils.isEmpty(source.getReferPush().getAvatarImgUrl())) {
                ImageLoader.with(mIvIcon.getContext())
                        .load(source.getReferPush().getAvatarImgUrl())
                        .into(mIvIcon);
            } else {
                mIvIcon.setImageResource(AppClientUtil.isYMMApp()?R.drawable.app_logo_ymm:R.drawable.app_logo_hcb);
            }
            AppMethodBeat.o(238684);
        }

        private static boolean isActivityAlive(Activity activity) {
            AppMethodBeat.i(238685);
            boolean isAlive = activity != null && !activity.isFinishing() && !activity.isDestroyed();
            AppMethodBeat.o(238685);
            return isAlive;
        }

        private static boolean isContextAlive(Context context) {
            AppMethodBeat.i(238686);
            // Only Activity contexts can count as alive, so an application context returns false.
            boolean activityAlive = context instanceof Activity && isActivityAlive((Activity) context);
            AppMethodBeat.o(238686);
            return activityAlive;
        }


        /**
         * View-type key for this holder; it differs from the "newstyleholder" key used in
         * NewStyleBanner.
         */
        @Override
        public String getViewViewType() {
            return "newcargoholder";
        }

        /**
         * Formats l by how far it lies before now: under a minute gives HH:mm, under thirty
         * minutes gives whole minutes, then yesterday or month-day forms.
         */
        private static String formatTime(long l) {
            AppMethodBeat.i(238687);
            final long div = System.currentTimeMillis() - l;
            // A negative div (a time in the future) also takes this branch and shows HH:mm.
            if (div < 60000) {
                final Date date1 = new Date(l);
                final String format = new SimpleDateFormat("HH:mm").format(date1);
                AppMethodBeat.o(238687);
                return format;
            } else if (div < 30 * 60 * 1000) {
                final String s = (div / 60000) + "分钟前";
                AppMethodBeat.o(238687);
                return s;
            } else {
                Calendar messageTime = Calendar.getInstance();
                messageTime.setTimeInMillis(l);
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DATE, -1);
                // Compares year, month and day with the calendar day before today in the default
                // time zone, so a message from 23:50 yesterday gets the 昨天 prefix.
                if (messageTime != null && yesterday != null
                        && messageTime.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                        && messageTime.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
                        && messageTime.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH)) {
                    final String s = "昨天 " + new SimpleDateFormat("HH:mm").format(new Date(l));
                    AppMethodBeat.o(238687);
                    return s;
                }
                // Any other older time shows month, day and time, e.g. "03-07 14:05".
                final String format = new SimpleDateFormat("MM-dd HH:mm").format(new Date(l));
                AppMethodBeat.o(238687);
                return format;
            }
        }
    }
}
