package com.mb.cargomatch.biz.recommend.homev2.model

import com.google.gson.JsonObject
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.ui.widgets.MarkView
import java.io.Serializable

/**
 * The tabs of the listen page's body. defaultIndex is the tab to open when no other is asked for.
 */
class HomeV2TabData : ListElement {
    val tabList: MutableList<Tab>? = null
    val defaultIndex: Int = 0

    // The body can be shown only when it has a tab.
    fun isDataValid(): Boolean = !tabList.isNullOrEmpty()

    override fun getBlockTitle(): String? = null

    override fun setBlockTitle(blockTitle: String?) {
    }

    override fun getBlockTitleIndex(): Int = 0

    override fun setBlockTitleIndex(blockTitleIndex: Int) {
    }

    override fun getType(): Int = 145

    /**
     * One tab: its list page, the business party that asks for its cargoes and how it looks.
     * useMCRenderFlag tells that its list comes from the standard search.
     */
    class Tab : Serializable {
        var tabType: Int = 0
        var tabName: String? = null
        var pageName: String = ""
        var accessBusinessParty: String = ""
        var useMCRenderFlag: Boolean = false
        var tabPic: TabPic? = null
        var clickOption: Boolean? = null
        var markInfo: MarkView.MarkData? = null
        var subTabFlag: Boolean = false
        var subTabList: List<SubTab>? = null
        var subTabData: String? = null
        var subData: JsonObject? = null
    }

    class TabPic : Serializable {
        var selectPic: String? = null
        var unSelectPic: String? = null
    }

    class SubTab : Serializable {
        var tabType: String = ""
        var tabName: String? = null
    }
}
