/*
 * Declares the two price-accuracy survey calls as Retrofit POST endpoints. One asks whether a
 * survey is pending, and the other posts the chosen answers as the request body. Both return the
 * network library's Call, so callers enqueue them with a callback.
 */
package com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy;

import com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net.CarriageSurveyInfoResponse;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net.CarriageSurveySubmitModel;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net.PriceASurveySubmitResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PriceAccuracyService {
    /**
     * 查询是否有价格精准度问卷
     */
    @POST("/trade-checkout-app/survey/consignorSurvey")
    Call<CarriageSurveyInfoResponse> getCarriageSurvey();


    /**
     * 提交问卷
     */
    @POST("/trade-price-app/orderInfo/accuracySurvey/commitAnswers")
    Call<PriceASurveySubmitResponse> submitSurvey(@Body CarriageSurveySubmitModel carriageSurveySubmitModel);

}
