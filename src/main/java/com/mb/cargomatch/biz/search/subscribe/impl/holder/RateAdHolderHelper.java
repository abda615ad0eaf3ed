/*
 * Keeps one process-wide tip and decides on each request whether to hand it back, based on the
 * start and end filter ids. getTip compares the incoming lists with copies saved by the previous
 * call, then overwrites those copies on every path, so the comparison is always against the call
 * just before. setTip and cleanTip replace the stored tip, and setIsHasDismass decides whether a
 * repeated filter suppresses it.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.holder;

import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class RateAdHolderHelper {
    public void setIsHasDismass(boolean isHasDismass) {
        this.isHasDismass = isHasDismass;
    }

    private static RateAdHolderHelper INSTANCE;

    private boolean isHasDismass = false;

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static RateAdHolderHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RateAdHolderHelper();
        }
        return INSTANCE;
    }

    private static TruckStickTip mtip;

    private List<Integer> lastStarts = null;
    private List<Integer> lastEnds = null;

    /**
     * Returns null only when a tip exists, isHasDismass is set, and either isCheckRespects is true
     * or both lists equal the last ones; otherwise it returns the stored tip, which may itself be
     * null. Example: the last call had starts [3,5] and ends [7]; calling again with the same
     * lists while isHasDismass is true yields null.
     */
    public TruckStickTip getTip(List<Integer> starts, List<Integer> ends, boolean isCheckRespects) {
        if (mtip != null) {
            if (isCheckRespects || (isSame(starts, lastStarts) && isSame(ends, lastEnds))) {
                if (isHasDismass) {
                    saveLastFilter(starts, ends);
                    return null;
                } else {
                    saveLastFilter(starts, ends);
                    return mtip;
                }
            } else {
                saveLastFilter(starts, ends);
                return mtip;
            }
        } else {
            saveLastFilter(starts, ends);
            return mtip;
        }
    }

    public void setTip(TruckStickTip tip) {
        mtip = tip;
    }

    public void cleanTip() {
        mtip = null;
    }

    private List<Integer> copyList(List<Integer> list) {
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        List<Integer> result = new ArrayList<>();
        for (Integer i: list) {
            result.add(i);
        }
        return result;
    }

    private void saveLastFilter(List<Integer> starts, List<Integer> ends) {
        this.lastStarts = copyList(starts);
        this.lastEnds = copyList(ends);
    }

    /**
     * Empty or null lists never match, so a filter with no starts always counts as changed.
     */
    private boolean isSame(List<Integer> ids, List<Integer> savedIds) {
        if(CollectionUtil.isEmpty(ids) || CollectionUtil.isEmpty(savedIds) || ids.size() != savedIds.size()){
            return false;
        }
        int bigSize = ids.size();
        for (int i = 0; i < bigSize; i++) {
            Integer id = ids.get(i);
            Integer savedId = savedIds.get(i);
            if (!id.equals(savedId)) {
                return false;
            }
        }
        return true;
    }
}
