/*
 * Expense display component with view type 119 holding a list of expense items, a fee notice, and
 * a detail button's label and schema.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * 费用展示
 */
public class MBShortDistanceExpenseComponentBean extends MBComponentBean<MBShortDistanceExpenseComponentBean.Data> {
    @Override
    public int getViewType() {
        // Fixed view type 119.
        return 119;
    }

    public static class Data implements IGsonBean {
        public List<ShortDistanceExpenseItem> list;
        public String feeNotice;
        public String detailSchema;
        public String detailButton;
    }
}
