/*
 * Gson-mapped reply to a survey submit, whose data carries a popup title and message.
 */
package com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class PriceASurveySubmitResponse implements IGsonBean {

	public Data data;

	public class Data implements IGsonBean {
		public String tipsTitle;// 弹窗标题
		public String tipsInfo;// 弹窗信息
	}
}
