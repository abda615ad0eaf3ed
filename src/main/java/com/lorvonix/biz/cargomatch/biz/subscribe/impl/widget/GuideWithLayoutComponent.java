/*
 * Holds the settings for one guide bubble and returns them through the Component getters. These
 * are the content view, the target view, the anchor, the fit position and the x and y offsets. The
 * content is either a ready-made view or inflated from a layout id when asked. Values are fixed at
 * construction. Constructors without offsets leave them at 0, and targetView stays null unless the
 * target-view constructor is used.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.guide.Component;

/**
 * 提供布局的通用导航气泡
 */
public class GuideWithLayoutComponent implements Component {
    private int anchor;
    private int fitPosition;
    private int xOffset;
    private int yOffset;

    /**
     * Read only when layoutView is null.
     */
    private int layoutId;
    private View layoutView;
    private View targetView;

    public GuideWithLayoutComponent(int layout, int anchor, int fitPosition) {
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.layoutId = layout;
    }

    public GuideWithLayoutComponent(int layout, int anchor, int fitPosition,
                                    int xOffset, int yOffset) {
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.layoutId = layout;
    }

    public GuideWithLayoutComponent(int layout, View targetView, int anchor, int
            fitPosition, int xOffset, int yOffset) {
        this.targetView = targetView;
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.layoutId = layout;
    }

    public GuideWithLayoutComponent(View layoutView, int anchor, int fitPosition, int xOffset, int yOffset) {
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.layoutView = layoutView;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        AppMethodBeat.i(232621);
        // The root must be a RelativeLayout, or the cast throws. A supplied layoutView is returned
        // as the same instance on each call. The layout id is inflated fresh on each call with a
        // null parent, so the XML root's layout attributes are not applied.
        RelativeLayout view = (RelativeLayout) (layoutView != null ? layoutView : inflater.inflate(layoutId,
                null));
        AppMethodBeat.o(232621);
        return view;
    }

    @Override
    public View getTargetView() {
        // Null for every constructor except the one that takes a View targetView.
        return targetView;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }
}
