/*
 * Plain key and value pair of strings describing one sort choice.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.selector;

public class SortData {
    public String key;
    public String value;
}
