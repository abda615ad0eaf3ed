package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote;

import android.app.Activity;

import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.model.QuoteParams;

/**
 * The quoting service that the plug-in registers for other modules.
 */
public interface QuoteOrderService {

    void startQuote(Activity activity, QuoteParams params);

    void selectQuotedDriver(Activity activity, long cargoId, long driverId);

    void changeCargoQuote(Activity activity, long cargoId);
}
