package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit;

import java.math.BigDecimal;

/**
 * Converts amounts between yuan and fen.
 */
public final class AmountUtil {
    private static final BigDecimal FEN_PER_YUAN = BigDecimal.valueOf(100);

    private AmountUtil() {
    }

    /**
     * Yuan text to fen, e.g. "12.5" to "1250".
     */
    public static String changeY2F(String yuan) {
        return new BigDecimal(yuan.trim()).multiply(FEN_PER_YUAN).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Fen to yuan text without trailing zeros, e.g. 1250 to "12.5".
     */
    public static String changeF2Y(long fen) {
        return BigDecimal.valueOf(fen).divide(FEN_PER_YUAN).stripTrailingZeros().toPlainString();
    }
}
