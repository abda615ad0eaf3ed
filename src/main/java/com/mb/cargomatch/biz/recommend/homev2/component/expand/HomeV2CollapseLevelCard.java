/*
 * Renders a collapsed home card whose icons, title and background come from one of two configs in
 * HomeV2LevelCardData. The config is picked by the global listening-button state from HomeHelper.
 * refreshData stores the data and refreshViews redraws from it. A scroll offset passed to
 * refreshWithOffsetPercent drives visibility and alpha, and the overridden setAlpha turns alpha
 * changes into exposure events and tip-popup display. The click registrars send taps through the
 * router to a config URL when one is set, and otherwise to the caller's listener;
 * broadcast-settings events are tracked only when the gray float-frame switch equals 1.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.expand;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper;
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper;
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData;
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.mb.cargomatch.common.constant.track.CMTrackConst;
import com.mb.cargomatch.common.switches.SwitchHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;

import java.util.HashMap;
import java.util.Map;

public class HomeV2CollapseLevelCard extends FrameLayout {
    /**
     * Page name for the listening_list tap and exposure events; trackConfig writes the same value
     * as a literal.
     */
    private String pageName = "new_homepage";

    /**
     * Tip popup anchored on the container view; setAlpha and changeShownStatus call it without a
     * null check, so it must exist before either runs, which init ensures.
     */
    protected HomeV2PopTipsView popTipsView;

    /**
     * Last non-null data given to refreshData; it stays null until then, and every reader checks
     * it and its packUpArea before use.
     */
    protected HomeV2LevelCardData currentData;

    /**
     * In refreshWithOffsetPercent an offset below this value keeps the card fully transparent; at
     * or above it the alpha ramps up.
     */
    public Float startShownPercent = 0.75F;//偏移比例达到该值后才开始显示

    public HomeV2CollapseLevelCard(Context context) {
        super(context);
        init();
    }

    public HomeV2CollapseLevelCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeV2CollapseLevelCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Subclasses may override this to inflate another layout; an override must also create
     * popTipsView, because base methods use it directly.
     */
    protected void init() {
        inflate(getContext(), R.layout.view_business_level_collapse_card, this);
        popTipsView = new HomeV2PopTipsView(getContext());
    }

    public void refreshData(HomeV2LevelCardData data) {
        if (data == null) {
            return;
        }
        this.currentData = data;
        if (getVisibility() == VISIBLE) {
            //如果在展示中则刷新的时候直接曝光
            trackConfig(false);
            trackListenBtn(false);
        }
        refreshViews();
    }

    public void refreshViews() {
        if (currentData == null || currentData.packUpArea == null) {
            return;
        }
        final HomeV2LevelCardData.PackUpCardConfig collapseCardInfo;
        // The open state uses openConfig and the closed state uses closeConfig; a missing
        // packUpArea or a null config for the current state leaves the previous views untouched.
        if (HomeHelper.INSTANCE.getHomeBtnStatus()) {
            collapseCardInfo = currentData.packUpArea.openConfig;
            //btn open
        } else {
            //btn close
            collapseCardInfo = currentData.packUpArea.closeConfig;
        }
        if (collapseCardInfo == null) {
            return;
        }
        // Without a left icon the container narrows to 105dp, and with one it widens to 120dp; the
        // icon gets 4dp padding on every side while listening is on and none while it is off.
        if (TextUtils.isEmpty(collapseCardInfo.leftIcon)) {
            findViewById(R.id.ivCollapseLeftIcon).setVisibility(GONE);
            resetCardSize(false);
        } else {
            resetCardSize(true);
            findViewById(R.id.ivCollapseLeftIcon).setVisibility(VISIBLE);
            int padding = CMUtil.INSTANCE.dip2px(HomeHelper.INSTANCE.getHomeBtnStatus() ? 4F : 0F);
            findViewById(R.id.ivCollapseLeftIcon).setPadding(padding, padding, padding, padding);
            ImageLoader.with(getContext()).load(collapseCardInfo.leftIcon).into((ImageView) findViewById(R.id.ivCollapseLeftIcon));
        }
        if (TextUtils.isEmpty(collapseCardInfo.rightIcon)) {
            findViewById(R.id.ivCollapseRightIcon).setVisibility(GONE);
        } else {
            findViewById(R.id.ivCollapseRightIcon).setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(collapseCardInfo.rightIcon).into((ImageView) findViewById(R.id.ivCollapseRightIcon));
        }
        // The title's left padding is 4dp when the gray switch equals 1 and 2dp for any other
        // value.
        int padding = CMUtil.INSTANCE.dip2px(SwitchHelper.INSTANCE.getGrayFloatFrameSwitch() != 1 ? 2F : 4F);
        ((TextView) findViewById(R.id.tvCollapseTitle)).setPadding(padding, 0, 0, 0);
        ImageLoader.with(getContext()).load(collapseCardInfo.switchIcon).into((ImageView) findViewById(R.id.ivCollapseSwitchBtn));
        ((TextView) findViewById(R.id.tvCollapseTitle)).setText(
                TextUtils.isEmpty(collapseCardInfo.text) ? "找货设置" :
                        Html.fromHtml(collapseCardInfo.text, null, new HtmlSizeLable()));
        // Glide loads the background asynchronously and applies it only once the drawable is
        // ready, so the container keeps its previous background until then; the image comes from
        // packUpArea, not from the chosen config.
        Glide.with(getContext()).asDrawable().load(currentData.packUpArea.backgroundImg).into(
                new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ((ViewGroup) findViewById(R.id.container)).setBackground(resource);
                    }
                }
        );
    }

    /**
     * Only the width changes; the height stays as the layout defines it.
     */
    private void resetCardSize(boolean hasLeftIcon) {
        View container = findViewById(R.id.container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = hasLeftIcon ? CMUtil.INSTANCE.dip2px(120) : CMUtil.INSTANCE.dip2px(105);
        container.setLayoutParams(layoutParams);
    }

    /**
     * Maps a scroll offset fraction to visibility and alpha. For example, 0.04 hides the card and
     * dismisses the tip, 0.5 shows it at alpha 0, 0.9 gives (0.9 - 0.75) * 4 = 0.6, and any value
     * from 1.0 up is clamped to 1.
     */
    public void refreshWithOffsetPercent(float percent) {
        if (percent > 0.05) {
            setVisibility(VISIBLE);
        } else {
            changeShownStatus(false);
            setVisibility(GONE);
        }
        if (percent < startShownPercent) {
            setAlpha(0F);
        } else {
            float alpha = (percent - 0.75F) * 4F;
            setAlpha(alpha > 1F ? 1F : alpha);
            // When the scroll AB value is positive, the switch button's own alpha is reset to 1,
            // so only the card-level alpha fades it.
            if (ListenV2Config.Companion.getScrollABconfig() > 0) {
                findViewById(R.id.ivCollapseSwitchBtn).setAlpha(1F);
            }
        }
    }

    /**
     * Tap tracking fires before any routing, even when data is missing. The caller's listener runs
     * only as a fallback, when there is no data, no config for the current state, or an empty
     * btnClickUrl; otherwise the router opens btnClickUrl and the listener is skipped.
     */
    public void registerSwitchClickListener(OnClickListener listener) {
        findViewById(R.id.ivCollapseSwitchBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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

                if (collapseCardInfo == null || TextUtils.isEmpty(collapseCardInfo.btnClickUrl)) {
                    listener.onClick(v);
                } else {
                    CMUtil.INSTANCE.startRouterJump(getContext(), collapseCardInfo.btnClickUrl);
                }
            }
        });
    }

    /**
     * Whole-card taps go to the config jumpUrl only when the gray switch equals 1 and data is
     * loaded. In that branch a broadcast-settings tap is tracked even when the config is null and
     * the caller's listener handles the tap; in every other case only the caller's listener runs.
     */
    public void registerViewClickListener(OnClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SwitchHelper.INSTANCE.getGrayFloatFrameSwitch() == 1
                        && currentData != null && currentData.packUpArea != null) {
                    final HomeV2LevelCardData.PackUpCardConfig collapseCardInfo;
                    if (isOpen()) {
                        collapseCardInfo = currentData.packUpArea.openConfig;
                        //btn open
                    } else {
                        //btn close
                        collapseCardInfo = currentData.packUpArea.closeConfig;
                    }
                    if (collapseCardInfo == null) {
                        listener.onClick(v);
                    } else {
                        CMUtil.INSTANCE.startRouterJump(getContext(), collapseCardInfo.jumpUrl);
                    }
                    trackConfig(true);
                } else {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setAlpha(float alpha) {
        // The old alpha is read before super.setAlpha so that a rise across 0.8 can be detected.
        // For example, going from 0.6 to 0.84 fires both exposures once, while going from 0.84 to
        // 0.9 fires none.
        float lastAlpha = getAlpha();
        super.setAlpha(alpha);
        if (lastAlpha <= 0.8F && alpha > 0.8F) {
            //变为显示状态时曝光埋点
            trackListenBtn(false);
            trackConfig(false);
        }
        // Each call above 0.8 asks popTipsView for the V2 guide, and each call at or below 0.8
        // dismisses it, so the tip follows every alpha update.
        if (alpha > 0.8F) {
            popTipsView.guideV2(findViewById(R.id.container));
        } else {
            popTipsView.dismissTipPop();
        }
    }

    /**
     * is_fold is always 0 and is_listening mirrors the button state. show_text is the text of the
     * config matching that state, or an empty string when that config is null, and the key is left
     * out when data is missing.
     */
    protected void trackListenBtn(boolean isTap) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("is_fold", 0);
        int is_listening = HomeHelper.INSTANCE.getHomeBtnStatus() ? 1 : 0;
        attrs.put("is_listening", is_listening);
        if (currentData != null && currentData.packUpArea != null) {
            HomeV2LevelCardData.PackUpAreaConfig packUpArea = currentData.packUpArea;
            String show_text = HomeHelper.INSTANCE.getHomeBtnStatus() ?
                    packUpArea.openConfig != null ? packUpArea.openConfig.text : "" :
                    packUpArea.closeConfig != null ? packUpArea.closeConfig.text : "";
            attrs.put("show_text", show_text);
        }

        if (isTap) {
            CMModuleHelper.getTracker().tap(pageName, "listening_list")
                    .region(CMTrackConst.INSTANCE.getREGION_Navigation())
                    .param(attrs)
                    .track();
        } else {
            // Exposure is dropped while the card is GONE; taps are always sent.
            if (getVisibility() == GONE) {
                return;
            }
            CMModuleHelper.getTracker().exposure(pageName, "listening_list").param(attrs)
                    .region(CMTrackConst.INSTANCE.getREGION_Navigation())
                    .track();
        }
    }

    /**
     * Size of the inner card container; it reads zero until that view has been laid out.
     */
    public int getRealHeight() {
        return findViewById(R.id.realCardContainer).getHeight();
    }

    public int getRealWidth() {
        return findViewById(R.id.realCardContainer).getWidth();
    }

    /**
     * The V1 guide shows only when the card is brought to front, the listen-V2 page is on top
     * according to StackTopActivityUtil, the listen-V2 switch is on, and this card is visible; any
     * other call dismisses the tip.
     */
    public void changeShownStatus(boolean isToFront) {
        if (isToFront && StackTopActivityUtil.INSTANCE.isRecommendListenV2Shown() &&
                HomeV2Helper.INSTANCE.getListenV2Switch() && getVisibility() == View.VISIBLE) {
            popTipsView.guideV1(findViewById(R.id.container));
        } else {
            popTipsView.dismissTipPop();
        }
    }

    /**
     * The listening state lives globally in HomeHelper rather than in this view; subclasses read
     * it through this method.
     */
    protected boolean isOpen() {
        return HomeHelper.INSTANCE.getHomeBtnStatus();
    }

    /**
     * 埋点 仅在灰度开关打开时上报
     *
     * @param isClick if is click
     */
    private void trackConfig(boolean isClick) {
        if (SwitchHelper.INSTANCE.getGrayFloatFrameSwitch() != 1) {
            return;
        }
        Map<String, Object> attrs = new HashMap<>();
        boolean isHoming = HomeHelper.INSTANCE.getHomeBtnStatus();
        // main_switch_status mirrors the listening state, while retract_display_status is always
        // 0.
        int main_switch_status = isHoming ? 1 : 0;
        int retract_display_status = 0;

        attrs.put("main_switch_status", main_switch_status);
        attrs.put("retract_display_status", retract_display_status);

        //两个广播开关配置
        if (SwitchHelper.INSTANCE.getAllSwitchStatus() != null && SwitchHelper.INSTANCE.getAllSwitchStatus().getBroadcastTypeSwitches() != null) {
            // The broadcast type switches and the broadcast property are each serialized to JSON
            // and added only when present, so either key may be absent.
            String current_broadcast_type = JsonUtil.toJson(SwitchHelper.INSTANCE.getAllSwitchStatus().getBroadcastTypeSwitches());
            attrs.put("current_broadcast_type", current_broadcast_type);
        }
        if (SwitchHelper.INSTANCE.getAllSwitchStatus() != null && SwitchHelper.INSTANCE.getAllSwitchStatus().getBroadcastProperty() != null) {
            String current_reach_mode = JsonUtil.toJson(SwitchHelper.INSTANCE.getAllSwitchStatus().getBroadcastProperty());
            attrs.put("current_reach_mode", current_reach_mode);
        }

        // Taps and exposures share the same parameters and differ only in event type.
        if (isClick) {
            CMModuleHelper.getTracker().tap("new_homepage", "broadcast_settings")
                    .region(CMTrackConst.INSTANCE.getREGION_Contents())
                    .param(attrs)
                    .track();
        } else {
            CMModuleHelper.getTracker().exposure("new_homepage", "broadcast_settings").param(attrs)
                    .region(CMTrackConst.INSTANCE.getREGION_Contents())
                    .track();
        }
    }
}
