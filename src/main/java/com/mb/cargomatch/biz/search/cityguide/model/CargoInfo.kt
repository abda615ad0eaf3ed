/*
 * Text for the hot cargo module: the module name, the cargo count text and the freight text, each
 * defaulting to "".
 */
package com.mb.cargomatch.biz.search.cityguide.model

class CargoInfo {
    /**
     * 模块名称
     */
    var moduleName: String? = ""

    /**
     * 货源数量
     */
    var cargoNumText: String? = ""

    /**
     * 运费
     */
    var cargoPriceText: String? = ""
}
