/*
 * Builds a StateListDrawable with normal and pressed entries taken from resource IDs, Bitmaps or
 * Drawables, all of which go through addState. If a Context is given, it supplies the Resources
 * used to load resource IDs and wrap Bitmaps; without one, Resources.getSystem is used. fetch
 * returns the same StateListDrawable every time, so entries added after a fetch also change the
 * drawable already handed out.
 */
package com.lorvonix.biz.order.impl.common.tab.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a StateListDrawable. StateListDrawable picks the first entry whose states match, in the
 * order added. addStateCombination adds the pressed, checked and selected entries first, so the
 * normal entry takes only the states they leave.
 */
public class SelectorDrawableFetcher extends DrawableFetcher {

    private static final int CHECKED = android.R.attr.state_checked;
    private static final int FOCUSED = android.R.attr.state_focused;
    private static final int PRESSED = android.R.attr.state_pressed;
    private static final int SELECTED = android.R.attr.state_selected;
    private static final int WINDOW_FOCUSED = android.R.attr.state_window_focused;
    private Context mContext;
    private StateListDrawable mStateListDrawable;

    public SelectorDrawableFetcher() {
        mStateListDrawable = new StateListDrawable();
    }

    public SelectorDrawableFetcher(Context context) {
        mStateListDrawable = new StateListDrawable();
        mContext = context;
    }

    /**
     * resId is loaded through getResource. An app drawable ID therefore needs the Context
     * constructor, because system Resources hold only framework entries.
     */
    public SelectorDrawableFetcher addStateNormal(int resId) {
        return addStateNormal(getResource().getDrawable(resId));
    }

    public SelectorDrawableFetcher addStateNormal(int resId, boolean checked) {
        return addStateNormal(getResource().getDrawable(resId), checked);
    }

    public SelectorDrawableFetcher addStatePress(int resId) {
        return addStatePress(getResource().getDrawable(resId));
    }

    public SelectorDrawableFetcher addStateNormal(Bitmap bitmap) {
        return addStateNormal(new BitmapDrawable(getResource(), bitmap));
    }

    public SelectorDrawableFetcher addStateNormal(Bitmap bitmap, boolean checked) {
        return addStateNormal(new BitmapDrawable(getResource(), bitmap), checked);
    }

    public SelectorDrawableFetcher addStateNormal(Drawable drawable) {
        return addStateNormal(drawable, false);
    }

    /**
     * A negated attribute matches when that state is absent: -PRESSED covers every non-pressed
     * state and -CHECKED every unchecked one. Added after the press entries, a state of {selected}
     * hits the SELECTED entry first, and {} falls through to -PRESSED.
     */
    public SelectorDrawableFetcher addStateNormal(Drawable drawable, boolean checked) {
        if (checked) {
            addState(new int[]{-CHECKED}, drawable);
        } else {
            addState(new int[]{-PRESSED}, drawable);
        }
        return this;
    }

    public SelectorDrawableFetcher addStatePress(Bitmap bitmap) {
        return addStatePress(new BitmapDrawable(getResource(), bitmap));
    }

    /**
     * One drawable is shared by three entries, so pressed, checked and selected all show the same
     * image.
     */
    public SelectorDrawableFetcher addStatePress(Drawable drawable) {
        addState(new int[]{PRESSED}, drawable);
        addState(new int[]{CHECKED}, drawable);
        addState(new int[]{SELECTED}, drawable);
        return this;
    }

    public SelectorDrawableFetcher addStateCombination(Drawable normal, Drawable press) {
        // Press entries must go in first. In the other order, the -PRESSED entry would match
        // checked or selected states before their own entries were reached.
        addStatePress(press);
        addStateNormal(normal);
        return this;
    }

    public SelectorDrawableFetcher addStateCombination(Bitmap normal, Bitmap press) {
        addStatePress(press);
        addStateNormal(normal);
        return this;
    }

    public SelectorDrawableFetcher addStateCombination(Drawable normal, Drawable press, boolean checked) {
        addStatePress(press);
        addStateNormal(normal, checked);
        return this;
    }

    public SelectorDrawableFetcher addStateCombination(Bitmap normal, Bitmap press, boolean checked) {
        addStatePress(press);
        addStateNormal(normal, checked);
        return this;
    }

    private SelectorDrawableFetcher addState(int[] state, Drawable drawable) {
        mStateListDrawable.addState(state, drawable);
        return this;
    }

    /**
     * Returns the Context's Resources when a Context was supplied, otherwise the framework's
     * system Resources.
     */
    private Resources getResource() {
        Resources res;
        if (mContext != null) {
            res = mContext.getResources();
        } else {
            res = Resources.getSystem();
        }
        return res;
    }

    @Override
    public StateListDrawable fetch() {
        return mStateListDrawable;
    }
}
