/*
 * Holds one cargo's grab flag, end time and grab link, with equals and hashCode over all four
 * fields, so two timers are equal only when every field matches. The fields are public and
 * mutable, so changing one after storing the object in a hash set or map changes its hash.
 */
package com.lorvonix.biz.cargomatch.model.list;

import java.util.Objects;

public class GrabCardCargoTimer {
    public long cargoId;

    public boolean allowGrab;

    public long endTime;

    public String grabUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison makes an instance never equal to an instance of a subclass, even
        // when all four fields match.
        if (o == null || getClass() != o.getClass()) return false;
        GrabCardCargoTimer that = (GrabCardCargoTimer) o;
        return cargoId == that.cargoId &&
                allowGrab == that.allowGrab &&
                endTime == that.endTime &&
                Objects.equals(grabUrl, that.grabUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cargoId, allowGrab, endTime, grabUrl);
    }
}
