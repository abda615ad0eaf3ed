package com.mb.cargomatch.biz.recommend.homev2.common

/**
 * 首页tab
 */
enum class HomeV2TabType(val type: String) {

    //推荐列表
    RECOMMEND("1"),

    //准点达货源
    COUNTDOWN("11"),

    //智能货源
    OPTIMAL("12"),

    //拼车货源
    LCL("13"),

    //匹配我的货源
    MBFAVOR("14"),

    //推送货源
    PUSH("15"),

    //订阅货源
    SUBSCRIBE("17")
}
