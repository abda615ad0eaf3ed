/*
 * Gson type token for deserializing a List of start-address place items.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold

import com.google.gson.reflect.TypeToken

internal class PickEndCityPlaceListType :
    TypeToken<List<ColdCarCaptainAddressPickerHelper.PlaceItem>>()
