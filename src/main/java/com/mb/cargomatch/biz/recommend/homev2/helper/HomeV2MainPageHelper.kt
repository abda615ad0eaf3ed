package com.mb.cargomatch.biz.recommend.homev2.helper

//页面状态标识
const val PAGE_STATUS_OK = 1
//APP首次启动
const val APP_COLD_START_ACTION = 1
