/*
 * Removes subscription entries whose render data cannot be used from a list before a page shows
 * it, and records one error event when anything was removed. filterDataHelper goes through the
 * list in order and keeps every element that is not a SubscribeMessage unchanged. It passes each
 * SubscribeMessage to isProblemSubscribeData, and kept items stay in their original relative
 * order.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import android.text.TextUtils

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.util.JsonUtils
import com.lorvonix.biz.cargomatch.util.listener.IntelligentListener
import com.lorvonix.lib.lib_oss_service.util.CollectionUtil

class IntelligenceDataFilterHelper {
    companion object {
        fun filterDataHelper(data: List<ListElement>, pageName: String): List<ListElement> {
            // An empty list is returned as the same instance, with no copy and no error event.
            if (CollectionUtil.isEmpty(data)) {
                return data
            }

            val result: MutableList<ListElement> = ArrayList<ListElement>()
            // 这里做数据过滤
            for (element in data) {
                if (element is SubscribeMessage) {
                    val subscribeMessage = element
                    // Skipped entries only make result shorter, so the size check below can tell
                    // that at least one entry was removed.
                    if (isProblemSubscribeData(subscribeMessage)) {
                        continue
                    }
                        result.add(subscribeMessage)
                } else {
                    result.add(element)
                }
            }

            // 有异常的数据在这里上报埋点
            if (result.size != data.size) {
                // The event is recorded once per call, whatever the number of removed entries, and
                // is tagged with pageName. For example, 10 in and 8 out gives one event.
                IntelligentListener.trackError(302, "数据异常",
                    "推荐renderInfo或者templateName异常", pageName)
            }

            return result
        }

        /**
         * The message is a problem when renderInfo is null or does not parse to a JSON object, or
         * when its "template" is empty or reading it throws. renderInfoMini gets the same checks
         * only when it parses, so a missing or unparsable mini info never removes an entry on its
         * own.
         */
        private fun isProblemSubscribeData(subscribeMessage: SubscribeMessage): Boolean {
            if (subscribeMessage.renderInfo == null) {
                return true
            }
            val renderInfo = JsonUtils.toJSONObject(subscribeMessage.renderInfo)
            if (renderInfo != null) {
                try {
                    if (TextUtils.isEmpty(renderInfo.getString("template"))) {
                        return true
                    }
                } catch (e: Exception) {
                    return true
                }
                val miniInfo = JsonUtils.toJSONObject(subscribeMessage.renderInfoMini)
                if (miniInfo != null) {
                    try {
                        if (TextUtils.isEmpty(miniInfo.getString("template"))) {
                            return true
                        }
                    } catch (e: Exception) {
                        return true
                    }
                }
                return false
            }
            return true
        }
    }
}
