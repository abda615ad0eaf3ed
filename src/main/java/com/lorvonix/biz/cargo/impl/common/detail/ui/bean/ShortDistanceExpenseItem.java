package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * One fee of the short-distance expense component; extras are its sub-items.
 */
public class ShortDistanceExpenseItem implements IGsonBean {
    public String title;
    public String amount;
    public String icon;
    public String tips;
    public String status;
    /**
     * Background style of the tips: 1 and 2 show them in a box.
     */
    public int bkgType;
    public int feeItemType;
    public boolean free;
    public CheckboxInfo checkboxInfo;
    public List<ShortDistanceExpenseItem> extras;

    public static class CheckboxInfo implements IGsonBean {
        public boolean showCheckbox;
        public boolean checkboxDefaultValue;
        public String checkedText;
        public String uncheckedText;
    }
}
