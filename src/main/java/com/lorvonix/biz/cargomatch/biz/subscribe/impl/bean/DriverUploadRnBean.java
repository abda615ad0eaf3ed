/*
 * Adds a city code to the inherited province code, and the constructor sets both.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

public class DriverUploadRnBean extends DriverUploadProvinceRnBean {
    public DriverUploadRnBean(int provinceCode, int cityCode) {
        super(provinceCode);
        this.cityCode = cityCode;
    }

    public int cityCode;
}
