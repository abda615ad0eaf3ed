/*
 * Adds a recommend offset, an order and a font type to the inherited ad request fields. Each
 * constructor forwards its filters to the matching CargoesWithAdRequest constructor and then sets
 * recCargoOffset and orderBy, so both hold the caller's values, null included. One constructor
 * takes collections and typed values, the other takes filters already rendered as strings plus a
 * Location, app client id and visit summary; CargoesWithDistanceRequest's copy constructor uses
 * the string form.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;

import java.util.Collection;

/**
 * 请求参数格式化
 */
public class CargoesWithRecommendsRequest extends CargoesWithAdRequest {

    /**
     * 收藏线路推荐的偏移量
     */
    @SerializedName("recommendCargoFlag")
    protected String recCargoOffset;
    /**
     * Has no SerializedName and no setter here; CargoesWithDistanceRequest.setFontType writes it.
     */
    protected int fontType;

    @SerializedName("orderBy")
    protected String orderBy;

    /**
     * Takes recCargoOffset among the filters but keeps it out of the super call and sets it
     * afterwards.
     */
    public CargoesWithRecommendsRequest(Collection<Integer> startList,
                                        Collection<Integer> endList,
                                        Collection<Integer> truckTypeList,
                                        TruckLength truckLengthList,
                                        String truckLengthInterval,
                                        int onlyLclCargo,
                                        String loadingTime,
                                        String cargoTypes,
                                        String cargoCategoryList,
                                        long cargoWeight,
                                        boolean after,
                                        String nearbyFlag,
                                        String recCargoOffset,
                                        String location,
                                        String adOffset,
                                        String orderBy,
                                        String sessionId) {
        super(startList, endList, truckTypeList, truckLengthList, truckLengthInterval,
                onlyLclCargo, loadingTime,
                cargoTypes, cargoCategoryList, cargoWeight, after, nearbyFlag, location, adOffset, sessionId);
        // recCargoOffset is sent under recommendCargoFlag, the key the response also uses, so an
        // offset read from one reply can go back unchanged.
        this.recCargoOffset = recCargoOffset;
        this.orderBy = orderBy;
    }


    public CargoesWithRecommendsRequest(String startList,
                                        String endList,
                                        String truckTypeList,
                                        String truckLengthList,
                                        String truckLengthInterval,
                                        String cargoTagList,
                                        Integer onlyLclCargo,
                                        String loadingTime,
                                        String cargoTypes,
                                        String cargoCategoryList,
                                        String cargoWeight,
                                        long after,
                                        int nearbyFlag,
                                        Location location,
                                        String adOffset,
                                        String appClientId,
                                        String visitSummary,
                                        String recCargoOffset,
                                        String orderBy,
                                        String sessionId) {
        // Same sequence as the collection form; the parent here also receives cargoTagList,
        // appClientId and visitSummary, which the collection form does not pass.
        super(startList, endList, truckTypeList, truckLengthList, truckLengthInterval,
                cargoTagList, onlyLclCargo, loadingTime,
                cargoTypes, cargoCategoryList, cargoWeight,
                after, nearbyFlag, location, adOffset, appClientId, visitSummary, sessionId);

        this.recCargoOffset = recCargoOffset;
        this.orderBy = orderBy;
    }

}
