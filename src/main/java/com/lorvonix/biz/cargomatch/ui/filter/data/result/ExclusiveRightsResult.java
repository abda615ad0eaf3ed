/*
 * Wraps the chosen exclusive-rights entries. The second constructor stores the given list
 * reference as is, so later changes to that list show through.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import java.util.List;

public class ExclusiveRightsResult {
    public List<String> exclusiveRightsList;

    public ExclusiveRightsResult() {

    }

    public ExclusiveRightsResult(List<String> exclusiveRightsList) {
        this.exclusiveRightsList = exclusiveRightsList;
    }
}
