package com.lorvonix.biz.cargo.impl.mht.event;

import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;

/**
 * Posted when a cargo is deleted from the driver-choice page opened by the cargo detail page,
 * which then does the delete with the chosen reason.
 */
public class DelCargoEvent {
    public long cargoId;
    public boolean selectedInsurance;
    public String pageName;
    public ConfigOptionBean optionBean;

    public DelCargoEvent(long cargoId, boolean selectedInsurance, String pageName) {
        this.cargoId = cargoId;
        this.selectedInsurance = selectedInsurance;
        this.pageName = pageName;
    }
}
