package com.lorvonix.biz_cargomatch.ui.share.bean;

/**
 * The share entrance codes sent to the server with a share request. The first six follow the
 * codes that the detail page's share uses; the driver-list codes come after them.
 */
public enum ShareEntrance {
    YMM_BLACKBOARD(0),  // 运满满黑板
    HCB_BLACKBOARD(1),  // 和车帮黑板

    YMM_DETAIL_CONSIGNOR(2),  // 运满满货源 -- 货主详情页
    HCB_DETAIL_CONSIGNOR(3),  // 和车帮货源 -- 货主详情页

    YMM_DETAIL_DRIVER(4),  // 运满满货源 -- 司机详情页
    HCB_DETAIL_DRIVER(5),  // 和车帮货源 -- 司机详情页

    YMM_DRIVER_LIST(6),  // 运满满货源 -- 司机列表页
    HCB_DRIVER_LIST(7);  // 和车帮货源 -- 司机列表页

    public final int code;

    ShareEntrance(int code) {
        this.code = code;
    }
}
