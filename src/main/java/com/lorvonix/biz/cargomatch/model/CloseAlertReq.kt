/*
 * A Serializable Gson bean with one scene string, which defaults to projectCargoEntrance when none
 * is given.
 */
package com.lorvonix.biz.cargomatch.model

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean
import java.io.Serializable

data class CloseAlertReq(var scene: String = "projectCargoEntrance") : IGsonBean, Serializable
