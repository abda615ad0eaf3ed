package com.lorvonix.biz.cargo.impl.common.cargo.list.model;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * moduleData of the company-consignment (project cargo) card of the subscribe hall.
 */
public class CompanyConsignmentListBean implements IGsonBean {
    public List<Object> titleList;
    public List<CargoInfo> cargoList;

    public static class CargoInfo implements IGsonBean {
        public long cargoId;
    }
}
