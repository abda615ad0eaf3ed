/*
 * Holds a surrounding-area reply: new and chosen area ids as strings, the chosen areas with their
 * parent cities, and allExpandLine.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround;

import java.util.List;

public class SurroundingGeneralizationData {
    public String allExpandLine;
    public List<String> newSurroundingAreaIds;
    public List<String> chosenSurroundingAreaIds;
    public List<SurroundingGeneralizationRequest.SurroundingArea> chosenSurroundingArea;
}
