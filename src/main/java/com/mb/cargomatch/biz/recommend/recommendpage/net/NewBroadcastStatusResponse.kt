/*
 * Holds the broadcast status reply: nullable status codes and entrance texts, plus a listen gray
 * flag that defaults to false.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.net

class NewBroadcastStatusResponse {
    /**
     * 语音播报总开关状态
     */
    var voiceStatus:Int?=null

    /**
     * 入口状态码
     */
    var entranceCode:Int?=null

    /**
     * 标题
     */
    var title:String?=null

    /**
     * 首页听车入口文案
     */
    var entranceTitle:String?=null

    /**
     * 首页听车开启时提示语的气泡内容
     */
    var broadcastOpenTip:String?=null

    /**
     * 是否命中听单灰度
     */
    var hitListenGray:Boolean=false
}
