/*
 * A Gson-mapped list row with a title, subtitle, background image, button text and tracking flag,
 * reported as view type 200; its block-title getters return fixed null and 0, and its setters
 * ignore what they are given.
 */
package com.mb.cargomatch.cold.cold.model.list

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean

class CCCrossFilterBean : ListElement, IGsonBean {
    var title: String? = null
    var subTitle: String? = null
    var bgImage // 背景图
            : String? = null
    var button: String? = null
    var trackFlag: String? = null // 埋点位置标识
    override fun getComposed(): Any? = null

    override fun getType(): Int {
        return 200
    }

    override fun getBlockTitle(): String? {
        return null
    }

    override fun setBlockTitle(blockTitle: String) {

    }

    override fun getBlockTitleIndex(): Int {
        return 0
    }

    override fun setBlockTitleIndex(index: Int) {

    }
}
