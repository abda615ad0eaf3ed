/*
 * Builds a one-line cargo summary: the weight, capacity and piece-count pieces joined with no
 * separator, then "/" and the cargo name.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve;

import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.SimpleCargoItem;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SplitSpanBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;

public class SpecialLineCargoFormatter {
    public static CharSequence format(SimpleCargoItem cargoItem) {
        SplitSpanBuilder splitSpanBuilder = new SplitSpanBuilder("/", 0);
        splitSpanBuilder.append(formatWeightAndCapacity(cargoItem));
        splitSpanBuilder.append(cargoItem.getCargoName());
        return splitSpanBuilder.build();
    }

    /**
     * Range text takes precedence over the numeric weight or capacity, and a numeric value of 0 or
     * less is left out, as is a goods count of 0 or less. So an item with weight 2, no capacity,
     * no goods count and no range strings contributes only the weight with its ton suffix.
     */
    private static CharSequence formatWeightAndCapacity(SimpleCargoItem cargoItem) {
        SplitSpanBuilder splitSpanBuilder = new SplitSpanBuilder("", 0);
        if (!StringUtil.isEmpty(cargoItem.getWeightRange())) {
            splitSpanBuilder.append(cargoItem.getWeightRange());
        } else if (cargoItem.getWeight() > 0) {
            splitSpanBuilder.append(Numbers.cleanStyle(cargoItem.getWeight()) + "吨");
        }
        if (!StringUtil.isEmpty(cargoItem.getCapacityRange())) {
            splitSpanBuilder.append(cargoItem.getCapacityRange());
        } else if (cargoItem.getCapacity() > 0) {
            splitSpanBuilder.append(Numbers.cleanStyle(cargoItem.getCapacity()) + "方");
        }

        if (cargoItem.getGoodsCount() > 0) {
            splitSpanBuilder.append(Numbers.cleanStyle(cargoItem.getGoodsCount()) + "件");
        }
        return splitSpanBuilder.build();
    }
}
