/*
 * A request whose sceneName defaults to "GOOD_CARGO_RECOMMEND_V2".
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

public class RecommendCargoPreferenceRequest {

    public String sceneName = "GOOD_CARGO_RECOMMEND_V2";
}
