/*
 * Defines the add-route row bean by passing 38 and a fresh empty ArrayList to
 * SubscribeCommonItemBean.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.holder

import com.lorvonix.biz.cargomatch.biz.subscribe.holdermodel.SubscribeCommonItemBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel

class SubscribeLineAddNewLineBean : SubscribeCommonItemBean<MutableList<SubscribeModel.AddOftenRouteReason>>(38, arrayListOf())
