package com.lorvonix.biz.cargomatch.ui.filter.data.result;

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
}
