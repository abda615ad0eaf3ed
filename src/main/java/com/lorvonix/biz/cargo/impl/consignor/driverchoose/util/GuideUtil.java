/*
 * Builds and shows a guide overlay pointing at an anchor view. Both overloads use the same overlay
 * settings. The first adds a drawable plus a layout component, and the second adds only the
 * layout, with target padding, a corner value and a visibility listener.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.util;

import android.app.Activity;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.guide.Guide;
import com.fentadex.ymm.widget.guide.GuideBuilder;
import com.fentadex.ymm.widget.guide.SimpleComponent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.GuideWithLayoutComponent;

public class GuideUtil {
    public static void showGuide(Activity activity, int drawableResId, View distanceLayout, View anchorView) {
        AppMethodBeat.i(226365);
        GuideBuilder builder = new GuideBuilder();
        // The drawable and the distance layout are added as two separate components positioned
        // relative to the anchor view.
        builder.setTargetView(anchorView)
                .setAlpha(178)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .addComponent(new SimpleComponent(drawableResId, 5, 16, 0, 0))
                .addComponent(new GuideWithLayoutComponent(distanceLayout, 4, 48, 0, 10));
        // Each call makes a new builder and guide, so no state is shared between calls.
        Guide mGuide = builder.createGuide();
        mGuide.setShouldCheckLocInWindow(false);
        mGuide.show(activity);
        AppMethodBeat.o(226365);
    }

    /**
     * This overload adds no drawable, and it passes the caller's listener unchanged to the
     * builder.
     */
    public static void showGuide(Activity activity, View distanceLayout, View anchorView, GuideBuilder.OnVisibilityChangedListener onVisibilityChangedListener) {
        AppMethodBeat.i(226366);
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(anchorView)
                .setAlpha(178)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setHighTargetPadding(10)
                .setHighTargetCorner(10)
                .addComponent(new GuideWithLayoutComponent(distanceLayout, 4, 48, 0, 10))
                .setOnVisibilityChangedListener(onVisibilityChangedListener);
        Guide mGuide = builder.createGuide();
        mGuide.setShouldCheckLocInWindow(false);
        mGuide.show(activity);
        AppMethodBeat.o(226366);
    }
}
