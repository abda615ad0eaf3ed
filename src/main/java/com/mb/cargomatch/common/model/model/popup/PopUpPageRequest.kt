package com.mb.cargomatch.common.model.model.popup

/**
 * All three flags are required; the class supplies no defaults.
 */
data class PopUpPageRequest(
        /**
         * 来源类型 0：闪屏页(启动页) 1：搜索页 2：订阅 3：调度页
         */
        var sourceType: Int,
        /**
         * 1监听调度版本 1旧调度版本 2调度订阅版本 3调度弹报版本
         */
        var listeningVersionFlag: Int,
        /**
         * 搜索弹报是否解耦 1不解耦 2解耦
         */
        var reportPageDecouplingFlag: Int
) {

}
