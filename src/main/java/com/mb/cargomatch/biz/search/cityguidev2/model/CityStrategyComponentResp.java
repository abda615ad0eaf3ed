/*
 * Response listing city-guide components, each with a type string and a list of selectable
 * entries.
 */
package com.mb.cargomatch.biz.search.cityguidev2.model;

import java.util.List;

public class CityStrategyComponentResp {

    public List<CityComponentItem> components;

    public static class CityComponentItem {
        public String type;


        /**
         * A component counts as a tab list only when its type is exactly "cargoTabList". A null
         * type returns false.
         */
        public boolean isTab(){
            return "cargoTabList".equals(type);
        }

        public List<ComponentDetail> componentData;


        /**
         * One entry in a component: a numeric code, a display name and a selected flag.
         */
        public static class ComponentDetail {

            public int code;
            public String name;
            public boolean isSelected;

        }
    }

}
