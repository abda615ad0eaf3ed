package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import com.mb.cargomatch.common.utils.ListConvertHelper;

import java.util.List;

/**
 * oldUseCarType is 0 after the no-arg constructor, and useCarType stays null.
 */
public class UseCarTypeResult {
    public List<String> useCarType;
    public int oldUseCarType;

    public UseCarTypeResult() {
    }

    public UseCarTypeResult(int oldUseCarType) {
        this.oldUseCarType = oldUseCarType;
    }

    /**
     * The selection as sent to the standard search: "-1" (no limit) and empty entries are left
     * out, and nothing left gives null.
     */
    public List<String> getFinalUseCarType() {
        return ListConvertHelper.INSTANCE.getFinalList(useCarType);
    }
}
