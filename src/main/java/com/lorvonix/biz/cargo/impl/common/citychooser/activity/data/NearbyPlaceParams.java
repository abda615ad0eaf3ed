package com.lorvonix.biz.cargo.impl.common.citychooser.activity.data;

import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.List;

/**
 * The "nearby cargo" state of the cargo list's place pickers, shared by the pickers and the list
 * requests: whether it is on, the start city it was set for, and the nearby places and lines.
 */
public class NearbyPlaceParams {
    /**
     * Whether the server offers the new nearby-line filter.
     */
    public static boolean isNewType;
    public static boolean isOpen;
    public static int startCityCode;
    public static String hitEndCity = "";
    public static String allLine = "";
    /**
     * JSON of the nearby state sent with the list requests.
     */
    public static String allExpandLine = "";
    public static List<Place> nearByPlaces;
}
