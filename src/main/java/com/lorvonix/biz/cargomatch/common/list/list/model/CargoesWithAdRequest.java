/*
 * Extends MultiEndCargoesRequest with three more body fields: an ad offset, a client id and a
 * visit summary. One constructor takes province, city and cargo code collections with a truck
 * length. The other takes start and end place names, free-text fields, a base time, a page size
 * and a Location. Both pass everything else to the parent first and only then set the three extra
 * fields.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;

import java.util.Collection;

public class CargoesWithAdRequest extends MultiEndCargoesRequest {

    /**
     * The Java field adOffset is written under the JSON key totalCount.
     */
    @SerializedName("totalCount")
    protected String adOffset;
    @SerializedName("appClientId")
    protected String appClientId;
    @SerializedName("visitSummary")
    protected String visitSummary;

    public CargoesWithAdRequest(Collection<Integer> provinces, Collection<Integer> cities,
                                Collection<Integer> cargos, TruckLength length, String lengthSelectStatus,
                                int pageIndex, String source, String dest, String cargoName,
                                long showTime, boolean myCargos, String adOffset, String appCliendId,
                                String visitSummary, String searchHubble) {
        // All shared search parameters, including searchHubble, are handled by the parent.
        super(provinces, cities, cargos, length, lengthSelectStatus,
                pageIndex, source, dest, cargoName,
                showTime, myCargos, searchHubble);
        this.adOffset = adOffset;
        this.appClientId = appCliendId;
        this.visitSummary = visitSummary;

    }

    public CargoesWithAdRequest(String startProvince, String startCity, String startDistrict,
                                String endProvince, String endCity, String endDistrict, Integer pageIndex,
                                String startText, String endText, String cargoText, String weightText,
                                long baseTime, int pageSize, Location location, String adOffset,
                                String appCliendId, String visitSummary, String searchHubble) {
        // The parent receives the base time, page size and location. This class sets only its
        // three extra fields afterwards.
        super(startProvince, startCity, startDistrict,
                endProvince, endCity, endDistrict,
                pageIndex, startText, endText,
                cargoText, weightText, baseTime,
                pageSize, location, searchHubble);
        this.adOffset = adOffset;
        this.appClientId = appCliendId;
        this.visitSummary = visitSummary;

    }
}
