/*
 * Request that pairs one start city id with a list of earlier city ids.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import java.util.List;

public class DestinationRecommendRequest {
    public String startCityId;
    public List<String> historyCityIds;
}
