/*
 * Request body naming a start city, end cities, chosen area ids and last chosen areas. flag is a
 * boxed Boolean, so it can be left null.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import java.util.List;

public class SurroundingAreaGeneralizationRequest {
    public String startCityId;
    public List<String> endCityIds;
    public Boolean flag;
    public List<String> chosenSurroundingAreaIds;
    public List<SurroundingArea> lastChosenSurroundingArea;

    public static class SurroundingArea {
        public String parentEndCityId;
        public String surroundingAreaId;
    }
}
