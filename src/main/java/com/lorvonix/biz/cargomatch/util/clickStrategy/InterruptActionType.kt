package com.lorvonix.biz.cargomatch.util.clickStrategy

/**
 * Codes 10001–10002 act on list items. Codes 20001–20005 report cargo-detail click checks.
 */
object InterruptActionType {
    const val REFRESH_ITEM = 10001//刷新列表中的某一项
    const val CLICK_CONTINUE = 10002;//判断是否可以继续

    //货源列表货源点击 类型
    const val DETAIL_CARGO_GONE = 20001; //货源不存在
    const val DETAIL_CARGO_CHANGED = 20002; //货源已更新
    const val DETAIL_RE_CHECK = 20003; //重新点击检查
    const val DETAIL_DRIVER_LOCKED = 20004; //司机被锁定
    const val DETAIL_CARGO_COVER_GOODS = 20005;//货源被覆盖
}
