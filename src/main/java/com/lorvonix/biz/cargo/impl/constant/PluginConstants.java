/*
 * Declares seven module-name strings as interface constants; as compile-time constants they are
 * copied into each class that uses them, so a changed value needs those classes rebuilt.
 */
package com.lorvonix.biz.cargo.impl.constant;

public interface PluginConstants {
    String ORDER_MODULE_NAME = "order";
    String COMPLAINT_MODULE_NAME = "complaint";

    String SD_MODULE_NAME = "shortdistance";
    String SD_NAV_MODULE_NAME = "shortdistancenav";

    String TRADE_MODULE_NAME = "trade";
    String MODULE_NAME = "cargomatch";
    String MODULE_NAME_PRE_TRANSACTION = "pretransaction";
}
