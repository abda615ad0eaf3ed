/*
 * Builds, at construction, the list of enabled places for the special-line picker. Only ids that
 * resolve to depth-2 places are kept, and each becomes a NormalPlaceItem. It also answers whether
 * a code belongs to that list. Unlike the common loader, the list is never null: empty input gives
 * an empty list.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.SpecialLinePlacePicker;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialLineEnablePlaceLoader implements SpecialLinePlacePicker.EnablePlaceLoader {
    private List<PlacePicker.SelectablePlace> common;
    private PlaceManager placesDataManager;

    private boolean noLimit;

    /**
     * The empty-list fallback lets isSpecialLine loop without a null check.
     */
    public SpecialLineEnablePlaceLoader(Context context, List<SpecialLineInterestedCityResponse.BaseCommonCityBean> common, boolean noLimit) {
        this.noLimit = noLimit;
        placesDataManager = ValidPlaceManager.getInstance(context);
        if (CollectionUtil.isNotEmpty(common)) {
            this.common = parsePlaces(common);
        } else {
            this.common = new ArrayList<>();
        }
    }

  private List<PlacePicker.SelectablePlace> parsePlaces(List<SpecialLineInterestedCityResponse.BaseCommonCityBean> common) {
    final List<PlacePicker.SelectablePlace> enablePlaces = new ArrayList<>();
    if (CollectionUtil.isEmpty(common)) {
      return enablePlaces;
    }
    for (int i = 0, count = common.size(); i < count; i++) {
      SpecialLineInterestedCityResponse.BaseCommonCityBean commonCityBean = common.get(i);
      Place place = placesDataManager.getPlace(commonCityBean.getCityId());
      // Unknown ids and places not at depth 2 are skipped, so pos is the index within the filtered
      // list. For ids A (depth 2), B (depth 3) and C (depth 2), A gets pos 0 and C gets pos 1.
      if (place == null || place.getDepth() != 2) continue;
      PlacePicker.SelectablePlace item = new NormalPlaceItem(place);
      item.setType(1);
      item.setPos(enablePlaces.size());
      enablePlaces.add(item);
    }
    return enablePlaces;
  }

    @Override
    public List<PlacePicker.SelectablePlace> getEnablePlaces() {
        return common;
    }

    /**
     * Compares the code with the string form of each place's getCode(). A null code never matches,
     * so it returns false.
     */
    @Override
    public boolean isSpecialLine(String code) {
        for (PlacePicker.SelectablePlace enablePlace : common) {
            if (enablePlace instanceof NormalPlaceItem) {
                if ((((NormalPlaceItem) enablePlace).getPlaceDelegate().getCode() + "").equals(code))
                    return true;
            }
        }
        return false;
    }
}
