/*
 * Request body for submitting survey answers; the constructor stores the given order id, action
 * type and question list as they are, with no checks or copies.
 */
package com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

public class CarriageSurveySubmitModel implements IGsonBean {

	public String orderId;
	public int actionType;
	public List<SurveyContent> questions;

	public CarriageSurveySubmitModel(String orderId, int actionType, List<SurveyContent> questions) {
		this.orderId = orderId;
		this.actionType = actionType;
		this.questions = questions;
	}
}
