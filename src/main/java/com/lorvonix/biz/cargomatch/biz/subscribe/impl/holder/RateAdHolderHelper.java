/*
 * Keeps one tip for the whole process and decides whether callers should show it again after the
 * user dismissed it. The singleton is created lazily in getInstance. The tip lives in a static
 * field, and the last start and end filter lists live on the instance. Every getTip call saves the
 * filters it receives, so each call is compared only with the one before it.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class RateAdHolderHelper {
    private static RateAdHolderHelper INSTANCE;
    /**
     * Static, so setTip and cleanTip affect every caller, whichever instance they hold.
     */
    private static TruckStickTip mtip;
    private List<Integer> lastStarts = null;
    private List<Integer> lastEnds = null;
    private boolean isHasDismass = false;

    public void setIsHasDismass(boolean isHasDismass) {
        this.isHasDismass = isHasDismass;
    }

    public static RateAdHolderHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RateAdHolderHelper();
        }
        return INSTANCE;
    }


    /**
     * The && operators bind tighter than ||, so the tip is suppressed when isCheckRespects is true
     * or both lists match, provided a tip exists and a dismissal was set. Example: after [1,2] and
     * [5], calling again with [1,2] and [5] while dismissed returns null.
     */
    public TruckStickTip getTip(List<Integer> starts, List<Integer> ends, boolean isCheckRespects) {
        // A dismissed tip stays hidden when forced or when the filters have not changed
        if (RateAdHolderHelper.mtip != null
                && (isCheckRespects || isSame(starts, lastStarts) && isSame(ends, lastEnds))
                && isHasDismass) {
            saveLastFilter(starts, ends);
            return null;
        }
        saveLastFilter(starts, ends);
        return mtip;
    }

    public void setTip(TruckStickTip tip) {
        RateAdHolderHelper.mtip = tip;
    }

    public void cleanTip() {
        RateAdHolderHelper.mtip = null;
    }

    /**
     * Copies the list so later changes by the caller do not affect the comparison; an empty or
     * null list is stored as null.
     */
    private List<Integer> copyList(List<Integer> list) {
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        List<Integer> result = new ArrayList<>();
        for (Integer i : list) {
            result.add(i);
        }
        return result;
    }

    private void saveLastFilter(List<Integer> starts, List<Integer> ends) {
        lastStarts = copyList(starts);
        lastEnds = copyList(ends);
    }

    /**
     * Empty or null lists never match, so a call with null starts after a call with null starts
     * still returns the tip. Integers are compared with equals, so values are compared rather than
     * object identity.
     */
    private boolean isSame(List<Integer> startIds, List<Integer> savedIds) {
        if (CollectionUtil.isEmpty(startIds) || CollectionUtil.isEmpty(savedIds) ||
                startIds.size() != savedIds.size()) {
            return false;
        }
        for (int i = 0; i < startIds.size(); i++) {
            if (!startIds.get(i).equals(savedIds.get(i))) {
                return false;
            }
        }
        return true;
    }
}
