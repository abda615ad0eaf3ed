/*
 * Describes one guide overlay element: the view to show, either a supplied view or one inflated
 * from layoutId, plus the target view, anchor, fit position and x and y offsets, all exposed
 * through the Component getters. Each constructor sets a different subset, and fields it skips
 * stay null or 0.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.fentadex.ymm.widget.guide.Component;

public class GuideWithLayoutComponent implements Component {

    private View targetView;

    private int anchor;
    private int fitPosition;
    private int xOffset;
    private int yOffset;

    private int layoutId;

    private View layoutView;

    /**
     * Leaves targetView null and both offsets at 0.
     */
    public GuideWithLayoutComponent(int layoutId, int anchor, int fitPosition) {
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.layoutId = layoutId;
    }

    public GuideWithLayoutComponent(int layoutId, int anchor, int fitPosition, int xOffset, int yOffset) {
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.layoutId = layoutId;
    }

    public GuideWithLayoutComponent(int layoutId, View targetView, int anchor, int fitPosition, int xOffset, int yOffset) {
        this.targetView = targetView;
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.layoutId = layoutId;
    }

    /**
     * Supplies a ready view instead of a layout id; layoutId stays 0 and targetView stays null.
     */
    public GuideWithLayoutComponent(View layoutView, int anchor, int fitPosition, int xOffset, int yOffset) {
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.layoutView = layoutView;
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // The supplied view wins and is returned as the same instance on every call; it must be a
        // RelativeLayout or the cast throws.
        if (layoutView != null) {
            return (RelativeLayout) layoutView;
        }
        // Otherwise inflates a fresh view on each call with no parent, so the root's layout_
        // attributes are not applied, and that root must be a RelativeLayout.
        RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(layoutId, null);
        return relativeLayout;
    }

    @Override
    public View getTargetView() {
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
