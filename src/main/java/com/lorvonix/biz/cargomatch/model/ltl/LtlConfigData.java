/*
 * Plain config holder pairing comment texts with day counts for unset weight and capacity and for
 * unset address detail.
 */
package com.lorvonix.biz.cargomatch.model.ltl;

public class LtlConfigData {

    public String orderRecommendIconUrl;

    public String noSetWeightAndCapacityComment;

    public int noSetWeightAndCapacityDays;

    public String noSetAddressDetailComment;

    public int noSetAddressDetailDays;
}
