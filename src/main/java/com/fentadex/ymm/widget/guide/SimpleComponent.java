/*
 * Supplies a single ImageView from a drawable resource, placed against the guide's own target with
 * fixed anchor, fit and dp offsets.
 */
package com.fentadex.ymm.widget.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

/**
 * A Component that shows one image.
 */
public class SimpleComponent implements Component {
    private final int mDrawableResId;
    private final int mAnchor;
    private final int mFitPosition;
    private final int mXOffset;
    private final int mYOffset;

    /**
     * anchor and fitPosition take Component's ANCHOR_ and FIT_ constants; Guide multiplies the
     * offsets by the density.
     */
    public SimpleComponent(int drawableResId, int anchor, int fitPosition, int xOffset, int yOffset) {
        mDrawableResId = drawableResId;
        mAnchor = anchor;
        mFitPosition = fitPosition;
        mXOffset = xOffset;
        mYOffset = yOffset;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Each call creates a new ImageView.
        ImageView view = new ImageView(inflater.getContext());
        view.setImageResource(mDrawableResId);
        return view;
    }

    @Override
    public View getTargetView() {
        // Null makes Guide place this image against the guide's own target.
        return null;
    }

    @Override
    public int getAnchor() {
        return mAnchor;
    }

    @Override
    public int getFitPosition() {
        return mFitPosition;
    }

    @Override
    public int getXOffset() {
        return mXOffset;
    }

    @Override
    public int getYOffset() {
        return mYOffset;
    }
}
