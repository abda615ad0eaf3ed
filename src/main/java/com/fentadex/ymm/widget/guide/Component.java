package com.fentadex.ymm.widget.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view that a Guide places beside its target: on the anchor side of the target (ANCHOR_*),
 * aligned to the target's start, end or centre (FIT_*), and moved by the offsets (dp).
 */
public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_RIGHT = 2;
    int ANCHOR_TOP = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    /**
     * The view to place this one beside, or null for the guide's target.
     */
    View getTargetView();

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
