/*
 * Shows a one-step guide bubble anchored to a view and reports the popup to the dialog manager's
 * tracker. It returns null without showing anything if the activity is not active. Otherwise it
 * builds a single component with a fixed title, subtitle and button, highlights the anchor view
 * and shows the guide. It records a page view and returns the helper. Tapping the button reports a
 * close for the same popup code, marks the dialog info finished and dismisses the guide.
 */
package com.lorvonix.biz.biz_coldtruck.ui.guide;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.mb.cargomatch.biz.search.subscribe.impl.dialoginfo.ColdMainVersionDialogInfo;
import com.lorvonix.biz.cargomatch.ui.guide.CommonGuideComponent;
import com.mb.cargomatch.common.ui.guide.base.GuideBuilder;
import com.mb.cargomatch.common.ui.guide.base.GuideHelper;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.List;

public class ColdGuideHelper {

    public static GuideHelper show(final Activity activity, final int guideIndex, View view, int alignPostion,
                                   int anchorPostion, GuideBuilder.OnVisibilityChangedListener listener) {
        if (!LifecycleUtils.isActive(activity)) {
            Ymmlog.i("cold-guide", "guideText is not active , guideIndex = " + guideIndex);
            return null;
        }
        // Read once so the button's close report and the page-view report use the same code.
        final int popupCode = ColdMainVersionDialogInfo.getPopId();
        final String guideText = "货源展示更新通知";
        if (TextUtils.isEmpty(guideText)) {
            Ymmlog.i("cold-guide", "guideText is empty , guideIndex = " + guideIndex);
            ColdMainVersionDialogInfo.finish();
            return null;
        }
        final GuideHelper guideHelper = new GuideHelper();
        GuideBuilder builder = new GuideBuilder();
        List<CommonGuideComponent> guideComponents = new ArrayList<>();
        CommonGuideComponent guideComponent0 = new CommonGuideComponent();
        guideComponent0.setTriangleOffset(30);
        guideComponent0.setGuideContent(guideText);
        String title = "为提升找货效率，平台对相似货源进行了聚合折叠。\n点击这里可以切回原来模式。";
        guideComponent0.setSubGuideContent(title);
        // Caps the text at two thirds of the screen width, for example 720 px on a 1080 px screen.
        guideComponent0.setGuideTextMaxWidth(ScreenUtils.widthPixels(activity) * 2 / 3);
        // getGuideBtnText always returns a non-empty label, so the button and its listener are
        // always set.
        String btnText = getGuideBtnText(guideIndex);
        if (!TextUtils.isEmpty(btnText)) {
            guideComponent0.setGuideBtnTxt(btnText);
            guideComponent0.setGuideBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the close before marking the dialog finished and dismissing the
                    // guide.
                    ApiManager.getImpl(DialogManagerService.class)
                            .tracker().close(popupCode, 1);
                    ColdMainVersionDialogInfo.finish();
                    guideHelper.dismiss();
                }
            });
        }
        guideComponent0.setTargetAlignPostion(alignPostion);
        guideComponent0.setTargetAnchorPosition(anchorPostion);
        guideComponents.add(guideComponent0);

        builder.setGuideComponents(guideComponents);
        builder.setTargetAnchorView(view);
        builder.setHighTargetStyle(0);
        builder.setHighTargerConer(CMUtil.INSTANCE.dip2px(8));
        // Outside taps do not cancel the guide, so in this code the button is the only way to
        // dismiss it.
        builder.setOutSideCancellable(false);
        // An empty listener, so taps on the highlighted area do nothing here.
        builder.setHighTargetAreaClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        builder.setOnVisibilityChangedListener(listener);
        builder.setFullAlpha(153);
        guideHelper.show(activity, builder);

        // The page view is recorded only after show has been called.
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(popupCode);

        return guideHelper;
    }

    /**
     * Returns the same label for every index.
     */
    private static String getGuideBtnText(int guideIndex) {
        return "我知道了";
    }

    /**
     * Same as the full overload, but with no visibility listener.
     */
    public static GuideHelper show(final Activity activity, final int guideIndex, View view, int alignPostion,
                                   int anchorPostion) {
        return show(activity, guideIndex, view, alignPostion, anchorPostion, null);
    }
}
