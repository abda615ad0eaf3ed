/*
 * Request body for the surrounding-area call. refresh fills every field, sending ids as strings
 * and the start city from the first remembered start place.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround;

import java.util.List;

public class SurroundingGeneralizationRequest {
    public String startCityId;
    public List<String> endCityIds;
    public List<SurroundingArea> lastChosenSurroundingArea;
    public Boolean flag;
    public List<String> chosenSurroundingAreaIds;

    /**
     * Pairs a surrounding area id with its parent end city id. It also appears in the reply as
     * chosenSurroundingArea.
     */
    public static class SurroundingArea {
        public String surroundingAreaId;
        public String parentEndCityId;
    }
}
