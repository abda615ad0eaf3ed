package com.lorvonix.biz.verify.impl;

import com.lorvonix.biz.verify.IUserProfileService;
import com.lorvonix.biz.verify.UcConfigService;

/**
 * The host's user centre for the stand-in host to register: its config values are the settings
 * host.uc.&lt;key&gt; (as text, null when unset), and the driver's truck length in metres is the
 * setting host.user.truck.length (null when unset).
 */
public class HostUserCenterService implements UcConfigService, IUserProfileService {
    @Override
    public Object getUserCenterConfig(String key) {
        return System.getProperty("host.uc." + key);
    }

    @Override
    public DriverProfile getDriverProfile() {
        return () -> {
            String length = System.getProperty("host.user.truck.length");
            return length == null ? null : Double.valueOf(length);
        };
    }
}
