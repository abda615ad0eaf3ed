/*
 * Truck lengths plus the address, button and popup texts for intention upload, and a count of
 * cargo detail requests delivered alongside them.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.TruckLengthType;

import java.util.List;

/**
 * 非精准采集车长配置
 */
public class IntentionUploadConfig extends Config {
    public List<TruckLengthType> truckConfig;
    public String startAddressText;
    public String endAddressText;
    public String buttonText;
    public String popupText;
    public String popupTitleText;
    public int reqCargoDetailToOpenNums;
}
