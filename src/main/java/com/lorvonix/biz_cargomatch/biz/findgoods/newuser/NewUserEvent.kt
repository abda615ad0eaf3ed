package com.lorvonix.biz_cargomatch.biz.findgoods.newuser

import com.lorvonix.biz.cargo.impl.bean.BaseEvent

/**
 * 新司机新手引导完成事件Event
 */
class NewUserEvent : BaseEvent()
