/*
 * Holds a province code that is set through the constructor. The field stays public and can be
 * changed.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

public class DriverUploadProvinceRnBean {
    public DriverUploadProvinceRnBean(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public int provinceCode;
}
