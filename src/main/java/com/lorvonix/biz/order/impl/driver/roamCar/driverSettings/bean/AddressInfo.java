/*
 * Builds an address bean from an Intent's extras. The coordinates come from "lat" and "lng", and
 * one address line is merged from the province, city, area and snippet names.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import android.content.Intent;

import com.mb.lib.network.response.IGsonBean;

public class AddressInfo implements IGsonBean {
    public Double latitude;
    public Double longitude;
    public String addr;

    public AddressInfo(Intent intent) {
        // A missing coordinate extra becomes 0 rather than null.
        this.latitude = intent.getDoubleExtra("lat", 0);
        this.longitude = intent.getDoubleExtra("lng", 0);
        this.addr = combineAddrNames(
                getStringExtra(intent, "provinceName"),
                getStringExtra(intent, "cityName"),
                getStringExtra(intent, "adName"),
                getStringExtra(intent, "snippet"));
    }

    // Appends each part unless it is already contained in the result
    private String combineAddrNames(String... addrNames) {
        String allFilledAddr = "";
        for (String addrName : addrNames) {
            // This is a substring test, so empty parts and any part already inside the text are
            // skipped. For example, the parts "P", "P", "", "D" give "PD".
            if (!allFilledAddr.contains(addrName)) {
                allFilledAddr += addrName;
            }
        }
        return allFilledAddr;
    }

    private String getStringExtra(Intent intent, String key) {
        return intent.getStringExtra(key) == null ? "" : intent.getStringExtra(key).trim();
    }
}
