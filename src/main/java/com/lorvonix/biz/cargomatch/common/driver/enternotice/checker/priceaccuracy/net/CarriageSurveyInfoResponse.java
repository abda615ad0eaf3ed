/*
 * Holds the survey data parsed from a Gson response: display strings, an order id, a SurveyContent
 * and two tip strings, all under data.
 */
package com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class CarriageSurveyInfoResponse implements IGsonBean {
	public CarriageSurveyInfo data;

	public static class CarriageSurveyInfo implements IGsonBean {
		public String title;
		public String desc;
		public String address;
		public String goodsInfo;
		public SurveyContent surveyContent;
		public String orderId;
		public String tagsWarningTip;
		public String unSelectTagsTip;
	}
}
