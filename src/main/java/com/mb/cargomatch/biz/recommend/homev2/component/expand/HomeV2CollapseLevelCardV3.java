/*
 * Extends the collapsed card into a two-state broadcast toggle. The open and closed icons,
 * backgrounds and texts sit stacked in the layout, and only their alpha decides which set shows,
 * while a switch button layout slides horizontally between a left and a right stop. init picks one
 * of two layouts by an AB value and caches the views. The first refreshViews with data snaps to
 * the current listening state through switchBroadState; later refreshes post startAnima, which
 * cross-fades and slides from the shown state to the current one, then snaps the final values.
 * Taps are handled only on the content container.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.expand;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.mb.cargomatch.base.util.load.image.SmallImageXLoader;
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData;
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class HomeV2CollapseLevelCardV3 extends HomeV2CollapseLevelCard {

    ViewGroup content;
    TextView mBroadEndTv;//播报结束
    TextView mBroadingTv;//正在播报
    ImageView ivSwitchClose;//播报结束 开关 icon
    ImageView ivSwitchOpen;//正在播报 开关 icon
    ImageView closeBg;//播报结束背景
    ImageView openBg;//正在播报 背景
    /**
     * Stays true until refreshViews first runs with data; that call snaps without animation, and
     * later calls animate.
     */
    boolean isFirst = true;
    ViewGroup mSwitchBtLayout;//开关按钮布局

    public HomeV2CollapseLevelCardV3(Context context) {
        super(context);
    }

    public HomeV2CollapseLevelCardV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeV2CollapseLevelCardV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // The same AB value also chooses the 3dp or 2dp edge offset in
        // getTranslateStartOrEndOffset, so layout and offsets stay in step.
        inflate(getContext(), ListenV2Config.Companion.getHomeStyleABConfig() == 1 ? R.layout.view_business_level_broadcast_card_v1 : R.layout.view_business_level_broadcast_card, this);
        // Created here because this init replaces the base one entirely, and base methods use the
        // popup without a null check.
        popTipsView = new HomeV2PopTipsView(getContext());
        content = findViewById(R.id.container);
        mBroadEndTv = findViewById(R.id.broadcast_end);
        mBroadingTv = findViewById(R.id.broadcasting);
        ivSwitchOpen = findViewById(R.id.ivSwitchOpen);
        ivSwitchClose = findViewById(R.id.ivSwitchClose);
        mSwitchBtLayout = findViewById(R.id.ivSwitchBtn);
        closeBg = findViewById(R.id.closeBg);
        openBg = findViewById(R.id.openBg);
    }

    @Override
    public void refreshData(HomeV2LevelCardData data) {
        // super stores the data, tracks exposure if the card is visible and calls the overridden
        // refreshViews. Forcing alpha to 1 afterwards sends both exposures through the base
        // setAlpha when the previous alpha was 0.8 or less, and it shows the V2 guide.
        super.refreshData(data);
        setAlpha(1F);
    }

    @Override
    public void refreshViews() {
        if (currentData == null || currentData.packUpArea == null) {
            return;
        }
        final HomeV2LevelCardData.PackUpCardConfig openConfig = currentData.packUpArea.openConfig;
        final HomeV2LevelCardData.PackUpCardConfig closeConfig = currentData.packUpArea.closeConfig;
        if (isFirst) {
            switchBroadState(isOpen());
            isFirst = false;
        }
        // Each background first gets a bundled drawable so something shows before the remote image
        // loads; a null config leaves its set as it was.
        if (closeConfig != null) {
            closeBg.setImageResource(R.drawable.pack_up_close);
            setBroadcastStyle(closeConfig, ivSwitchClose, mBroadEndTv, closeBg);
        }
        if (openConfig != null) {
            openBg.setImageResource(R.drawable.pack_up_open);
            setBroadcastStyle(openConfig, ivSwitchOpen, mBroadingTv, openBg);
        }
        // This is always true once the block above has run, so the first refresh also posts
        // startAnima; in that case the shown state already matches and startAnima returns at once.
        // Posting defers the animation until the current main-thread message completes.
        if (!isFirst) {
            post(this::startAnima);
        }
    }

    /**
     * @param isOpen 是否在播报
     */
    private void switchBroadState(boolean isOpen) {
        // In the open state the closed set is invisible, the open set is opaque and the button
        // sits at the right stop; the closed state is the reverse, with the button at the left
        // offset.
        if (isOpen) {
            ivSwitchClose.setAlpha(0);
            closeBg.setAlpha(0);
            mBroadEndTv.setAlpha(0);
            ivSwitchOpen.setAlpha(1f);
            openBg.setAlpha(1f);
            mBroadingTv.setAlpha(1f);
            mSwitchBtLayout.setTranslationX(getTranslateLength());
        } else {
            ivSwitchClose.setAlpha(1);
            closeBg.setAlpha(1);
            mBroadEndTv.setAlpha(1);
            ivSwitchOpen.setAlpha(0f);
            openBg.setAlpha(0f);
            mBroadingTv.setAlpha(0f);
            mSwitchBtLayout.setTranslationX(getTranslateStartOrEndOffset());
        }
    }

    /**
     * 广播样式配置
     *
     * @param collapseCardInfo 配置信息
     * @param symbol           symbol
     * @param text             文字
     * @param bg               背景
     */
    private void setBroadcastStyle(
            HomeV2LevelCardData.PackUpCardConfig collapseCardInfo,
            ImageView symbol, TextView text, ImageView bg) {
        // The AB helper only picks which image loader fetches the switch icon and background; both
        // loaders receive the same URLs.
        if (AbTestHelper.isHitHomeFloorDataCacheUse()) {
            SmallImageXLoader.with(getContext()).load(collapseCardInfo.switchIcon).into(symbol);
            SmallImageXLoader.with(getContext()).load(collapseCardInfo.backgroundImg).into(bg);
        } else {
            ImageLoader.with(getContext()).load(collapseCardInfo.switchIcon).into(symbol);
            ImageLoader.with(getContext()).load(collapseCardInfo.backgroundImg).into(bg);
        }
        // Unlike the base card, there is no default title and no custom tag handler.
        text.setText(Html.fromHtml(collapseCardInfo.text));
    }

    /**
     * Animates from whatever state is visible to the state isOpen reports now. If the target
     * switch icon is already fully opaque, nothing runs, so repeated refreshes without a state
     * change do no work.
     */
    private void startAnima() {
        View rightVisibleTxt;
        View alphaVisibleTxt;//先隐藏 再淡入的文字
        ObjectAnimator broadingTxtAlpha;//正在播报/播报结束 文字淡出
        ObjectAnimator txtAlphaToVisibleAnima;
        ImageView rightIcon;
        ImageView leftIcon;

        int translateXStart;
        int translateXEnd;
        ImageView rightBg;
        ImageView leftBg;

        ObjectAnimator leftBgAlpha;
        ObjectAnimator leftIconAlpha;
        ObjectAnimator rightBgAnimator;
        ObjectAnimator rightIconAnimator;

        // When turning off, the button slides from the right stop to the left offset, the open
        // icon, background and text fade out, and the closed ones fade in; turning on swaps every
        // role.
        if (!isOpen()) {
            if (ivSwitchClose.getAlpha() == 1) {
                return;
            }
            translateXStart = getTranslateLength();
            translateXEnd = getTranslateStartOrEndOffset();
            rightIcon = ivSwitchClose;
            leftIcon = ivSwitchOpen;
            rightBg = openBg;
            leftBg = closeBg;
            rightVisibleTxt = mBroadingTv;
            alphaVisibleTxt = mBroadEndTv;
        } else {
            if (ivSwitchOpen.getAlpha() == 1) {
                return;
            }
            translateXStart = getTranslateStartOrEndOffset();
            translateXEnd = getTranslateLength();
            rightIcon = ivSwitchOpen;
            leftIcon = ivSwitchClose;
            rightBg = closeBg;
            leftBg = openBg;
            rightVisibleTxt = mBroadEndTv;
            alphaVisibleTxt = mBroadingTv;
        }
        ObjectAnimator translateXStartAnimator = ObjectAnimator.ofFloat(mSwitchBtLayout, "translationX", translateXStart, translateXEnd);//此处translationX 相对于原点坐标
        leftIconAlpha = ObjectAnimator.ofFloat(leftIcon, "alpha", 1f, 0f);
        rightIconAnimator = ObjectAnimator.ofFloat(rightIcon, "alpha", 0f, 1f);
        leftBgAlpha = ObjectAnimator.ofFloat(rightBg, "alpha", 1f, 0f);
        rightBgAnimator = ObjectAnimator.ofFloat(leftBg, "alpha", 0f, 1f);

        // The incoming text fades in over 220ms and the outgoing text fades out over 180ms. The
        // incoming text is GONE while the outgoing one fades and starts only from its end
        // callback, so the texts never overlap and the swap takes about 400ms.
        txtAlphaToVisibleAnima = ObjectAnimator.ofFloat(alphaVisibleTxt, "alpha", 0f, 1f);
        txtAlphaToVisibleAnima.setDuration(220L);

        broadingTxtAlpha = ObjectAnimator.ofFloat(rightVisibleTxt, "alpha", 1f, 0f);
        broadingTxtAlpha.setDuration(180L);

        View finalAlphaVisibleTxt = alphaVisibleTxt;
        broadingTxtAlpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //播报变化
                finalAlphaVisibleTxt.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finalAlphaVisibleTxt.setVisibility(View.VISIBLE);
                txtAlphaToVisibleAnima.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // setDuration on the set applies 300ms to every child, so the slide and the cross-fades
        // end together; the text animators run outside the set with their own timing.
        animatorSet.setDuration(300L);
        animatorSet.playTogether(translateXStartAnimator, leftBgAlpha, leftIconAlpha, rightBgAnimator, rightIconAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Snapping re-reads isOpen, so if the state flipped during the animation, the
                // final values follow the newest state rather than the animated target.
                switchBroadState(isOpen());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
        broadingTxtAlpha.start();
    }

    /**
     * Computes the right stop in pixels from the declared layout widths, not measured ones, so
     * both views need fixed widths in the layout. For example, a 360px container, a 120px button
     * and a 6px offset give 360 - 120 - 6 = 234px.
     */
    private int getTranslateLength() {
        int contentWidth = content.getLayoutParams().width;
        int mSwitchBtLayoutWidth = mSwitchBtLayout.getLayoutParams().width;
        return contentWidth - mSwitchBtLayoutWidth - getTranslateStartOrEndOffset();
    }

    /**
     * Gives both the left stop and the right margin: 3dp for layout style 1 and 2dp otherwise.
     */
    private int getTranslateStartOrEndOffset() {
        return ListenV2Config.Companion.getHomeStyleABConfig() == 1 ? CMUtil.INSTANCE.dip2px(3) : CMUtil.INSTANCE.dip2px(2);
    }

    @Override
    public void registerSwitchClickListener(OnClickListener listener) {
        // The listener sits on the content container rather than on the switch button the base
        // uses, so a tap anywhere in the container triggers the switch handling.
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the FastClickUtil window for this view id are logged and
                // dropped before any tracking or routing.
                if (FastClickUtil.isFastDoubleClick(v.getId())) {
                    Ymmlog.i("RecommendListenCollapseLevelCardV3", "fast double click to ignore");
                    return;
                }
                trackListenBtn(true);
                if (currentData == null || currentData.packUpArea == null) {
                    listener.onClick(v);
                    return;
                }
                final HomeV2LevelCardData.PackUpCardConfig collapseCardInfo;

                if (isOpen()) {
                    collapseCardInfo = currentData.packUpArea.openConfig;
                    //btn open
                } else {
                    //btn close
                    collapseCardInfo = currentData.packUpArea.closeConfig;
                }

                // Same routing as the base: the caller's listener serves as the fallback, and
                // otherwise a router jump goes to btnClickUrl and the listener is skipped.
                if (collapseCardInfo == null || TextUtils.isEmpty(collapseCardInfo.btnClickUrl)) {
                    listener.onClick(v);
                } else {
                    CMUtil.INSTANCE.startRouterJump(getContext(), collapseCardInfo.btnClickUrl);
                }
            }
        });
    }

    /**
     * Empty override, so the base whole-card listener and its jumpUrl routing are never installed
     * on this card.
     */
    @Override
    public void registerViewClickListener(OnClickListener listener) {

    }
}
