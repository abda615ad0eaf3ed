/*
 * Stand-in for the host app's verification module: the driver's profile.
 */
package com.lorvonix.biz.verify;

public interface IUserProfileService {
    DriverProfile getDriverProfile();

    interface DriverProfile {
        /** The driver's truck length in metres. */
        Double getTruckLength();
    }
}
