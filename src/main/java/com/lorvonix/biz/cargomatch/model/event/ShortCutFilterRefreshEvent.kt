/*
 * An event that extends BaseEvent and carries a nullable array of shortcut lists from
 * CargoesWithRecommendsResponse, which may be null.
 */
package com.lorvonix.biz.cargomatch.model.event

import com.lorvonix.biz.cargo.impl.bean.BaseEvent
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse

class ShortCutFilterRefreshEvent(
        var shortcutLists: Array<CargoesWithRecommendsResponse.ShortcutList>?) : BaseEvent()
