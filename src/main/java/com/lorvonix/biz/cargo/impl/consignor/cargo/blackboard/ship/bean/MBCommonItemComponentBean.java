package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.ship.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * The common item component of the shipper's blackboard; its extra holds the cargo's price terms.
 */
public class MBCommonItemComponentBean implements IGsonBean {

    public static class Data implements IGsonBean {
        public Extra extra;
    }

    public static class Extra implements IGsonBean {
        public String cargoId;
        public int securedTran;
        public int expectFreight;
        public int deposit;
        public int gasCard;
        public int needReturnDeposit;
        public int freightUnit;
        public String freightUnitDesc;
        public String payMethod;
        public int lclCargo;
    }
}
