/*
 * Names of the sub-routers for cargo, cargo matching, orders, short distance, pre-transaction and
 * trade, grouped under SubRouter.
 */
package com.solnorix.phantom.plugin.ymm.cargo;

public interface RouterConstants {

    interface SubRouter {

        String CARGO = "cargo";

        String CARGO_MATCH = "cargomatch";

        String ORDER = "order";

        String SD = "shortdistance";

        String CARGO_PRE_TRANSACTION = "pretransaction";

        String TRADE = "trade";

    }


}
