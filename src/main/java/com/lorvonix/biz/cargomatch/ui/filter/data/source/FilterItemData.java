package com.lorvonix.biz.cargomatch.ui.filter.data.source;

/**
 * One selectable filter option. The no-arg constructor leaves key and value null.
 */
public class FilterItemData {

    public String key;
    public String value;
    // The filter module the option belongs to, such as "truckLengthList"; set where options of
    // several modules are shown together.
    public String type;

    public FilterItemData() {}

    public FilterItemData(String key, String value){
        this.key = key;
        this.value = value;
    }
}
