/*
 * Stand-in for the host app's account library bean: the signed-in user's profile.
 */
package com.lorvonix.lib.account.data;

public class UserProfile {
    private final long userId;
    private final String telephone;
    private final int location;
    private final int truckType;

    public UserProfile(long userId, String telephone, int location, int truckType) {
        this.userId = userId;
        this.telephone = telephone;
        this.location = location;
        this.truckType = truckType;
    }

    public long getUserId() {
        return userId;
    }

    public String getTelephone() {
        return telephone;
    }

    /** The id of the user's city. */
    public int getLocation() {
        return location;
    }

    public int getTruckType() {
        return truckType;
    }
}
