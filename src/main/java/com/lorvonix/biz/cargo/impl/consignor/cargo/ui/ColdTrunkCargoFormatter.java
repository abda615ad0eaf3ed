/*
 * Builds a cold-trunk cargo summary from a CargoFormatter.Builder by appending the inherited
 * format helpers' pieces, in a fixed order, to one SplitSpanBuilder and returning the built
 * spannable text.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.ui;

import android.text.SpannableStringBuilder;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.cargo.CargoFormatter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SplitSpanBuilder;

public class ColdTrunkCargoFormatter extends CargoFormatter {
    public static CharSequence format(Builder builder) {
        AppMethodBeat.i(226077);
        SplitSpanBuilder splitSpanBuilder = new SplitSpanBuilder(" ", 0);
        splitSpanBuilder.append(formatLclCargo(builder));
        splitSpanBuilder.append(formatTruckLength(builder));
        // The fixed note "(only cold-chain preferred drivers)" is joined to the truck type by
        // string concatenation, so both form a single appended piece rather than two.
        splitSpanBuilder.append(formatTruckType(builder) + " (仅冷运优选司机)");
        splitSpanBuilder.append(formatCargoInfo(builder));
        SpannableStringBuilder build = splitSpanBuilder.build();
        AppMethodBeat.o(226077);
        return build;
    }
}
