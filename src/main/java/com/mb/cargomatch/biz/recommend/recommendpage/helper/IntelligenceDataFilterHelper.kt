/*
 * Removes subscription cards whose render templates are unusable from a list of elements, and
 * passes every other element through in its original order. filterDataHelper walks the list, asks
 * isProblemSubscribeData about each SubscribeMessage, and reports one tracking error when anything
 * was removed.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.helper

import android.text.TextUtils
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.util.listener.IntelligentListener
import com.mb.cargomatch.common.utils.JsonUtils
import com.lorvonix.lib.lib_oss_service.util.CollectionUtil

class IntelligenceDataFilterHelper {

    companion object {
        fun filterDataHelper(data: List<ListElement>, pageName: String): List<ListElement> {
            // An empty list comes back as the same instance, with no tracking.
            if (CollectionUtil.isEmpty(data)) return data
            val list = ArrayList<ListElement>()
            for (item in data) {
                if (item !is SubscribeMessage) {//如果元素不为SubscribeMessage直接放置即可
                    list.add(item)
                } else {
                    val subscribeMessage = item
                    if (!isProblemSubscribeData(subscribeMessage)) {
                        list.add(subscribeMessage)
                    }
                }
            }
            //数据长度不一致，有问题的数据
            if (list.size != data.size) {
                IntelligentListener.trackError(302, "数据异常", "推荐renderInfo或者templateName异常", pageName)
            }
            return list
        }

        /**
         * Returns true (drop) when renderInfo is null, does not parse, or has a missing or empty
         * "template". Once renderInfo passes, renderInfoMini decides: a parsed object with a
         * non-empty template keeps the message, one with an empty or missing template drops it,
         * and no parsed object keeps it.
         */
        private fun isProblemSubscribeData(subscribeMessage: SubscribeMessage): Boolean {
            subscribeMessage.renderInfo?.apply {
                JsonUtils.toJSONObject(this)?.let { obj ->
                    val empty = try {
                        // getString throws on a missing key, and the catch turns that into a drop.
                        TextUtils.isEmpty(obj.getString("template"))
                    } catch (ex: Exception) {
                        return true
                    }
                    if (empty) {
                        return true
                    }
                    JsonUtils.toJSONObject(subscribeMessage.renderInfoMini)?.let {
                        try {
                            if (!TextUtils.isEmpty(it.getString("template"))) {
                                return false
                            } else {
                                return true
                            }
                        } catch (ex: Exception) {
                            return true
                        }
                    }
                    return false
                }
            }
            return true
        }
    }

}
