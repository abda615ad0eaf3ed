package com.mb.cargomatch.common.ui.components

/**
 * 快抢的流程 提前提醒-提醒-锁单-可合并资源-支付
 */


//预警阶段
const val WARN_UP_PERIOD = 1

//提醒抢单
const val PICK_UP_PERIOD = 2

//锁单阶段
const val LOCK_UP_PERIOD = 3

//是a+b的阶段
const val SIGN_UP_PERIOD = 4

//参加拼车的阶段
const val SIGN_UP_JOINED_PERIOD = 5

//支付阶段
const val PAY_LOCKUP_PERIOD = 6

const val TAG = "FAST_GRAB"

/**
 * These two values sit outside the six-step flow listed above.
 */
const val PICK_FAIL_PERIOD = 7

const val PICK_OVER_PERIOD = 8
