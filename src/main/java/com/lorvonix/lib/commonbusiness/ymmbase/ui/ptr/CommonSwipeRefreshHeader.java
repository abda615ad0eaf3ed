/*
 * Pull-to-refresh header for PtrFrameLayout with two presentations: a rotating icon with a title
 * (V1), or a Lottie animation with a title (V2). On every refresh prepare it picks one by whether
 * the config has a page name. For V2 it also merges per-page resources from PageRefreshTextHelper
 * into the config and records an exposure event. The later callbacks branch on the flag that
 * prepare set, so they show the presentation chosen at the start of that pull. refreshTextConfig
 * is shared state, replaced both by setRefreshTextConfig and during prepare.
 */
package com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;
import com.dravelix.lib.base.ui.R;
import com.lorvonix.lib.pull.refresh.PageRefreshBean;
import com.lorvonix.lib.pull.refresh.PageRefreshTextHelper;
import com.lorvonix.lib.tracker.service.MBTracker;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class CommonSwipeRefreshHeader extends FrameLayout implements PtrUIHandler {

    private LinearLayout ptrHeaderV1;
    private ImageView rotateView;
    private TextView mTitleTv;
    private ObjectAnimator rotationAnimator;
    /**
     * Starts with the Builder's defaults and is never set to null, because the setter ignores
     * null.
     */
    private RefreshTextConfig refreshTextConfig = new RefreshTextConfig.Builder().build();
    /**
     * Recomputed at each onUIRefreshPrepare; all the other callbacks only read it.
     */
    private boolean usePageRefreshText = false;

    private LinearLayout ptrHeaderV2;
    private LottieAnimationView lottieView;
    private TextView mTitleTvV2;

    public CommonSwipeRefreshHeader(Context context) {
        this(context, null);
    }

    public CommonSwipeRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSwipeRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Protected so subclasses can override it, but every callback uses these fields, so an
     * override must still assign them.
     */
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ptr_header_layout_mb, this, true);
        ptrHeaderV1 = findViewById(R.id.ptr_header_v1);
        rotateView = findViewById(R.id.ptr_header_rotate_view);
        mTitleTv = findViewById(R.id.ptr_header_title);
        // Built with a placeholder value; onUIRefreshBegin sets the real start and end angles.
        // Each turn takes 1000 ms, repeats forever and runs at constant speed.
        rotationAnimator = ObjectAnimator.ofFloat(rotateView, "rotation", 1f).setDuration(1000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        ptrHeaderV2 = findViewById(R.id.ptr_header_v2);
        lottieView = findViewById(R.id.ptr_header_lottie_view);
        // The animation loops forever, which is why onUIRefreshBegin does not restart it.
        lottieView.setRepeatCount(ObjectAnimator.INFINITE);
        lottieView.setRenderMode(RenderMode.HARDWARE);
        mTitleTvV2 = findViewById(R.id.ptr_header_title_v2);
    }

    /**
     * A new config takes effect at the next onUIRefreshPrepare.
     */
    public void setRefreshTextConfig(RefreshTextConfig refreshTextConfig) {
        if (refreshTextConfig == null) {
            return;
        }
        this.refreshTextConfig = refreshTextConfig;
    }

    /**
     * Nothing is undone here; the views keep the state onUIRefreshComplete left until the next
     * prepare.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // This must run first, because it sets the flag and may replace the config that the code
        // below reads.
        updateRefreshTextConfigByPageName();
        if (usePageRefreshText) {
            ptrHeaderV1.setVisibility(GONE);
            ptrHeaderV2.setVisibility(VISIBLE);
            mTitleTvV2.setText(refreshTextConfig.getRefreshBeginText());
            // If Color.parseColor rejects the string it throws, and the catch keeps the current
            // text color.
            try {
                mTitleTvV2.setTextColor(Color.parseColor(refreshTextConfig.getTextColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            lottieView.setVisibility(VISIBLE);
            //重新播放的话，如果之前在加载就要停止再加载
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
                lottieView.setImageDrawable(null);
            }
            // Rewinds to the first frame so every pull starts the animation from its beginning.
            lottieView.setProgress(0f);
            //异常处理 无效链接 或者 非json格式 给个默认
            if (TextUtils.isEmpty(refreshTextConfig.getAnimationUrl()) || !refreshTextConfig.getAnimationUrl().endsWith(".json")) {
                lottieView.setAnimation("swipe_refresh.json");
            } else {
                // Registered before the load starts, so a failed download still falls back to the
                // bundled asset.
                lottieView.setFailureListener(new LottieListener<Throwable>() {
                    @Override
                    public void onResult(Throwable result) {
                        lottieView.setAnimation("swipe_refresh.json");
                    }
                });
                lottieView.setAnimationFromUrl(refreshTextConfig.getAnimationUrl());
            }
            lottieView.playAnimation();
        } else {
            ptrHeaderV1.setVisibility(VISIBLE);
            ptrHeaderV2.setVisibility(GONE);
            mTitleTv.setText(refreshTextConfig.getRefreshBeginText());
            try {
                mTitleTv.setTextColor(Color.parseColor(refreshTextConfig.getTextColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            rotateView.setVisibility(VISIBLE);
            // Resets the angle so the drag-driven rotation in onUIPositionChange starts from zero.
            ViewCompat.setRotation(rotateView, 0);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (usePageRefreshText) {
            mTitleTvV2.setText(refreshTextConfig.getRefreshBeginText());
            //lottie自动循环播放
        } else {
            mTitleTv.setText(refreshTextConfig.getRefreshBeginText());
            float rotation = ViewCompat.getRotation(rotateView);
            // Spins one turn from wherever the drag left the icon; for example, at 90 degrees it
            // repeats 90 to 449.
            rotationAnimator.setFloatValues(rotation, rotation + 359);
            rotationAnimator.start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (usePageRefreshText) {
            lottieView.setVisibility(GONE);
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
                lottieView.setImageDrawable(null);
            }
            mTitleTvV2.setText(refreshTextConfig.getRefreshCompleteText());
        } else {
            // Cancelling stops the icon at its current angle before it is hidden.
            rotationAnimator.cancel();
            rotateView.setVisibility(GONE);
            mTitleTv.setText(refreshTextConfig.getRefreshCompleteText());
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (usePageRefreshText) {
            final int mOffsetToRefresh = frame.getOffsetToRefresh();
            final int currentPos = ptrIndicator.getCurrentPosY();
            final int lastPos = ptrIndicator.getLastPosY();

            // The text changes only on the move that crosses the threshold, while under touch in
            // prepare status. With an offset of 100, going from 98 to 103 shows the release text,
            // and going from 101 to 96 shows the prepare text. A position exactly at 100 matches
            // neither branch.
            if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
                if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                    mTitleTvV2.setText(refreshTextConfig.getRefreshPrepareText());
                }
            } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
                if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                    mTitleTvV2.setText(refreshTextConfig.getReleaseToRefreshText());
                }
            }
        } else {
            if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                // The icon turns with pull distance; a percent of 1.25 gives 0.25 × 360 = 90
                // degrees.
                ViewCompat.setRotation(rotateView, (ptrIndicator.getCurrentPercent() % 1) * 360);
            }
            final int mOffsetToRefresh = frame.getOffsetToRefresh();
            final int currentPos = ptrIndicator.getCurrentPosY();
            final int lastPos = ptrIndicator.getLastPosY();

            if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
                if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                    mTitleTv.setText(refreshTextConfig.getRefreshPrepareText());
                }
            } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
                if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                    mTitleTv.setText(refreshTextConfig.getReleaseToRefreshText());
                }
            }
        }

    }

    /**
     * Runs only for V2. Each non-empty field of the page resource overrides the local value, and a
     * page refreshText replaces all four texts. The rebuilt config then becomes the base for the
     * next pull.
     */
    private void updateRefreshTextConfigByPageName() {
        usePageRefreshText = usePageRefreshText();
        if (!usePageRefreshText) {
            return;
        }

        //如果产品库没配置 使用本地配置信息
        final PageRefreshBean pageRefreshRes = PageRefreshTextHelper.getPageRefreshRes(getContext(), refreshTextConfig.getPageName());
        // If the resource has no lottieUrl, the URL from the local config is kept.
        final String animationUrl = (TextUtils.isEmpty(pageRefreshRes.lottieUrl) ? refreshTextConfig.getAnimationUrl() : pageRefreshRes.lottieUrl);
        final String textColor = (TextUtils.isEmpty(pageRefreshRes.textColor) ? refreshTextConfig.getTextColor() : pageRefreshRes.textColor);

        // Sent once per prepare, that is once per pull on a page with a page name.
        MBTracker.create(TrackerModuleInfo.APP_MODULE)
                .exposure("refresh", "refresh")
                .region("Info")
                .param("source", refreshTextConfig.getPageName())
                .param("text_library", pageRefreshRes.id)
                .track();

        if (TextUtils.isEmpty(pageRefreshRes.refreshText)) {
            refreshTextConfig = new RefreshTextConfig.Builder()
                    .setPageName(refreshTextConfig.getPageName())
                    .setAnimationUrl(animationUrl)
                    .setTextColor(textColor)
                    .setRefreshPrepareText(refreshTextConfig.getRefreshPrepareText())
                    .setReleaseToRefreshText(refreshTextConfig.getReleaseToRefreshText())
                    .setRefreshBeginText(refreshTextConfig.getRefreshBeginText())
                    .setRefreshCompleteText(refreshTextConfig.getRefreshCompleteText())
                    .build();
        } else {
            refreshTextConfig = new RefreshTextConfig.Builder()
                    .setPageName(refreshTextConfig.getPageName())
                    .setAnimationUrl(animationUrl)
                    .setTextColor(textColor)
                    .setRefreshPrepareText(pageRefreshRes.refreshText)
                    .setReleaseToRefreshText(pageRefreshRes.refreshText)
                    .setRefreshBeginText(pageRefreshRes.refreshText)
                    .setRefreshCompleteText(pageRefreshRes.refreshText)
                    .build();
        }

    }

    /**
     * 是否使用按页面配置的刷新动画+文字
     *
     * @return true 由产品库提供动画和文案, false 旋转图标+文字
     */
    private boolean usePageRefreshText() {
        // Returns true only for a non-empty page name; null or empty means V1.
        return !TextUtils.isEmpty(refreshTextConfig.getPageName());
    }
}
