// Stand-in for the host library class com.lorvonix.lib.biz.popup.HomePageDialogBiz: runs the chain of
// home-page notice checkers that the host registered, the groups (bizType) in the given order and,
// within a group, higher priority first.
package com.lorvonix.lib.biz.popup;

import android.content.Context;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class HomePageDialogBiz {
    public static final HomePageDialogBiz INSTANCE = new HomePageDialogBiz();

    private final List<Checker> mCheckers = new ArrayList<>();

    private HomePageDialogBiz() {
    }

    /** The host registers each notice checker here. */
    public synchronized void register(Checker checker) {
        mCheckers.add(checker);
    }

    public synchronized void showNoticeWhenEnter(Context context, final List<String> groupOrder) {
        List<Checker> chain = new ArrayList<>();
        for (Checker checker : mCheckers) {
            if (groupOrder.contains(checker.getBizType())) {
                chain.add(checker);
            }
        }
        chain.sort(Comparator.<Checker>comparingInt(c -> groupOrder.indexOf(c.getBizType()))
                .thenComparing(Comparator.comparingInt(Checker::getPriority).reversed()));
        for (int i = 0; i < chain.size(); i++) {
            chain.get(i).setNext(i + 1 < chain.size() ? chain.get(i + 1) : null);
        }
        if (!chain.isEmpty()) {
            chain.get(0).check();
        }
    }
}
