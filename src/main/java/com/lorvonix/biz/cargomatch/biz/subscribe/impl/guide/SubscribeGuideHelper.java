/*
 * Builds and shows a guide overlay anchored on a given view, with text taken from server config
 * per guide index, a skip control and tap tracking. The two shorter show overloads pass null for
 * the missing listeners and delegate to the full one. The full overload puts a
 * CommonGuideComponent and a JumpComponent into a GuideBuilder, wires each click to dismiss the
 * one shared GuideHelper, then shows it and records an exposure event. Index 4 is special-cased:
 * only it gets button text and negative horizontal padding.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.guide;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeNewDriverGuideConfig;
import com.lorvonix.biz.cargomatch.ui.guide.CommonGuideComponent;
import com.lorvonix.biz.cargomatch.ui.guide.JumpComponent;
import com.lorvonix.biz.cargomatch.ui.guide.base.GuideBuilder;
import com.lorvonix.biz.cargomatch.ui.guide.base.GuideHelper;
import com.lorvonix.biz.cargomatch.ui.guide.base.IGuideComponent;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.List;

public class SubscribeGuideHelper {

    /**
     * Passes null for both the skip and visibility listeners, so a skip tap only dismisses and
     * tracks.
     */
    public static GuideHelper show(Activity activity, int guideIndex, View itemRootView, int targetAlignPosition, int targetAnchorPosition, View.OnClickListener onClickListener) {
        return show(activity, guideIndex, itemRootView, targetAlignPosition, targetAnchorPosition, onClickListener, null, null);
    }

    public static GuideHelper show(Activity activity, int guideIndex, View itemRootView, int targetAlignPosition, int targetAnchorPosition,
                                   View.OnClickListener onClickListener, View.OnClickListener skipClickListener) {
        return show(activity, guideIndex, itemRootView, targetAlignPosition, targetAnchorPosition, onClickListener, skipClickListener, null);
    }

    /**
     * Returns null and shows nothing when the activity is inactive or the config has no text for
     * guideIndex, so callers must handle null. The button, skip and highlighted-target clicks all
     * dismiss first and track with the same step; skip and the highlighted target also call their
     * optional listener, while the button only closes the guide.
     */
    public static GuideHelper show(Activity activity, int guideIndex, View itemRootView, int targetAlignPosition, int targetAnchorPosition,
                                   View.OnClickListener onClickListener, View.OnClickListener skipClickListener, GuideBuilder.OnVisibilityChangedListener visibilityChangedListener) {
        if (!LifecycleUtils.isActive(activity)) {
            Ymmlog.i("SubscribeGuide", "guideText is not active , guideIndex = " + guideIndex);
            return null;
        }
        String guideText = getGuideTextFromConfig(guideIndex);
        // 如果无创建条件则不创建
        if (TextUtils.isEmpty(guideText)) {
            Ymmlog.i("SubscribeGuide", "guideText is empty , guideIndex = " + guideIndex);
            return null;
        }
        // Created before any listener and declared final so each anonymous listener captures it
        // and dismisses the same overlay that is shown at the end of this method.
        final GuideHelper guideHelper = new GuideHelper();
        GuideBuilder builder = new GuideBuilder();
        List<IGuideComponent> componentList = new ArrayList<>();
        CommonGuideComponent commonGuideComponent = new CommonGuideComponent();
        commonGuideComponent.setTriangleOffset(30);
        commonGuideComponent.setGuideContent(guideText);
        // Caps text width at the screen width minus 32dp; for example, on a 1080px-wide screen
        // where 32dp is 96px, the cap is 984px.
        commonGuideComponent.setGuideTextMaxWidth(ScreenUtils.widthPixels(activity) - CMUtil.INSTANCE.dip2px(32f));
        String guideBtnText = getGuideBtnText(guideIndex);
        // Only index 4 yields button text, so every other step has no button and no button click
        // listener.
        if (!TextUtils.isEmpty(guideBtnText)) {
            commonGuideComponent.setGuideBtnTxt(guideBtnText);
            commonGuideComponent.setGuideBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideHelper.dismiss();
                    // Tracks after dismissing, passing guideIndex as the step so each step's taps
                    // can be told apart.
                    CMModuleHelper.getTracker().tap("subscribe_hall", "click_strong_boot_newUserKnow")
                            .region("content")
                            .param("step", guideIndex)
                            .track();                }
            });
        }
        commonGuideComponent.setTargetAlignPostion(targetAlignPosition);
        commonGuideComponent.setTargetAnchorPosition(targetAnchorPosition);
        componentList.add(commonGuideComponent);

        // 设置跳过
        JumpComponent skipCom = new JumpComponent();
        String skipText = SubscribeNewDriverGuideConfig.getConfig().getSkipText();
        // Falls back to the built-in label when the config gives null or empty skip text.
        skipCom.setContent(TextUtils.isEmpty(skipText) ? "跳过" : skipText);
        skipCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideHelper.dismiss();
                // Null when called through the five-argument overload; the listener runs after
                // dismiss, so it sees the overlay already closing.
                if (skipClickListener != null) {
                    skipClickListener.onClick(v);
                }
                CMModuleHelper.getTracker().tap("subscribe_hall", "click_strong_boot_newUser_close")
                        .region("content")
                        .param("step", guideIndex)
                        .track();
            }
        });
        componentList.add(skipCom);
        builder.setGuideComponents(componentList);
        builder.setTargetAnchorView(itemRootView);
        builder.setHighTargetStyle(0);
        builder.setHighTargerConer(CMUtil.INSTANCE.dip2px(8f));
        // This check and the one in getGuideBtnText both single out index 4, so changing that
        // step's layout means keeping the two in step.
        if (guideIndex == 4) {
            builder.setPaddingRight(-CMUtil.INSTANCE.dip2px(7f));
            builder.setPaddingLeft(-CMUtil.INSTANCE.dip2px(7f));
        }
        builder.setOutSideCancellable(false);
        builder.setHighTargetAreaClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideHelper.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                CMModuleHelper.getTracker().tap("subscribe_hall", "click_strong_boot_newUser")
                        .region("content")
                        .param("step", guideIndex)
                        .track();
            }
        });
        // May be null from the shorter overloads and is passed through as is.
        builder.setOnVisibilityChangedListener(visibilityChangedListener);
        builder.setFullAlpha(153);
        // Exposure is tracked right after showing and only on this path; the two early null
        // returns track nothing.
        guideHelper.show(activity, builder);
        CMModuleHelper.getTracker().exposure("subscribe_hall", "exposure_strong_boot_newUser")
                .region("content")
                .param("step", guideIndex)
                .track();
        return guideHelper;
    }

    /**
     * 从配置中获取对应的引导文本
     *
     * @param guideIndex 引导步骤
     */
    private static String getGuideTextFromConfig(int guideIndex) {
        // Any index without configured text makes show return null, so the config decides which
        // steps can appear.
        return SubscribeNewDriverGuideConfig.getConfig().getGuideText(guideIndex);
    }

    private static String getGuideBtnText(int guideIndex) {
        // Returns text only for index 4 and null otherwise, which tells show to leave out the
        // button.
        return guideIndex == 4 ? "我知道了" : null;
    }

}
