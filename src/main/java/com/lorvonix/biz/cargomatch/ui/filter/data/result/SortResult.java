/*
 * Carries one sort value, set only through the constructor and exposed as a public field.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.result;

public class SortResult {

    public String sortValue;
    public SortResult(String sortValue){
        this.sortValue=sortValue;
    }
}
