/*
 * Body for CMApi.getAssociationAddressList: keyword and area code are fixed at construction, and
 * count stays 20.
 */
package com.lorvonix.biz.cargomatch.model.ltl.addressassociation;

public class AddressAssociationRequest {

    private String keyword;

    private int count = 20;

    private int areaCode;

    public AddressAssociationRequest(String keyword, int areaCode) {
        this.keyword = keyword;
        this.areaCode = areaCode;
    }
}
