package com.lorvonix.biz.cargomatch.biz.specialist.cold

/**
 * 刷新事件
 */
class ColdRefreshEvent
