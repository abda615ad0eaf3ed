/*
 * Builds a chain of checkers, one per distinct Intercept, and runs it from the head. init must run
 * before start, and hasCheck tells whether the chain has a head to start from.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.Checker;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.CheckerCreator;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.Param;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CheckerChain<T extends Param> {
    private Map<Intercept, Checker> checkMap;
    private Checker mStartChecker;

    public CheckerChain() {
        checkMap = new LinkedHashMap<>();

    }

    /**
     * The map persists across calls, so an Intercept already present keeps its first checker, and
     * interceptors for which CheckerCreator returns null are dropped. Example: A, B and C give C →
     * B → A, with C as the head.
     */
    public void init(List<Intercept> list, T t) {
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        for (Intercept item : list) {
            if (!checkMap.containsKey(item)) {
                Checker checker = CheckerCreator.createChecker(item, t);
                if (checker != null) {
                    checkMap.put(item, checker);
                }
            }
        }

        // Link checkers in reverse insertion order; the last one becomes the head of the chain
        mStartChecker = null;
        for (Map.Entry<Intercept, Checker> entry : checkMap.entrySet()) {
            Checker checker = entry.getValue();
            if (mStartChecker != null) {
                checker.setSuccessor(mStartChecker);
            }
            mStartChecker = checker;
        }
    }

    public boolean hasCheck() {
        return mStartChecker != null;
    }

    public void start() {
        // Requires hasCheck() to be true; with no checkers the head is null and this throws
        // NullPointerException.
        mStartChecker.check();
    }

}
