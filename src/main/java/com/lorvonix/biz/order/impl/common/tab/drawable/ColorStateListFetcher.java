/*
 * Collects state and color pairs in two parallel lists and turns them into a ColorStateList on
 * fetch. ColorStateList uses the first entry whose states match, so the order of the add calls
 * decides which color wins. Calling addPress before addNomal gives pressed, checked and selected
 * their own color and the normal color to every other state.
 */
package com.lorvonix.biz.order.impl.common.tab.drawable;

import android.content.res.ColorStateList;

import java.util.ArrayList;
import java.util.List;

public class ColorStateListFetcher {
    private List<Integer> colorList;
    private List<int[]> stateList;
    private ColorStateList mColorStateList;

    public ColorStateListFetcher() {
        colorList = new ArrayList<>();
        stateList = new ArrayList<>();
    }

    public ColorStateListFetcher addNomal(int color) {
        return addNomal(color, false);
    }



    /**
     * Adds one entry matching any state without pressed, or any state without checked when checked
     * is true.
     */
    public ColorStateListFetcher addNomal(int color, boolean checked) {
        if (checked) {
            stateList.add(new int[]{-android.R.attr.state_checked});
        } else {
            stateList.add(new int[]{-android.R.attr.state_pressed});
        }

        colorList.add(color);
        return this;
    }

    /**
     * Adds three entries with the same color, one each for pressed, checked and selected.
     */
    public ColorStateListFetcher addPress(int color) {
        stateList.add(new int[]{android.R.attr.state_pressed});
        colorList.add(color);

        stateList.add(new int[]{android.R.attr.state_checked});
        colorList.add(color);

        stateList.add(new int[]{android.R.attr.state_selected});
        colorList.add(color);
        return this;
    }


    public ColorStateList fetch() {
        // Returns null when nothing was added or when the two lists differ in length.
        if (stateList.size() == 0 || stateList.size() != colorList.size()) {
            return null;
        }
        int[][] states = new int[stateList.size()][];
        for (int i = 0; i < stateList.size(); i++) {
            states[i] = stateList.get(i);
        }
        int[] colors = new int[colorList.size()];
        for (int i = 0; i < colorList.size(); i++) {
            colors[i] = colorList.get(i);
        }
        // Each call builds a new list from the current entries and also stores it in
        // mColorStateList.
        return mColorStateList = new ColorStateList(states, colors);
    }
}
