package com.mb.cargomatch.biz.recommend.rss.component.floor.suspend.todo

import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponent

/** Its presence among the floating floors shows the entrance to the classic to-do list. */
class RssTodoComponent(type: String, data: RssComponent.TJRSSComponentData) :
    RssComponent<RssComponent.TJRSSComponentData>(type, data)
