/*
 * A request whose type defaults to "4". The city ids and sceneName stay null until they are set.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

public class RecommendCargoRequest {

    public String type = "4";

    public String startCityIds;
    public String endCityIds;

    public String sceneName;
}
