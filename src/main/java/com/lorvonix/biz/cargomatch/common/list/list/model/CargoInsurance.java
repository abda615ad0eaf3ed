/*
 * Serializable Gson bean holding a cargo insurance hint text and the address of its image.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class CargoInsurance implements IGsonBean, Serializable {
    public String cargoInsuranceHint; // 提示
    public String cargoInsuranceImg; //图片地址
}
