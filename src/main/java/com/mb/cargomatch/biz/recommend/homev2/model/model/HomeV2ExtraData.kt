/*
 * Both fields are nullable, and commonGray stays an untyped JsonElement for readers to interpret.
 */
package com.mb.cargomatch.biz.recommend.homev2.model.model

import com.google.gson.JsonElement
import com.mb.cargomatch.common.switches.model.BroadcastSwitch

//extraData 数据
class HomeV2ExtraData {
    var commonGray: JsonElement? = null

    var broadcastSwitch : BroadcastSwitch? = null
}
