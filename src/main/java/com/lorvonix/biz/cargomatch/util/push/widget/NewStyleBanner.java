/*
 * Defines an in-app banner for a push message, with a holder that shows the push title,
 * HTML-capable content and a bundled app logo, and that handles click and swipe-up.
 * CargoPushNewConsumer creates it and sets the click and finish listeners before handing it to the
 * BannerManager. The constructor copies the push's sound, tag and display duration, and
 * getBannerHolder returns a fresh holder. initViews must run before initEvent and initData, since
 * both use the views it finds. A click starts the listener's intent only when the context from
 * initEvent is a live Activity.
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
import com.lorvonix.lib.push.PushMessage;

public class NewStyleBanner extends BaseBanner {
    /**
     * Reads the payload without a null check, so the caller must pass a push with a payload;
     * CargoPushNewConsumer ensures this before constructing. The duration defaults to 5000.
     */
    public NewStyleBanner(PushMessage pushMessage) {
        AppMethodBeat.i(238701);
        referPush(pushMessage);
        setOnlineSoundUrl(pushMessage.getSoundUrl());
        setOnlineSoundSegments(pushMessage.getSoundSegmentUrls());
        setTag(pushMessage.getPushId());
        setDuration(pushMessage.getPayload().optInt("duration", 5000));
        AppMethodBeat.o(238701);
    }

    @Override
    public BannerHolder<? extends BaseBanner> getBannerHolder() {
        AppMethodBeat.i(238702);
        MyHolder myHolder = new MyHolder();
        AppMethodBeat.o(238702);
        return myHolder;
    }

    private static class MyHolder extends BannerHolder<NewStyleBanner> {
        private CustomLinearLayout mRoot;
        private TextView mTvName;
        private TextView mTvMessage;
        private ImageView mIvIcon;
        /**
         * Set from the banner in initData; while it is null, clicks do nothing.
         */
        private OnBannerClickListener onBannerClickListener;

        @Override
        public int getLayoutId() {
            return R.layout.layout_new_style_notifier;
        }

        /**
         * Must run before initEvent and initData, which dereference these views.
         */
        @Override
        public void initViews(View root) {
            AppMethodBeat.i(238694);
            mTvName = root.findViewById(R.id.tv_message_type);
            mTvMessage = root.findViewById(R.id.tv_content);
            mIvIcon = root.findViewById(R.id.iv_icon);
            mRoot = root.findViewById(R.id.root);
            AppMethodBeat.o(238694);
        }

        @Override
        public void initEvent(final IBannerView view, final Context context) {
            AppMethodBeat.i(238695);
            // Notifies the listener's onClick first, then builds the intent from createIntent. In
            // CargoPushNewConsumer, createIntent returns null when there is no view URI, and
            // nothing then starts.
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(238692);
                    if (onBannerClickListener == null) {
                        AppMethodBeat.o(238692);
                        return;
                    }
                    onBannerClickListener.onClick(v.getContext());
                    final Intent intent = onBannerClickListener.createIntent(v.getContext());
                    // A non-Activity context, or a finishing or destroyed Activity, drops the
                    // intent.
                    if (intent != null && isContextAlive(context)) {
                        context.startActivity(intent);
                    }
                    AppMethodBeat.o(238692);
                }
            });
            // Dragging the banner to the top hides it.
            mRoot.setOnTouchToTopListener(new CustomLinearLayout.onTouchToTopListener() {
                @Override
                public void onTouchToTop() {
                    AppMethodBeat.i(238693);
                    view.hide();
                    AppMethodBeat.o(238693);
                }
            });
            AppMethodBeat.o(238695);
        }

        @Override
        public void initData(NewStyleBanner source) {
            AppMethodBeat.i(238696);
            if (source == null || source.getReferPush() == null){
                AppMethodBeat.o(238696);
                return;
            }
            mTvName.setText(source.getReferPush().getTitle());
            String htmlContent = source.getReferPush().getPayload().optString("htmlContent");
            // Payload htmlContent takes priority over the plain push text, and the result is
            // rendered by Html.fromHtml with HtmlSizeLable as the tag handler.
            String text = TextUtils.isEmpty(htmlContent) ? source.getReferPush().getText() : htmlContent;
            mTvMessage.setText(Html.fromHtml(text, null, new HtmlSizeLable()));
            onBannerClickListener = source.getOnBannerClickListener();
            // This banner always shows a bundled logo chosen by isYMMApp and never loads the push
            // avatar.
            mIvIcon.setImageResource(AppClientUtil.isYMMApp()?R.drawable.app_logo_ymm:R.drawable.app_logo_hcb);
            AppMethodBeat.o(238696);
        }

        private static boolean isActivityAlive(Activity activity) {
            AppMethodBeat.i(238697);
            boolean isAlive = activity != null && !activity.isFinishing() && !activity.isDestroyed();
            AppMethodBeat.o(238697);
            return isAlive;
        }

        private static boolean isContextAlive(Context context) {
            AppMethodBeat.i(238698);
            // Only an Activity context can count as alive, so an application context returns
            // false.
            boolean activityAlive = context instanceof Activity && isActivityAlive((Activity) context);
            AppMethodBeat.o(238698);
            return activityAlive;
        }


        /**
         * View-type key for this holder; it differs from NewCargoBanner's "newcargoholder".
         */
        @Override
        public String getViewViewType() {
            return "newstyleholder";
        }
    }
}
